package chat.realtime;

import com.qiscus.sdk.chat.core.data.model.QiscusComment;

/**
 * Wraps a sent comment with a sent flag; the one-argument constructor leaves the flag false.
 */
public class CommentSent {
  private QiscusComment comment;
  private boolean sent;

  public CommentSent(QiscusComment comment){
    this.comment = comment;
  }
  public CommentSent(QiscusComment comment, boolean sent){
    this.comment = comment;
    this.sent = sent;
  }
}

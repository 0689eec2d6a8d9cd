package chat.realtime;

import com.qiscus.sdk.chat.core.data.model.QiscusComment;

/**
 * Wraps one received comment object, fixed at construction and read back through getComment.
 */
public class CommentReceived {
  private QiscusComment comment;

  public CommentReceived(QiscusComment comment) {
    this.comment = comment;
  }

  public QiscusComment getComment() {
    return comment;
  }
}

/*
 * Wraps one comment object as a deletion notice, set once at construction.
 */
package chat.realtime;

import com.qiscus.sdk.chat.core.data.model.QiscusComment;

public class CommentDelete {
  private QiscusComment comment;

  public CommentDelete(QiscusComment comment) {
    this.comment = comment;
  }
}

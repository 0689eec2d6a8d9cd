/*
 * Wraps one comment object as an update notice, set at construction.
 */
package chat.realtime;

import com.qiscus.sdk.chat.core.data.model.QiscusComment;

public class CommentUpdate {
  private QiscusComment comment;

  public CommentUpdate(QiscusComment comment) {
    this.comment = comment;
  }
}

/*
 * Wraps one comment object as a sync notice, set at construction.
 */
package chat.realtime;

import com.qiscus.sdk.chat.core.data.model.QiscusComment;

public class CommentSync {

  private QiscusComment comment;

  public CommentSync(QiscusComment comment) {
    this.comment = comment;
  }

}

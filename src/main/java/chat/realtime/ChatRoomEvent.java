/*
 * Holds one room event as a mutable record built through chained setters, each of which returns
 * the same instance so calls can be strung together. Only the event type and the comment id can be
 * read back, and the comment id depends on the type.
 */
package chat.realtime;

import org.json.JSONObject;

public class ChatRoomEvent {

  private long roomId; // room id
  private long commentId;
  private String commentUniqueId;
  private boolean typing;
  private String user;
  private EventType event;
  private JSONObject eventData;

  public ChatRoomEvent() {

  }

  /**
   * Reports -1 for TYPING events whatever id was set, so a typing notice never points at a
   * comment; other types, or no type at all, return the stored id.
   */
  public long getCommentId() {
    return event == EventType.TYPING ? -1 : commentId;
  }

  public ChatRoomEvent setCommentId(long commentId) {
    this.commentId = commentId;
    return this;
  }

  public ChatRoomEvent setCommentUniqueId(String commentUniqueId) {
    this.commentUniqueId = commentUniqueId;
    return this;
  }

  public ChatRoomEvent setEvent(EventType event) {
    this.event = event;
    return this;
  }

  public ChatRoomEvent setEventData(JSONObject eventData) {
    this.eventData = eventData;
    return this;
  }

  public EventType getEvent() {
    return event;
  }

  public ChatRoomEvent setRoomId(long roomId) {
    this.roomId = roomId;
    return this;
  }

  public ChatRoomEvent setTyping(boolean typing) {
    this.typing = typing;
    return this;
  }

  public ChatRoomEvent setUser(String user) {
    this.user = user;
    return this;
  }

  /**
   * Prints every field, including the raw commentId, so a TYPING event shows the stored id rather
   * than the -1 from getCommentId.
   */
  @Override
  public String toString() {
    return "QiscusChatRoomEvent{" +
        "roomId=" + roomId +
        ", commentId=" + commentId +
        ", commentUniqueId='" + commentUniqueId + '\'' +
        ", typing=" + typing +
        ", user='" + user + '\'' +
        ", event=" + event +
        ", eventData=" + eventData +
        '}';
  }

  /**
   * The event kinds this record can carry; only TYPING changes what a getter returns.
   */
  public enum EventType {
    TYPING, DELIVERED, READ, CUSTOM
  }

}

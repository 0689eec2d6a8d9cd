/*
 * Records a user's name, online flag and last-seen Date, all fixed at construction.
 */
package chat.realtime;

import java.util.Date;

public class UserSession {
  private String name;
  private boolean online;
  private Date lastSeen;

  public UserSession(String name, boolean online, Date lastSeen) {
    this.name = name;
    this.online = online;
    this.lastSeen = lastSeen;
  }
}

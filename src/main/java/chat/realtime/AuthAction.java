/*
 * Names two authentication actions: logging in and logging out.
 */
package chat.realtime;

public enum AuthAction {
  LOGIN,
  LOGOUT
}

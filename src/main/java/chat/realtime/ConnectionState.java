/*
 * Three connection states: CONNECTED, DISCONNECTED and RECONNETING.
 */
package chat.realtime;

public enum ConnectionState {
  CONNECTED,
  DISCONNECTED,
  RECONNETING
}

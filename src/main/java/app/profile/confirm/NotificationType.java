/*
 * Ten constants, each holding a label that getLabel returns; the labels are one text followed by 1
 * through 10 in declaration order, so every label is distinct.
 */
package app.profile.confirm;

public enum NotificationType {
  BOOKING_NOTIFICATION_WITH_SOUND("Notifikasi Booking 1"),
  BOOKING_REQUEST_NOTIFICATION("Notifikasi Booking 2"),
  FAVORITE_BOOKING_REQUEST_NOTIFICATION("Notifikasi Booking 3"),
  PARTNER_LOCATION_UPDATE("Notifikasi Booking 4"),
  PARTNER_LOCATION_UPDATE_V2("Notifikasi Booking 5"),
  HEALTH_CHECK_NOTIFICATION("Notifikasi Booking 6"),
  NO_SOUND("Notifikasi Booking 7"),
  CHAT_NOTIFICATION("Notifikasi Booking 8"),
  SERVICE_TIMER_NOTIFICATION("Notifikasi Booking 9"),
  OTHERS("Notifikasi Booking 10");
  private final String label;


  NotificationType(String label) {
    this.label = label;
  }

  public final String getLabel() {
    return this.label;
  }
}

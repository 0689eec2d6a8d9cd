/*
 * Adding a state anywhere but the end shifts every later ordinal.
 */
package app.profile.confirm

/** A booking's progress; the order is the server's int_status. */
enum class BookingStatus {
    ASSIGNED, ACKNOWLEDGED, DEPARTED, ARRIVED, STARTED, COMPLETED, CANCELED
}

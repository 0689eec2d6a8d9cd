/*
 * Each value is a path without a leading slash. Three of the four record service-timer events:
 * started, paused and finished.
 */
package app.profile.confirm

/** The calls a QueuedRequest can replay; value is the path it is stored and sent under. */
enum class RequestType(val value: String) {
    BOOKING_STARTED("api/bookings/started"),
    SERVICE_TIMER_STARTED("api/partners/service-timer-logs/started"),
    SERVICE_TIMER_PAUSED("api/partners/service-timer-logs/paused"),
    SERVICE_TIMER_FINISHED("api/partners/service-timer-logs/finished")
}

/*
 * PENDING is kept as ordinal 0 and SUCCESSFUL as 1.
 */
package app.profile.confirm

/** State of a QueuedRequest waiting to be sent (its ordinal is stored). */
enum class RequestStatus {
    PENDING, SUCCESSFUL
}

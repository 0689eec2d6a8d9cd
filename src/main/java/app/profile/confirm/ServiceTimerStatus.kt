/*
 * Ordinals run QUEUED 0, STARTED 1, PAUSED 2 and FINISHED 3.
 */
package app.profile.confirm

/** Progress of one service timer (its ordinal is stored). */
enum class ServiceTimerStatus {
    QUEUED, STARTED, PAUSED, FINISHED
}

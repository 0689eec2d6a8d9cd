/*
 * REGULAR is 0, LABORATORY 1 and CLEANING 2, so new kinds belong last.
 */
package app.profile.confirm

/** Kind of a booking (its ordinal is the server's type). */
enum class BookingType {
    REGULAR, LABORATORY, CLEANING
}

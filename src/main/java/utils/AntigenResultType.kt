/*
 * POSITIVE is 0 and NEGATIVE is 1, so reordering the constants changes the values sent.
 */
package utils

/** An antigen test's outcome; the ordinal is sent as `result`, in the order of the form's radios. */
enum class AntigenResultType {
    POSITIVE,
    NEGATIVE
}

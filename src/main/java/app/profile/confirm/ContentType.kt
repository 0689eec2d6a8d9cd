/*
 * INFO is 0, PASSIVE 1, WEBSITE 2 and NEWS 3.
 */
package app.profile.confirm

/** Kind of a pop-up or news item (its ordinal is the server's type). */
enum class ContentType {
    INFO, PASSIVE, WEBSITE, NEWS
}

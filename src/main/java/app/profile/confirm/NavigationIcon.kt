/*
 * There are two choices only: BACK at ordinal 0 and CLOSE at 1.
 */
package app.profile.confirm

/** The icon of an action bar's up button. */
enum class NavigationIcon {
    BACK, CLOSE
}

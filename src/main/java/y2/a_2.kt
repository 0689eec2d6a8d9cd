/*
 * Gets the Locale by casting a() to w2.a_2 and calling its b().
 */
package y2

import java.util.Locale
import w2.a_2
import w2.h_2

internal fun h_2.a(): Locale {
    return (a() as a_2).b()
}

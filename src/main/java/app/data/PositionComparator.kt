/*
 * Orders service timers by ascending position, lowest slot first.
 */
package app.data

internal class PositionComparator : Comparator<ServiceTimer> {
    override fun compare(a: ServiceTimer, b: ServiceTimer): Int = a.position.compareTo(b.position)
}

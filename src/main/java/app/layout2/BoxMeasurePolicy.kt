/*
 * Measures the children of a box-style layout and places them with the given alignment. Each child
 * that is not flagged by isMatchParentLayoutData is measured first. The minimum constraints are
 * dropped for those children unless propagateMinConstraints is set. The box takes the largest
 * child size, but never less than the incoming minimums. Flagged children are measured afterwards
 * so they fit that final box size, and every child is then handed to placeInBox with the alignment
 * and layout direction.
 */
package app.layout2

import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

@Immutable
private data class BoxMeasurePolicy(
    val alignment: Alignment,
    val propagateMinConstraints: Boolean,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        if (measurables.isEmpty()) {
            // With no children, the box is exactly the minimum size, so min 0x0 gives an empty 0x0
            // layout.
            return layout(constraints.minWidth, constraints.minHeight) {}
        }

        val contentConstraints = if (propagateMinConstraints) {
            constraints
        } else {
            // Zeroing the minimums lets a child be smaller than the box; with min 100x100, a 40x40
            // child stays 40x40 and the box stays 100x100 through the maxOf below.
            constraints.copy(minWidth = 0, minHeight = 0)
        }

        if (measurables.size == 1) {
            val measurable = measurables[0]
            val boxWidth: Int
            val boxHeight: Int
            val placeable: Placeable
            if (!measurable.isMatchParentLayoutData) {
                placeable = measurable.measure(contentConstraints)
                boxWidth = maxOf(constraints.minWidth, placeable.width)
                boxHeight = maxOf(constraints.minHeight, placeable.height)
            } else {
                boxWidth = constraints.minWidth
                boxHeight = constraints.minHeight
                val matchParentConstraints = Constraints.fixed(boxWidth, boxHeight)
                placeable = measurable.measure(matchParentConstraints)
            }
            return layout(boxWidth, boxHeight) {
                placeInBox(placeable, measurable, layoutDirection, boxWidth, boxHeight, alignment)
            }
        }

        // Slots are filled in two passes, and every index holds a placeable by placement time,
        // which is why the !! below holds.
        val placeables = arrayOfNulls<Placeable>(measurables.size)

        var boxWidth = constraints.minWidth
        var boxHeight = constraints.minHeight

        var hasMatchParentChild = false

        for (i in measurables.indices) {
            val measurable = measurables[i]
            if (!measurable.isMatchParentLayoutData) {
                val placeable = measurable.measure(contentConstraints)
                placeables[i] = placeable
                boxWidth = max(boxWidth, placeable.width)
                boxHeight = max(boxHeight, placeable.height)
            } else {
                hasMatchParentChild = true
            }
        }

        if (hasMatchParentChild) {
            // Both match-parent bounds equal the box size, except that the minimum falls back to 0
            // for an Infinity dimension; a 120x80 box fixes each such child at 120x80.
            val matchParentConstraints = Constraints(
                minWidth = if (boxWidth != Constraints.Infinity) boxWidth else 0,
                maxWidth = boxWidth,
                minHeight = if (boxHeight != Constraints.Infinity) boxHeight else 0,
                maxHeight = boxHeight
            )
            for (i in measurables.indices) {
                val measurable = measurables[i]
                if (measurable.isMatchParentLayoutData) {
                    placeables[i] = measurable.measure(matchParentConstraints)
                }
            }
        }

        // Children are placed in list order, so later children are drawn over earlier ones when
        // they overlap.
        return layout(boxWidth, boxHeight) {
            for (i in placeables.indices) {
                placeInBox(placeables[i]!!, measurables[i], layoutDirection, boxWidth, boxHeight, alignment)
            }
        }
    }
}

package ui.indication

import c1.m3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import q0.a_2
import q0.b_2
import q0.c_2
import q0.d_2
import q0.e_2
import q0.g_2
import q0.h_2
import q0.j_2
import t1.l_2
import u1.p1_2
import u1.q1_2

/**
 * Tracks the active interactions and draws a circle whose alpha is animated for the latest one
 *
 * @param bounded if true, the circle is clipped to the bounds of the draw scope
 * @param alphaState state containing current [RippleAlpha]
 */
internal class InteractionRipple(private val bounded: Boolean, private val alphaState: m3_2<RippleAlpha>) {

    private var currentInteraction: j_2? = null
    private val interactions: MutableList<j_2> = mutableListOf()
    private val animatedAlpha = n0.b_2.b(0f)

    fun drawIndication(drawScope: w1.g_2, radius: Float, color: Long) {
        // A NaN radius means no radius was given, so one is derived from the draw size and whether
        // the circle is bounded.
        val targetRadius = if (radius.isNaN()) {
            RippleHelper.calculateRadius(drawScope, bounded, drawScope.l())
        } else {
            drawScope.l0(radius)
        }

        val targetAlpha = animatedAlpha.m().toFloat()
        // Nothing is drawn while the animated alpha is zero, which is the resting state.
        if (targetAlpha > 0f) {
            val alphaColor = q1_2.k(color, alpha = targetAlpha)
            if (bounded) {
                val width = l_2.i(drawScope.l())
                val height = l_2.g(drawScope.l())
                val clipPath = p1_2.a.b()

                val canvas = drawScope.q0()
                // This value is passed back to canvas.n after drawing, so the canvas returns to
                // its state before the clip.
                val clipRestoreCount = canvas.l()
                canvas.o().h()

                // clip to the draw bounds; the previous size is restored afterwards
                canvas.m().a(0f, 0f, width, height, clipPath)

                w1.f_2.d(drawScope, alphaColor, targetRadius)

                canvas.o().p()
                canvas.n(clipRestoreCount)
            } else {
                w1.f_2.d(drawScope, alphaColor, targetRadius)
            }
        }
    }

    fun handleInteraction(interaction: j_2, scope: CoroutineScope) {
        // Start interactions are appended, and each end interaction removes the start it carries.
        // Unknown interactions return without touching the animation.
        when(interaction) {
            is g_2 -> interactions.add(interaction)
            is h_2 -> interactions.remove(interaction.a())
            is d_2 -> interactions.add(interaction)
            is e_2  -> interactions.remove(interaction.a())
            is b_2 -> interactions.add(interaction)
            is c_2 -> interactions.remove(interaction.a())
            is a_2 -> interactions.remove(interaction.a())
            else -> return
        }

        // The most recent active interaction wins, so removing an older one leaves the current
        // alpha unchanged.
        val newInteraction = interactions.lastOrNull()
        if (currentInteraction != newInteraction) {
            if (newInteraction != null) {
                // the target alpha depends on the kind of the most recent active interaction
                val targetAlpha = when {
                    newInteraction is g_2 -> alphaState.getValue_2().hoveredAlpha()
                    newInteraction is d_2 -> alphaState.getValue_2().focusedAlpha()
                    newInteraction is b_2 -> alphaState.getValue_2().draggedAlpha()
                    else -> 0f
                }
                val adjustedAnimationSpec = InteractionAnimations.incomingAnimationSpec(newInteraction)
                // The animation is launched in the caller's scope so this method never suspends.
                scope.launch {
                    animatedAlpha.f(targetAlpha, animationSpec = adjustedAnimationSpec)
                }
            } else {
                // no interaction left: fade out, with the animation spec based on the previous
                // interaction, i.e. the currentInteraction
                val adjustedAnimationSpec = InteractionAnimations.outgoingAnimationSpec(currentInteraction)
                scope.launch {
                    animatedAlpha.f(0f, animationSpec = adjustedAnimationSpec)
                }
            }
            // Updated only when the top interaction changes, so repeated events for the same one
            // start no new animation.
            currentInteraction = newInteraction
        }
    }
}

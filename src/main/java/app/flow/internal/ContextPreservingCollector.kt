/*
 * Wraps a flow collector so that each emitted value reaches it through preserveContext, with the
 * stored context installed around the downstream emit.
 */
package app.flow.internal

import app.internal.threadContextElements
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * Flow collector that hands every value to [collector] with [context] installed.
 */
private class ContextPreservingCollector(
    collector: FlowCollector<Any?>,
    private val context: CoroutineContext,
) : FlowCollector<Any?> {

    /**
     * The thread context elements are computed once at construction and reused on every emit.
     */
    private val contextHash = context.threadContextElements()
    private val collectBlock: suspend (Any?) -> Unit = { collector.emit(it) }

    override suspend fun emit(value: Any?) {
        preserveContext(
            newContext = context,
            value = value,
            contextHash = contextHash,
            block = collectBlock,
        )
    }
}

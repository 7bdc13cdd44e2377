/*
 * Always returns Unit; kind is discarded, so both shared instances behave the same.
 */
package app.ui.callbacks

class EmptyAction(@Suppress("UNUSED_PARAMETER") kind: Int) : () -> Any? {
    companion object {
        @JvmField val EMPTY = EmptyAction(0)
        @JvmField val ALTERNATE = EmptyAction(1)
    }

    override fun invoke(): Any? {
        return Unit
    }
}

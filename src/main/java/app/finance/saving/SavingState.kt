/*
 * Error is a Failure, so a when branch on Failure also catches Error unless an Error branch comes
 * first.
 */
package app.finance.saving

/** The state of a saving withdrawal; an Error is the Failure the withdraw screen shows. */
sealed class SavingState {
    object Idle : SavingState()
    object Loading : SavingState()
    object Success : SavingState()
    open class Failure(val error: String) : SavingState()
    class Error(error: String) : Failure(error)
}

/*
 * Turns each SavingState from the view model into UI feedback. Loading shows the shared dialog,
 * and Success hides it and shows a message whose confirm action closes the host activity. Failure
 * hides the dialog and hands the error to handleRequestError. Any other state is ignored.
 */
package app.finance.withdraw

import app.finance.saving.SavingState
import app.profile.confirm.AlertDialogHelper
import app.profile.confirm.LoadingDialog
import app.profile.confirm.handleRequestError
import kotlinx.coroutines.flow.FlowCollector

internal class WithdrawStateHandler(
    private val loading: LoadingDialog,
    private val fragment: WithdrawFragment
) : FlowCollector<SavingState> {
    /**
     * Called from the fragment's lifecycle coroutine, so each state is handled in the order it was
     * emitted.
     */
    override suspend fun emit(value: SavingState) = handleState(value)

    fun handleState(state: SavingState) {
        when (state) {
            is SavingState.Loading -> {
                loading.show()
            }
            is SavingState.Success -> {
                loading.dismiss()

                AlertDialogHelper.showMessageWithCallback(
                    fragment.requireContext(),
                    "Permohonan pencairan tabungan anda telah terkirim.",
                    object : AlertDialogHelper.Callback {
                        override fun onConfirm() {
                            // This finishes the whole host activity, not just this fragment.
                            fragment.requireActivity().finish()
                        }
                    },
                    false
                )
            }
            is SavingState.Failure -> {
                loading.dismiss()

                fragment.handleRequestError(state.error)
            }
            else -> {}
        }
    }
}

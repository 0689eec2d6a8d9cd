/*
 * Sends a loan request to the partner service on the IO dispatcher and reports the result through
 * callbacks that run on the main thread; submit only renames the parameters of submitLoan.
 */
package loan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import app.network.ApiRequests
import lanbetix.com.beautycall.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LoanRequestViewModel : ViewModel() {

    fun submitLoan(amount: Double, notes: String, type: Int, onSuccess: () -> Unit, onError: (String) -> Unit) {
        // Launching in viewModelScope ties the request to this ViewModel, so it is cancelled when
        // the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val data = ApiRequests.withBaseParams(JSONObject())
            data.put("amount", amount)
            data.put("notes", notes)
            // The type argument is a view id, not a code: loanTypeGeneral becomes 1, and any other
            // id becomes 2.
            data.put("type", if (type == R.id.loanTypeGeneral) 1 else 2)

            ApiRequests.requestSafely({
                ApiClient.partnerService().requestLoan(ApiRequests.toRequestBody(data))
            }, {
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            }, {
                withContext(Dispatchers.Main) {
                    onError(it)
                }
            })
        }
    }

    /** submitLoan under the names the confirmation screen passes; transferMode is the checked option's view id. */
    fun submit(value: Double, notes: String, transferMode: Int, onSuccess: () -> Unit, onError: (String) -> Unit) =
        submitLoan(value, notes, transferMode, onSuccess, onError)
}

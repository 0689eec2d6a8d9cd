/*
 * Keeps bonus schemes and bonuses in the local Room database in line with the server, and exposes
 * them as LiveData. The init block starts two collectors that post each database change, so the
 * screen only ever reads the database. fetchBonuses calls the server on the IO dispatcher, stores
 * schemes and then bonuses, and reports the result on the main thread.
 */
package bonus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.Bonus
import app.data.BonusScheme
import app.network.ApiClient
import app.network.ApiRequests
import app.network.ApiRequests.getAppVersion
import app.network.ApiRequests.getSessionKey
import app.network.ApiRequests.getToken
import lanbetix.com.beautycall.database.AppRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject

class BonusSchemesViewModel(private val database: AppRoomDatabase) : ViewModel() {

    private var mutableSchemes = MutableLiveData<List<BonusScheme>>()
    val schemes: MutableLiveData<List<BonusScheme>> = mutableSchemes
    private var mutableBonuses = MutableLiveData<List<Bonus>>()
    val bonuses: MutableLiveData<List<Bonus>> = mutableBonuses

    init {
        // Both collectors run until the ViewModel is cleared, because viewModelScope is cancelled
        // then.
        viewModelScope.launch {
            database.bonusSchemeDao().observeAll().collect {
                mutableSchemes.postValue(it)
            }
        }
        viewModelScope.launch {
            database.bonusDao().observeAll().collect {
                // bonuses is the same object as mutableBonuses, so this posts to the backing
                // LiveData.
                bonuses.postValue(it)
            }
        }
    }

    /**
     * Stored bonuses whose ids findRemoved reports are deleted first, then every parsed bonus is
     * inserted, so the table follows the server's list.
     */
    private suspend fun saveBonuses(bonusArray: JSONArray) {
        val newBonuses = Bonus.parseAll(bonusArray)
        val oldBonuses = database.bonusDao().getAll()
        val removedBonusIds = Bonus.findRemoved(oldBonuses, newBonuses)
        // The delete runs only when findRemoved returned at least one id.
        if (removedBonusIds.isNotEmpty()) {
            database.bonusDao().deleteByIds(removedBonusIds)
        }
        database.bonusDao().insertAll(*newBonuses.toTypedArray())
    }

    private suspend fun saveSchemes(schemeArray: JSONArray) {
        val newSchemes = BonusScheme.fromJsonList(schemeArray)
        val oldSchemas = database.bonusSchemeDao().getAll()
        val removedSchemesIds = BonusScheme.findRemoved(oldSchemas, newSchemes)
        if (removedSchemesIds.isNotEmpty()) {
            database.bonusSchemeDao().deleteAll(removedSchemesIds)
        }
        database.bonusSchemeDao().upsertAll(*newSchemes.toTypedArray())
    }

    fun fetchBonuses(
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        // The token, session key and app version are all read from these base params.
        val params = ApiRequests.withBaseParams(JSONObject())
        viewModelScope.launch(Dispatchers.IO) {
            // getJSONArray throws when "bonus_schemes" or "bonuses" is absent or not an array.
            // Schemes are saved before bonuses.
            ApiRequests.requestSafely<ResponseBody>(
                call = {
                    ApiClient.partnerService().getBonuses(
                        token = getToken(params),
                        sessionKey = getSessionKey(params),
                        appVersion = getAppVersion(params)
                    )
                },
                onSuccess = {
                    val responseJson = JSONObject(it.string())
                    saveSchemes(responseJson.getJSONArray("bonus_schemes"))
                    saveBonuses(responseJson.getJSONArray("bonuses"))
                    withContext(Dispatchers.Main) {
                        // Both callbacks run on the main thread, so they may update views.
                        onSuccess()
                    }
                },
                onError = {
                    withContext(Dispatchers.Main) {
                        onError(it)
                    }
                }
            )
        }
    }

    /** fetchBonuses under the name the bonus screen calls it by. */
    fun loadSchemes(onSuccess: () -> Unit, onError: (String) -> Unit) = fetchBonuses(onSuccess, onError)
}

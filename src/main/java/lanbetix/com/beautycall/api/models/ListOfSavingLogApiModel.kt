/*
 * Wraps the list under the "saving_logs" key, decoding each element as SerializeSavingLogApiModel.
 */
package lanbetix.com.beautycall.api.models

import com.squareup.moshi.Json

data class ListOfSavingLogApiModel(
    @Json(name = "saving_logs") val savingLogs: List<SerializeSavingLogApiModel>
)

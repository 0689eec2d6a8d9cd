/*
 * Wraps the "periodic_kpi" array, decoding each element as VelriNexApiModel.
 */
package lanbetix.com.beautycall.api.models

import com.squareup.moshi.Json

data class ListOfVelriNexApiModel(
   @Json(name="periodic_kpi") val periodicKPIs: List<VelriNexApiModel>
)

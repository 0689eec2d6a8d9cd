/*
 * Wraps the standby commitment percentage, which the API sends as a String that callers must parse
 * before arithmetic.
 */
package lanbetix.com.beautycall.api.models

import com.squareup.moshi.Json

data class CalculateStandbyCommitmentApiModel(
    @Json(name = "standby_commitment_percentage") val standbyCommitmentPercentage: String
)

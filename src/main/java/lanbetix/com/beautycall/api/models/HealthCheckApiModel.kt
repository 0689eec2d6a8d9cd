/*
 * One health check record, with symptom flags and body temperature, decoded by Moshi.
 */
package lanbetix.com.beautycall.api.models

import com.squareup.moshi.Json

/**
 * Plain class, so equals compares references and no copy() exists.
 */
class HealthCheckApiModel(
    val id: Int,
    val fever: Boolean,
    @Json(name = "body_temperature") val bodyTemperature: Double,
    @Json(name = "dry_cough") val dryCough: Boolean,
    @Json(name = "shortness_of_breath") val shortnessOfBreath: Boolean,
    val created: String
)

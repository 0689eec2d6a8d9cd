/*
 * Caches one Retrofit instance and hands out service proxies from it; the instance is built on
 * first need with a Moshi converter that reads Kotlin classes by reflection. Each accessor calls
 * create again, so every call gives a fresh proxy over the cached instance.
 */
package app.network

import app.profile.confirm.SkillCatalog
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import lanbetix.com.beautycall.api.services.BookingApiService
import lanbetix.com.beautycall.api.services.ExternalBookingApiService
import lanbetix.com.beautycall.api.services.PartnerApiService
import lanbetix.com.beautycall.api.services.ServiceTimerApiService
import lanbetix.com.beautycall.api.services.TaskApiService
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The Retrofit services, built on first use against SkillCatalog's base URL. reset() drops them so
 * the next call rebuilds them after the base URL changed.
 */
object ApiClient {

    private var retrofit: Retrofit? = null

    /**
     * baseUrl is read only while building, so once an instance is cached a new URL takes effect
     * only after reset.
     */
    private fun retrofit(): Retrofit = retrofit ?: Retrofit.Builder()
        .baseUrl(SkillCatalog.baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build()
        .also { retrofit = it }

    /**
     * Services fetched earlier keep the old instance and base URL; only later calls rebuild.
     */
    fun reset() {
        retrofit = null
    }

    fun partnerService(): PartnerApiService = retrofit().create(PartnerApiService::class.java)

    fun bookingApiService(): BookingApiService = retrofit().create(BookingApiService::class.java)

    fun serviceTimerApi(): ServiceTimerApiService = retrofit().create(ServiceTimerApiService::class.java)

    fun taskApiService(): TaskApiService = retrofit().create(TaskApiService::class.java)

    fun externalBookingApiService(): ExternalBookingApiService = retrofit().create(ExternalBookingApiService::class.java)
}

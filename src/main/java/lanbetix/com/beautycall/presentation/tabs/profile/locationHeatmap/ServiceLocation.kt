/*
 * Holds one service area from the partner service and loads the list of them.
 * fetchServiceLocations passes the token, session key and app version taken from the base params
 * to getPolygons. It parses each element of the response's polygon_areas array into a
 * ServiceLocation, keeping response order. Errors reported by requestSafely are forwarded
 * unchanged as a message, and fetchAreas makes the same call under another name.
 */
package lanbetix.com.beautycall.presentation.tabs.profile.locationHeatmap

import app.network.ApiClient
import app.network.ApiRequests
import org.json.JSONObject

data class ServiceLocation(
    val id: Int,
    val name: String,
    val isCrowded: Boolean,
    /** The area's place in the coverage list; higher comes first. */
    val rank: Int = 0,
) {

    companion object {

        /**
         * Results come through the callbacks, not a return value; an empty polygon_areas array
         * gives onSuccess an empty list.
         */
        suspend fun fetchServiceLocations(
            onSuccess: (locations: List<ServiceLocation>) -> Unit,
            onError: (message: String) -> Unit
        ) {
            val params = ApiRequests.withBaseParams(JSONObject())
            ApiRequests.requestSafely(
                call = {
                    with(ApiRequests) {
                        ApiClient.partnerService().getPolygons(
                            getToken(params),
                            getSessionKey(params),
                            getAppVersion(params)
                        )
                    }
                },
                onSuccess = { body ->
                    val results = mutableListOf<ServiceLocation>()
                    val json = JSONObject(body.string())
                    val array = json.getJSONArray("polygon_areas")
                    for (i in 0 until array.length()) {
                        val serviceLocation = array.getJSONObject(i)
                        val id = serviceLocation.getInt("id")
                        val name = serviceLocation.getString("name")
                        val isCrowded = serviceLocation.getBoolean("is_crowded")

                        // getInt throws when rank is absent, so the constructor default of 0 never
                        // applies to parsed entries.
                        results.add(ServiceLocation(id, name, isCrowded, serviceLocation.getInt("rank")))
                    }
                    onSuccess(results)
                },
                onError = { message -> onError(message) })
        }

        /**
         * Same behaviour as fetchServiceLocations, with onFailure receiving the error message.
         */
        suspend fun fetchAreas(onSuccess: (areas: List<ServiceLocation>) -> Unit, onFailure: (message: String) -> Unit) =
            fetchServiceLocations(onSuccess, onFailure)
    }
}

/** The coverage-area list and its adapter call a service location a coverage area. */
typealias CoverageArea = ServiceLocation

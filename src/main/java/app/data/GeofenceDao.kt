/*
 * Reads every stored geofence, or writes a batch of them.
 */
package app.data

import geofence.GeofenceData

interface GeofenceDao {
    suspend fun getAll(): List<GeofenceData>

    suspend fun insertAll(vararg geofences: GeofenceData)
}

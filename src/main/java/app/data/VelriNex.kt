/*
 * Keeps periodic KPI records as Room rows and keeps the stored set in line with the server.
 * syncPeriodicKPIs converts the typed API response with fromApiModel and compares it with the
 * stored rows using findRemoved. It then deletes the stale rows, inserts the new list and passes
 * that list to onSaved. parseList builds the same objects from a raw JSON array instead of the
 * typed model.
 */
package app.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.network.ApiClient
import app.network.ApiRequests
import app.profile.confirm.DateUtils
import lanbetix.com.beautycall.api.models.ListOfVelriNexApiModel
import lanbetix.com.beautycall.api.models.VelriNexApiModel
import lanbetix.com.beautycall.database.AppRoomDatabase
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

@Entity
data class VelriNex(
    @PrimaryKey
    val id:Int,
    @ColumnInfo
    val startDate: Date,
    val endDate: Date,
    val revenue:Double,
    val averageRating:Double
){
    companion object {
        fun fromApiModel(data: VelriNexApiModel) = VelriNex(
            data.id,
            DateUtils.parseDateTime(data.startDate),
            DateUtils.parseDateTime(data.endDate),
            data.revenue,
            data.averageRating
        )

        /**
         * Each snake_case key is required, and getInt, getString or getDouble throws if it is
         * missing. The result keeps the array's order, and an empty array gives an empty list.
         */
        fun parseList(periodicKPIsArray: JSONArray): ArrayList<VelriNex> {
            val periodicKpis = ArrayList<VelriNex>()
            for (i in 0 until periodicKPIsArray.length()) {
                val itemObject = periodicKPIsArray.getJSONObject(i)
                val id = itemObject.getInt("id")
                val startDate = DateUtils.parseDateTime(itemObject.getString("start_date"))
                val endDate = DateUtils.parseDateTime(itemObject.getString("end_date"))
                val revenue = itemObject.getDouble("revenue")
                val averageRating = itemObject.getDouble("average_rating")
                periodicKpis.add(VelriNex(id, startDate, endDate, revenue, averageRating))
            }
            return periodicKpis
        }

        // Items of the saved list that no longer appear in the new list
        fun findRemoved(savedList:List<VelriNex>, newList : List<VelriNex>):ArrayList<VelriNex>{
            return ArrayList<VelriNex>().apply {
                savedList.forEach {
                    // contains uses data class equality over every field. A saved KPI whose id is
                    // still sent but whose revenue changed, for example from 10.0 to 12.0, is
                    // therefore reported as removed.
                    if (!newList.contains(it)) {
                        add(it)
                    }
                }
            }
        }

        // Replaces the stored KPIs with the server's list, deleting the ones the server dropped
        suspend fun syncPeriodicKPIs(database:AppRoomDatabase, onSaved:suspend (items:ArrayList<VelriNex>)->Unit, onMessage: suspend (String) -> Unit){
            ApiRequests.withBaseParams(JSONObject()).let { params ->
                ApiRequests.requestSafely(
                    {
                        ApiClient.partnerService().syncPeriodicKPIs(
                            params.getString("token"),
                            params.getString("session_key"),
                            params.getString("app_version")
                        )
                    },
                    { data: ListOfVelriNexApiModel ->
                        ArrayList<VelriNex>().apply {
                            data.periodicKPIs.forEach {
                                this.add(VelriNex.fromApiModel(it))
                            }
                        }.also { newList ->
                            val saved = database.velriNexDao().loadAll()
                            findRemoved(
                                saved,
                                newList
                            ).let { removed ->
                                if (removed.isNotEmpty()) {
                                    // Deleting before insertAll makes the insert the last write
                                    // for every id in the new list, including ids whose old
                                    // version was just deleted.
                                    database.velriNexDao().delete(removed)
                                }
                            }
                            // When the server list is empty, every saved row is deleted and
                            // insertAll gets no items; onSaved runs only after both writes.
                            database.velriNexDao().insertAll(*newList.toTypedArray())
                            onSaved(newList)
                        }
                    },
                    onMessage
                )
            }
        }
    }

}

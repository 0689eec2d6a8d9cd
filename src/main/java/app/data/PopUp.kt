/*
 * Turns server pop-up messages into Room rows and maps the stored type number back to a
 * ContentType. fromJson builds an instance from JSON, and syncPopUp fetches one pop-up by id,
 * parses it with fromJson, passes it to shortNewsDao().update and then hands it to the optional
 * onSynced callback. createInvoicePopUp builds a fixed pop-up in code.
 */
package app.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.network.ApiClient
import app.network.ApiRequests
import app.profile.confirm.ContentType
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.database.AppRoomDatabase
import org.json.JSONObject
import java.util.Date

@Entity
data class PopUp (
    @PrimaryKey
    @ColumnInfo
    val id: Int,
    @ColumnInfo
    val title: String,
    @ColumnInfo
    val content: String,
    @ColumnInfo
    val created: Date? = null,
    @ColumnInfo
    val typeInt: Int,
    @ColumnInfo
    val imageUrl: String,
    @ColumnInfo
    val websiteUrl:String="",
    @ColumnInfo
    var isRead:Boolean=false
)
{
    /**
     * typeInt is read as a ContentType ordinal, so it must lie within 0 until
     * ContentType.values().size; INFO.ordinal, as stored by createInvoicePopUp, maps back to INFO.
     */
    val type : ContentType get() = ContentType.values()[typeInt]


    companion object {

        /**
         * Every key except website is required, and a missing one makes getInt or getString throw;
         * created is set to the parse time, not read from the JSON.
         */
        fun fromJson(data: JSONObject): PopUp {
            // Screens denser than 3x get the larger image
            val imageUrl = if (App.density > 3) {
                data.getString("image_3x")
            } else {
                data.getString("image_2x")
            }
            return PopUp(
                data.getInt("id"),
                data.getString("title"),
                data.getString("content"),
                Date(),
                data.getInt("type"),
                imageUrl,
                data.optString("website","")
            )
        }

        fun createInvoicePopUp(): PopUp {
            return PopUp(-1,"Bayar Invoice Sebelum Terlambat","Ada invoice yang mau jatuh tempo",Date(),ContentType.INFO.ordinal,"https://cdn.example/media/partner_popup_banners/2019/10/3/kamtgajewc.png")
        }

        suspend fun syncPopUp(id: Int, database: AppRoomDatabase,onSynced:((popUp: PopUp)->Unit)?=null){
            ApiRequests.withBaseParams(JSONObject()).let { params ->
                ApiRequests.requestSafely(
                    {
                        ApiClient.partnerService().syncPopUp(
                            id,
                            params.getString("token"),
                            params.getString("session_key"),
                            params.getString("app_version")
                        )
                    },
                    {
                        // The parsed object, with isRead false and a fresh created date, is what
                        // goes to update, and onSynced sees it only after update returns.
                        fromJson(JSONObject(it.string())).let { notification ->
                            database.shortNewsDao().update(notification)
                            onSynced?.invoke(notification)
                        }
                    },
                    {}
                )
            }
        }
    }
}

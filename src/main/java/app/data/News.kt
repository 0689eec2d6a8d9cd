/*
 * Turns partner news JSON into News rows and keeps the local copy in step with the server.
 * parseList and excludeExisting serve a list refresh, picking stored items missing from the new
 * list for deletion. Example: stored ids 1, 2, 3 against new ids 2, 3, 4 pick item 1. syncNews
 * fetches one item's detail, writes the item, its images and its partners through three DAOs, then
 * hands the bundle to the optional callback.
 */
package app.data

import app.network.ApiClient
import app.network.ApiRequests
import app.profile.confirm.DateUtils
import lanbetix.com.beautycall.database.AppRoomDatabase
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

/** A partner news item (table News). */
data class News(
    val newsId: Int,
    val title: String,
    val content: String,
    val created: Date?,
    val imageUrl: String,
    val websiteUrl: String
) {
    companion object {
        /**
         * id, title and content are required. A missing or empty created gives a null date, and
         * missing URLs become empty strings.
         */
        fun fromJson(data: JSONObject) = News(
            data.getInt("id"), data.getString("title"), data.getString("content"),
            data.optString("created").takeIf { it.isNotEmpty() }?.let { DateUtils.parseDateTime(it) },
            data.optString("image_url"), data.optString("website_url")
        )

        /**
         * Parses entries in array order; one bad entry throws for the whole array.
         */
        fun parseList(data: JSONArray): List<News> = (0 until data.length()).map { fromJson(data.getJSONObject(it)) }

        /** Stored news that the new list no longer has (matched by id): the rows to delete. */
        fun excludeExisting(existing: List<News>, newList: List<News>): List<News> =
            existing.filter { old -> newList.none { it.newsId == old.newsId } }

        /** Fetches one news item with its images and top partners, stores all three and passes them on. */
        suspend fun syncNews(
            id: Int,
            database: AppRoomDatabase,
            onSuccess: ((NewsData) -> Unit)? = null,
            onError: ((String) -> Unit)? = null
        ) {
            // The base params are built once, and the token, session key and app version are read
            // back out of them as call arguments.
            val params = ApiRequests.withBaseParams(JSONObject())
            ApiRequests.requestSafely({
                ApiClient.partnerService().syncNews(
                    id, ApiRequests.getToken(params), ApiRequests.getSessionKey(params), ApiRequests.getAppVersion(params)
                )
            }, { body ->
                val json = JSONObject(body.string()).let { it.optJSONObject("partner_news") ?: it }
                // json is the partner_news object when the body has one, otherwise the body
                // itself, so both response shapes parse alike.
                val news = fromJson(json)
                // A missing images or highest_earning_partners array becomes empty, giving empty
                // lists rather than an error.
                val images = json.optJSONArray("images") ?: JSONArray()
                val partners = json.optJSONArray("highest_earning_partners") ?: JSONArray()
                val newsData = NewsData(
                    news,
                    (0 until images.length()).map { images.getJSONObject(it) }.map {
                        // Each child row takes newsId from the parsed item, not from its own JSON;
                        // a missing position becomes 0.
                        NewsImage(it.getInt("id"), it.optInt("position"), it.getString("image_url"), news.newsId)
                    },
                    (0 until partners.length()).map { partners.getJSONObject(it) }.map {
                        // Missing earnings default to 0.0, and a missing photo_url to an empty
                        // string.
                        NewsHighestEarningPartner(it.getInt("id"), it.getString("name"), it.optDouble("earnings", 0.0), it.optString("photo_url"), news.newsId)
                    }
                )
                // The news row is written before its images and partners, and the callback runs
                // only after all three writes return.
                database.newsDao().insert(news)
                database.newsImageDao().insertNewsImages(*newsData.images.toTypedArray())
                database.newsHighestEarningPartnerDao().insertAll(*newsData.highestEarningPartners.toTypedArray())
                // Both callbacks are optional; with none given, the sync still stores everything.
                onSuccess?.invoke(newsData)
            }, { onError?.invoke(it) })
        }
    }
}

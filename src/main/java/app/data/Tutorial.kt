/*
 * parseList reads every object of the array. A missing id or title makes getInt or getString throw
 * JSONException, while a missing optional field becomes an empty string.
 */
package app.data

import org.json.JSONArray

/** A tutorial: its title and description, and a web page or a file to open. */
data class Tutorial(val id: Int, val title: String, val description: String, val websiteUrl: String, val fileUrl: String) {
    companion object {
        fun parseList(data: JSONArray): List<Tutorial> = (0 until data.length()).map { data.getJSONObject(it) }.map {
            Tutorial(it.getInt("id"), it.getString("title"), it.optString("description"), it.optString("website_url"), it.optString("file_url"))
        }
    }
}

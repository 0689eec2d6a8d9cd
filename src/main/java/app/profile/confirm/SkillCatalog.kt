/*
 * Keeps the base URL in one mutable field read through baseUrl. productIds and homeVisitSkills
 * always give empty collections, so checks against them never match.
 */
package app.profile.confirm

/**
 * Where the partner API lives (read by ApiClient; the staging switch and the tests change it) and
 * which products and skills get special handling. No catalog of special products or home-visit
 * skills ships with the app, so both start empty.
 */
object SkillCatalog {

    private var url = "https://api.example/"

    val baseUrl: String get() = url

    val productIds: Set<Int> = emptySet()

    fun setBaseUrl(value: String) {
        url = value
    }

    fun homeVisitSkills(): List<Int> = emptyList()
}

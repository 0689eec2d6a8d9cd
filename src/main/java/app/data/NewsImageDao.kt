/*
 * syncNews stores each news item's images through this single batch insert.
 */
package app.data

/**
 * Writes a batch of images for news items.
 */
interface NewsImageDao {
    suspend fun insertNewsImages(vararg newsImages: NewsImage)
}

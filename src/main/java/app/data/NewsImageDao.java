package app.data;

/**
 * Writes a batch of images for news items.
 */
public interface NewsImageDao {
    Object insertNewsImages(NewsImage[] newsImages, bh.d_2 $completion);
}

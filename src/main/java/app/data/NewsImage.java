/*
 * Immutable value for one image of a news entry, holding its id, its position, its URL and the id
 * of the news entry it belongs to, with equality and hashing over all four fields.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class NewsImage {
    private final String imageUrl;
    private final int id;
    private final int newsId;
    private final int position;

    /**
     * The parameters come in the order id, position, imageUrl, newsID, which differs from the
     * field declaration order; only imageUrl is null-checked, since the ints cannot be null.
     */
    public NewsImage(int id, int position, String imageUrl, int newsID) {
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        this.id = id;
        this.position = position;
        this.imageUrl = imageUrl;
        this.newsId = newsID;
    }

    public final int getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final int getNewsId() {
        return this.newsId;
    }

    public final int getPosition() {
        return this.position;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof NewsImage)) {
                return false;
            }
            NewsImage newsImage = (NewsImage) obj;
            if (this.id != newsImage.id) {
                return false;
            }
            if (this.position != newsImage.position) {
                return false;
            }
            if (!Intrinsics.areEqual(this.imageUrl, newsImage.imageUrl)) {
                return false;
            }
            if (this.newsId != newsImage.newsId) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields in constructor order; with id 1, position 2 and newsId 3 it gives
        // ((1*31+2)*31+h)*31+3 = (1023+h)*31+3, where h is imageUrl's hash, wrapping on int
        // overflow.
        return (((((this.id * 31) + this.position) * 31) + this.imageUrl.hashCode()) * 31) + this.newsId;
    }

    public String toString() {
        // Labels the last field newsID, as the constructor parameter is named, not as the getter
        // is.
        return "NewsImage(id=" + this.id + ", position=" + this.position + ", imageUrl=" + this.imageUrl + ", newsID=" + this.newsId + ")";
    }
}

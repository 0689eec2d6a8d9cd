/*
 * Receives the list of buckets built from loaded media rows.
 */
package gallery;

import album.Bucket;

import java.util.List;

public interface ListCallback {
    void onResult(List<Bucket> buckets);
}

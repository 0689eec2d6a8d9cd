/*
 * Groups media rows from a loader cursor into buckets and reports them to a listener. The loader
 * is a MediaCursorLoader built from the given bundle. When it finishes, deliverResult hands the
 * cursor to an AsyncWorker: the worker's first function reads every row into Bucket objects, and
 * its second passes the list to the listener.
 */
package gallery;

import album.Bucket;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.loader.app.LoaderManager;

import g4.c_2;

import java.util.ArrayList;
import java.util.List;

import media.MediaCursorLoader;

import task.AsyncWorker;

public class BucketLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    private final Context context;
    private final ListCallback listener;

    public BucketLoaderCallbacks(Context context, ListCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onLoadFinished(c_2 loader, Object data) {
        deliverResult(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(c_2 loader) {

    }

    @Override
    public c_2 onCreateLoader(int id, Bundle bundle) {
        return new MediaCursorLoader(context, bundle);
    }


    public void deliverResult(c_2 loader, Cursor data) {
        // A null cursor is dropped, and the listener gets nothing for that load.
        if (data == null) return;
        final Cursor cursor = data;
        new AsyncWorker<List<Bucket>>()
                .execute(() -> this.readBuckets(cursor), this::notifyResult);
    }

    private List<Bucket> readBuckets(Cursor data) {
        List<Bucket> buckets = new ArrayList<>();
        // An empty cursor, or one that cannot move to its first row, yields an empty list and is
        // not closed here. Otherwise the cursor is closed after its last row.
        if (data.getCount() > 0 && data.moveToFirst()) {
            while (!data.isAfterLast()) {
                // A row with a missing column or a bad read is logged and skipped, and the loop
                // still advances.
                try {
                    this.readRow(buckets, data);
                } catch (IllegalStateException | IllegalArgumentException ignore) {
                    Log.e("errorJupukPhotoDir ", "when get getColumnIndexOrThrow _ID");
                }
                data.moveToNext();
            }
            data.close();
        }
        return buckets;
    }

    private void notifyResult(List<Bucket> buckets) {
        if (listener != null) listener.onResult(buckets);
    }

    private void readRow(List<Bucket> buckets, Cursor data) {
        int id = data.getInt(data.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
        String imagePath = data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
        String fileTitle = data.getString(data.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE));

        int type = data.getInt(data.getColumnIndexOrThrow("media_type"));

        Bucket mediaLocation = new Bucket();
        mediaLocation.setBucketId(data.getString(data.getColumnIndexOrThrow("bucket_id")));
        mediaLocation.setBucketDisplayName(data.getString(data.getColumnIndexOrThrow("bucket_display_name")));
        // The first row of a bucket sets its cover path and date added, and later rows equal to it
        // only add their item. For example, rows A and B in bucket 1 and C in bucket 2 give two
        // buckets: bucket 1 holds A and B with A's path as cover, and bucket 2 holds C.
        if (!buckets.contains(mediaLocation)) {
            mediaLocation.setCoverPath(imagePath);
            mediaLocation.addItem(id, fileTitle, imagePath, type);
            mediaLocation.setDateAdded(data.getLong(data.getColumnIndexOrThrow("date_added")));
            buckets.add(mediaLocation);
        } else {
            (buckets.get(buckets.indexOf(mediaLocation))).addItem(id, fileTitle, imagePath, type);
        }
    }
}

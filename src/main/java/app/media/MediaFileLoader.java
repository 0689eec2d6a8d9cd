package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import files.FileType;
import files.MediaFile;
import gallery.ListCallback;

/**
 * Loads the non-media files from MediaStore on a background thread and hands the list to the
 * listener on the main thread.
 */
public class MediaFileLoader extends AsyncTask {
  private static final String[] PROJECTION = { MediaStore.Files.FileColumns._ID,
  MediaStore.Files.FileColumns.DATA,
  MediaStore.Files.FileColumns.MIME_TYPE,
  MediaStore.Files.FileColumns.SIZE,
  MediaStore.Files.FileColumns.DATE_ADDED,
  MediaStore.Files.FileColumns.TITLE };
  
  private final Context context;
  private final ListCallback listener;

  public MediaFileLoader(Context context, ListCallback listener) {
    super();
    this.context = context;
    this.listener = listener;
  }

  /**
   * Consumes the cursor to its end. Rows with a null path, no matching extension or a directory
   * path are skipped, so the result may be empty.
   */
  private ArrayList buildFileList(Cursor cursor) {
    ArrayList list = new ArrayList<MediaFile>();
    
    while (cursor.moveToNext()) {
      MediaFile mediaFile;
      FileType fileType;

      int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
      String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
      String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
      if(path != null) {
      	// Find the file type by its extension, null if none matches
      	fileType = findFileType(com.qiscus.jupuk.a_2.i().h(), path);
      
      	// We don't want to index directories as files.
      	if (fileType != null && !new File(path).isDirectory()) {
          mediaFile = new MediaFile(id, fileName, path);
          mediaFile.setFileType(fileType);
          
          // Get the Android-specified MIME type for this file
          String fileMime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
          
          // A missing or empty MIME type is stored as "", so the file never holds a null MIME
          // type.
          if (fileMime != null && !TextUtils.isEmpty(fileMime)) {
            mediaFile.setMimeType(fileMime);
          } else {
            mediaFile.setMimeType("");
          }
          
          // The size is kept as the raw column string, not parsed.
          String fileSize = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
          mediaFile.setSize(fileSize);
          
          // Only add the file if it is not in the list yet.
          if (!list.contains(mediaFile)) {
          	// Rows come newest first, so when MediaFile.equals finds a duplicate, the newest entry
          	// is the one kept.
          	list.add(mediaFile);
          }
      	}
      }
    }
    
    return list;
  }
  
  /**
   * The match is a case-sensitive suffix test. The first type in list order wins when extensions
   * overlap. Returns null for an empty list or no match.
   */
  private FileType findFileType(ArrayList allFileTypes, String fileName) {
    for (int i = 0; i < allFileTypes.size(); i++) {
      for (String ending : ((FileType) (allFileTypes.get(i))).getExtensions()) {
        if (fileName.endsWith(ending)) {
          return (FileType) allFileTypes.get(i);
        }
      }
    } 
    
    return null;
  }
  
  /**
	 * Queries the MediaStore for the external files that are not images, audio or video, newest first,
	 * and turns the matching ones into media file objects.
	 */
	protected List queryFiles(Void... args) {
		List gatheredFiles = new ArrayList<MediaFile>();
    ContentResolver resolver = context.getContentResolver();
    // media_type=0 selects entries that are not images, audio, video or playlists.
    Cursor cursor = resolver.query(MediaStore.Files.getContentUri("external"),
                                   PROJECTION,
                                   "media_type=0",
                                   null,
                                   MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    
    // query can return null. The listener then gets an empty list.
    if (cursor != null) {
      gatheredFiles = buildFileList(cursor);
      
      cursor.close();
    }

		return gatheredFiles;
	}

  /**
   * Runs on the main thread. The result is dropped when there is no listener.
   */
  protected void deliverResult(List files) {
      super.onPostExecute(files);
      if (listener != null) {
        listener.onResult(files);
      }
  }

  @Override
  protected Object doInBackground(Object[] params) {
    return queryFiles((Void[])params);
  }

  @Override
  protected void onPostExecute(Object result) {
    deliverResult((List)result);
  }
}

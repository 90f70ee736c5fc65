package eu.syrario.core.sound;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Test side: the device's media provider, rows in memory, selected by their _data path. Booleans
 * are kept as 1 and 0, as the device's database keeps them.
 */
public class MediaStoreProvider extends ContentProvider {
  final List<ContentValues> rows = new ArrayList<>();
  private long nextId = 1;

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
    MatrixCursor cursor = new MatrixCursor(projection);
    for (ContentValues row : matching(args)) {
      Object[] values = new Object[projection.length];
      for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
      cursor.addRow(values);
    }
    return cursor;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    ContentValues row = new ContentValues();
    for (String key : values.keySet()) {
      Object value = values.get(key);
      row.put(key, value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
    }
    Uri rowUri = ContentUris.withAppendedId(uri, nextId++);
    row.put("uri", rowUri.toString());
    rows.add(row);
    return rowUri;
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    List<ContentValues> gone = matching(args);
    rows.removeAll(gone);
    return gone.size();
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return 0;
  }

  @Override
  public String getType(Uri uri) {
    return "audio/mpeg";
  }

  private List<ContentValues> matching(String[] args) {
    List<ContentValues> found = new ArrayList<>();
    for (ContentValues row : rows) {
      if (args == null || args[0].equals(row.getAsString(MediaStore.MediaColumns.DATA))) found.add(row);
    }
    return found;
  }
}

/*
 * Keeps media rows in an in-memory list and answers the app's content calls against it: insert
 * stores a copy with a fresh id and its uri, query and delete pick rows whose _data equals the
 * first selection argument, and update changes nothing. Tests read the package-visible rows list
 * to see what the app wrote.
 */
package eu.syrario.core.sound;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** Test side: the device's media provider, rows in memory, selected by their _data path. */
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
      MatrixCursor.RowBuilder values = cursor.newRow();
      // Booleans read as 1 and 0, as in the device's database.
      for (String column : projection) {
        Object value = row.get(column);
        values.add(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value);
      }
    }
    return cursor;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    // Ids start at 1 and are never reused after a delete, so each row's uri is unique; the first
    // insert gives the passed uri ending in /1.
    Uri rowUri = ContentUris.withAppendedId(uri, nextId++);
    ContentValues row = new ContentValues(values);
    row.put("uri", rowUri.toString());
    rows.add(row);
    return rowUri;
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    List<ContentValues> gone = matching(args);
    // Every row holds its own uri, so no two rows are equal and removeAll drops just the matched
    // ones.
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
      // The selection text is ignored; args must hold at least one value.
      if (args[0].equals(row.getAsString("_data"))) found.add(row);
    }
    return found;
  }
}

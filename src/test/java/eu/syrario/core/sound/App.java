package eu.syrario.core.sound;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import appserver.AppListServer;

import com.sun.net.httpserver.HttpServer;

import eu.syrario.core.sound.model.AppListResponse;

import java.io.IOException;
import java.net.BindException;
import java.util.concurrent.locks.LockSupport;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

final class App {
  private static HttpServer server;

  private App() {
  }

  /** Starts the activity and lets the main looper run until the discover list is in (at most 5 s). */
  static <T extends Activity> ActivityController<T> start(Class<T> activityClass) {
    try {
      if (server == null) server = AppListServer.start();
    } catch (BindException alreadyServed) {
      // Another sandbox of this run serves it.
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    // Robolectric's player knows no media: every sound lasts 500 ms.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    ActivityController<T> controller = Robolectric.buildActivity(activityClass).setup();
    GridView grid = controller.get().findViewById(R.id.grid);
    for (int tries = 0; tries < 250 && indexOf(grid, AppListResponse.class) < 0; tries++) {
      idle();
      LockSupport.parkNanos(20_000_000L);
    }
    idle();
    return controller;
  }

  static int indexOf(GridView grid, Class<?> itemClass) {
    for (int i = 0; i < grid.getCount(); i++) {
      if (itemClass.isInstance(grid.getItemAtPosition(i))) return i;
    }
    return -1;
  }

  /** The grid, laid out tall enough to show every tile. */
  static GridView grid(Activity activity) {
    GridView grid = activity.findViewById(R.id.grid);
    grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    grid.layout(0, 0, 1080, 4000);
    return grid;
  }

  static View tile(Activity activity, String title) {
    GridView grid = grid(activity);
    for (int i = 0; i < grid.getChildCount(); i++) {
      TextView text = grid.getChildAt(i).findViewById(R.id.text);
      if (text != null && title.equals(text.getText().toString())) return grid.getChildAt(i);
    }
    throw new AssertionError("no tile " + title);
  }

  /** How often the analytics stand-in has logged the event (its name, or its whole line). */
  static int logged(String event) {
    int count = 0;
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
      if (item.msg.equals(event) || item.msg.startsWith(event + " ")) count++;
    }
    return count;
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}

package eu.syrario.core.sound;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test run): starts the app under Robolectric with the
 * app-list stand-in and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

  @Test
  public void start() {
    MainActivity activity = App.start(MainActivity.class).get();
    App.tile(activity, "Bell");
    StringBuilder screen = new StringBuilder("\n== screen ==\n");
    screen.append("action bar: ").append(activity.getSupportActionBar().getTitle()).append('\n');
    screen.append("title: ").append(((TextView) activity.findViewById(R.id.title)).getText()).append('\n');
    screen.append("description: ").append(((TextView) activity.findViewById(R.id.description)).getText()).append('\n');
    GridView grid = activity.findViewById(R.id.grid);
    for (int i = 0; i < grid.getChildCount(); i++) {
      View tile = grid.getChildAt(i);
      TextView text = tile.findViewById(R.id.text);
      screen.append("tile: ").append((text != null ? text : (TextView) tile).getText()).append('\n');
    }
    ViewGroup banner = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.ads).getView();
    screen.append("banner shown: ").append(banner.getChildCount() > 0 && banner.getChildAt(0).isShown()).append('\n');
    System.out.println(screen);
  }
}

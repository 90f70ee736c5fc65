package eu.syrario.core.sound;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command (not in the test run): starts the app and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

  @Test
  public void start() {
    MainActivity activity = App.start(MainActivity.class).get();
    GridView grid = App.grid(activity);
    StringBuilder screen = new StringBuilder("\n== screen ==\naction bar: ")
        .append(activity.getSupportActionBar().getTitle())
        .append("\ntitle: ").append(((TextView) activity.findViewById(R.id.title)).getText())
        .append("\ndescription: ").append(((TextView) activity.findViewById(R.id.description)).getText());
    for (int i = 0; i < grid.getChildCount(); i++) {
      View text = grid.getChildAt(i).findViewById(R.id.text);
      screen.append("\ntile: ").append(((TextView) (text != null ? text : grid.getChildAt(i))).getText());
    }
    ViewGroup banner = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.ads).getView();
    View ad = banner.getChildAt(0);
    System.out.println(screen.append("\nbanner shown: ").append(ad != null && ad.isShown()));
  }
}

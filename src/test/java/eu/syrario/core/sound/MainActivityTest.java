package eu.syrario.core.sound;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void startShowsTheDefaultSounds() {
    MainActivity activity = App.start(MainActivity.class).get();
    for (String title : new String[] { "Bell", "Beep", "Chirp" }) {
      assertNotNull(App.tile(activity, title));
    }
  }
}

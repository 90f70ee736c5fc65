package eu.syrario.core.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void startShowsTheDefaultSoundsAndLogsTheStartAndAPlay() {
    MainActivity activity = App.start(MainActivity.class).get();
    for (String title : new String[] { "Bell", "Beep" }) App.tile(activity, title);
    App.tile(activity, "Chirp").performClick();
    assertEquals(1, App.logged("app_open"));
    assertEquals(1, App.logged("play_ringtone value=Chirp"));
  }

  @Test
  public void feedbackPromptComesOnTheSecondStart() {
    App.start(MainActivity.class);
    assertNull(ShadowAlertDialog.getLatestAlertDialog());

    MainActivity second = App.start(MainActivity.class).get();
    AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
    prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    App.idle();
    Intent mail = shadowOf(second).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto:feedback@example.com", mail.getDataString());
    assertEquals("eu.syrario.core.sound", mail.getStringExtra(Intent.EXTRA_SUBJECT));
  }
}

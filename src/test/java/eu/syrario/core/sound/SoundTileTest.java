/*
 * Robolectric tests of MainActivity's sound tiles: a tap plays with a progress ring, another tap
 * stops or switches, pausing releases the player, and the long-press menu sets a sound as alarm,
 * notification or ringtone through MediaStoreProvider. A create listener records every MediaPlayer
 * so play() can pick the one a tap made.
 */
package eu.syrario.core.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.lzyzsd.circleprogress.ArcProgress;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundTileTest {
  private final List<MediaPlayer> players = new ArrayList<>();
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  @Before
  public void start() {
    // Registered before the activity starts, so every player the app creates, even at startup,
    // lands in players in creation order.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    controller = App.start(MainActivity.class);
    activity = controller.get();
  }

  /**
   * The tap must create exactly one player, found at the old size as index: with 2 players before
   * the tap, play() returns players.get(2).
   */
  private MediaPlayer play(View tile) {
    int created = players.size();
    tile.performClick();
    assertEquals(created + 1, players.size());
    return players.get(created);
  }

  private static ArcProgress ring(View tile) {
    return tile.findViewById(R.id.arc_progress);
  }

  /**
   * END is the state a player reaches after release().
   */
  private static boolean released(MediaPlayer player) {
    return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
  }

  @Test
  public void tapPlaysWithTheRingAndStopsOrSwitches() {
    View bell = App.tile(activity, "Bell");
    View beep = App.tile(activity, "Beep");

    MediaPlayer first = play(bell);
    assertTrue(first.isPlaying());
    assertEquals(View.VISIBLE, ring(bell).getVisibility());
    assertEquals(500, ring(bell).getMax());
    ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    assertTrue(ring(bell).getProgress() >= 150);

    MediaPlayer second = play(beep);
    // Tapping another tile releases the playing player and moves the ring to the new tile.
    assertTrue(released(first));
    assertTrue(second.isPlaying());
    assertEquals(View.VISIBLE, ring(beep).getVisibility());
    assertNotEquals(View.VISIBLE, ring(bell).getVisibility());

    // A tap on the playing tile stops it without creating a player; the ring is checked only after
    // 400 ms of looper time, so a hide posted to the main looper still passes.
    beep.performClick();
    assertTrue(released(second));
    ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    assertNotEquals(View.VISIBLE, ring(beep).getVisibility());
  }

  @Test
  public void pauseStopsPlaybackAndResumePlaysAgain() {
    View bell = App.tile(activity, "Bell");
    MediaPlayer player = play(bell);
    // Pausing releases the player and hides the ring; after resume a tap must create a new player
    // that plays.
    controller.pause();
    assertTrue(released(player));
    assertNotEquals(View.VISIBLE, ring(bell).getVisibility());
    controller.resume();
    assertTrue(play(bell).isPlaying());
  }

  /** Long-presses the tile and picks an item of the context menu: 0 alarm, 1 notification, 2 ringtone. */
  private void setAs(String title, int item) {
    App.tile(activity, title).performLongClick();
    AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(3, menu.getListView().getCount());
    shadowOf(menu).clickOnItem(item);
  }

  @Test
  public void setAsKeepsTheFlagsTheRowHadAndSetsTheDefault() {
    // Registered under the authority media, MediaStore's own, so the app's content resolver calls
    // reach this in-memory provider.
    MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    setAs("Bell", 1);
    setAs("Bell", 0);

    // Notification then alarm on the same sound must leave one row carrying both flags.
    assertEquals(1, media.rows.size());
    ContentValues row = media.rows.get(0);
    assertTrue(new File(row.getAsString("_data")).length() > 0);
    assertTrue(row.getAsBoolean("is_notification"));
    assertTrue(row.getAsBoolean("is_alarm"));
    assertFalse(row.getAsBoolean("is_ringtone"));
    // The row's uri must be the one the app set as default alarm.
    assertEquals(Uri.parse(row.getAsString("uri")),
        RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM));
    SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Done!", dialog.getTitleText());
    // One set_ringtone_as event per menu choice.
    assertEquals(2, App.logged("set_ringtone_as"));
  }

  @Test
  public void setAsShowsTheWriteFailure() throws Exception {
    File ringtones = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
    // A file where the app's folder of ringtones should go.
    assertTrue(new File(ringtones, "tones").createNewFile());
    // The app's folder cannot be made, so choosing ringtone must end in the memory-card error.
    setAs("Beep", 2);
    SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Could not write to the memory card!", dialog.getContentText());
  }
}

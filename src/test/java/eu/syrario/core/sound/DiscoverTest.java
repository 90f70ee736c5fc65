package eu.syrario.core.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import eu.syrario.core.sound.model.AppListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

  private static void openSecondApp(MainActivity activity) {
    ListView apps = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    assertEquals(3, apps.getCount());
    View row = apps.getAdapter().getView(1, null, apps);
    assertEquals("Animal Noises", ((TextView) row).getText().toString());
    apps.performItemClick(row, 1, 1);
    Intent page = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, page.getAction());
    assertEquals("https://example.com/apps/animal-noises", page.getDataString());
  }

  @Test
  public void discoverTileOpensTheListAndAnApp() {
    MainActivity activity = App.start(MainActivity.class).get();
    App.tile(activity, "Discover").performClick();
    openSecondApp(activity);
  }

  @Test
  public void promptComesOnceAfterTheThresholdAndYesOpensTheList() {
    MainActivity activity = App.start(MainActivity.class).get();
    View bell = App.tile(activity, "Bell");
    // show_discover_dialog_after is 5: taps 1 to 6 are counted, the 7th brings the prompt.
    for (int tap = 1; tap <= 6; tap++) {
      bell.performClick();
      assertFalse(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
    }
    bell.performClick();
    SweetAlertDialog prompt = (SweetAlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Discover", prompt.getTitleText());
    prompt.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    openSecondApp(activity);

    Dialog list = ShadowDialog.getLatestDialog();
    bell.performClick();
    assertSame(list, ShadowDialog.getLatestDialog());
  }

  public static class UnknownCategoryActivity extends MainActivity {
    @Override
    protected String getFolderName() {
      return "no-such-category";
    }
  }

  @Test
  public void unknownCategoryAddsNoTile() {
    UnknownCategoryActivity activity = App.start(UnknownCategoryActivity.class).get();
    GridView grid = activity.findViewById(R.id.grid);
    assertEquals(-1, App.indexOf(grid, AppListResponse.class));
    assertTrue(grid.getCount() >= 3);
  }
}

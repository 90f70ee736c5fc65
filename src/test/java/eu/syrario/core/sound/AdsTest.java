package eu.syrario.core.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.reward.RewardItem;

import eu.syrario.core.sound.ads.config.ResourceAdsConfig;
import eu.syrario.core.sound.ads.fragment.AdsFragment;
import eu.syrario.core.sound.items.RewardedItemDelegate;
import eu.syrario.core.sound.model.RewardHolder;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

  @Test
  public void bannerSlidesInAndIsHiddenWhenItFails() {
    MainActivity activity = App.start(MainActivity.class).get();
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    ViewGroup banner = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.ads).getView();
    assertEquals(View.VISIBLE, banner.getVisibility());
    assertEquals(0f, banner.getTranslationY(), 0f);
    AdView ad = (AdView) banner.getChildAt(0);
    assertEquals("stand-in-banner", ad.getAdUnitId());
    ad.getAdListener().onAdFailedToLoad(3);
    assertEquals(View.GONE, ad.getVisibility());
  }

  @Test
  public void adViewTakesTheAdSizeAloneAndCentresItsChild() {
    MainActivity activity = App.start(MainActivity.class).get();
    AdView ad = new AdView(activity);
    ad.setAdSize(AdSize.SMART_BANNER);
    ad.measure(0, 0);
    assertEquals(activity.getResources().getDisplayMetrics().widthPixels, ad.getMeasuredWidth());
    assertEquals(AdSize.SMART_BANNER.getHeightInPixels(activity), ad.getMeasuredHeight());

    View child = new View(activity);
    ad.addView(child, new ViewGroup.LayoutParams(100, 20));
    ad.measure(0, 0);
    ad.layout(0, 0, 320, 60);
    assertEquals(110, child.getLeft());
    assertEquals(20, child.getTop());
  }

  @Test
  public void noBannerOrRewardedAdForTheNoneUnit() {
    MainActivity activity = App.start(MainActivity.class).get();
    Resources res = activity.getResources();
    Resources none = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
      @Override
      public String getString(int id) {
        return id == R.string.ads_banner_unit_id || id == R.string.ads_rewarded_unit_id ? "#none" : super.getString(id);
      }
    };
    LayoutInflater inflater = LayoutInflater.from(activity).cloneInContext(new ContextWrapper(activity) {
      @Override
      public Resources getResources() {
        return none;
      }
    });
    assertEquals(0, ((ViewGroup) new AdsFragment().onCreateView(inflater, null, null)).getChildCount());
    new RewardedItemDelegate(activity, new ResourceAdsConfig(none)).requestAd();
  }

  @Test
  public void interstitialShowsOnceAfterTheThreshold() {
    MainActivity activity = App.start(MainActivity.class).get();
    View bell = App.tile(activity, "Bell");
    // show_interstitial_after is 3: the 4th tap shows it instead of playing.
    for (int tap = 1; tap <= 3; tap++) {
      bell.performClick();
      assertEquals(null, ShadowDialog.getLatestDialog());
    }
    bell.performClick();
    Dialog interstitial = ShadowDialog.getLatestDialog();
    assertTrue(interstitial.isShowing());
    assertEquals(3, App.logged("play_ringtone"));
    assertEquals(1, App.logged("interstitial_ad_shown"));
    bell.performClick();
    assertEquals(interstitial, ShadowDialog.getLatestDialog());
    assertEquals(4, App.logged("play_ringtone"));
  }

  @Test
  public void rewardedVideoUnlocksThePromoSoundsUntilTheRewardTimeEnds() {
    ActivityController<MainActivity> controller = App.start(MainActivity.class);
    MainActivity activity = controller.get();
    GridView grid = App.grid(activity);
    int at = App.indexOf(grid, RewardHolder.class);
    RewardHolder holder = (RewardHolder) grid.getItemAtPosition(at);
    View tile = grid.getChildAt(at);

    tile.performClick();
    SweetAlertDialog offer = (SweetAlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Hidden sounds", offer.getTitleText());
    offer.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    // The video has played and the next one is not loaded yet.
    tile.performClick();
    assertEquals("No video is ready yet, please try again later.",
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());

    long before = System.currentTimeMillis();
    holder.getReward().reward(new RewardItem() {
      @Override
      public String getType() {
        return "minutes";
      }

      @Override
      public int getAmount() {
        return 30;
      }
    });
    App.idle();
    App.tile(activity, "Buzz");
    App.tile(activity, "Siren");
    assertEquals(1, App.logged("video_reward"));
    long until = activity.getPreferences(Context.MODE_PRIVATE).getLong("pref-reward-active-time", 0);
    assertTrue(until >= before + TimeUnit.MINUTES.toMillis(30));
    assertTrue(until <= System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30));

    controller.pause().stop().destroy();
    assertFalse(holder.getReward().isLoaded());

    MainActivity again = App.start(MainActivity.class).get();
    App.tile(again, "Siren");
    assertEquals(-1, App.indexOf((GridView) again.findViewById(R.id.grid), RewardHolder.class));
  }
}

/*
 * Base activity that shows a grid of sounds with three kinds of cells: sounds, a "discover" app
 * list, and a rewarded-video offer. A long press on a sound can make it the alarm, notification or
 * ringtone through MediaStore. One play counter, read in onPlaySound, decides when to show the
 * discover prompt or an interstitial ad. Earning a rewarded video stores an expiry time in
 * preferences; while that time has not passed, promo sounds are listed instead of the ad offer.
 * Subclasses supply the sound repository and the folder name used for copied files.
 */
package eu.syrario.core.sound.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import eu.syrario.core.sound.AppResources;
import eu.syrario.core.sound.ads.config.AdConfig;
import eu.syrario.core.sound.ads.config.ResourceAdsConfig;
import eu.syrario.core.sound.adapter2.ListDialogBuilder;
import eu.syrario.core.sound.adapter2.WebAppAdapter;
import eu.syrario.core.sound.adapter.AppListLoader;
import eu.syrario.core.sound.adapter.ViewTypeAdapter;
import eu.syrario.core.sound.items.AudioItemDelegate;
import eu.syrario.core.sound.items.DiscoverItemDelegate;
import eu.syrario.core.sound.items.RewardedItemDelegate;
import eu.syrario.core.sound.model.AppListResponse;
import eu.syrario.core.sound.model.AppModel;
import eu.syrario.core.sound.model.RewardHolder;
import eu.syrario.core.sound.model.SoundItem;
import eu.syrario.core.sound.repository.SoundRepository;
import eu.syrario.core.sound.type.SoundType;
import eu.syrario.core.sound.util.AdRequests;
import eu.syrario.core.sound.util.DisplayUtils;
import eu.syrario.core.sound.util.FileService;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseSoundActivity extends AppCompatActivity {

  static {
    // Runs once per process, before any activity inflates vector resources.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }


  /**
   * onPause removes pendingDiscover from this handler.
   */
  private final Handler handler = new Handler();
  private AtomicBoolean interstitialReady;
  /**
   * Incremented only on taps that do not trigger the discover prompt.
   */
  private AtomicInteger playCount;
  /**
   * Stays null until the app list loader reports a section, so the discover prompt cannot appear
   * before that.
   */
  private DiscoverRunnable pendingDiscover;
  /**
   * Cleared after the prompt is shown once. It is not persisted, so a new activity instance shows
   * the prompt again.
   */
  private boolean discoverEnabled = true;
  /**
   * Both come from integer resources. A discover threshold of 0 or less turns the prompt off.
   */
  private int interstitialThreshold, discoverThreshold;

  /**
   * Set in onCreateContextMenu and read in onContextItemSelected to get the clip tagged on the
   * view.
   */
  private View contextMenuView;

  private FileService fileStorage;

  protected AdConfig adConfig;

  private InterstitialAd interstitialAd;
  private FirebaseAnalytics analytics;
  private SharedPreferences prefs;

  protected GridView soundGrid;
  protected ViewTypeAdapter soundListAdapter;

  /**
   * True only between onResume and onPause; DiscoverRunnable checks it before showing anything.
   */
  private boolean resumed;

  protected abstract SoundRepository getRepository();

  protected abstract String getFolderName();

  @Override
  public boolean onContextItemSelected(MenuItem menuItem) {
    // Without a recorded view there is no clip to act on.
    if (contextMenuView == null) return false;

    final SoundItem clip = (SoundItem) contextMenuView.getTag(AppResources.StringRes.clip);

    int id = menuItem.getItemId();
    boolean result = false;

    // Each menu id maps to one SoundType; any other id goes to the superclass.
    if (id == AppResources.IdRes.menu_set_alarm) {
      result = setAsRingtone(SoundType.ALARM, clip);
    }else if (id == AppResources.IdRes.menu_set_notification) {
      result = setAsRingtone(SoundType.NOTIFICATION, clip);
    }else if (id == AppResources.IdRes.menu_set_ringtone) {
      result = setAsRingtone(SoundType.RINGTONE, clip);
    }else {
      return super.onContextItemSelected(menuItem);
    }

    if (result) {
      // The success dialog takes its text only from string resources, so the arguments passed here
      // are not read.
      showRingtoneSetDialog(SoundType.ALARM, null);
    }

    // Returns true even when setting failed, because setAsRingtone has already shown its own
    // dialog.
    return true;
  }

  private void showRingtoneSetDialog(SoundType type, String message) {
    new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(AppResources.StringRes.successfully_set))
    .setContentText(getString(AppResources.StringRes.ringtone_set)).show();
  }

  private void showErrorDialog(String message) {
    new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(AppResources.StringRes.oops)).setContentText(message).show();
  }

  private void showInfoDialog(String message) {
    new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE).setTitleText(getString(AppResources.StringRes.embarrassing)).setContentText(message).show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Resources res = getResources();

    // Created before setupSoundLists, which passes it to RewardedItemDelegate.
    adConfig = new ResourceAdsConfig(res);
    prefs = getPreferences(MODE_PRIVATE);

    setContentView(AppResources.LayoutRes.activity_main);

    interstitialThreshold = res.getInteger(AppResources.IntegerRes.show_interstitial_after);

    discoverThreshold = res.getInteger(AppResources.IntegerRes.show_discover_dialog_after);

    // Adds a 6dp shadow with zero offset in the ghost color, which draws a glow around the title
    // and description.
    for (int id : new int[] { AppResources.IdRes.title, AppResources.IdRes.description }) {
      TextView field = findViewById(id);
      float radius = DisplayUtils.dpToPx(6.f, field.getContext());
      field.setShadowLayer(radius, 0, 0,
          android.support.v4.content.res.ResourcesCompat.getColor(field.getResources(), AppResources.ColorRes.ghost, null));
    }

    // Order matters here. The counters must exist before any tap, and setupSoundLists must run
    // before setupGrid, or the grid would get a null adapter.
    initPlayCounters();
    setupSoundLists();
    setupGrid();

    // The mobile ads SDK is initialized only when the config serves ads. setupInterstitial below
    // skips only when the unit ID is empty.
    if (adConfig.isServeAds()) {
      MobileAds.initialize(getApplicationContext(), adConfig.getApplicationId());
    }

    setupFeedback();
    setupInterstitial();
    initAnalytics();
    applyTypeface();

    // Only setAsRingtone uses this, and only after creation has finished.
    fileStorage = new FileService(getBaseContext());
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);

    contextMenuView = v;

    MenuInflater inflater = getMenuInflater();
    // Uses the overload that takes a string resource id.
    menu.setHeaderTitle(AppResources.StringRes.set_ringtone_as);
    inflater.inflate(AppResources.MenuRes.context, menu);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (soundListAdapter != null) soundListAdapter.release();
  }

  @Override
  protected void onPause() {
    super.onPause();

    if (soundListAdapter != null) soundListAdapter.pause();
    // Only the queued callback is removed. The runnable is kept, so a later play can queue it
    // again.
    if (pendingDiscover != null) {
      handler.removeCallbacks(pendingDiscover);
    }
    // A DiscoverRunnable that still runs while paused will show nothing.
    resumed = false;
  }

  @Override
  protected void onResume() {
    super.onResume();

    if (soundListAdapter != null) soundListAdapter.resume();
    resumed = true;
  }

  protected void setupGrid() {
    soundGrid = findViewById(AppResources.IdRes.grid);
    soundGrid.setAdapter(soundListAdapter);
  }

  /**
   * Registers three item types, each with a tap listener and an optional long-press listener. It
   * then adds the default sounds, and either requests a rewarded ad or adds the promo sounds right
   * away if a reward is still active.
   */
  protected void setupSoundLists() {
    // Register all of the view types, and tap handlers for each. The handler
    // can be null if you have no interaction with the item.
    final RewardedItemDelegate rewardDelegate = new RewardedItemDelegate(this, adConfig)
    .setListener(new RewardedItemDelegate.RewardListener() {
      @Override
      public void onRewarded(RewardItem reward) {
        onRewardEarned(reward);
      }

      @Override
      public void onAdLoaded(RewardedVideoAd rewardedVideoAd) {
        onRewardVideoLoaded(rewardedVideoAd);
      }
    });

    soundListAdapter = new AppListLoader(this, getFolderName())
      .setListener(new AppListLoader.AppListCallback() {
        @Override
        public void onSectionLoaded(AppListResponse appListResponse) {
          // Each loaded section replaces any earlier pending prompt.
          pendingDiscover = new DiscoverRunnable(appListResponse);
        }
      }).fetchApps()
    .register(AppListResponse.class, new DiscoverItemDelegate(), new ViewTypeAdapter.ItemListener<AppListResponse>() {
      // Tapping a discover cell opens the app list straight away, with no confirm dialog.
      @Override
      public boolean handle(View view, final AppListResponse group) {
        showWebAppsDialog(group);
        return true;
      }
    }, null)
    .register(SoundItem.class, new AudioItemDelegate(), new ViewTypeAdapter.ItemListener<SoundItem>() {
      // A tap plays the sound through onPlaySound; a long press opens the ringtone menu.
      @Override
      public boolean handle(View view, SoundItem clip) {
        return onPlaySound(clip);
      }
    }, new ViewTypeAdapter.ItemListener<SoundItem>() {
      @Override
      public boolean handle(View view, SoundItem clip) {
        return showContextMenu(view, clip);
      }
    })
    .register(RewardHolder.class, rewardDelegate, new ViewTypeAdapter.ItemListener<RewardHolder>() {
      // A holder without an ad reports the tap as not handled.
      @Override
      public boolean handle(View view, RewardHolder holder) {
        RewardedVideoAd reward = holder.getReward();
        if (reward == null) return false;
        showRewardOffer(reward);
        return true;
      }
    }, null);

    SoundRepository repository = getRepository();

    soundListAdapter.addItems(repository.loadSounds(this, EnumSet.of(SoundRepository.SoundCategory.DEFAULT_SOUNDS)));

    // For example, a 30-minute reward earned at 10:00 means a restart at 10:20 lists the promo
    // sounds, while a restart at 10:31 requests a new ad.
    if (!isRewardActive()) {
      rewardDelegate.requestAd();
    }else {
      soundListAdapter.addItems(repository.loadSounds(
          this,
          EnumSet.of(SoundRepository.SoundCategory.PROMO_SOUNDS)
                               ));
    }
  }

  /**
   * The discover check comes before the increment, so a tap that opens the prompt does not count.
   * Tracing thresholds discover=5 and interstitial=3: taps 1 to 3 raise the count to 3 and log the
   * play, and tap 4 makes it 4 > 3 and shows the interstitial if one is ready. Once the count
   * passes 5, the next tap queues the prompt instead.
   */
  protected boolean onPlaySound(SoundItem clip) {
    if (discoverThreshold > 0 &&
        discoverEnabled &&
        pendingDiscover != null && playCount.get() > discoverThreshold) {
      runOnUiThread(pendingDiscover);
      return true;
    }

    if (playCount.addAndGet(1) > interstitialThreshold && interstitialReady.get()) {
      // Cleared before showing, so later taps skip the interstitial until onAdLoaded sets the flag
      // again.
      interstitialReady.set(false);
      interstitialAd.show();
      analytics.logEvent("interstitial_ad_shown", new Bundle());
      return true;
    }

    Bundle bundle = new Bundle();
    bundle.putString("value", clip.getTitle());
    analytics.logEvent("play_ringtone", bundle);
    return false;
  }

  protected boolean showContextMenu(View view, SoundItem clip) {
    // Registering, opening and then unregistering means the menu opens only from this explicit
    // call, not from the view's own long press.
    view.setTag(AppResources.StringRes.clip, clip);
    registerForContextMenu(view);
    openContextMenu(view);
    unregisterForContextMenu(view);
    return true;
  }

  protected boolean openAppPage(AppModel app) {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getUrl())));
    return true;
  }

  protected void showDiscoverPrompt(final AppListResponse group) {
    new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).setTitleText(getString(AppResources.StringRes.discover))
    .setContentText(getString(AppResources.StringRes.dialog_discover_content))
    .setConfirmText(getString(AppResources.StringRes.yes)).setCancelText(getString(AppResources.StringRes.no))
    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
      @Override
      public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismiss();
        showWebAppsDialog(group);
      }
    })
    .show();
  }

  private void showWebAppsDialog(AppListResponse group) {
    // The list shows the apps in the group; tapping one opens its URL.
    final WebAppAdapter adapter = new WebAppAdapter(this, AppResources.LayoutRes.web_app_adapter_list, group.getApps());

    new ListDialogBuilder(this).setTitle(AppResources.StringRes.discover)
    .setAdapter(adapter).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final AppModel app = adapter.getItem(position);
        openAppPage(app);
      }
    }).create().show();
  }

  protected void setupFeedback() {
    // The builder gets the application ID, the number 2 through d() and the feedback address
    // through f(). b() counts this start in its own preferences and, on the second start, offers
    // to email feedback.
    com.a.a.a.a_2.b_2 builder = new com.a.a.a.a_2.b_2(this, getString(AppResources.StringRes.application_id));
    builder.e().d(2)
    .f(getString(AppResources.StringRes.feedback_email)).b();
  }

  protected void setupInterstitial() {
    final String adUnitId = adConfig.getInterstitialUnitId();
    // With no unit ID, interstitialAd stays null and interstitialReady never turns true, so the &&
    // in onPlaySound never reaches show().
    if (TextUtils.isEmpty(adUnitId)) return;
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(adUnitId);

    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        // Set from the ad callback. It is atomic because onPlaySound reads it separately from this
        // callback.
        interstitialReady.set(true);
      }
    });

    interstitialAd.loadAd(AdRequests.buildRequest(adConfig.isDebugMode()).build());
  }

  protected void applyTypeface() {
    try {
      // Any failure, such as a missing asset, leaves the default typeface in place.
      Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/RighteousRegular.ttf");

      for (int id : new int[] { AppResources.IdRes.title, AppResources.IdRes.description }) {
        TextView textView = findViewById(id);
        textView.setTypeface(customFont);
      }
    } catch (Exception ignored) {
      // ignored
    }
  }

  protected void initPlayCounters() {
    playCount = new AtomicInteger(0);
    interstitialReady = new AtomicBoolean(false);
  }

  protected void initAnalytics() {
    analytics = FirebaseAnalytics.getInstance(this);
    Bundle bundle = new Bundle();
    analytics.logEvent("app_open", bundle);
  }

  /**
   * Copies the clip to the ringtone directory, reads which types its MediaStore row already has,
   * replaces the row with those types plus the new one, and makes it the system default. Returns
   * true only if all steps succeed; an IOException or any later failure shows an info dialog and
   * returns false.
   */
  private boolean setAsRingtone(SoundType type, SoundItem clip) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString("item_name", clip.getTitle());
      bundle.putString("value", type.toString());
      analytics.logEvent("set_ringtone_as", bundle);

      // The path is the folder name, a separator, and the sanitized "<title>.mp3", all under the
      // ringtone directory.
      final File file = new File(
          fileStorage.getRingtoneDirectory(),
          getFolderName() + File.separator + fileStorage.sanitizeFileName(clip.getTitle() + ".mp3")
      );

      final String path = fileStorage.copyRawResource(file, clip.getRawRes()).getAbsolutePath();

      Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(path);

      // The query asks for the DATA column plus one column per SoundType, hence a capacity of
      // types + 1.
      Set<String> allCols = new HashSet<>(SoundType.values().length + 1);
      allCols.add(MediaStore.MediaColumns.DATA);

      for (SoundType t : SoundType.values()) {
        allCols.add(t.getKey());
      }

      // Keep the types this file is already registered for.
      Set<SoundType> currentTypes = new HashSet<>();
      // Only the first matching row is read. Each type column whose value is "1" is mapped back
      // through fromKey.
      Cursor cursor = null;

      try {
        cursor = getContentResolver().query(
            contentUri,
            allCols.toArray(new String[allCols.size()]),
            MediaStore.MediaColumns.DATA + " = ?",
            new String[] { path },
            null
                                           );

        if (cursor != null && cursor.moveToNext()) {
          for (String col : cursor.getColumnNames()) {
            if (!MediaStore.MediaColumns.DATA.equals(col) && "1".equals(cursor.getString(cursor.getColumnIndex(col)))) {
              currentTypes.add(SoundType.fromKey(col));
            }
          }
        }
      } finally {
        if (cursor != null && !cursor.isClosed()) {
          cursor.close();
        }
      }

      ContentValues values = new ContentValues();
      values.put(MediaStore.MediaColumns.DATA, path);
      values.put(MediaStore.MediaColumns.TITLE, clip.getTitle());
      values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
      values.put(MediaStore.Audio.Media.ARTIST, getString(AppResources.StringRes.app_name));

      for (SoundType t : SoundType.values()) {
        // Types are combined with what the row already had. A file already set as alarm and now
        // made the ringtone ends with alarm=true, ringtone=true and notification=false.
        values.put(t.getKey(), type.equals(t) || currentTypes.contains(t));
      }

      try {
        // The old row is deleted and a new one inserted, so the stored values are fresh and the
        // default points to the new URI.
        getContentResolver().delete(contentUri, MediaStore.MediaColumns.DATA + " = ?", new String[] { path });
        Uri newUri = getContentResolver().insert(contentUri, values);
        RingtoneManager.setActualDefaultRingtoneUri(this, type.getValue(), newUri);
        return true;
      } catch (Throwable t) {
        t.printStackTrace();
        showInfoDialog("Unable to set audio");
      }
    } catch (IOException e) {
      e.printStackTrace();
      showInfoDialog("Could not write to the memory card!");
    }
    return false;
  }

  /**
   * Logs the reward, treats its amount as minutes of access, and adds the promo sounds. The
   * adapter change is posted to the UI thread.
   */
  protected void onRewardEarned(RewardItem rewardItem) {
    Bundle bundle = new Bundle();
    bundle.putString("term", rewardItem.getType());
    bundle.putInt("value", rewardItem.getAmount());
    analytics.logEvent("video_reward", bundle);

    extendRewardTime(rewardItem.getAmount());

    final List<SoundItem> sounds = getRepository().loadSounds(
        BaseSoundActivity.this,
        EnumSet.of(SoundRepository.SoundCategory.PROMO_SOUNDS));

    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        soundListAdapter.addItems(sounds).notifyDataSetChanged();
      }
    });
  }

  protected void onRewardVideoLoaded(RewardedVideoAd ad) {
    if (!isRewardActive()) {
      // The holder is added without an ad, and only while no reward is active.
      soundListAdapter.addItems(Collections.singletonList(new RewardHolder(null))).notifyDataSetChanged();
    }
  }

  protected void showRewardOffer(final RewardedVideoAd rewardAd) {
    try {
      // A null ad, or one that is not loaded, gets the error dialog instead of the offer.
      // Exceptions are only printed.
      if (rewardAd != null && rewardAd.isLoaded()) {
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
        .setTitleText(getString(AppResources.StringRes.hidden_sounds))
        .setContentText(getString(AppResources.StringRes.dialog_rewarded_video_content))
        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
          @Override
          public void onClick(SweetAlertDialog sDialog) {
            sDialog.dismiss();
            rewardAd.show();
          }
        })
        .show();
      }else {
        showErrorDialog(getString(AppResources.StringRes.no_reward_video_loaded));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected void extendRewardTime(int minutes) {
    // A 30-minute reward gives now + 1,800,000 ms. This overwrites any remaining time rather than
    // adding to it.
    long expirationTimeMillis = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(minutes);
    prefs.edit().putLong("pref-reward-active-time", expirationTimeMillis).apply();
  }

  protected boolean isRewardActive() {
    // A missing key reads as 0, so no reward is active.
    return prefs.getLong("pref-reward-active-time", 0L) > System.currentTimeMillis();
  }

  private final class DiscoverRunnable implements Runnable {
    private final AppListResponse group;

    private DiscoverRunnable(AppListResponse group) {
      this.group = group;
    }

    @Override
    public void run() {
      // The prompt shows only while resumed and still enabled. After that it never shows again in
      // this activity instance.
      if (resumed && discoverEnabled) {
        showDiscoverPrompt(group);
        discoverEnabled = false;
      }
    }
  }
}

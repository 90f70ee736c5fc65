package eu.syrario.core.sound;

/**
 * The R ids that the shared code uses.
 */
public final class AppResources {

  public static final class BoolRes {
    public static final int ads_debug_mode = R.bool.ads_debug_mode;
    public static final int ads_serve = R.bool.ads_serve;
    public static final int debug_mode = R.bool.debug_mode;
  }

  public static final class ColorRes {
    public static final int ghost = R.color.ghost;
  }

  public static final class DimenRes {
    public static final int discover_image_size = R.dimen.discover_image_size;
  }

  public static final class DrawableRes {
    public static final int ic_discover = R.drawable.ic_discover;
  }

  public static final class IdRes {
    public static final int arc_progress = R.id.arc_progress;
    public static final int description = R.id.description;
    public static final int grid = R.id.grid;
    public static final int img = R.id.img;
    public static final int menu_set_alarm = R.id.menu_set_alarm;
    public static final int menu_set_notification = R.id.menu_set_notification;
    public static final int menu_set_ringtone = R.id.menu_set_ringtone;
    public static final int text = R.id.text;
    public static final int title = R.id.title;
  }

  public static final class IntegerRes {
    public static final int show_discover_dialog_after = R.integer.show_discover_dialog_after;
    public static final int show_interstitial_after = R.integer.show_interstitial_after;
  }

  public static final class LayoutRes {
    public static final int activity_main = R.layout.activity_main;
    public static final int adapter_item = R.layout.adapter_item;
    public static final int layout_rewarded_video = R.layout.layout_rewarded_video;
    public static final int web_app_adapter_list = R.layout.web_app_adapter_list;
  }

  public static final class MenuRes {
    public static final int context = R.menu.context;
  }

  public static final class StringRes {
    public static final int ads_application_id = R.string.ads_application_id;
    public static final int ads_banner_unit_id = R.string.ads_banner_unit_id;
    public static final int ads_interstitial_unit_id = R.string.ads_interstitial_unit_id;
    public static final int ads_rewarded_test_unit_id = R.string.ads_rewarded_test_unit_id;
    public static final int ads_rewarded_unit_id = R.string.ads_rewarded_unit_id;
    public static final int app_name = R.string.app_name;
    public static final int application_id = R.string.application_id;
    public static final int clip = R.string.clip;
    public static final int dialog_discover_content = R.string.dialog_discover_content;
    public static final int dialog_rewarded_video_content = R.string.dialog_rewarded_video_content;
    public static final int discover = R.string.discover;
    public static final int embarrassing = R.string.embarrassing;
    public static final int feedback_email = R.string.feedback_email;
    public static final int hidden_sounds = R.string.hidden_sounds;
    public static final int no = R.string.no;
    public static final int no_reward_video_loaded = R.string.no_reward_video_loaded;
    public static final int oops = R.string.oops;
    public static final int ringtone_set = R.string.ringtone_set;
    public static final int server_base_url = R.string.server_base_url;
    public static final int set_ringtone_as = R.string.set_ringtone_as;
    public static final int successfully_set = R.string.successfully_set;
    public static final int yes = R.string.yes;
  }
}

package com.syvarex.android.helper;

import android.content.Context;

import com.syvarex.android.MyApplication;
import com.syvarex.android.model.ListBanner;

/**
 * Counts, per banner id, how often a banner was recorded, so a banner with a positive view count
 * stops after that many recordings. Counts live in their own preferences file.
 */
public class BannerManager {
  public static BannerManager instance;
  public SharedPreferencesHelper preferences;

  public BannerManager(Context context) {
    preferences = new SharedPreferencesHelper(context, "BannerManager-SyvaRex");
  }

  /**
   * Lazily creates the single instance from the application context. It is synchronized so that
   * concurrent first calls share one instance.
   */
  public static synchronized BannerManager get() {
    if (instance == null) instance = new BannerManager(MyApplication.applicationContext);
    return instance;
  }

  /**
   * This method return count that this banner was shown to user
   */
  public int bannerShowCount(int bannerId) {
    // Banner 12 uses the key "KEY_BANNER_SHOW_COUNT12". A banner never recorded reads as 0.
    String key = "KEY_BANNER_SHOW_COUNT" + bannerId;
    return preferences.getInt(key, 0);
  }

  /**
   * This method increment band show counter (call this method when band shoed to user )
   */
  public void onBannerClick(ListBanner banner) {
    //This means this banner can shown countless for users
    if (banner.getViewCount() <= 0) return;

    String key = "KEY_BANNER_SHOW_COUNT" + banner.getId();
    // Only banners with a positive view count are counted. With view count 3, the banner stops
    // showing after the third call.
    preferences.putInt(key, bannerShowCount(banner.getId()) + 1);
  }

  /**
   * This method return true , if we must show this banner to user
   */
  public boolean shouldShowBanner(ListBanner banner) {
    //This is countless banner , always can show it to user
    if (banner.getViewCount() <= 0) return true;

    //If this banner click count is less than real defied count , show it
    return bannerShowCount(banner.getId()) >= banner.getViewCount() ? false : true;
  }
}

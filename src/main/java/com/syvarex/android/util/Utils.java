package com.syvarex.android.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.syvarex.android.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Extra util methods
 */
public class Utils {

  /**
   * Converts InputStream to String
   *
   * @param is : InputStream to be cast to String
   */
  public static String convertStreamToString(InputStream is) throws Exception {
    // Decodes with the platform default charset. Every line, including the last, gets a "\n"
    // appended, so "\r\n" endings come back as "\n" and non-empty input always ends with a
    // newline.
    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
    StringBuilder sb = new StringBuilder();
    String line;
    while ((line = reader.readLine()) != null) sb.append(line).append("\n");
    reader.close();
    return sb.toString();
  }

  /**
   * Get String from a File
   */
  public static String getStringFromFile(File file) throws Exception {
    FileInputStream fin = new FileInputStream(file);
    String ret = convertStreamToString(fin);
    fin.close();
    return ret;
  }

  /**
   * Check if Google Play Services Can be used by the Device or not!
   *
   * @param activity : The Current Activity
   * @return return true if the Google Play Services is available, false otherwise.
   */
  public static boolean isGooglePlayServicesAvailable(Activity activity) {
    GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
    int result = googleAPI.isGooglePlayServicesAvailable(activity);
    return result == ConnectionResult.SUCCESS;
  }

  /**
   * Two lists are equal if they have the same elements once both are sorted
   * (in place) with the given comparator.
   *
   * @param l1 : List 1
   * @param l2 : List 2
   */
  public static <T> boolean equalList(List<T> l1, List<T> l2, Comparator<? super T> comparator) {
    // Exactly one null means unequal. Both null counts as equal.
    if (l1 == null ^ l2 == null) {
      return false;
    }

    if ((l1 == null) && (l2 == null)) {
      return true;
    }

    if (l1.size() != l2.size()) {
      return false;
    }

    // Both lists are sorted in place, so they must be mutable, and callers see their element order
    // changed. Equality is then checked position by position with equals().
    Collections.sort(l1, comparator);
    Collections.sort(l2, comparator);

    if (!l1.equals(l2)) {
      return false;
    }

    return true;
  }

  /**
   * Sort a map based on its keys
   * @param map : The map to be sorted
   * @param comparator : The comparator used for comparing the keys
   * @return : returns a sorted map based on its keys
   */
  public static <K,V> LinkedHashMap<K,V> sortMapByKeys(Map<K,V> map, Comparator<? super K> comparator) {

    LinkedHashMap<K,V> sortedMap = new LinkedHashMap<K,V>();

    // The keys are copied, so the input map is left unchanged. The LinkedHashMap keeps insertion
    // order, so iteration follows the comparator's key order.
    List<K> keys = new ArrayList<K>(map.keySet());
    Collections.sort(keys, comparator);

    for (K key : keys) {

      sortedMap.put(key, map.get(key));

    }

    return sortedMap;
  }

  /**
   * Prefixes '0' unless the first character already is '0', e.g. "5" becomes "05" and "09" stays
   * "09". Empty or null input is caught and returns "".
   */
  public static String addZero(String time) {
    String _time = "";
    try {
      if (time.charAt(0) == '0') {
        _time = time;
      } else {
        _time = '0' + time;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return _time;
  }

  /**
   * Returns an approximate size of an {@link InputStream} object.
   *
   * @param inputStream the stream to read
   * @return approximate size in bytes
   */
  public static long getInputStreamSize(@NonNull InputStream inputStream) {
    // Reads the stream to the end and closes it, so the stream cannot be read again. If a read
    // fails, the bytes counted up to that point are returned.
    long size = 0;
    try {
      byte[] buffer = new byte[1024];
      int n;
      while ((n = inputStream.read(buffer)) != -1) {
        size += n;
      }
    } catch (Exception e) {
      Timber.e("Failed to read from input stream: %s", e.getMessage());
    } finally {
      try {
        inputStream.close();
      } catch (IOException e) {
        Timber.e("Failed to close InputStream: %s", e.getMessage());
      }
    }
    return size;
  }

  /**
   * Returns the name of the current process, or null if it is not found.
   */
  public static String getProcessName(Context context) {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // Matches on this process's pid and returns null when no entry matches.
    for (ActivityManager.RunningAppProcessInfo proc : am.getRunningAppProcesses()) {
      if (proc.pid == android.os.Process.myPid()) {
        return proc.processName;
      }
    }
    return null;
  }

  /**
   * Eight density-independent pixels, in pixels.
   */
  public static int dp8 = MyApplication.convertDpToPixel(8);

  /**
   * The number of pages the items fill: 25 items of 12 a page fill 3.
   */
  public static int computePageCount(int count, int pageSize) {
    return pageSize <= 0 ? 0 : (count + pageSize - 1) / pageSize;
  }

  /**
   * Pages count from 0: page 2 of 12 items a page is the last of 30 items.
   */
  public static boolean isLastPage(int pageSize, int page, int totalCount) {
    return (long) (page + 1) * pageSize >= totalCount;
  }

  public static int tryParseColor(String color, int fallback) {
    try {
      return Color.parseColor(color);
    } catch (Exception e) {
      return fallback;
    }
  }

  /**
   * A filter that adds the value (-255 to 255) to each colour channel; negative darkens.
   */
  public static ColorMatrixColorFilter brightIt(int value) {
    ColorMatrix matrix = new ColorMatrix(new float[]{
        1, 0, 0, 0, value,
        0, 1, 0, 0, value,
        0, 0, 1, 0, value,
        0, 0, 0, 1, 0});
    return new ColorMatrixColorFilter(matrix);
  }

  /**
   * A distance in metres as the app shows it: "850 متر", or "1.2 کیلومتر" from a kilometre on.
   */
  public static String distance(double meters) {
    if (meters < 1000)
      return ((int) meters) + " متر";
    return String.format(java.util.Locale.ENGLISH, "%.1f", meters / 1000) + " کیلومتر";
  }

  public static void drawTextViewUnderline(TextView textView) {
    textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
  }

  public static void logMotionEventAction(MotionEvent event) {
    Timber.d("motion event %s", MotionEvent.actionToString(event.getActionMasked()));
  }

  /**
   * Shows the view by growing its height from 0 to its wrapped height.
   */
  public static void expand(final View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    final int targetHeight = view.getMeasuredHeight();
    view.getLayoutParams().height = 1;
    view.setVisibility(View.VISIBLE);
    Animation animation = new Animation() {
      @Override
      protected void applyTransformation(float interpolatedTime, Transformation t) {
        view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
        view.requestLayout();
      }

      @Override
      public boolean willChangeBounds() {
        return true;
      }
    };
    animation.setDuration(animationDuration(targetHeight, view));
    view.startAnimation(animation);
  }

  /**
   * Hides the view by shrinking its height to 0, then makes it GONE.
   */
  public static void collapse(final View view) {
    final int initialHeight = view.getMeasuredHeight();
    Animation animation = new Animation() {
      @Override
      protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
          view.setVisibility(View.GONE);
        } else {
          view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
          view.requestLayout();
        }
      }

      @Override
      public boolean willChangeBounds() {
        return true;
      }
    };
    animation.setDuration(animationDuration(initialHeight, view));
    view.startAnimation(animation);
  }

  /**
   * One millisecond a density-independent pixel.
   */
  private static long animationDuration(int heightPx, View view) {
    return (long) (heightPx / view.getContext().getResources().getDisplayMetrics().density);
  }
}

/*
 * Answers questions about the build flavor name passed in, comparing it case-sensitively with
 * fixed flavor strings.
 */
package com.syvarex.android.helper;

import dagger.Reusable;

@Reusable
public class FlavorHelper {

  public static String stagingFlavor = "staging";
  public static String bazzarFlavor = "Bazzar";
  public static String googlePlayStoreFlavor = "GooglePlayStore";
  public static String devFlavor = "dev";

  public String flavor;

  public FlavorHelper(String flavor) {
    this.flavor = flavor;
  }

  public boolean isBazzar() {
    return flavor.equals(bazzarFlavor);
  }

  public boolean isGooglePlayStore() {
    return flavor.equals(googlePlayStoreFlavor);
  }

  /**
   * Any name other than "staging" or "dev", including an unknown one, counts as release; a null
   * flavor throws NullPointerException in every check.
   */
  public boolean isRelease() {
    return !flavor.equals(stagingFlavor) && !flavor.equals(devFlavor);
  }

}

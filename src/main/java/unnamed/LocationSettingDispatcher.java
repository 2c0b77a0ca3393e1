/*
 * Three static methods pass one location-setting outcome from an activity to its fragments. Each
 * walks the support fragment manager's list and calls the matching callback on every fragment
 * implementing LocationSettingResult, passing the request code unchanged.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvarex.android.interfaces.LocationSettingResult;

/**
 * Hands a location-setting result that the screen itself does not handle to its fragments that
 * asked.
 */
public class LocationSettingDispatcher {

    public static void dispatchSettingEnable(FragmentActivity activity, int requestCode) {
        // getFragments lists only fragments added directly to this activity's manager, so nested
        // child fragments are not reached. Every match is called, so each must check requestCode
        // itself.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof LocationSettingResult)
                ((LocationSettingResult) fragment).onLocationSettingEnable(requestCode);
    }

    public static void dispatchSettingDisabled(FragmentActivity activity, int requestCode) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof LocationSettingResult)
                ((LocationSettingResult) fragment).onLocationSettingDisabled(requestCode);
    }

    public static void dispatchSettingException(FragmentActivity activity, int requestCode) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof LocationSettingResult)
                ((LocationSettingResult) fragment).onLocationSettingException(requestCode);
    }
}

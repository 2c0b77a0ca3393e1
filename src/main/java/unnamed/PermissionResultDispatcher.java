/*
 * Four static methods pass a phone or location permission outcome, granted or not, from an
 * activity to its fragments. Each loops over the support fragment manager's fragments and calls
 * the matching callback on those implementing RequestPermissionsResult. The request code,
 * permissions and results are passed unchanged.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvarex.android.interfaces.RequestPermissionsResult;

/**
 * Hands a permission result that the screen itself does not handle to its fragments that asked.
 */
public class PermissionResultDispatcher {

    /**
     * Every implementing fragment is called, not just the one that asked. A fragment must compare
     * requestCode with its own to ignore results meant for others.
     */
    public static void dispatchPhoneGrant(FragmentActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof RequestPermissionsResult)
                ((RequestPermissionsResult) fragment).onPhonePermissionGrant(requestCode, permissions, grantResults);
    }

    public static void dispatchPhoneNotGrant(FragmentActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof RequestPermissionsResult)
                ((RequestPermissionsResult) fragment).onPhonePermissionNotGrant(requestCode, permissions, grantResults);
    }

    /**
     * Child fragments nested inside other fragments are not in this manager's getFragments list,
     * so they receive nothing.
     */
    public static void dispatchLocationGrant(FragmentActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof RequestPermissionsResult)
                ((RequestPermissionsResult) fragment).onLocationPermissionGrant(requestCode, permissions, grantResults);
    }

    public static void dispatchLocationNotGrant(FragmentActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof RequestPermissionsResult)
                ((RequestPermissionsResult) fragment).onLocationPermissionNotGrant(requestCode, permissions, grantResults);
    }
}

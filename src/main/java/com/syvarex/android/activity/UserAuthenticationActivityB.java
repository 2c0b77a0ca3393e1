/*
 * Hosts a sign-in flow of fragments stacked in one container, starting with the login page. Every
 * fragment is added with a timestamp string used as both its tag and its back stack entry name, so
 * finishWithAnimation can find the top fragment from the stack and ask it whether to pop. After a
 * login, the launcher code read from the intent extras picks the next screen.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvarex.android.fragment.BaseFragment;
import com.syvarex.android.fragment.UserLoginFragmentB;
import com.syvarex.android.Helper.ActiveOrdersManager;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.R;
import com.syvarex.android.activity.BaseActivity;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;

public class UserAuthenticationActivityB extends BaseActivity implements OnPresentFragmentRequestListener {

    /**
     * Stays 0 when the extra is absent, so onUserLoggedIn falls to the default branch and
     * navigates nowhere.
     */
    private int launcherActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_authentication);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("ARG_LAUNCHER_ACTIVITY"))
            launcherActivity = bundle.getInt("ARG_LAUNCHER_ACTIVITY");

        // The first fragment also goes on the back stack, so the stack holds one entry from the
        // start. finishWithAnimation treats a count of 1 as "only the login page left" and
        // finishes the activity. A recreated screen gets its fragments back and adds none.
        if (savedInstanceState == null)
            addFragment(UserLoginFragmentB.newInstance(false), false);
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    private void addFragment(Fragment fragment, boolean isAnimationAllowed) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (isAnimationAllowed)
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left_to_right, R.anim.slide_out_right,
                    R.anim.slide_in_right_slow, R.anim.slide_out_right_to_left);

        // Reusing this string as the fragment tag is what lets finishWithAnimation map the top
        // back stack entry to its fragment.
        String entryName = String.valueOf(System.currentTimeMillis());
        fragmentTransaction.add(R.id.fragmentContainer, fragment, entryName);
        fragmentTransaction.addToBackStack(entryName);
        // Does not throw if the activity state is already saved, but a commit made after that
        // point may be lost when the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onPresentFragmentRequest(Fragment currentFragment, String tag, Fragment destinationFragment) {
        // The current fragment and tag are ignored; every requested fragment is stacked on top
        // with the slide animations.
        addFragment(destinationFragment, true);
    }

    @Override
    public void onUserLoggedIn(Fragment currentFragment) {
        // Runs before routing, so it happens for every launcher code, including unmatched ones.
        ActiveOrdersManager.with(this).saveActiveOrder(0, "0");
        switch (launcherActivity) {
            case 1:
                // Code 1 goes to the main page with a clear-top start, code 2 opens the address
                // list in pick mode with vendor refresh, and codes 3 to 5 finish with a result.
                IntentHelper.startActivityAndFinishThisByClearTop(UserAuthenticationActivityB.this, MainPageActivity.class);
                break;
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putBoolean("ARG_IS_ON_PICK_MODE", true);
                bundle.putBoolean("ARG_SHOULD_REFRESH_VENDOR", true);
                IntentHelper.startActivityAndFinishThis(UserAuthenticationActivityB.this,
                        AddressListActivity.class, bundle);

                break;
            }
            case 3:
            case 4:
            case 5:
                IntentHelper.finishActivityResultWithAnimation(UserAuthenticationActivityB.this);
                break;
            default:
                break;
        }
    }

    @Override
    public void finishWithAnimation() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();

        // With three entries, the entry at index 2 names the top fragment, which decides the
        // outcome: if it returns false, it has handled the back action itself and nothing is
        // popped.
        if (backStackEntryCount > 1) {
            String tag = fragmentManager.getBackStackEntryAt(backStackEntryCount - 1).getName();
            BaseFragment baseFragment = (BaseFragment) fragmentManager.findFragmentByTag(tag);

            // If no fragment matches the tag, the entry is popped without consulting any fragment.
            if (baseFragment != null) {
                boolean canPopBackStack = baseFragment.finishWithAnimation();
                if (canPopBackStack)
                    fragmentManager.popBackStack();
            } else
                fragmentManager.popBackStack();
        } else
            super.finishWithAnimation();
    }
}

/*
 * Hosts the login screens as a stack of fragments in fragmentContainer, starting with
 * UserLoginInitFragment on a fresh launch. Child fragments ask for the next screen through
 * onPresentFragmentRequest, which adds it on top with animations and a back stack entry named by
 * its tag. finishWithAnimation lets the top fragment approve leaving before the stack is popped or
 * the activity closes. After login, the launcherActivity code from the intent decides where the
 * user goes next, and for code 6 that depends on whether the user has active orders.
 */
package com.syvarex.android.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvarex.android.R;
import com.syvarex.android.checkout.CheckoutActivity;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.BaseFragment;
import com.syvarex.android.fragment.UserLoginInitFragment;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;
import com.syvarex.android.model.ActiveOrder;
import com.syvarex.android.observable.ObservableActiveOrders;
import com.syvarex.android.ui.model.ResourceObserver;

import java.util.List;

import javax.inject.Inject;

public class UserAuthenticationActivity extends BaseActivity implements OnPresentFragmentRequestListener {

    @Inject
    public ObservableActiveOrders activeOrders;

    /**
     * Route code for onUserLoggedIn; without the ARG_LAUNCHER_ACTIVITY extra it stays 9, which
     * falls to the default case, so logging in then leaves this screen open.
     */
    public int launcherActivity = 9;


    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void finishWithAnimation() {
        FragmentManager fm = getSupportFragmentManager();
        final int backEntryCount = fm.getBackStackEntryCount();
        // Index count - 1 is the topmost entry: with 3 entries it reads entry 2. Its name equals
        // the fragment tag because addFragment uses the tag for both, so the lookup finds the
        // visible fragment.
        if (backEntryCount > 1) {
            int previousIndex = backEntryCount - 1;
            FragmentManager.BackStackEntry previousEntry = fm.getBackStackEntryAt(previousIndex);
            BaseFragment presentedFragment = (BaseFragment) fm.findFragmentByTag(previousEntry.getName());
            if (presentedFragment != null) {
                // The fragment may veto by returning false, in which case nothing is popped.
                if (presentedFragment.finishWithAnimation()) {
                    fm.popBackStack();
                }
            } else
                fm.popBackStack();
        } else {
            // With a single entry only the root fragment is left, so approval, or no fragment
            // found, closes the whole activity instead of popping it.
            FragmentManager.BackStackEntry previousEntry = fm.getBackStackEntryAt(0);
            BaseFragment presentedFragment = (BaseFragment) fm.findFragmentByTag(previousEntry.getName());
            if (presentedFragment != null) {
                if (presentedFragment.finishWithAnimation())
                    super.finishWithAnimation();
            }
            else {
                super.finishWithAnimation();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_authentication);
        getPassedData();
        // Added without animations but still pushed on the back stack, which finishWithAnimation
        // relies on. A recreated screen gets its fragments back and adds none.
        if (savedInstanceState == null)
            addFragment(UserLoginInitFragment.newInstance(), UserLoginInitFragment.class.getSimpleName(), false);

    }


    private void getPassedData() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null && arguments.containsKey("ARG_LAUNCHER_ACTIVITY")) {
            launcherActivity = arguments.getInt("ARG_LAUNCHER_ACTIVITY");
        }
    }


    @Override
    public void onPresentFragmentRequest(Fragment currentFragment, String tag, Fragment fragment) {
        addFragment(fragment, tag);
    }

    @Override
    public void onUserLoggedIn(Fragment currentFragment) {


        // Codes 1 and 2 open a new screen and finish this one, the listed group returns a result
        // with an animation, 6 routes by active orders, and any other code does nothing.
        switch (launcherActivity) {
            case 1:
                IntentHelper.startActivityAndFinishThisByClearTopAndNewTask(this, NewMainActivity.class);

                break;
            case 2:
                IntentHelper.startActivityAndFinishThis(this, CheckoutActivity.class);

                break;
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 10:
                IntentHelper.finishActivityResultWithAnimation(this);
                break;
            case 6:
                // The fetch is started before the observer is attached; the result reaches
                // observeActiveOrder's callbacks.
                activeOrders.fetchActiveOrders();
                observeActiveOrder();
                break;
            default:
                break;

        }

    }

    @VisibleForTesting
    public void observeActiveOrder() {
        activeOrders.observe(this,new ResourceObserver<List<ActiveOrder>>(getResources()){
            @Override
            public void onLoading(@Nullable List<ActiveOrder> data) {
                showLoadingDialog(ActiveOrder.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable List<ActiveOrder> data) {
                hideLoadingDialog(ActiveOrder.class.getSimpleName());
                // listSize is used instead of size(), and one or more active orders sends the user
                // to the order list; otherwise the user goes to the main screen.
                if (ValidatorHelper.listSize(data) > 0)
                    IntentHelper.startActivityAndFinishThis(UserAuthenticationActivity.this, OrderListActivity.class);
                else
                    IntentHelper.startActivityAndFinishThis(UserAuthenticationActivity.this, NewMainActivity.class);
            }

            @Override
            public void onError(@Nullable List<ActiveOrder> data, @Nullable String error) {
                hideLoadingDialog(ActiveOrder.class.getSimpleName());
                ErrorDialog dialog = new ErrorDialog(UserAuthenticationActivity.this,error);
                // The dismiss listener is attached before show, so closing the error dialog ends
                // this activity.
                dialog.setOnDismissListener(this::finishOnDismiss);
                dialog.show();
            }

            private void finishOnDismiss(DialogInterface dialog) {
                IntentHelper.finishActivityWithAnimation(UserAuthenticationActivity.this);
            }
        });
    }

    private void addFragment(Fragment fragment, String tag) {
        addFragment(fragment, tag, true);
    }

    /**
     * replace only decides whether the slide animations are used; the fragment is always added on
     * top, never swapped in, and always pushed to the back stack under its tag.
     * commitAllowingStateLoss lets the commit go through even after state was saved, at the cost
     * of losing it if the activity is restored.
     */
    public final void addFragment(Fragment fragment, String tag, boolean replace) {
        FragmentManager fm = this.getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (replace)
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left_to_right, R.anim.slide_out_right, R.anim.slide_in_right_slow, R.anim.slide_out_right_to_left);
        fragmentTransaction.add(R.id.fragmentContainer, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commitAllowingStateLoss();
    }


}

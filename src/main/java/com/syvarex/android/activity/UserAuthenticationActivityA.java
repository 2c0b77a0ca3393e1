/*
 * Runs a login flow as a stack of fragments in one container, then sends the user on to a screen
 * chosen by an integer from the launching intent. onCreate stores that integer and adds the first
 * fragment; fragments ask for later screens through onPresentFragmentRequest, and each one is
 * added on top and recorded on the back stack. finishWithAnimation steps back through that stack
 * before closing the activity. onUserLoggedIn resets the saved active order and routes onward, and
 * for launcher value 6 it first asks the server for active orders.
 */
package com.syvarex.android.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvarex.android.fragment.BaseFragment;
import com.syvarex.android.fragment.UserLoginInitFragment;
import com.syvarex.android.Helper.ActiveOrdersManager;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.model.ActiveOrder;
import com.syvarex.android.R;
import com.syvarex.android.api.ApiCallerClass;
import com.syvarex.android.api.requests.GetActiveOrdersRequest;
import com.syvarex.android.api.responses.AbstractResponse;
import com.syvarex.android.api.responses.GetActiveOrdersResponse;
import com.syvarex.android.dialogs.ErrorDialog;
import com.syvarex.android.interfaces.OnPresentFragmentRequestListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class UserAuthenticationActivityA extends BaseActivity implements OnPresentFragmentRequestListener{

    /**
     * Stays 0 when the intent carries no launcher extra; onUserLoggedIn then matches no case and
     * only resets the active order.
     */
    private int launcherActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_authentication);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null && bundle.containsKey("ARG_LAUNCHER_ACTIVITY")){
            launcherActivity = bundle.getInt("ARG_LAUNCHER_ACTIVITY");
        }

        // The first fragment is also put on the back stack, so a count of 1 means only this
        // fragment is shown. A recreated screen gets its fragments back and adds none.
        if (savedInstanceState == null) {
            addFragment(UserLoginInitFragment.newInstance(), false);
        }
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    private void addFragment(Fragment fragment, boolean isAnimationAllowed){

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if(isAnimationAllowed) {
            // Only later screens slide in, since onCreate adds the first fragment with animations
            // turned off.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left_to_right, R.anim.slide_out_right,R.anim.slide_in_right_slow, R.anim.slide_out_right_to_left);
        }
        // The same millisecond string names both the fragment tag and the back stack entry, which
        // lets finishWithAnimation find the top fragment from the entry's name.
        String name = String.valueOf(System.currentTimeMillis());
        fragmentTransaction.add(R.id.fragmentContainer, fragment, name);
        fragmentTransaction.addToBackStack(name);
        // Unlike commit, this does not throw when called after the activity has saved its state,
        // but the transaction can then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    public void onPresentFragmentRequest(Fragment currentFragment, String tag, Fragment destinationFragment) {
        addFragment(destinationFragment, true);
    }

    @Override
    public void onUserLoggedIn(Fragment currentFragment) {
        // clean active orders
        ActiveOrdersManager.with(this).saveActiveOrder(0, "0");

        // Value 1 clears back to the main page, 2 opens the address list in pick mode, 3 to 5
        // return a result and close, and 6 checks active orders on the server.
        switch (launcherActivity){
            case 1:
                IntentHelper.startActivityAndFinishThisByClearTop(this, MainPageActivity.class);
                break;
            case 2:
                Bundle bundle = new Bundle();
                bundle.putBoolean("ARG_IS_ON_PICK_MODE", true);
                bundle.putBoolean("ARG_SHOULD_REFRESH_VENDOR", true);
                IntentHelper.startActivityAndFinishThis(this, AddressListActivity.class, bundle);
                break;
            case 3:
            case 4:
            case 5:
                IntentHelper.finishActivityResultWithAnimation(this);
                break;
            case 6:
                getActiveOrdersFromServer();
        }
    }

    @Override
    public void finishWithAnimation() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int size = fragmentManager.getBackStackEntryCount();
        // A count of 1 is only the login start fragment, so the activity itself closes; above
        // that, one fragment is removed.
        if(size > 1) {
            String name = fragmentManager.getBackStackEntryAt(size - 1).getName();
            // The cast assumes every fragment added here extends BaseFragment; any other type
            // would throw a ClassCastException.
            BaseFragment baseFragment = (BaseFragment) fragmentManager.findFragmentByTag(name);
            if(baseFragment != null){
                // The fragment decides whether to leave: the entry is popped only when this
                // returns true, and on false the stack stays as it is.
                boolean result = baseFragment.finishWithAnimation();
                if(result)
                    fragmentManager.popBackStack();
            } else {
                fragmentManager.popBackStack();
            }
        } else {
            super.finishWithAnimation();
        }
    }
    public void getActiveOrdersFromServer() {
        GetActiveOrdersRequest getActiveOrdersRequest = new GetActiveOrdersRequest();
        ApiCallerClass apiCallerClass = new ApiCallerClass();
        apiCallerClass.call(getActiveOrdersRequest, new ApiCallerClass.MonResponse() {
            @Override
            public void onResponse(AbstractResponse result, JSONObject jsonObject) {
                // The reply can arrive after the activity has begun closing, and then starting
                // another screen is skipped.
                if(isFinishing()) return;

                GetActiveOrdersResponse getActiveOrdersResponse = (GetActiveOrdersResponse) result;
                ArrayList<ActiveOrder> activeOrders = getActiveOrdersResponse.getData().getActiveOrders();
                // A non-empty list, for example one order, opens the main page; a null or empty
                // list opens the order list.
                if(activeOrders != null && activeOrders.size() > 0) {
                    IntentHelper.startActivityAndFinishThis(UserAuthenticationActivityA.this, MainPageActivity.class);
                } else {
                    IntentHelper.startActivityAndFinishThis(UserAuthenticationActivityA.this, OrderListActivity.class);
                }
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                ErrorDialog errorDialog = new ErrorDialog(UserAuthenticationActivityA.this, errorMessage);
                // Closing the activity when the dialog is dismissed means a failed lookup ends
                // this screen instead of leaving the user on a finished login.
                errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        IntentHelper.finishActivityWithAnimation(UserAuthenticationActivityA.this);
                    }
                });
                errorDialog.show();
            }
        }, this);
    }
}

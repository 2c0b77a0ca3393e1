/*
 * A form screen for putting a restaurant forward: it collects the restaurant's name, city, address
 * and phone plus the submitter's name, phone, e-mail and an owner flag. When a user is logged in,
 * the personal fields start out filled from UserManager. On submit the fields are checked one at a
 * time in a fixed order, and only a fully valid form reaches the view model. The view model's
 * result stream drives the screen through three states: loading shows a dialog; error hides it and
 * shows an ErrorDialog; success hides it, shows a toast and clears the form.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.User;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.Utils;
import com.syvarex.android.viewmodel.RestaurantIntroduceViewModel;

import javax.inject.Inject;

/**
 * initUiFields must run before initializeUiComponent and the submit path, since both read the view
 * fields it assigns. observeIntroduceResult reads viewModel, so initializeViewModel must run
 * before onCreate reaches it.
 */
public class RestaurantIntroduceActivity extends BaseActivity {

    @Inject
    public UserManager userManager;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public AppCompatEditText userEmailInput;
    public AppCompatEditText restaurantPhoneInput;
    public SwitchCompat ownerSwitch;
    public LinearLayout insertButtonLayout;
    public AppCompatEditText addressInput;
    public AppCompatEditText cityNameInput;
    public AppCompatEditText userNameInput;
    public AppCompatEditText userPhoneInput;
    public AppCompatEditText restaurantNameInput;

    public RestaurantIntroduceViewModel viewModel;

    /**
     * The success observer calls this static wrapper with the activity as an argument; all it does
     * is delegate to clearInputs.
     */
    public static void resetActivityForm(RestaurantIntroduceActivity activity) {
        activity.clearInputs();
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.introduceRestaurant);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        restaurantNameInput = findViewById(R.id.edtRestaurantName);
        cityNameInput = findViewById(R.id.edtCityName);
        addressInput = findViewById(R.id.edtAddress);
        restaurantPhoneInput = findViewById(R.id.edtRestaurantPhoneNumber);
        userNameInput = findViewById(R.id.edtUserName);
        userPhoneInput = findViewById(R.id.edtUserPhoneNumber);
        userEmailInput = findViewById(R.id.edtUserEmail);
        ownerSwitch = findViewById(R.id.switchIsYouRestaurantOwner);
        insertButtonLayout = findViewById(R.id.lnlInsertInformationButton);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        ownerSwitch.setThumbResource(R.drawable.restaurant_introduce_switch_tumb);
        ownerSwitch.setTrackResource(R.drawable.restaurant_introduce_switch_bg);
        // On every toggle the drawables are swapped to match the new checked state.
        ownerSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateSwitchStyle(buttonView, isChecked));
        insertButtonLayout.setOnClickListener(view -> submitForm(view));
        // The prefill applies only to the three personal fields; the restaurant fields always
        // start empty.
        if (userManager.isUserLogin()) {
            User user = userManager.getUser();
            userNameInput.setText(user.getFirstname());
            userPhoneInput.setText(user.getCellphone());
            userEmailInput.setText(user.getEmail());
        }
        // Rejects typed spaces in the e-mail field
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            // Only an inserted chunk that is exactly one space is dropped (returning "" removes
            // it). Pasted text such as "a b" is not exactly " ", so the filter returns null, which
            // keeps the input unchanged.
            if (source != null && source.equals(" ")) {
                return "";
            }
            return null;
        };
        // setFilters replaces the field's whole filter array, so after this call this filter is
        // the only one on the e-mail input.
        userEmailInput.setFilters(new InputFilter[]{filter});
    }

    private void updateSwitchStyle(CompoundButton buttonView, boolean isChecked) {
        // The unchecked branch uses the same two drawables that initializeUiComponent sets, so a
        // cleared switch looks like a freshly opened screen.
        if (!isChecked) {
            ownerSwitch.setTrackResource(R.drawable.restaurant_introduce_switch_bg);
            ownerSwitch.setThumbResource(R.drawable.restaurant_introduce_switch_tumb);
        } else {
            ownerSwitch.setTrackResource(R.drawable.restaurant_introduce_switch_selected_bg);
            ownerSwitch.setThumbResource(R.drawable.restaurant_introduce_switch_selected_tumb);
        }
    }

    private void submitForm(View view) {
        validateAndIntroduce();
    }

    @Override
    public void initializeViewModel() {
        // The ViewModelProvider is tied to this activity, so the same RestaurantIntroduceViewModel
        // instance comes back across configuration changes for as long as the activity is alive.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RestaurantIntroduceViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_introduce);
        // The observer is registered after setContentView, with the activity as lifecycle owner,
        // so it stops receiving results once the activity is destroyed.
        observeIntroduceResult();
    }

    public final void observeIntroduceResult() {
        viewModel.introduceVendorObservable().observe(this, new ResourceObserver<Object>(getResources()) {
            @Override
            public void onError(@Nullable Object data, @Nullable String message) {
                // Show and hide both use Object's simple name as their key, so this hide call
                // closes the dialog opened in onLoading.
                hideLoadingDialog(Object.class.getSimpleName());
                new ErrorDialog(RestaurantIntroduceActivity.this, message).show();
            }

            @Override
            public void onLoading(@Nullable Object data) {
                showLoadingDialog(Object.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable Object data) {
                hideLoadingDialog(Object.class.getSimpleName());
                Toast.makeText(RestaurantIntroduceActivity.this, getString(R.string.yourDesiredRestaurantIsRegistered), Toast.LENGTH_SHORT).show();
                // Clearing the form also sets the owner switch to unchecked. If it was checked,
                // that fires the switch listener and the unselected drawables return.
                resetActivityForm(RestaurantIntroduceActivity.this);
            }
        });
    }

    public final void clearInputs() {
        restaurantNameInput.setText("");
        userEmailInput.setText("");
        restaurantPhoneInput.setText("");
        addressInput.setText("");
        cityNameInput.setText("");
        userNameInput.setText("");
        userPhoneInput.setText("");
        // setChecked(false) triggers the change listener only when the switch was checked before.
        ownerSwitch.setChecked(false);
    }

    /**
     * The checks run in order and stop at the first failure, so only one toast appears per tap.
     * For example, an empty restaurant name together with a malformed e-mail shows only the name
     * message. The user's phone and e-mail are each checked for presence before format; the
     * restaurant phone is checked only for presence.
     */
    public final void validateAndIntroduce() {
        if (!ValidatorHelper.isValidString(restaurantNameInput.getText().toString()))
            Toast.makeText(this, getString(R.string.enterRestaurantNamePlease), Toast.LENGTH_SHORT).show();
        else if (!ValidatorHelper.isValidString(cityNameInput.getText().toString()))
            Toast.makeText(this, getString(R.string.enterRestaurantCityNamePlease), Toast.LENGTH_SHORT).show();
        else if (!ValidatorHelper.isValidString(addressInput.getText().toString()))
            Toast.makeText(this, getString(R.string.enterRestaurantAddressPlease), Toast.LENGTH_SHORT).show();
        else if (!ValidatorHelper.isValidString(restaurantPhoneInput.getText().toString()))
            Toast.makeText(this, getString(R.string.enterRestaurantPhoneNumberPlease), Toast.LENGTH_SHORT).show();
        else if (!ValidatorHelper.isValidString(userNameInput.getText().toString()))
            Toast.makeText(this, getString(R.string.enterYourNamePlease), Toast.LENGTH_SHORT).show();
        else if (!ValidatorHelper.isValidString(userPhoneInput.getText().toString()))
            Toast.makeText(this, getString(R.string.enterYourPhoneNumberPlease), Toast.LENGTH_SHORT).show();
        else if (!ValidatorHelper.isValidCellphone(userPhoneInput.getText().toString()))
            Toast.makeText(this, getString(R.string.phoneNumberFormatIsInvalid), Toast.LENGTH_SHORT).show();
        else if (!ValidatorHelper.isValidString(userEmailInput.getText().toString()))
            Toast.makeText(this, getString(R.string.enterYourEmailPlease), Toast.LENGTH_SHORT).show();
        else if (!ValidatorHelper.isValidEmail(userEmailInput.getText().toString()))
            Toast.makeText(this, getString(R.string.emailFormatInvalid), Toast.LENGTH_SHORT).show();
        else {
            // The arguments are passed by position, in this order: name, restaurant phone, city,
            // e-mail, user phone, owner flag, user name, address. Reordering them here without
            // changing introduceVendor would silently swap values. Both phone numbers go through
            // Utils.addZero before they are sent.
            viewModel.introduceVendor(restaurantNameInput.getText().toString(), Utils.addZero(restaurantPhoneInput.getText().toString()), cityNameInput.getText().toString(),
                    userEmailInput.getText().toString(), Utils.addZero(userPhoneInput.getText().toString()), ownerSwitch.isChecked(),
                    userNameInput.getText().toString(),addressInput.getText().toString());
        }
    }
}

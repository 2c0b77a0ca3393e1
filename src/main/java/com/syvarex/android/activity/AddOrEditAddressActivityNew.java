/*
 * Hosts an address form fragment or a map fragment to add, edit or confirm a delivery address, and
 * returns the outcome to its caller. checkPassedData picks one of three modes from the intent
 * extras, initializeUiComponent adds the first fragment, and onCreate registers observers on the
 * view model's LiveData. Fragments call back through the insert, edit and confirm callbacks, which
 * validate the address and hand it to the view model; the observers then show a loading dialog or
 * an error, or finish with a result. In confirm mode a successful edit is followed by a
 * delivery-fee fetch, then selection of the address in the basket, and then checkout.
 */
package com.syvarex.android.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.api.requests.GetUserAddressDeliveryFeeRequest;
import com.syvarex.android.api.response.GetUserAddresses;
import com.syvarex.android.checkout.CheckoutActivity;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.AddOrEditAddressFragment;
import com.syvarex.android.fragment.AddressMapFragment;
import com.syvarex.android.fragment.BaseFragment;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.AddOrEditAddressFragmentCallback;
import com.syvarex.android.interfaces.AddressMapFragmentCallback;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.Basket;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.EditedAddressModel;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.viewmodel.AddOrEditAddressViewModelBase;

import java.util.List;

import javax.inject.Inject;

public class AddOrEditAddressActivityNew extends BaseActivity implements AddOrEditAddressFragmentCallback, AddressMapFragmentCallback {

    /**
     * Intent extra keys: ARG_ADDRESS and ARG_IS_CONFIRM_MODE are read in checkPassedData, and
     * ARG_IS_ADDRESS_CREATED and ARG_IS_ADDRESS_ID are written into the result by
     * finishWithResults.
     */
    public static final String ARG_ADDRESS = "ARG_ADDRESS";
    public static final String ARG_IS_CONFIRM_MODE = "ARG_IS_CONFIRM_MODE";
    public static final String ARG_IS_ADDRESS_CREATED = "ARG_IS_ADDRESS_CREATED";
    public static final String ARG_IS_ADDRESS_ID = "ARG_IS_ADDRESS_ID";
    /**
     * Request code that AddressListActivity uses to start this screen for a result.
     */
    public static final int REQUEST_CODE_ADD_OR_EDIT_ADDRESS = 2373;
    public AddOrEditAddressViewModelBase viewModel;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public ObservableOrderManager orderManager;

    @Inject
    public NewObservableBasketManager basketManager;

    @Inject
    public ObservableAddressBarState addressBarState;

    /**
     * Address passed in by the caller; in confirm mode it is replaced by the matching server copy
     * once the delivery fees arrive.
     */
    public Address address;
    public boolean isEditMode = false;
    public boolean isConfirmMode = false;
    public Basket basket;

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(ARG_ADDRESS)) {
            address = extras.getParcelable(ARG_ADDRESS);
            if (extras.containsKey(ARG_IS_CONFIRM_MODE))
                isConfirmMode = extras.getBoolean(ARG_IS_CONFIRM_MODE);
            else
                isEditMode = true;
        }
    }

    @Override
    public void finishWithAnimation() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();

        if (count > 1) {
            String tag = fragmentManager.getBackStackEntryAt(count - 1).getName();
            BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                if (fragment.finishWithAnimation())
                    fragmentManager.popBackStack();
            } else
                fragmentManager.popBackStack();
        } else
            super.finishWithAnimation();
    }

    @Override
    public String getPageTitle() {
        // Confirm mode takes precedence over edit mode, and add is the fallback.
        return getString(isConfirmMode ? R.string.pageConfirmAddress : (isEditMode ? R.string.pageEditAddress : R.string.pageAddAddress));
    }

    /**
     * The request carries the current restaurant's vendor code and, when the basket has a saved
     * pre-order, its pre-order date value; otherwise the date is an empty string. The result
     * reaches setDeliveryFeeObserver.
     */
    public void getUserAddressesDeliveryFee() {
        GetUserAddressDeliveryFeeRequest getUserAddressDeliveryFeeRequest = new GetUserAddressDeliveryFeeRequest(orderManager.getRestaurant().getVendorCode(), orderManager.isPreOrderSaved(basket) ? basket.getPreorderDateItem().getValue() : "");
        viewModel.getAddresses(getUserAddressDeliveryFeeRequest);
    }

    @Override
    public void goToMapFragment(Address address, boolean shouldResetField) {
        // Prevents a second map fragment from being stacked when one with the map tag is already
        // attached.
        if (!isMapFragmentShowing())
            addFragment(AddressMapFragment.newInstance(address, isConfirmMode, shouldResetField), true, "MAP_FRAGMENT_TAG");
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // A recreated screen gets its fragments back and adds none.
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) != null)
            return;
        // Confirm mode opens directly on the map with the confirm flag set and field reset off.
        // Either first fragment is added without animation.
        if (isConfirmMode)
            addFragment(AddressMapFragment.newInstance(address, true, false), false, "MAP_FRAGMENT_TAG");
        else
            addFragment(AddOrEditAddressFragment.newInstance(address, isEditMode), false, "ADD_OR_EDIT_ADDRESS_FRAGMENT_TAG");
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AddOrEditAddressViewModelBase.class);
    }

    /**
     * Fragments are added on top of one another, not replaced, so earlier ones stay underneath.
     * Each one goes on the back stack under its own tag, which finishWithAnimation relies on to
     * find it again. commitAllowingStateLoss lets this run after the state is saved, but such a
     * transaction is not kept if the activity is restored.
     */
    public final void addFragment(Fragment fragment, boolean isTransaction, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        hideKeyboard();

        if (isTransaction)
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left_to_right, R.anim.slide_out_right, R.anim.slide_in_right_slow, R.anim.slide_out_right_to_left);
        fragmentTransaction.add(R.id.fragmentContainer, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public final void gotoCheckoutActivity() {
        // Reads the selected address fresh from the basket instead of using the address field.
        // When none is selected, the screen finishes with "not created" and id -1 instead of
        // opening checkout.
        Address address = basketManager.getBasket(orderManager.getRestaurant()).getSelectedAddress();
        if (address == null)
            finishWithResults(false, -1);
        else
            IntentHelper.startActivityAndFinishThis(this, CheckoutActivity.class);
    }

    public boolean isMapFragmentShowing() {
        // The same tag string serves as the fragment tag and as the back-stack entry name.
        return getSupportFragmentManager().findFragmentByTag("MAP_FRAGMENT_TAG") != null;
    }

    @Override
    public void onConfirmAddressRequest(Address address) {
        // Passing true as isFromAddressList makes the edit path skip validation for confirmations.
        onEditAddressRequest(address, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_edit_address_new);
        // This basket snapshot supplies only the pre-order date in getUserAddressesDeliveryFee;
        // the later steps fetch the basket again from basketManager.
        basket = basketManager.getBasket(orderManager.getRestaurant());
        // Uses viewModel, so initializeViewModel must already have run.
        setObservers();
    }


    @Override
    public void onEditAddressRequest(Address address, boolean isFromAddressList) {
        @StringRes int validationResourceId = validateAddress(address);
        // Validation is ignored when the request comes from the address list; otherwise the edit
        // goes ahead only when validateAddress returns 0.
        if (isFromAddressList || validationResourceId == 0)
            viewModel.editAddress(address, isFromAddressList);
        else
            Toast.makeText(this, getString(validationResourceId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInsertAddressRequest(Address address) {
        @StringRes int validationResourceId = validateAddress(address);
        if (validationResourceId != 0)
            Toast.makeText(this, getString(validationResourceId), Toast.LENGTH_SHORT).show();
        else
            viewModel.addAddress(address);
    }

    /**
     * Checks run in a fixed order and the first failure's message resource is returned; 0 means
     * valid. A 14-character phone returns enterYourContactNumberCorrectly, while 13 characters
     * pass. The location counts as missing only when both coordinates equal -1, so latitude -1
     * with longitude 51.4 passes.
     */
    public final @StringRes int validateAddress(Address address) {
        if (address.getCity() == null)
            return R.string.selectYourCity;
        else if (!ValidatorHelper.isValidString(address.getAddress()))
            return R.string.enterYourAddressPlease;
        else if (!ValidatorHelper.isValidString(address.getPhone()))
            return R.string.enterYourContactNumberPlease;
        else if (address.getPhone().length() > 13)
            return R.string.enterYourContactNumberCorrectly;
        else if (address.getLatitude() == -1 && address.getLongitude() == -1)
            return R.string.enterYourLocationPlease;
        return 0;
    }

    /**
     * Callers that create nothing pass false and -1 as the id.
     */
    public final void finishWithResults(boolean isAddressCreated, int addressId) {
        Bundle extras = new Bundle();
        extras.putBoolean(ARG_IS_ADDRESS_CREATED, isAddressCreated);
        extras.putInt(ARG_IS_ADDRESS_ID, addressId);
        IntentHelper.finishActivityResultWithAnimation(this, extras);
    }

    /**
     * Registered once from onCreate. The select-address observer is attached later, from the
     * delivery-fee success path.
     */
    public final void setObservers() {
        setAddAddressObserver();
        setEditAddressObserver();
        setDeliveryFeeObserver();
    }

    public final void setAddAddressObserver() {
        /*   ----------   Observe AddAddress LiveData -----------  */
        viewModel.observeAddAddress().observe(this, new ResourceObserver<Address>(getResources()) {
            @Override
            public void onError(@Nullable Address data, @Nullable String message) {
                hideLoadingDialog(Address.class.getSimpleName());
                ErrorDialog errorDialog = new ErrorDialog(AddOrEditAddressActivityNew.this, message);
                errorDialog.show();
            }

            @Override
            public void onLoading(@Nullable Address data) {
                showLoadingDialog(Address.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable Address data) {
                hideLoadingDialog(Address.class.getSimpleName());
                if (data != null) {
                    Toast.makeText(AddOrEditAddressActivityNew.this, AddOrEditAddressActivityNew.this.getString(R.string.doneSuccessfully), Toast.LENGTH_SHORT).show();
                    finishWithResults(true, data.getAddressId());
                }
            }
        });
    }

    public final void setDeliveryFeeObserver() {
        /*   ----------   Observe AddressesWithDeliveryFee LiveData -----------  */
        viewModel.observeAddressesWithDeliveryFee().observe(this, new ResourceObserver<List<Address>>(getResources()) {
            @Override
            public void onError(@Nullable List<Address> data, @Nullable String message) {
                hideLoadingDialog(GetUserAddresses.class.getSimpleName());
                ErrorDialog errorDialog = new ErrorDialog(AddOrEditAddressActivityNew.this, message);
                errorDialog.show();
                errorDialog.setOnDismissListener(dialogInterface -> onBackPressed());
            }

            @Override
            public void onLoading(@Nullable List<Address> data) {
                showLoadingDialog(GetUserAddresses.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable List<Address> data) {
                hideLoadingDialog(GetUserAddresses.class.getSimpleName());
                if (ValidatorHelper.listSize(data) > 0) {
                    address.setDeliveryFee(orderManager.getRestaurant().getServiceFee());
                    for (Address item : data) {
                        if (item.getAddressId() == address.getAddressId()) {
                            address = item;
                            address.setDelivering(item.isDelivering());
                        }
                    }
                    setSelectAddressObserver();
                    viewModel.selectAddress(address, basketManager.getBasket(orderManager.getRestaurant()));
                }
            }
        });
    }

    public final void setEditAddressObserver() {
        /*   ----------   Observe EditAddress LiveData -----------  */
        viewModel.observeEditAddress().observe(this, new ResourceObserver<EditedAddressModel>(getResources()) {
            @Override
            public void onError(@Nullable EditedAddressModel data, @Nullable String message) {
                hideLoadingDialog(EditedAddressModel.class.getSimpleName());
                ErrorDialog errorDialog = new ErrorDialog(AddOrEditAddressActivityNew.this, message);
                errorDialog.show();
            }

            @Override
            public void onLoading(@Nullable EditedAddressModel data) {
                showLoadingDialog(EditedAddressModel.class.getSimpleName());

            }

            @Override
            public void onSuccess(@Nullable EditedAddressModel data) {
                hideLoadingDialog(EditedAddressModel.class.getSimpleName());
                if (data != null) {
                    addressBarState.notifyAddressEdited(data.getAddress());
                    Toast.makeText(AddOrEditAddressActivityNew.this, AddOrEditAddressActivityNew.this.getString(R.string.doneSuccessfully), Toast.LENGTH_SHORT).show();
                    if (data.isConfirmMode())
                        getUserAddressesDeliveryFee();
                    else {
                        data.getAddress().setDeliveryFee(address.getDeliveryFee());
                        finishWithResults(false, -1);
                    }
                }
            }
        });
    }

    public final void setSelectAddressObserver() {
        /*   ----------   Observe SetAddress LiveData -----------  */
        viewModel.observableSetAddress().observe(this, new ResourceObserver<Address>(getResources()) {
            @Override
            public void onError(@Nullable Address data, @Nullable String message) {
                if ("ADDRESS_OUT_OF_RANGE_ERROR".equals(message)) {
                    ErrorDialog errorDialog = new ErrorDialog(AddOrEditAddressActivityNew.this, AddOrEditAddressActivityNew.this.getString(R.string.addressOutOfRange));
                    errorDialog.setOnDismissListener(dialogInterface -> finishWithResults(false, -1));
                    errorDialog.show();
                } else
                    finishWithResults(false, -1);
            }

            @Override
            public void onSuccess(@Nullable Address data) {
                gotoCheckoutActivity();
            }

            @Override
            public void onLoading(@Nullable Address data) {

            }
        });
    }

}

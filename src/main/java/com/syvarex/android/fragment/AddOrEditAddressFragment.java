/*
 * Lets the user enter or edit an address's city, phone number and street text, validates them, and
 * hands the result to the hosting activity. checkPassedData reads the arguments built by
 * newInstance and sets the shared address and editMode fields. populateFields and the click
 * handlers then rely on those two fields. The city is chosen in a CityPickerFragment dialog whose
 * pick callback writes into the same address object that submitAddress reads. Moving to the map or
 * requesting an edit goes through the callback captured in onAttach, and each such call is skipped
 * when no host implementing the callback is attached.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.AddOrEditAddressFragmentCallback;
import com.syvarex.android.interfaces.OnCityPickerButtonsClickListener;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.City;
import com.syvarex.android.model.User;
import com.syvarex.android.repository.CityRepository;
import com.syvarex.android.view.LocaleAwareTextView;

import javax.inject.Inject;

public class AddOrEditAddressFragment extends BaseFragment implements Injectable {


    public static final String ARG_ADDRESS = "ARG_ADDRESS";
    public static final String ARG_IS_EDIT_MODE = "ARG_IS_EDIT_MODE";

    /**
     * Set in onAttach only when the host context implements the interface, and null otherwise, so
     * every navigation call below checks it first.
     */
    public AddOrEditAddressFragmentCallback addOrEditAddressFragmentCallback;

    /**
     * Stays false unless the arguments carry the address key, because the edit flag is only read
     * alongside it.
     */
    public boolean editMode = false;
    /**
     * One mutable model shared by the form, the city picker and the host callback; typed text is
     * copied into it before it is passed on.
     */
    public Address address;

    public LocaleAwareTextView topDescription;
    public LocaleAwareTextView actionLabel;
    public LinearLayout showMapButton;
    public LinearLayout actionButton;
    public LinearLayout cityButton;
    public AppCompatEditText cityNameInput;
    public AppCompatEditText phoneInput;
    public AppCompatEditText addressInput;

    @Inject
    public UserManager userManager;

    @Inject
    public CityRepository cityRepository;

    /**
     * Both keys are always stored, even a null address, so checkPassedData finds ARG_ADDRESS and
     * also reads the edit flag.
     */
    public static Fragment newInstance(Address address, boolean isEditMode) {
        Fragment fragment = new AddOrEditAddressFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_EDIT_MODE, isEditMode);
        args.putParcelable(ARG_ADDRESS, address);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_ADDRESS)) {
                address = getArguments().getParcelable(ARG_ADDRESS);
                if (getArguments().containsKey(ARG_IS_EDIT_MODE))
                    editMode = getArguments().getBoolean(ARG_IS_EDIT_MODE);
            }
            // A missing or null address becomes a fresh one, prefilled with the logged-in user's
            // cellphone; populateFields later shows this phone in add mode.
            if (address == null) {
                address = new Address();
                if (userManager.isUserLogin()) {
                    User user = userManager.getUser();
                    if (user != null)
                        address.setPhone(user.getCellphone());
                }
            }
        }
    }

    @Override
    public String getPageTitle() {
        return getString(editMode ? R.string.pageEditAddress : R.string.pageAddAddress);
    }

    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);
        topDescription = view.findViewById(R.id.txtTopDescription);
        showMapButton = view.findViewById(R.id.lnlShowAddressOnMapButton);
        actionButton = view.findViewById(R.id.lnlActionButton);
        cityButton = view.findViewById(R.id.lnlCity);
        actionLabel = view.findViewById(R.id.txtActionLabel);
        cityNameInput = view.findViewById(R.id.edtCityName);
        phoneInput = view.findViewById(R.id.edtPhoneNumber);
        addressInput = view.findViewById(R.id.edtAddress);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // Focus starts on the street text field rather than on the phone field.
        addressInput.requestFocus();
        bindClickListeners();
        populateFields();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing one toast: city
     * chosen, address text not empty, address text at least 10 characters, phone not empty, phone
     * at most 13 characters, then location present. For example, "Main St 5" has 9 characters and
     * is rejected.
     */
    public final void submitAddress() {
        if (address.getCity() == null)
            Toast.makeText(getContext(), getString(R.string.selectYourCity), Toast.LENGTH_SHORT)
                .show();
        else if (!ValidatorHelper.isValidString(addressInput.getText().toString()))
            Toast.makeText(getContext(), getString(R.string.enterYourAddressPlease), Toast.LENGTH_SHORT)
                .show();
        else if (addressInput.getText().toString().length() < 10)
            Toast
                    .makeText(getContext(), getString(R.string.enterTenCharYourAddressPlease),
                            Toast.LENGTH_SHORT).show();
        else if (!ValidatorHelper.isValidString(phoneInput.getText().toString()))
            Toast
                    .makeText(getContext(), getString(R.string.enterYourContactNumberPlease),
                            Toast.LENGTH_SHORT).show();
        else if (phoneInput.getText().toString().length() > 13)
            Toast
                    .makeText(getContext(), getString(R.string.enterYourContactNumberCorrectly),
                            Toast.LENGTH_SHORT).show();
        else if (address.getLatitude() == -1 && address.getLongitude() == -1) {
            // Both coordinates equal to -1 count as having no location. The typed text is still
            // saved into the address so the map screen receives it, with false where
            // openMapForEdit passes true.
            Toast.makeText(getContext(), getString(R.string.enterYourLocationPlease), Toast.LENGTH_SHORT)
                .show();
            address.setAddress(addressInput.getText().toString());
            address.setPhone(phoneInput.getText().toString());
            if (addOrEditAddressFragmentCallback != null)
                addOrEditAddressFragmentCallback.goToMapFragment(address, false);
        } else {
            // Only edit mode forwards the address from here; in add mode a fully valid address
            // with a location triggers no callback in this method.
            if (editMode) {
                address.setAddress(addressInput.getText().toString());
                address.setPhone(phoneInput.getText().toString());
                if (addOrEditAddressFragmentCallback != null)
                    addOrEditAddressFragmentCallback.onEditAddressRequest(address, false);
            }
        }
    }

    public final void openMapForEdit() {
        if (addOrEditAddressFragmentCallback != null)
            addOrEditAddressFragmentCallback.goToMapFragment(address, true);
    }

    /**
     * Each link of the chain is checked, so an address without a city, or a city without a name,
     * leaves the field as it is.
     */
    public final void fillCityName() {
        if (this.address != null && this.address.getCity() != null
                && this.address.getCity()
                .getName() != null)
            cityNameInput.setText(this.address.getCity()
                    .getName());
    }

    public final void bindClickListeners() {
        actionButton.setOnClickListener(this ::onSaveClick);
        showMapButton.setOnClickListener(this::onShowMapClick);
        cityButton.setOnClickListener(this::onCityClick);
    }

    public final void populateFields() {
        fillCityName();
        topDescription.setText(getString(R.string.writeYourAddressCarefully));
        actionLabel.setText(R.string.saveAddress);
        // Edit mode shows the map button and restores both stored texts; add mode hides the
        // button, leaving the map reachable only through the missing-location path of
        // submitAddress.
        if (editMode) {
            showMapButton.setVisibility(View.VISIBLE);
            phoneInput.setText(address.getPhone());
            addressInput.setText(address.getAddress());
        } else {
            showMapButton.setVisibility(View.GONE);
            if (userManager.isUserLogin())
                phoneInput.setText(address.getPhone());
        }
    }

    public final void requestCityPicker() {
        // The city can only be changed in add mode with an attached host; in edit mode, taps on
        // the city row do nothing.
        if (addOrEditAddressFragmentCallback != null && !editMode) showAddressPicker();
    }

    private void onSaveClick(View view) {
        submitAddress();
    }

    private void onShowMapClick(View view) {
        openMapForEdit();
    }

    private void onCityClick(View view) {
        requestCityPicker();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback leaves the field null, which silently
        // disables map navigation and edit requests.
        if (context instanceof AddOrEditAddressFragmentCallback)
            addOrEditAddressFragmentCallback = (AddOrEditAddressFragmentCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_add_or_edit_address, container, false);
    }

    public void showAddressPicker() {
        City city;

        // The picker starts on the address's own city, then on the repository's current city, and
        // otherwise on an empty City.
        if (address.getCity() != null)
            city = address.getCity();
        else if (cityRepository.getCurrentCity() != null)
            city = cityRepository.getCurrentCity();
        else
            city = new City();

        CityPickerFragment cityPickerFragment = CityPickerFragment.newInstance(city);
        // Only a pick changes the address; hiding the picker leaves the model and the field
        // untouched.
        cityPickerFragment.setOnCityPickerButtonsClickListener(new OnCityPickerButtonsClickListener() {
            @Override
            public void onPickCity(City city) {
                updateCity(city);
            }

            @Override
            public void onHideCityPicker() {
            }
        });
        cityPickerFragment.show(getFragmentManager(), CityPickerFragment.class.getSimpleName());
    }

    public void updateCity(City newCity) {
        address.setCity(newCity);
        // The input may not exist yet if the view has not been created, in which case only the
        // model is updated.
        if (cityNameInput != null)
            cityNameInput.setText(address.getCity().getName());
    }
}

/*
 * Shows the user's saved addresses in a dialog and lets them pick one, edit or delete one, add one
 * (or log in first), search for an area through a child quick-search fragment, or switch to their
 * current location. State moves through the activity-scoped AddressBarViewModelBase: the fragment
 * observes the address list and the address-bar state, and writes the chosen address or area back
 * as a successful Resource. The addresses list and the last seen addressBarState are shared by the
 * list, selection and dismiss logic. The overridden dismiss refuses to close while the list is
 * empty, while closeSearchAndDismiss and the login path call super.dismiss and skip that guard.
 */
package com.syvarex.android.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.activity.AddOrEditAddressActivityNew;
import com.syvarex.android.activity.NewMainActivity;
import com.syvarex.android.adapter.RecyclerViewAddressListAdapter;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.SuggestionHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnAddressClickListener;
import com.syvarex.android.interfaces.QuickSearchPanelController;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.AddressBarStateAddress;
import com.syvarex.android.model.AddressBarStateArea;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.SuggestionItem;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.DelayedOnClickListener;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.OnBackKeyListenerEditText;
import com.syvarex.android.viewmodel.AddressBarViewModelBase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Passes itself to AreaPickerQuickSearchFragment.newInstance, so the suggestion-click and progress
 * callbacks below receive events from the child search panel.
 */
public class AddressBarFragment extends BaseDialogFragment implements QuickSearchPanelController, Injectable {

    /**
     * Request code for the login screen; onActivityResult uses it to reopen a fresh picker once
     * login returns.
     */
    public static final int REQUEST_CODE_LOGIN = 3578;

    /**
     * Debounce flag for address taps: set in onItemSelect and cleared by a delayed post after the
     * click interval.
     */
    boolean isSelecting = false;

    OnBackKeyListenerEditText edtSearch;
    ImageView imgSearch;
    LocaleAwareTextView txtActionLabel;
    RecyclerView rclAddresses;
    RecyclerViewAddressListAdapter addressListAdapter;
    ViewGroup lytNewAddress;
    ViewGroup lytLocationFinder;
    ViewGroup emptyView;

    /**
     * Backing data handed to the adapter; showAddresses refills it in place and a successful
     * delete removes from it, each followed by notifyDataSetChanged. Its size also decides whether
     * dismiss may close the dialog.
     */
    ArrayList<Address> addresses = new ArrayList<>();
    ViewGroup lytLoading;
    View progressWheel;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    SuggestionHelper suggestionHelper;
    @Inject
    UserManager userManager;

    AddressBarViewModelBase viewModel;

    /**
     * Last successful bar state received, null until the first one arrives; it decides which
     * address id the adapter highlights.
     */
    private AddressBarState addressBarState;


    public static AddressBarFragment newInstance() {
        return new AddressBarFragment();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.colorStatusBar;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_address_picker, container, false);
    }

    @Override
    public void initUiFields(View view) {
        emptyView = (ViewGroup) view.findViewById(R.id.lyt_no_connection);
        rclAddresses = view.findViewById(R.id.rclAddresses);
        lytNewAddress = view.findViewById(R.id.lytNewAddress);
        edtSearch = view.findViewById(R.id.edtSearch);
        lytLocationFinder = view.findViewById(R.id.lytLocationFinder);
        progressWheel = view.findViewById(R.id.progressWheel);
        imgSearch = view.findViewById(R.id.imgSearchBarIcon);
        txtActionLabel = view.findViewById(R.id.txtActionLabel);
        lytLoading = view.findViewById(R.id.lytLoading);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));

        edtSearch.setHint(R.string.searchPlacesHint);
        setupNewAddressButton();
        setupSearchBar();
        setupRecyclerView();

        // Request code 4097 starts the location flow; the location-setting callbacks below act
        // only on that code.
        lytLocationFinder.setOnClickListener(this::onLocationFinderClick);
    }

    /**
     * Hides the keyboard first, then calls the base dismiss directly, so the empty-list guard in
     * the overridden dismiss is skipped.
     */
    private void closeSearchAndDismiss() {
        hideKeyboard(edtSearch);
        super.dismiss();
    }

    private void setupNewAddressButton() {
        // The label reflects login status at setup time only; onNewAddressClick checks login again
        // when tapped.
        if (userManager.isUserLogin())
            txtActionLabel.setText(R.string.newAddress);
        else
            txtActionLabel.setText(R.string.login_Register);
        lytNewAddress.setOnClickListener(this::onNewAddressClick);
    }

    private void setupRecyclerView() {
        rclAddresses.setLayoutManager(new LinearLayoutManager(getContext()));
        addressListAdapter = new RecyclerViewAddressListAdapter(
                getActivity(), addresses, true, false, new OnAddressClickListener() {
            private void resetSelecting() {
                isSelecting = false;
            }

            @Override
            public void onDeleteButtonClick(Address a) {
                // Deletion happens only on Yes; its result arrives through the delete observer
                // registered in onCreate.
                new ConfirmDialog(getActivity(), getString(R.string.yes), getString(R.string.no), getString(R.string.deleteAddress), new ConfirmDialog.Function() {
                    @Override
                    public void onYes() {
                        viewModel.deleteAddress(a.getAddressId());
                    }

                    @Override
                    public void onNo() {

                    }
                }).show();
            }

            @Override
            public void onEditButtonClick(Address address) {
                Bundle bundle = new Bundle();
                // Editing uses the same request code as creating, so onActivityResult handles both
                // results in the same way.
                bundle.putParcelable("ARG_ADDRESS", address);
                IntentHelper.startActivityForResult(AddressBarFragment.this, AddOrEditAddressActivityNew.class, AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS, bundle);
            }


            @Override
            public void onItemSelect(Address address) {

                // Ignore repeated taps until the click interval has passed
                if (isSelecting) return;
                isSelecting = true;
                // The Handler binds to the current thread's looper, here the UI thread, so the
                // flag resets after the click interval and taps in between are dropped.
                new Handler().postDelayed(this::resetSelecting, DelayedOnClickListener.Companion.getCLICK_INTERVAL());
                // The permission prompt or dismiss is triggered first, then the selection is
                // published through useAddress whichever path was taken.
                checkPermissionOrDismiss();
                useAddress(address);
            }
        });
        rclAddresses.setAdapter(addressListAdapter);
    }

    private void setupSearchBar() {
        imgSearch.setOnClickListener(this::onSearchIconClick);
        edtSearch.setOnFocusChangeListener(this::onSearchFocusChange);
        edtSearch.setOnEditTextBackListener(this::onSearchBackPressed);
        // Returning true for the search action consumes the IME search key, so it does nothing
        // else here; other actions fall through to default handling.
        edtSearch.setOnEditorActionListener((v, actionId, event) -> actionId == EditorInfo.IME_ACTION_SEARCH);
    }

    private void onSearchIconClick(View v) {
        // Clears the query before closing, so the picker does not keep stale search text.
        edtSearch.setText("");
        closeSearchAndDismiss();
    }

    private void onNewAddressClick(View v) {
        if (userManager.isUserLogin()) {
            IntentHelper.startActivityForResult(this, AddOrEditAddressActivityNew.class, AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS);
        } else {
            Bundle bundle = new Bundle();
            // A user who is not logged in goes to login for a result; after it returns,
            // onActivityResult shows a new picker instead of reusing this one.
            bundle.putInt("ARG_LAUNCHER_ACTIVITY", 10);
            IntentHelper.startLoginActivityForResult(this, REQUEST_CODE_LOGIN, bundle);
        }
    }

    /**
     * Back in the search field only clears the text and leaves the dialog open.
     */
    private void onSearchBackPressed() {
        edtSearch.setText("");
    }

    private void onSearchFocusChange(View v, boolean hasFocus) {
        // Gaining focus opens the quick-search panel; showQuickSearch ignores repeats while one is
        // attached.
        if (hasFocus)
            showQuickSearch();
    }

    private void onLocationFinderClick(View v) {
        // Uses 4097, the only code the setting-enabled callback maps to switchToNearbyMode, so a
        // full success on this path ends in nearby mode and closes the dialog.
        if (checkPermissionAndRequest(4097, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, getString(R.string.nearRestaurantLocationRuntimePermissionHint))) {
            checkLocationSettingsAndRequest(4097);
        }
    }

    @Override
    public void observe() {
        observeAddressBarState();
        observeAddresses();
    }

    private void observeAddressBarState() {
        // Observed with the fragment as lifecycle owner, so updates stop once it is destroyed.
        viewModel.getObservableAddressBarState().observe(this, this::onAddressBarStateChanged);
    }

    private void onAddressBarStateChanged(@Nullable Resource<AddressBarState> addressBarState) {
        // status 1 is a successful resource
        if (addressBarState != null && addressBarState.status == Resource.SUCCESS && addressBarState.data != null) {
            // The adapter is touched only when the state really changes. For example, a repeated
            // AddressBarStateAddress with the same data skips the refresh, while a new one with id
            // 7 highlights id 7.
            if (!addressBarState.data.equals(this.addressBarState)) {
                this.addressBarState = addressBarState.data;
                // Area states do not change the highlighted row.
                if (this.addressBarState instanceof AddressBarStateAddress) {
                    addressListAdapter.setSelectedAddressId(((AddressBarStateAddress) this.addressBarState).getAddressId());
                    addressListAdapter.notifyDataSetChanged();
                }
            }

            this.addressBarState = addressBarState.data;
        }
    }

    private void observeAddresses() {
        viewModel.getObservableAddresses().observe(this, new ResourceObserver<List<Address>>(getResources()) {
            @Override
            public void onError(@Nullable List<Address> data, @Nullable String errorMessage) {
                hideLoading();
                ErrorDialog errorDialog = new ErrorDialog(getContext(), errorMessage);
                errorDialog.show();
                // Closing the error dialog closes the picker too, through the path that skips the
                // empty-list guard.
                errorDialog.setOnDismissListener(this::onErrorDialogDismissed);
            }

            private void onErrorDialogDismissed(DialogInterface dialog) {
                closeSearchAndDismiss();
            }

            @Override
            public void onLoading(@Nullable List<Address> data) {
                showLoading();
            }

            @Override
            public void onSuccess(@Nullable List<Address> data) {
                // hideLoading runs before showAddresses because it makes the list visible;
                // showAddresses may then hide it again for the empty state.
                hideLoading();
                showAddresses(data);
            }
        });
    }

    private void switchToNearbyMode() {
        // The view model is set first, then the dialog closes without the empty-list guard.
        viewModel.setToNearbyMode();
        closeSearchAndDismiss();
    }

    private void showAddresses(@Nullable List<Address> addresses) {
        // Clearing first means an empty or missing result leaves the list empty, which shows the
        // empty view and makes dismiss refuse to close.
        this.addresses.clear();
        if (ValidatorHelper.listSize(addresses) > 0) {
            showAddressList();
            this.addresses.addAll(addresses);

            // Only address states adjust the selection here. If the stored address is null or
            // present in the new list (by equals), its id is highlighted; otherwise the first
            // address in the list becomes the new selection through useAddress.
            if (this.addressBarState instanceof AddressBarStateAddress) {
                Address address = ((AddressBarStateAddress) this.addressBarState).getAddress();
                if (address == null || this.addresses.contains(address)) {
                    addressListAdapter.setSelectedAddressId(((AddressBarStateAddress) this.addressBarState).getAddressId());
                } else if (this.addresses.size() > 0) {
                    useAddress(this.addresses.get(0));
                } else {
                    switchToNearbyMode();
                }
            }
        } else
            showEmptyState();
        // Runs in every branch, so the adapter always sees the cleared or refilled list.
        addressListAdapter.notifyDataSetChanged();
    }

    private void showAddressList() {
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
        if (rclAddresses != null)
            rclAddresses.setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        if (emptyView != null)
            emptyView.setVisibility(View.VISIBLE);
        if (rclAddresses != null)
            rclAddresses.setVisibility(View.GONE);
    }

    private void checkPermissionOrDismiss() {
        // Only a NewMainActivity host asks for location permission before closing; other hosts
        // close directly through the guarded dismiss.
        if (getActivity() instanceof NewMainActivity) {
            if (!checkPermission(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})) {
                new ConfirmDialog(getContext(), getString(R.string.allow), getString(R.string.notNow), getString(R.string.givePermissionForSmartAddressSelection), new ConfirmDialog.Function() {
                    @Override
                    public void onNo() {
                        AddressBarFragment.this.dismiss();
                    }

                    @Override
                    public void onYes() {
                        // Uses code 4098, which no branch of the location-setting callbacks
                        // handles, and closes the dialog right after asking.
                        checkPermissionAndRequest(4098, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, null);
                        AddressBarFragment.this.dismiss();
                    }
                }).show();
            } else
                AddressBarFragment.this.dismiss();
        } else
            AddressBarFragment.this.dismiss();
    }

    @Override
    public void dismiss() {
        hideKeyboard(edtSearch);
        // With no addresses the dialog stays open and a toast asks for a selection; the keyboard
        // is already hidden.
        if (ValidatorHelper.listSize(addresses) == 0) {
            Toast.makeText(getContext(), getString(R.string.selectAnAddressPlease), Toast.LENGTH_SHORT).show();
            return;
        } else if (addressBarState instanceof AddressBarStateAddress) {
            // Highlights the stored address again before closing, so the list matches the bar
            // state the next time it is shown.
            addressListAdapter.setSelectedAddressId(((AddressBarStateAddress) addressBarState).getAddressId());
            addressListAdapter.notifyDataSetChanged();
        }
        super.dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a logged-in user has addresses to load; otherwise the loading view is hidden and
        // the empty list stays.
        if (userManager.isUserLogin())
            viewModel.getAddresses();
        else
            hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                boolean isAddressCreated = data.getBooleanExtra("ARG_IS_ADDRESS_CREATED", false);
                // Only a newly created address triggers reselection; a plain edit result changes
                // nothing here.
                if (isAddressCreated)
                    viewModel.getObservableAddressBarState().selectBestAddressBySort();
            }
        } else if (requestCode == REQUEST_CODE_LOGIN) {
            // Reopen the picker after login
            AddressBarFragment fragment = AddressBarFragment.newInstance();
            // Shows a new picker so it reflects the new login state, then closes this one with the
            // base dismiss, which skips the empty-list guard this logged-out picker would hit.
            fragment.show(getFragmentManager(), AddressBarFragment.class.getSimpleName() + "1");
            super.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so every fragment of the same activity using this factory and
        // class shares this view model and its state.
        viewModel = new ViewModelProvider(
                getActivity(), viewModelFactory).get(AddressBarViewModelBase.class);

        // Registered in onCreate with the fragment as owner, so each delete result is handled once
        // per observation.
        viewModel.getObservableDeleteAddressLiveData().observe(this, new ResourceObserver<Integer>(getResources()) {
            @Override
            public void onError(@Nullable Integer data, @Nullable String errorMessage) {
                // The loading dialog is keyed by the tag "Integer", so show and hide must use the
                // same tag.
                hideLoadingDialog(Integer.class.getSimpleName());
                showErrorDialog(errorMessage);
            }

            @Override
            public void onLoading(@Nullable Integer data) {
                showLoadingDialog(Integer.class.getSimpleName());

            }

            private void showErrorDialog(String message) {
                new ErrorDialog(getContext(), message).show();
            }

            @Override
            public void onSuccess(@Nullable Integer data) {
                hideLoadingDialog(Integer.class.getSimpleName());
                if (data != null) {
                    // Rebuilds an Address from the deleted id; remove finds the list entry only as
                    // far as Address.equals matches on that id.
                    Address address = new Address(data);
                    Toast.makeText(getContext(), getString(R.string.doneSuccessfully), Toast.LENGTH_SHORT).show();
                    addresses.remove(address);
                    rclAddresses.getAdapter().notifyDataSetChanged();
                    // The view model is informed after the local list is trimmed, so the list and
                    // the shared state agree.
                    viewModel.notifyAddressDeleted(address, null);
                }
            }
        });

    }


    @Override
    public void onSuggestionItemClick(@NonNull SuggestionItem item) {
        // The title fills the search field for every suggestion type, but only AREA changes the
        // bar state and closes the dialog.
        edtSearch.setText(item.getTitle());
        analyticsHelper.setEvent("autocomplete", item.getType());
        switch (item.getType()) {
            case "AREA":
                suggestionHelper.putSuggestion(item);
                // Stores the suggestion, then publishes an area state with the item's title and
                // coordinates.
                viewModel.setObservableAddressBarStateValue(Resource.success(new AddressBarStateArea(item.getTitle(), item.getLatitude(), item.getLongitude())));
                closeSearchAndDismiss();
                break;
        }
    }

    @Override
    public void openQuickSearchPanel() {
        showQuickSearch();
    }

    private boolean isAreaPickerShowing() {
        // Looked up by the same class-name tag that showQuickSearch uses when adding the fragment.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(AreaPickerQuickSearchFragment.class.getSimpleName());
        return fragment != null;
    }

    @Override
    public void onProgressBarVisibilityChange(boolean visible) {
        if (visible) {
            progressWheel.setVisibility(View.VISIBLE);
        } else {
            progressWheel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLocationPermissionNotGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.e("requestCode: %s", requestCode);
        // A refusal is only logged; the dialog stays open.
        Timber.e("User select notNow button for the location permission.");
    }

    @Override
    public void onLocationPermissionGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.e("requestCode: %s", requestCode);
        // Passes on the same code, so a grant for 4098 reaches the setting callbacks but matches
        // none of their cases.
        checkLocationSettingsAndRequest(requestCode);
    }

    @Override
    public void onLocationSettingDisabled(int requestCode) {
        Timber.e("requestCode: %s", requestCode);
        // Only 4097 prompts; Allow runs the settings check again with the same code, and Not now
        // only logs.
        switch (requestCode) {
            case 4097:
                new ConfirmDialog(getContext(), getString(R.string.allow), getString(R.string.notNow), getString(R.string.locationSettingDisableMessageError), new ConfirmDialog.Function() {
                    @Override
                    public void onYes() {
                        checkLocationSettingsAndRequest(requestCode);
                    }

                    @Override
                    public void onNo() {
                        Timber.e("User select notNow button for the location setting.");
                    }

                }).show();
                break;
        }
    }

    @Override
    public void onLocationSettingEnable(int requestCode) {
        Timber.e("requestCode: %s", requestCode);
        switch (requestCode) {
            case 4097:
                // Location is on for the finder flow, so the bar switches to nearby mode and the
                // dialog closes.
                switchToNearbyMode();
                break;

        }
    }

    @Override
    public void onLocationSettingException(int requestCode) {
        Timber.e("requestCode: %s", requestCode);
        switch (requestCode) {
            case 4097:
                // Skips the dialog when the fragment is detached, since a Context is needed to
                // build it.
                if (isAdded() && getContext() != null) {
                    new ErrorDialog(getContext(), getString(R.string.location_setting_exception_error)).show();
                }
                break;
        }
    }

    /**
     * Hides the list while loading; hideLoading shows it again whether or not there is data.
     */
    public void showLoading() {
        if (lytLoading != null) {
            lytLoading.setVisibility(View.VISIBLE);
        }
        if (rclAddresses != null)
            rclAddresses.setVisibility(View.GONE);
    }

    public void hideLoading() {
        if (lytLoading != null) {
            lytLoading.setVisibility(View.GONE);
        }
        if (rclAddresses != null)
            rclAddresses.setVisibility(View.VISIBLE);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Sets the window animation through its attributes when a window exists.
            dialog.getWindow().getAttributes().windowAnimations = R.style.FragmentDialogSlideInUpToDown;
        }
        return dialog;
    }

    public void showQuickSearch() {
        // The tag lookup stops repeated focus events from stacking several panels.
        if (!isAreaPickerShowing()) {
            AreaPickerQuickSearchFragment areaPickerQuickSearchFragment = AreaPickerQuickSearchFragment.newInstance(this);

            // The child gets this dialog's search field to work with, rather than one of its own.
            areaPickerQuickSearchFragment.setEdtSearch(edtSearch);
            // commitAllowingStateLoss avoids an exception when the panel opens after state has
            // been saved, at the cost of the panel being lost on restore.
            getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups)
                    .add(R.id.frameAreaQuickSearchContainer, areaPickerQuickSearchFragment, AreaPickerQuickSearchFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    public void useAddress(Address address) {
        // Does nothing before setupRecyclerView has created the adapter or for a null address.
        if (addressListAdapter != null && address != null) {
            // Publishes the choice through the shared view model first, then highlights the
            // address's id locally.
            viewModel.setObservableAddressBarStateValue(Resource.success(new AddressBarStateAddress(address, null, true)));
            addressListAdapter.setSelectedAddressId(address.getAddressId());
            addressListAdapter.notifyDataSetChanged();
        }
    }
}

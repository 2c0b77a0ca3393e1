/*
 * Shows the user's saved addresses in a list and lets them add, edit, delete or pick one for the
 * current restaurant's order. Setup runs through overridden hooks: initUiFields finds the views,
 * initializeUiComponent builds the adapter and loads the basket, initializeViewModel fetches the
 * view model, and observe subscribes to its live data. User actions call the view model, and its
 * results come back through three observers that update the shared addresses list, the selection
 * and the order manager. The analytics events read basket, so they need initializeUiComponent to
 * have run first.
 */
package com.syvarex.android.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.syvarex.android.R;
import com.syvarex.android.activity.AddOrEditAddressActivityNew;
import com.syvarex.android.adapter.RecyclerViewAddressListAdapter;
import com.syvarex.android.api.response.GetUserAddresses;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnAddressClickListener;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketCommand;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.viewmodel.AddressPickerViewModelBase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddressPickerListFragment extends BaseFragment implements Injectable {

    @Inject
    public ObservableOrderManager observableOrderManager;
    @Inject
    public NewObservableBasketManager observableBasketManager;

    /**
     * Obtained from the host activity's ViewModelProvider, so other fragments of the same activity
     * that ask for this class share the instance and its selectedAddress and createdAddressId
     * fields.
     */
    public AddressPickerViewModelBase viewModel;

    public ViewGroup parentLayout;
    public LinearLayout emptyStateLayout, addAddressLayout;
    public RecyclerView addressRecyclerView;
    public RecyclerViewAddressListAdapter addressListAdapter;

    public Basket basket;

    /**
     * The list given to the adapter; each change to it here is followed by notifyDataSetChanged
     * through refreshEmptyState or updateSelectedAddress.
     */
    public ArrayList<Address> addresses = new ArrayList<>();
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Attached to addAddressLayout in initializeUiComponent.
     */
    public View.OnClickListener addAddressClickListener = this::onAddAddressClick;

    private void onAddAddressClick(View v) {
        // The event is handed to the helper as a lambda instead of being built here.
        analyticsHelper.logKeplerEvent("new address", () -> createKeplerEvent());
        // Add and edit share one request code; the edit path differs only by the address bundle.
        IntentHelper.startActivityForResult(getActivity(), AddOrEditAddressActivityNew.class, AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS);
    }

    /**
     * Reads basket, so this fails with a null pointer if it runs before initializeUiComponent has
     * assigned basket.
     */
    private KeplerEvent createKeplerEvent() {
        return new KeplerEvent(
                "address picker",
                String.valueOf(observableOrderManager.getRestaurant().getId()),
                new KeplerEvent.VendorDetail(observableOrderManager.getRestaurant()),
                "click",
                "-1",
                -1,
                String.valueOf(basket.getFoodCount())
        );
    }

    public AddressPickerListFragment() {
    }

    public static AddressPickerListFragment newInstance() {
        AddressPickerListFragment fragment = new AddressPickerListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        Bundle arguments = getArguments();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_address_picker_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void initUiFields(View root) {
        super.initUiFields(root);

        emptyStateLayout = root.findViewById(R.id.lnl_empty_state);
        addAddressLayout = root.findViewById(R.id.lnlAddAddress);
        addressRecyclerView = root.findViewById(R.id.addressListRecyclerView);
        parentLayout = root.findViewById(R.id.lytRelativeLayoutParent);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();

        setupAdapter();

        addAddressLayout.setOnClickListener(addAddressClickListener);

        // The basket belongs to the order manager's current restaurant; select events and
        // selectAddress calls pass it on.
        basket = observableBasketManager.getBasket(observableOrderManager.getRestaurant());
    }

    /**
     * Needs addressRecyclerView, so initUiFields must run before this.
     */
    public final void setupAdapter() {
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        addressListAdapter = new RecyclerViewAddressListAdapter(getContext(), addresses, true, true, new OnAddressClickListener() {
            @Override
            public void onDeleteButtonClick(Address address) {
                ConfirmDialog dialog = new ConfirmDialog(
                        getContext(),
                        getString(R.string.yes),
                        getString(R.string.no),
                        getString(R.string.deleteAddress),
                        new ConfirmDialog.Function() {
                            @Override
                            public void onYes() {
                                // Only starts the delete; the list and selection are updated when
                                // observeDeleteAddress receives the deleted id.
                                viewModel.deleteAddress(address.getAddressId());
                                analyticsHelper.logKeplerEvent("delete address", () -> createDeleteEvent());
                            }

                            private KeplerEvent createDeleteEvent() {
                                return new KeplerEvent(
                                        "address picker",
                                        String.valueOf(observableOrderManager.getRestaurant().getId()),
                                        new KeplerEvent.VendorDetail(observableOrderManager.getRestaurant()),
                                        "click",
                                        "-1",
                                        -1,
                                        String.valueOf(basket.getFoodCount())
                                );
                            }

                            @Override
                            public void onNo() {

                            }
                        });
                dialog.show();
            }

            @Override
            public void onEditButtonClick(Address address) {
                analyticsHelper.logKeplerEvent("edit address", () -> createEditEvent());
                Bundle b = new Bundle();
                // The address travels under the "ARG_ADDRESS" key to the add/edit screen.
                b.putParcelable("ARG_ADDRESS", address);
                IntentHelper.startActivityForResult(getActivity(), AddOrEditAddressActivityNew.class, AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS, b);
            }

            private KeplerEvent createEditEvent() {
                return new KeplerEvent(
                        "address picker",
                        String.valueOf(observableOrderManager.getRestaurant().getId()),
                        new KeplerEvent.VendorDetail(observableOrderManager.getRestaurant()),
                        "click",
                        "-1",
                        -1,
                        String.valueOf(basket.getFoodCount())
                );
            }

            @Override
            public void onItemSelect(Address address) {
                analyticsHelper.logKeplerEvent("address", () -> createSelectEvent());
                // The new selection comes back through selectedAddressObservable, which redraws
                // the highlighted row.
                viewModel.selectAddress(address, basket);
            }

            private KeplerEvent createSelectEvent() {
                return new KeplerEvent(
                        "address picker",
                        String.valueOf(observableOrderManager.getRestaurant().getId()),
                        new KeplerEvent.VendorDetail(observableOrderManager.getRestaurant()),
                        "click",
                        "-1",
                        -1,
                        String.valueOf(basket.getFoodCount())
                );
            }
        });

        addressRecyclerView.setAdapter(addressListAdapter);
    }

    @Override
    public void initializeViewModel() {
        // Scoped to the activity rather than this fragment, so state survives this fragment being
        // recreated within the same activity.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(AddressPickerViewModelBase.class);
    }

    @Override
    public void observe() {
        super.observe();

        observeDeleteAddress();
        observeSelectedAddress();
        observeAddresses();
    }

    public final void observeAddresses() {

        viewModel.observeAddressesWithDeliveryFee().observe(this, new ResourceObserver<List<Address>>(getResources()) {
            @Override
            public void onLoading(@Nullable List<Address> data) {
                // The loading dialog is shown and hidden with the same tag string, so the two
                // calls match.
                showLoadingDialog(GetUserAddresses.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable List<Address> data) {
                hideLoadingDialog(GetUserAddresses.class.getSimpleName());

                // A positive createdAddressId marks an address just added on the add/edit screen.
                // For example, if createdAddressId is 42 and data holds id 42 with isJustCreated
                // false, that address is selected and the id is reset to -1 so later emissions
                // skip this branch. If id 42 is still flagged just-created, nothing is selected
                // and 42 is kept for the next emission.
                if (viewModel.createdAddressId > 0 && data != null && ValidatorHelper.listSize(data) > 0) {
                    //select current just created address
                    for (Address currentAddress : data) {
                        if (currentAddress.getAddressId() == viewModel.createdAddressId && !currentAddress.isJustCreated()) {
                            viewModel.selectAddress(currentAddress, basket);
                            viewModel.createdAddressId = -1;
                            break;
                        }
                    }
                } else {
                    // Without a pending new address, the view model picks a default only when
                    // nothing is selected yet, so a user's earlier choice is kept across reloads.
                    if (viewModel.selectedAddress == null) {
                        viewModel.selectBestAddressForOrder(basket, data);
                    }
                }

                // Clearing before adding replaces the list, so repeated emissions never duplicate
                // rows; a null result leaves it empty and shows the empty state.
                addresses.clear();
                if (data != null)
                    addresses.addAll(data);
                refreshEmptyState();
            }

            @Override
            public void onError(@Nullable List<Address> data, @Nullable String errorMessage) {
                hideLoadingDialog(GetUserAddresses.class.getSimpleName());
                ErrorDialog dialog = new ErrorDialog(getContext(), errorMessage);
                dialog.show();
                // A failed load closes the whole screen once the error dialog is dismissed.
                dialog.setOnDismissListener(dialog1 -> {
                    dismissAndFinish(dialog1);
                });
            }

            private void dismissAndFinish(DialogInterface dialog1) {
                finishWithAnimation();
            }
        });

    }

    public final void observeDeleteAddress() {
        // Emits the id of the deleted address.
        viewModel.getObservableDeleteAddressLiveData().observe(this, new ResourceObserver<Integer>(getResources()) {
            @Override
            public void onLoading(@Nullable Integer data) {
                showLoadingDialog(Integer.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable Integer data) {
                hideLoadingDialog(Integer.class.getSimpleName());
                if (data != null) {
                    // An Address built only from the id stands for the deleted one; the selection
                    // check and the list removal below both rely on Address.equals matching it.
                    Address address = new Address(data);
                    if (address.equals(viewModel.selectedAddress)) {
                        viewModel.selectedAddress = null;

                        // If the deleted address was selected, the selection is cleared and the
                        // basket's address is also reset to null through the order manager.
                        observableOrderManager.sendActions(basket, false, BasketCommand.Companion.SetAddress(null));
                    }

                    Restaurant restaurant = observableOrderManager.getRestaurant();
                    // The view model is told about the deletion along with the current
                    // restaurant's coordinates.
                    viewModel.notifyAddressDeleted(address, new LatLng(restaurant.getLat(), restaurant.getLon()));

                    addresses.remove(address);
                    refreshEmptyState();

                    Toast.makeText(getContext(), getString(R.string.doneSuccessfully), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(@Nullable Integer data, @Nullable String errorMessage) {
                hideLoadingDialog(Integer.class.getSimpleName());
                new ErrorDialog(getContext(), errorMessage).show();
            }
        });
    }

    public final void observeSelectedAddress() {
        // The emitted value is ignored; updateSelectedAddress reads viewModel.selectedAddress
        // instead.
        viewModel.selectedAddressObservable.observe(this, observable -> onSelectedAddressChanged(observable));
    }

    private void onSelectedAddressChanged(Object selectedAddress) {
        updateSelectedAddress();
    }

    /**
     * Does nothing until setupAdapter has run. With no selection, the first address in the list
     * becomes the selection; with an empty list it returns and leaves the selection null.
     */
    public final void updateSelectedAddress() {
        if (addressListAdapter != null) {
            if (viewModel.selectedAddress == null) {
                if (ValidatorHelper.listSize(addresses) == 0) {
                    return;
                }
                viewModel.selectedAddress = addresses.get(0);
            }

            addressListAdapter.setSelectedAddressId(viewModel.selectedAddress.getAddressId());
            addressListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches between the empty state and the list, using the current size of addresses.
     */
    public final void refreshEmptyState() {
        if (ValidatorHelper.listSize(addresses) == 0) {
            showEmptyState();
        } else {
            showAddressList();
        }
    }

    public final void showAddressList() {
        // Only this branch refreshes the adapter; the empty-state branch leaves the RecyclerView
        // hidden, so stale rows are not visible.
        addressListAdapter.notifyDataSetChanged();

        if (emptyStateLayout != null)
            emptyStateLayout.setVisibility(View.GONE);

        if (parentLayout != null)
            parentLayout.setVisibility(View.VISIBLE);
    }

    public final void showEmptyState() {
        if (emptyStateLayout != null)
            emptyStateLayout.setVisibility(View.VISIBLE);

        if (parentLayout != null)
            parentLayout.setVisibility(View.GONE);
    }
}

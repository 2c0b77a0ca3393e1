/*
 * Lists the user's saved addresses in a recycler hosted by an OverlayView and lets the user
 * delete, edit or add an address. onCreate registers two observers: the list observer starts the
 * first fetch and refills the shared addresses list on success, and the delete observer removes
 * the deleted entry and refreshes the adapter. Edit opens AddOrEditAddressActivityNew for a result
 * with only ARG_ADDRESS set, so that screen opens in edit mode. Add passes no extras, so that
 * screen opens in add mode.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewAddressListAdapter;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.interfaces.OnAddressClickListener;
import com.syvarex.android.model.Address;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.OverlayView;
import com.syvarex.android.viewmodel.AddressListViewModelBase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddressListActivity extends BaseActivity {

    public AddressListViewModelBase viewModel;
    /**
     * Passed to the adapter when it is built; afterwards it is only cleared, refilled or shrunk in
     * place, never reassigned.
     */
    public ArrayList<Address> addresses = new ArrayList<>();
    public RecyclerViewAddressListAdapter adapter;
    public ViewGroup mainButtonContainer;
    public OverlayView overlayView;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public UserManager userManager;

    @Override
    public String getPageTitle() {
        return getString(R.string.pageAddressList);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        overlayView = findViewById(R.id.overlayView);
        mainButtonContainer = findViewById(R.id.lytMainButton);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        setUiListeners();
        setUpRecyclerView();
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AddressListViewModelBase.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        // setObservers also sends the first getAddresses request.
        setObservers();
        setDeleteAddressObserver();
    }

    public final void setUiListeners() {
        mainButtonContainer.setOnClickListener(this::addNewAddressButtonPressed);
    }

    public final void setUpRecyclerView() {

        overlayView.setLayoutManager(new LinearLayoutManager(this));
        // The confirm dialog's yes path deletes by address id and its no path does nothing. The
        // item-select callback does nothing on this screen.
        adapter = new RecyclerViewAddressListAdapter(this, addresses, false, false, new OnAddressClickListener() {
            @Override
            public void onDeleteButtonClick(Address address) {
                new ConfirmDialog(AddressListActivity.this, AddressListActivity.this.getString(R.string.yes), AddressListActivity.this
                        .getString(R.string.no), AddressListActivity.this.getString(R.string.deleteAddress), new ConfirmDialog.Function() {
                    @Override
                    public void onYes() {
                        viewModel.deleteAddress(address.getAddressId());
                    }

                    @Override
                    public void onNo() {

                    }
                }).show();
            }

            @Override
            public void onEditButtonClick(Address address) {
                Bundle b = new Bundle();
                // Only ARG_ADDRESS is set, which makes checkPassedData choose edit mode rather
                // than confirm mode.
                b.putParcelable(AddOrEditAddressActivityNew.ARG_ADDRESS, address);
                IntentHelper.startActivityForResult(AddressListActivity.this, AddOrEditAddressActivityNew.class, AddOrEditAddressActivityNew
                        .REQUEST_CODE_ADD_OR_EDIT_ADDRESS, b);
            }

            @Override
            public void onItemSelect(Address address) {

            }
        });
        overlayView.setAdapter(adapter);

    }

    private void addNewAddressButtonPressed(View view) {
        // No extras are passed, so the target screen opens in add mode.
        IntentHelper.startActivityForResult(this, AddOrEditAddressActivityNew.class, AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS);
    }


    public final void setObservers() {
        /*   ----------   Observe Call GetAddresses LiveData -----------  */
        viewModel.getObservableAddresses().observe(this, new ResourceObserver<List<Address>>(getResources()) {
            @Override
            public void onError(@Nullable List<Address> data, @Nullable String message) {
                overlayView.showError(message);
            }

            @Override
            public void onLoading(@Nullable List<Address> data) {
                overlayView.showLoading();
            }

            @Override
            public void onSuccess(@Nullable List<Address> data) {
                // Refills the list in place so that the adapter's list is updated along with it.
                addresses.clear();
                addresses.addAll(data);
                overlayView.showList(data);
            }
        });
        viewModel.getAddresses();
    }

    public final void setDeleteAddressObserver() {
        /*   ----------   Observe DeleteAddressLiveData LiveData -----------  */
        viewModel.getObservableDeleteAddressLiveData().observe(this, new ResourceObserver<Integer>(getResources()) {
            @Override
            public void onError(@Nullable Integer data, @Nullable String message) {
                hideLoadingDialog(Integer.class.getSimpleName());
                ErrorDialog errorDialog = new ErrorDialog(AddressListActivity.this, message);
                errorDialog.show();
            }

            @Override
            public void onLoading(@Nullable Integer data) {
                showLoadingDialog(Integer.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable Integer data) {
                hideLoadingDialog(Integer.class.getSimpleName());
                if (data != null) {
                    // ArrayList.remove(Object) matches entries with equals, so the listed entry is
                    // removed only if Address equality treats this id-only instance as equal to
                    // it.
                    Address address = new Address(data.intValue());
                    Toast.makeText(AddressListActivity.this, AddressListActivity.this.getString(R.string.doneSuccessfully),
                            Toast.LENGTH_SHORT).show();
                    addresses.remove(address);
                    adapter.notifyDataSetChanged();
                    // Tells the view model about the deletion with the id-only address and null as
                    // the second argument.
                    viewModel.notifyAddressDeleted(address, null);
                }
            }
        });
    }
}

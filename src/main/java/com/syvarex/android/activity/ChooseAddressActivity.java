/*
 * Lets the signed-in user pick one of their saved addresses and passes it on to the order
 * confirmation screen, along with the extras this screen was started with. onCreate reads the
 * current user's address list from UserManager before calling initViews, because the adapter built
 * there is handed that list. Tapping a row only records the address in selectedAddress. The action
 * button then reads that field and either shows a toast or starts OrderConfirmationActivity.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.model.Address;
import com.syvarex.android.R;
import com.syvarex.android.adapters.RecyclerViewChooseAddressListAdapter;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.interfaces.OnAddressClickListener;

import java.util.ArrayList;

public class ChooseAddressActivity extends BaseActivity {

    //region Fields
    private ArrayList<Address> addresses;
    private RecyclerViewChooseAddressListAdapter addressAdapter;
    /**
     * Set only by the adapter's onItemSelect callback and null until a row is tapped, which the
     * action button treats as nothing chosen.
     */
    private Address selectedAddress;
    //endregion

    //region Activity Life Cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        // This must run before initViews, since the adapter created there receives this list.
        addresses = UserManager.getCurrentUser().getAddresses();
        initViews();
    }
    //endregion

    //region Base Activity
    @Override
    public String getPageTitle() {
        return getString(R.string.pageChooseAddress);
    }
    //endregion

    //region Functions
    private void initViews() {
        LinearLayout lnlNewAddress = (LinearLayout) findViewById(R.id.lnlNewAddress);
        LinearLayout lnlActionButton = (LinearLayout) findViewById(R.id.lnlActionButton);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both layouts and dispatches on view id; only the action
                // button id has its own branch.
                switch (v.getId()) {
                    case R.id.lnlActionButton:
                        if (selectedAddress == null) {
                            Toast.makeText(ChooseAddressActivity.this, "لطفا یکی از آدرس‌های خود را انتخاب کنید", Toast.LENGTH_SHORT).show();
                        } else {
                            // Go to confirm order
                            Bundle data = getIntent().getExtras();
                            // The address is added to the incoming extras under "ORDER_ADDRESS",
                            // so whatever the previous screen supplied travels on to confirmation
                            // with it.
                            data.putParcelable("ORDER_ADDRESS", selectedAddress);
                            IntentHelper.startActivity(ChooseAddressActivity.this, OrderConfirmationActivity.class, data);
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        lnlNewAddress.setOnClickListener(onClickListener);
        lnlActionButton.setOnClickListener(onClickListener);

        RecyclerView addressListRecyclerView = (RecyclerView) findViewById(R.id.addressListRecyclerView);
        addressListRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        addressAdapter = new RecyclerViewChooseAddressListAdapter(this, addresses, new OnAddressClickListener() {
            @Override
            public void onItemSelect(Address address) {
                // Each tap overwrites the previous choice, so the last row tapped is the one sent
                // on.
                selectedAddress = address;
            }

            @Override
            public void onDeleteButtonClick(Address address) {
            }

            @Override
            public void onEditButtonClick(Address address) {
            }
        });

        addressListRecyclerView.setAdapter(addressAdapter);
    }


    //endregion

}

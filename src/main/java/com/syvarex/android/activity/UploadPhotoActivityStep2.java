/*
 * Second step of the photo upload flow: it shows the chosen image, lets the user pick one product
 * from an order, and uploads the image with a typed description through UploadPhotoStep2ViewModel.
 * checkPassedData decides vendor mode from the intent, and initUiFields binds the views that
 * initializeUiComponent then wires to the send button, the order list and the two observers. The
 * orders adapter callback fills orderId and productVariationId, which validateOrderSelection
 * requires before send runs. Upload progress moves UploadLayout through upload, retry and check
 * states, and a successful upload finishes the screen once its dialog is dismissed.
 */
package com.syvarex.android.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewUploadPhotoOrders;
import com.syvarex.android.api.response.OrdersHistory;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.OrderInfo;
import com.syvarex.android.model.Product;
import com.syvarex.android.social.BaseUploadPhotoActivity;
import com.syvarex.android.ui.model.ProgressResourceObserver;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.view.UploadLayout;
import com.syvarex.android.view.UploadStateView;
import com.syvarex.android.viewmodel.UploadPhotoStep2ViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class UploadPhotoActivityStep2 extends BaseUploadPhotoActivity {

    /**
     * Intent extra read in onCreate with a default of 0 and handed to selectMode on the first
     * creation only.
     */
    public static final String ARG_SELECTED_TYPE = "ARG_SELECTED_TYPE";
    /**
     * Intent extra holding a vendor id; a value that ValidatorHelper accepts turns on vendor mode.
     */
    public static final String ARG_VENDOR_ID = "ARG_VENDOR_ID";


    public UploadLayout uploadLayout;

    public ViewGroup sendLayout;

    public AppCompatEditText descriptionEdit;

    public RecyclerView ordersRecycler;

    public UploadPhotoStep2ViewModel viewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Stays "" when the extra is absent, so isVendorMode then stays false; it is only sent to the
     * server in vendor mode.
     */
    public String vendorId = "";

    /**
     * When true, the orders list is hidden and never fetched, order selection is not validated,
     * and send uses "v2" instead of "v1".
     */
    public boolean isVendorMode = false;

    /**
     * -1 means no order chosen; it is set together with productVariationId by the adapter
     * callback, and a later tap overwrites both.
     */
    public int orderId = -1;

    public int productVariationId = -1;

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        // A present key overwrites the "" default, even in a case where the stored value is not a
        // valid string; the check below decides the mode.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(ARG_VENDOR_ID))
            vendorId = getIntent().getExtras().getString(ARG_VENDOR_ID);

        if (ValidatorHelper.isValidString(vendorId))
            isVendorMode = true;
    }

    @NonNull
    @Override
    public String getPageTitle() {
        return getString(R.string.pageUploadPhoto);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        uploadLayout = findViewById(R.id.uploadLayout);
        sendLayout = findViewById(R.id.lytSend);
        descriptionEdit = findViewById(R.id.edtDescription);
        ordersRecycler = findViewById(R.id.rclOrders);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // The click handler is attached here, so sending is only possible once initUiFields has
        // bound sendLayout.
        sendLayout.setOnClickListener(this::onSendClicked);

        if (isVendorMode)
            ordersRecycler.setVisibility(View.GONE);
        else {
            ordersRecycler.setVisibility(View.VISIBLE);
            // Orders are requested only for the visible list; in vendor mode the selection
            // callback never runs, so orderId and productVariationId stay -1.
            viewModel.getOrders();
        }
        observe();
    }

    @Override
    public void initializeViewModel() {
        // Reads the injected viewModelFactory, and initializeUiComponent calls viewModel, so
        // injection and this method have to happen before that.
        viewModel = new ViewModelProvider(this,viewModelFactory).get(UploadPhotoStep2ViewModel.class);
    }

    @Override
    public void loadImageFromUri(@Nullable Uri imageUri) {
        // Loads only when nothing is stored yet or the passed Uri is a different object from the
        // stored one; the placeholder drawable shows while Glide loads or fails.
        if (getImageUri() == null || getImageUri() != imageUri) {
            ImageLoader.loadImageWithGlide(this, imageUri,
                    R.drawable.svg_ph_food, uploadLayout.getImgUploadedPhoto());
            setImageUri(imageUri);
        }
    }

    public final void observe() {
        observeUploadImage();
        observeOrders();

    }

    public final void observeOrders() {
        // The loading dialog is keyed by the OrdersHistory class name, so the show in onLoading
        // and the hides in onError and onSuccess refer to the same dialog.
        viewModel.observableOrders().observe(this,new ResourceObserver<OrdersHistory>(getResources()) {
            @Override
            public void onError(@Nullable OrdersHistory data, @Nullable String error) {
                hideLoadingDialog(OrdersHistory.class.getSimpleName());
                ErrorDialog errorDialog = new ErrorDialog(UploadPhotoActivityStep2.this, error);
                errorDialog.show();
            }

            @Override
            public void onLoading(@Nullable OrdersHistory data) {
                showLoadingDialog(OrdersHistory.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable OrdersHistory data) {
                hideLoadingDialog(OrdersHistory.class.getSimpleName());
                ArrayList<OrderInfo> orders = data.getOrdersInfo();
                // Each success builds a new layout manager and adapter, so a repeated emission
                // replaces the list rather than appending to it.
                ordersRecycler.setLayoutManager(new LinearLayoutManager(UploadPhotoActivityStep2.this));
                RecyclerViewUploadPhotoOrders ordersAdapter = new RecyclerViewUploadPhotoOrders(UploadPhotoActivityStep2.this, orders, this::selectOrderProduct);
                ordersRecycler.setAdapter(ordersAdapter);
                ordersAdapter.notifyDataSetChanged();
            }

            private void selectOrderProduct(OrderInfo order, Product product) {
                // Both ids are taken from the tapped order and product; they are later sent as-is
                // to uploadPhoto.
                productVariationId = product.getProductVariationId();
                orderId= order.getId();
            }
        });
    }


    public final void observeUploadImage() {
        viewModel.observeUploadImage().observe(this,new ProgressResourceObserver<Object>(getResources()) {
            @Override
            public void onError(@org.jetbrains.annotations.Nullable Object data, @org.jetbrains.annotations.Nullable String error) {
                uploadLayout.setState(UploadStateView.STATE_RETRY);
                ErrorDialog errorDialog = new ErrorDialog(UploadPhotoActivityStep2.this, error);
                errorDialog.show();
            }

            @Override
            public void onLoading(@org.jetbrains.annotations.Nullable Object data, float progress, int total) {
                // The state is set once when progress starts and not reset on each tick; progress
                // is then pushed on every emission.
                if (uploadLayout.getState() != UploadStateView.STATE_UPLOAD)
                    uploadLayout.setState(UploadStateView.STATE_UPLOAD);

                uploadLayout.setProgress(progress);
            }

            @Override
            public void onSuccess(@org.jetbrains.annotations.Nullable Object data) {
                // ErrorDialog is reused here to show the success message; the activity finishes
                // only after the user dismisses it.
                uploadLayout.setState(UploadStateView.STATE_CHECK);
                ErrorDialog errorDialog = new ErrorDialog(UploadPhotoActivityStep2.this, UploadPhotoActivityStep2.this.getString(R.string.imageUploadedSuccessfully));
                errorDialog.show();
                errorDialog.setOnDismissListener(this::finishOnDismiss);
            }

            private void finishOnDismiss(DialogInterface dialog) {
                UploadPhotoActivityStep2.this.finish();
            }
        });

    }

    private void onSendClicked(View view) {
        // Nothing happens when validation fails or no image Uri has been stored yet; validation
        // shows its own toast.
        if (validateOrderSelection()) {
            Uri imageUri = getImageUri();
            if (imageUri != null)
                send(imageUri);
        }
    }

    public final boolean validateOrderSelection() {
        if (!isVendorMode) {
            // Both ids must be set; for example orderId 12 with productVariationId still -1 is
            // rejected with the toast.
            if (orderId == -1 || productVariationId == -1) {
                Toast.makeText(this, getString(R.string.pleaseSelectYourOrder), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The captured flag keeps selectMode from running again, so the mode is chosen once from
        // the intent.
        if (!getCaptured()) {
            setCaptured(true);
            int intType = getIntent().getIntExtra(ARG_SELECTED_TYPE, 0);
            selectMode(intType);

        }

        setContentView(R.layout.activity_upload_image_step_two);

    }

    public void send(@NonNull Uri uri) {
        // Vendor mode uses "v2" and passes vendorId; otherwise "v1" is used and null is passed as
        // the vendor.
        String apiVersion = isVendorMode ? "v2" : "v1";
        Timber.e("apiVersion " + apiVersion);

        viewModel.uploadPhoto(apiVersion,uri, descriptionEdit.getText().toString(), orderId, productVariationId, isVendorMode ? vendorId : null);
    }

}

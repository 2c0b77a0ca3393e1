/*
 * Shows a list of sample addresses near the device and the delivery fee of whichever address the
 * user taps. onCreate starts a chain of steps. requestLocationSettings builds and connects a
 * GoogleApiClient, then checks the location settings. On success, or when the user accepts the
 * settings dialog and onActivityResult gets RESULT_OK for request code 1001, fetchLocation takes
 * one location fix and passes it to fetchSampleAddresses. The server's addresses are stored in the
 * addresses field, and initViews hands them to the list. The client is disconnected in onDestroy.
 */
package com.syvarex.android.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.model.Address;
import com.syvarex.android.R;
import com.syvarex.android.adapters.RecyclerViewSampleAddressListAdapter;
import com.syvarex.android.api.ApiCallerClass;
import com.syvarex.android.api.requests.GetSampleAddressRequest;
import com.syvarex.android.api.responses.AbstractResponse;
import com.syvarex.android.api.responses.GetSampleAddressResponse;
import com.syvarex.android.dialogs.ErrorDialog;
import com.syvarex.android.dialog.LoadingDialog;
import com.syvarex.android.interfaces.OnAddressClickListener;
import com.syvarex.android.utils.GooglePlayServicesHelper;
import com.syvarex.android.utils.MyLocationHandler;

import java.util.ArrayList;

import org.json.JSONObject;

public class SampleAddressListActivity extends BaseActivity implements
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

  /**
   * Created once by requestLocationSettings and disconnected in onDestroy; while it is non-null, a
   * repeat call to requestLocationSettings does nothing.
   */
  private GoogleApiClient googleApiClient;
  private TextView topDescriptionView;
  private TextView deliveryPriceView;

  private ArrayList<Address> addresses;
  /**
   * Holds the first location fix; once it is set, fetchLocation's callback ignores later fixes, so
   * at most one address request is made from the callbacks.
   */
  private Location location;

  private RecyclerViewSampleAddressListAdapter adapter;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_address_list_sample);

    topDescriptionView = (TextView) findViewById(R.id.txtTopDescription);
    deliveryPriceView = (TextView) findViewById(R.id.txtDeliveryPrice);

    // The label text is fixed here, while the price view stays as the layout left it until a row
    // is tapped.
    topDescriptionView.setText("هزینه ارسال");

    // Views are looked up before the location chain starts because the item click handler later
    // writes to deliveryPriceView.
    requestLocationSettings();

    GooglePlayServicesHelper.isGooglePlayServicesAvailable(this);
  }

  @Override public String getPageTitle() {
    return "Address List";
  }

  @Override public void onDestroy() {
    if (googleApiClient != null) {
      googleApiClient.disconnect();
    }
    super.onDestroy();
  }

  /**
   * Called only from the successful response in fetchSampleAddresses, so the list is built after
   * addresses holds the server data; each response creates a new adapter over that list.
   */
  private void initViews() {
    RecyclerView addressListRecyclerView =
        (RecyclerView) findViewById(R.id.addressListRecyclerView);
    addressListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new RecyclerViewSampleAddressListAdapter(this, addresses, false,
        new OnAddressClickListener() {
          // address is the tapped row's entry of the list handed to the adapter. The fee is shown
          // with Persian digits and a currency suffix.
          @Override public void onItemSelect(Address address) {
            deliveryPriceView.setText(
                NumberHelper.with()
                    .formattedPersianNumber(address.getDeliveryFee())
                    + " تومان");
          }

          @Override public void onEditButtonClick(Address address) {

          }

          @Override public void onDeleteButtonClick(Address address) {

          }
        });
    addressListRecyclerView.setAdapter(adapter);
  }

  /**
   * Sends the coordinates as a GetSampleAddressRequest. The result is cast to
   * GetSampleAddressResponse, its addresses replace the field, and initViews rebuilds the list. An
   * error shows an ErrorDialog with the message and leaves the screen as it was.
   */
  private void fetchSampleAddresses(double _latitude, double _longitude) {
    GetSampleAddressRequest getSampleAddressRequest =
        new GetSampleAddressRequest(_latitude, _longitude);
    ApiCallerClass apiCallerClass = new ApiCallerClass();
    apiCallerClass.call(getSampleAddressRequest, new ApiCallerClass.MonResponse() {
      @Override public void onResponse(AbstractResponse _result, JSONObject _response) {
        GetSampleAddressResponse getSampleAddressResponse = (GetSampleAddressResponse) _result;
        addresses = getSampleAddressResponse.getData().getAddresses();
        initViews();
      }

      @Override public void onError(String _error, int _code) {
        ErrorDialog errorDialog = new ErrorDialog(SampleAddressListActivity.this, _error);
        errorDialog.show();
      }
    }, this);
  }

  @Override public void onConnected(@Nullable Bundle bundle) {

  }

  @Override public void onConnectionSuspended(int i) {

  }

  @Override public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

  }

  private void requestLocationSettings() {
    // The guard makes the client setup and the settings check run once per activity instance.
    if (googleApiClient == null) {
      googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
          .addOnConnectionFailedListener(this)
          .addApi(LocationServices.API)
          .build();
      googleApiClient.connect();

      // Asks for balanced power accuracy with a 30 s interval (30 * 1000 ms) and updates no faster
      // than every 5 s; the request is only used to build the settings check below.
      LocationRequest locationRequest = LocationRequest.create();
      locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
      locationRequest.setInterval(30 * 1000);
      locationRequest.setFastestInterval(5 * 1000);
      LocationSettingsRequest.Builder builder =
          new LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
              .setAlwaysShow(true);

      // The check runs asynchronously, and the callback casts the generic Result to
      // LocationSettingsResult.
      PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
          .checkLocationSettings(googleApiClient, builder.build());
      result.setResultCallback(new ResultCallback() {
        @Override public void onResult(@NonNull Result result) {
          handleLocationSettingsResult((LocationSettingsResult) result);
        }

        public void handleLocationSettingsResult(@NonNull LocationSettingsResult result) {
          final Status status = result.getStatus();
          result.getLocationSettingsStates();
          // SUCCESS goes straight to fetchLocation. RESOLUTION_REQUIRED opens the system dialog
          // under request code 1001, and the answer arrives in onActivityResult. Any other status
          // code ends the chain with no location and no list.
          switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
              fetchLocation();
              break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
              try {
                status.startResolutionForResult(SampleAddressListActivity.this, 1001);
              } catch (IntentSender.SendIntentException e) {
                Toast.makeText(SampleAddressListActivity.this,
                    "خطا در دریافت مختصات جغرافیایی", Toast.LENGTH_SHORT).show();
              }
              break;
          }
        }
      });
    }
  }

  private void fetchLocation() {
    // fetch location
    final LoadingDialog loadingDialog = new LoadingDialog(this);
    loadingDialog.show();
    MyLocationHandler.LocationResult locationResult = new MyLocationHandler.LocationResult() {
      @Override public void gotLocation(Location _location) {
        // The null check drops every fix after the first, including fixes from a second
        // fetchLocation call made through onActivityResult.
        if (location == null) {
          location = _location;

          fetchSampleAddresses(location.getLatitude(), location.getLongitude());

          if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
          }
        }
      }
    };
    MyLocationHandler myLocation = new MyLocationHandler();
    myLocation.getLocation(this, locationResult);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1001 matches the code passed to startResolutionForResult. RESULT_OK means the user accepted
    // the settings change, so a fix is fetched. RESULT_CANCELED closes the screen through
    // IntentHelper's animated finish.
    switch (requestCode) {
      case 1001:
        switch (resultCode) {
          case RESULT_OK:
            fetchLocation();
            break;
          case RESULT_CANCELED:
            IntentHelper.finishActivityWithAnimation(this);
            break;
        }
        break;
    }
  }
}

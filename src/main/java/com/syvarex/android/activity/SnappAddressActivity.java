/*
 * Lets the user confirm a delivery address on a map and then moves the order on with it. The
 * address comes from the launching intent, or is built from the current city and the user's phone.
 * The map shows its coordinates or the city centre. Map taps, the first menu button or a device
 * location fix set new coordinates, but only while the address is unconfirmed. A city picker
 * fragment is added and removed by tag over the layout. Confirming sends the address to the
 * server, refreshes the per-address delivery fees for the basket's restaurant and checks the
 * distance to that restaurant, then opens order confirmation or finishes with the address id.
 */
package com.syvarex.android.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hollowsoft.library.fontdroid.EditText;
import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.fragment.CityPickerFragment;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.Helper.CityManager;
import com.syvarex.android.helper.ImageHelper;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.LocationHelper;
import com.syvarex.android.Helper.MetricHelper;
import com.syvarex.android.Helper.OrderBasketManager;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.City;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.api.ApiCallerClass;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.EditAddressRequest;
import com.syvarex.android.api.requests.GetUserAddressDeliveryFeeRequest;
import com.syvarex.android.api.responses.AbstractResponse;
import com.syvarex.android.api.responses.EditAddressResponse;
import com.syvarex.android.api.responses.GetUserAddressDeliveryFeeResponse;
import com.syvarex.android.dialogs.ConfirmDialog;
import com.syvarex.android.dialogs.ErrorDialog;
import com.syvarex.android.dialog.LoadingDialog;
import com.syvarex.android.interfaces.OnCityPickerButtonsClickListener;
import com.syvarex.android.utils.Log;
import com.syvarex.android.utils.MyLocationHandler;

import java.util.ArrayList;

import org.json.JSONObject;

public class SnappAddressActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback, OnCityPickerButtonsClickListener {
    /**
     * Intent extra key for the Parcelable Address to edit; onCreate reads it.
     */
    public static final String ARG_ADDRESS = "ARG_ADDRESS";
    public static final String ARG_IS_CONFIRM_MODE = "ARG_IS_CONFIRM_MODE";

    private GoogleMap map;
    private EditText cityNameInput,
            phoneInput,
            addressInput;
    private Address address;
    /**
     * Only when this is false does onCreate start the location settings check by itself; otherwise
     * location is requested from the first menu button.
     */
    private boolean autoLocate = true;
    private MapView mapView;
    /**
     * Holds the first location fix received. Once it is set, later fixes are ignored and repeated
     * calls to requestLocationSettings reuse it instead of asking again.
     */
    private Location lastLocation;
    /**
     * Built by the first requestLocationSettings call. Because it is then non-null, later calls
     * skip the settings check. onDestroy disconnects it.
     */
    private GoogleApiClient apiClient;
    /**
     * Fallback fee given to the address before the server's fee list is searched. An address not
     * found in that list keeps -1.
     */
    private int deliveryFee = -1;


    /**
     * MapView needs its host's lifecycle events forwarded to it. The null check covers the case
     * where initViews has not created it yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null)
            mapView.onStop();
    }

    /**
     * Releases the map and, if location was ever requested, the Play services client.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
        if (apiClient != null)
            apiClient.disconnect();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();

        // ARG_ADDRESS carries a Parcelable Address. Without it, a new address is started with
        // the current city and the user's phone.
        if (bundle != null && bundle.containsKey(ARG_ADDRESS))
            this.address = (Address) bundle.getParcelable(ARG_ADDRESS);

        if (this.address == null) {
            this.address = new Address();
            this.address.setCity(CityManager.with(this).getCurrentCity());
            this.address.setPhone(UserManager.getCurrentUser().getCellphone());
        }

        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_add_or_edit_address);
        initViews(savedInstanceState);

        if (!autoLocate)
            requestLocationSettings();
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pageConfirmAddress);
    }

    /**
     * Binds the form and starts the MapView with the saved state. It then fills the inputs from
     * the address. getMapAsync leads to onMapReady once the map can be used.
     */
    private void initViews(Bundle savedInstanceState) {
        this.cityNameInput = (EditText) findViewById(R.id.edtCityName);
        this.phoneInput = (EditText) findViewById(R.id.edtPhoneNumber);
        this.addressInput = (EditText) findViewById(R.id.edtAddress);

        TextView txtAddOrEdit = (TextView) findViewById(R.id.txtAddOrEdit);
        LinearLayout lnlAddOrEditAddressButton = (LinearLayout) findViewById(R.id.lnlAddOrEditAddressButton),
                lnlCity = (LinearLayout) findViewById(R.id.lnlCity);

        this.mapView = (MapView) findViewById(R.id.map);
        this.mapView.onCreate(savedInstanceState);
        this.mapView.getMapAsync(this);

        // One listener serves both the city row and the submit button, and chooses what to do by
        // view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.lnlCity:
                        // Stops a second picker fragment from being stacked when the row is tapped
                        // again.
                        if (!isCityPickerFragmentShowing()) {
                            showCityPicker();
                        }
                        break;
                    case R.id.lnlAddOrEditAddressButton:
                        // Submission always goes through this yes/no dialog and always passes
                        // confirmAddress=true. Answering no does nothing.
                        ConfirmDialog confirmDialog = new ConfirmDialog(SnappAddressActivity.this, "بله", "خیر", "آیا با تایید آدرس خود با مشخصات و موقعیت فعلی موافق هستید؟", new ConfirmDialog.Function() {
                            @Override
                            public void onYes() {
                                submitAddress(true);
                            }

                            @Override
                            public void onNo() {

                            }
                        });
                        confirmDialog.show();
                        break;
                }
            }
        };

        lnlAddOrEditAddressButton.setOnClickListener(onClickListener);
        lnlCity.setOnClickListener(onClickListener);

        // A null city shows an empty field instead of failing.
        this.cityNameInput.setText(address.getCity() == null ? "" : address.getCity().getName());
        this.phoneInput.setText(address.getPhone());
        this.addressInput.setText(address.getAddress());

        txtAddOrEdit.setText(R.string.confirmAddress);

        // The error dialog is shown on every creation, before the user has done anything. Its
        // dismiss listener does nothing, so the screen stays open.
        showConfirmAddressError();
    }

    private void showConfirmAddressError() {
        ErrorDialog errorDialog = new ErrorDialog(this, "شما باید آدرس خود را تایید نمایید", "باشه");
        errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        errorDialog.show();
    }

    /**
     * Request code 1001 is the code passed to startResolutionForResult in requestLocationSettings.
     * Accepting the settings dialog fetches a fix, declining it closes this screen, and other
     * result codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        fetchCurrentLocation();
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.e("TAG_LOCATION", "LocationSettingsStatusCodes.RESULT_CANCELED");
                        IntentHelper.finishActivityWithAnimation(this);
                        break;
                    default:

                        break;
                }
                break;
        }
    }

    /**
     * Checks the city, the address text, the phone and the coordinates, in that order. The first
     * failure shows a toast and stops. Coordinates count as missing only when both latitude and
     * longitude are -1; for example (-1, 51.4) passes. With confirmAddress set, success continues
     * to the delivery fees; otherwise it finishes with the saved address id.
     */
    private void submitAddress(final boolean confirmAddress) {

        if (this.address.getCity() == null) {
            //Address has no city
            Toast.makeText(this, "لطفا شهر خود را انتخاب کنید", Toast.LENGTH_SHORT).show();
        } else if (!ValidatorHelper.isValidString(this.addressInput.getText().toString())) {
            //Invalid address
            Toast.makeText(this, "لطفا آدرس را وارد کنید", Toast.LENGTH_SHORT).show();
        } else if (!ValidatorHelper.isValidString(this.phoneInput.getText().toString())) {
            //Invalid phone
            Toast.makeText(this, "لطفا شماره تماس خود را وارد کنید", Toast.LENGTH_SHORT).show();
        } else if (address.getLatitude() == -1 && address.getLongitude() == -1) {
            //Invalid coordinate
            Toast.makeText(this, "لطفا موقعیت خود را بر روی نقشه مشخص کنید", Toast.LENGTH_SHORT).show();
        } else {
            //Building request
            EditAddressRequest request = new EditAddressRequest(
                    this.address.getCity().getCityId(),
                    this.address.getAddressId(),
                    this.addressInput.getText().toString(),
                    MyApplication.addZero(this.phoneInput.getText().toString()),
                    this.address.getLatitude(),
                    this.address.getLongitude(),
                    confirmAddress
            );

            ApiCallerClass apiCallerClass = new ApiCallerClass();
            apiCallerClass.call(request, new ApiCallerClass.MonResponse() {
                @Override
                public void onResponse(AbstractResponse result, JSONObject rawResponse) {

                    // The cast relies on the caller returning the response type that matches
                    // EditAddressRequest.
                    EditAddressResponse response = (EditAddressResponse) result;
                    Toast.makeText(SnappAddressActivity.this, "با موفقیت انجام شد", Toast.LENGTH_SHORT).show();
                    // The response carries the user's full address list, so the cached list is
                    // replaced rather than patched.
                    UserManager.getInstance().setAddresses(response.getData().getUserAddresses());

                    if (confirmAddress) {
                        // Records in ApplicationUtility that addresses should be reloaded after
                        // this confirm, then moves on to the fee lookup.
                        ApplicationUtility.with(SnappAddressActivity.this).setShouldReloadAddressAfterConfirm(true);
                        getUserAddressesDeliveryFee();
                    } else {
                        // Returns the id of the address the server saved, not the id the screen
                        // started with.
                        finishWithAddressId(response.getData().getAddress().getAddressId());
                    }
                }

                @Override
                public void onError(String message, int code) {
                    // A server error keeps the screen open with the inputs intact, so the user can
                    // submit again.
                    ErrorDialog errorDialog = new ErrorDialog(SnappAddressActivity.this, message);
                    errorDialog.show();
                }
            }, this);
        }
    }

    /**
     * Compares the straight-line distance in metres between the address and the basket's
     * restaurant with MyApplication.maximumDeliveryDistance. A limit of zero or less turns the
     * check off and leaves the distance at 0. Example: with a limit of 5000, a distance of 6200.4
     * shows the warning dialog, while 4800 goes straight to order confirmation.
     */
    private void checkDeliveryDistance() {
        float deliveryDistance = 0;
        if (MyApplication.maximumDeliveryDistance > 0) {
            OrderBasketManager orderBasketManager = OrderBasketManager.with(this);
            Restaurant currentRestaurant = orderBasketManager.getRestaurant();

            // These Location objects serve only as inputs to distanceTo.
            Location resLoc = new Location("");
            resLoc.setLatitude(currentRestaurant.getLat());
            resLoc.setLongitude(currentRestaurant.getLon());

            Location addressLoc = new Location("");
            addressLoc.setLatitude(address.getLatitude());
            addressLoc.setLongitude(address.getLongitude());
            deliveryDistance = addressLoc.distanceTo(resLoc);
        }


        if (deliveryDistance <= MyApplication.maximumDeliveryDistance || MyApplication.maximumDeliveryDistance <= 0) {
            // The incoming extras are passed on, so the next screen gets whatever this one was
            // started with plus the address under ORDER_ADDRESS. This screen then finishes.
            Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            bundle.putParcelable("ORDER_ADDRESS", address);
            IntentHelper.startActivityAndFinishThis(this, OrderConfirmationActivity.class, bundle);
        } else {
            // Over the limit, the user may go on anyway, with the same hand-off as above, or
            // decline. Declining ends this screen with the address id instead.
            ConfirmDialog confirmDialog = new ConfirmDialog(this, "تایید", "بستن", "فاصله شما تا رستوران بیش از " + MyApplication.maximumDeliveryDistance + " متر است. آیا مطمئن هستید؟", new ConfirmDialog.Function() {
                @Override
                public void onYes() {
                    Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
                    bundle.putParcelable("ORDER_ADDRESS", address);
                    IntentHelper.startActivityAndFinishThis(SnappAddressActivity.this, OrderConfirmationActivity.class, bundle);
                }

                @Override
                public void onNo() {
                    finishWithAddressId(address.getAddressId());
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * Puts the id under ADDRESS_ID and hands the bundle to IntentHelper to finish this activity
     * with it.
     */
    private void finishWithAddressId(int addressId) {
        Bundle bundle = new Bundle();
        bundle.putInt("ADDRESS_ID", addressId);
        IntentHelper.finishActivityResultWithAnimation(SnappAddressActivity.this, bundle);
    }

    /**
     * Adds the picker over fragmentContainer under the tag that isCityPickerFragmentShowing and
     * hideCityPicker look up, so all three must use the same string. The picker gets the current
     * city, or an empty City when none is set. commitAllowingStateLoss lets the transaction run
     * even after the activity state has been saved.
     */
    private void showCityPicker() {
        hideKeyboard();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups)
                .add(R.id.fragmentContainer, CityPickerFragment.newInstance(CityManager.with(this).getCurrentCity() == null ? new City() : CityManager.with(this).getCurrentCity()), "CITY_PICKER_FRAGMENT_CONTAINER_TAG")
                .commitAllowingStateLoss();
    }

    /**
     * Removes the fragment registered under the picker tag. The fade animation is optional, and
     * every caller shown passes true.
     */
    private void hideCityPicker(boolean withAnimation) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (withAnimation)
            fragmentTransaction.setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups);

        fragmentTransaction.remove(fragmentManager.findFragmentByTag("CITY_PICKER_FRAGMENT_CONTAINER_TAG"));
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The picker counts as open while a fragment with its tag is in the manager.
     */
    public boolean isCityPickerFragmentShowing() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("CITY_PICKER_FRAGMENT_CONTAINER_TAG");
        return (fragment != null);
    }

    /**
     * Closing the picker is refused until CityManager reports an available current city, so the
     * user cannot leave it without one.
     */
    @Override
    public void onHideCityPicker() {
        if (CityManager.with(this).isCurrentCityAvailable()) {
            if (isCityPickerFragmentShowing())
                hideCityPicker(true);
        } else {
            Toast.makeText(this, "لطفا یکی از شهر\u200cهای موجود را انتخاب نمایید", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves the camera to the city centre at zoom 12 but leaves the address coordinates unchanged.
     * The user still has to tap the map or locate.
     */
    @Override
    public void onPickCity(City city) {
        this.cityNameInput.setText(city.getName());
        this.address.setCity(city);
        hideCityPicker(true);
        showLocationOnMap(city.getLatitude(), city.getLongitude(), 12);
    }

    /**
     * The back action first closes an open picker; the activity finishes only when no picker is
     * open.
     */
    @Override
    public void finishWithAnimation() {
        if (isCityPickerFragmentShowing()) {
            hideCityPicker(true);
        } else {
            super.finishWithAnimation();
        }
    }

    /**
     * Clearing first removes anything left from an earlier map instance before the initial pin is
     * drawn.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        this.map.clear();

        this.map.getUiSettings().setMapToolbarEnabled(false);
        this.map.getUiSettings().setCompassEnabled(false);
        // getInfoWindow returns null, so the default window frame stays and only its contents come
        // from map_marker, which shows the marker title.
        this.map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.map_marker, null);
                TextView txtLabel = (TextView) layout.findViewById(R.id.txtLabel);
                txtLabel.setText(marker.getTitle());
                return layout;
            }
        });

        // Sets the first camera position. Stored coordinates are shown at street zoom 17. If
        // either coordinate is -1, the current city centre is shown at zoom 12. If there is no
        // city either, zoomLevel stays 0 and the camera is left alone.
        if (address != null) {
            double latitude = 0, longitude = 0;
            int zoomLevel = 0;
            if (address.getLatitude() == -1 || address.getLongitude() == -1) {
                City city = CityManager.with(this).getCurrentCity();
                if (city != null) {
                    latitude = city.getLatitude();
                    longitude = city.getLongitude();
                    zoomLevel = 12;
                }
            } else {
                latitude = address.getLatitude();
                longitude = address.getLongitude();
                zoomLevel = 17;
            }

            if (zoomLevel > 0)
                showLocationOnMap(latitude, longitude, zoomLevel);
        }

        // A tap stores the coordinates and moves the pin there, but only for an unconfirmed
        // address; a confirmed one keeps its position.
        this.map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (!address.isConfirmed()) {
                    setAddressCoordinates(latLng.latitude, latLng.longitude);
                    showLocationOnMap(latLng.latitude, latLng.longitude, 17);
                } else {
                    Toast.makeText(SnappAddressActivity.this, "شما امکان تغییر موقعیت مکانی آدرس تایید شده خود را ندارید", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The first menu slot shows a my-location icon.
     */
    @Override
    public int getFirstMenuImageResource() {
        return R.drawable.ic_my_location_dark;
    }

    @Override
    protected void onFirstMenuClicked() {
        super.onFirstMenuClicked();

        // Locating is blocked for a confirmed address, following the same rule as map taps.
        if (!address.isConfirmed()) {
            requestLocationSettings();
        } else {
            Toast.makeText(this, "شما امکان تغییر موقعیت مکانی آدرس تایید شده خود را ندارید", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On the first call, builds and connects a client for the location API. It then asks whether
     * the device settings meet a balanced-power request with a 30 s interval and a 5 s fastest
     * interval. Later calls skip the check and reuse lastLocation, and do nothing if no fix has
     * arrived yet.
     */
    private void requestLocationSettings() {
        if (this.apiClient == null) {
            this.apiClient = new GoogleApiClient.Builder(this, this, this)
                    .addApi(LocationServices.API)
                    .build();

            this.apiClient.connect();

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());

            // The raw ResultCallback type is why onResult has to cast to LocationSettingsResult.
            result.setResultCallback(new ResultCallback() {
                @Override
                public void onResult(@NonNull Result result) {
                    handleResult((LocationSettingsResult) result);
                }

                public void handleResult(@NonNull LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    result.getLocationSettingsStates();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied.
                            Log.e("TAG_LOCATION", "LocationSettingsStatusCodes.SUCCESS:");
                            fetchCurrentLocation();
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied.
                            // But could be fixed by showing the user a dialog.
                            Log.e("TAG_LOCATION", "LocationSettingsStatusCodes.RESOLUTION_REQUIRED:");
                            // If the resolution dialog cannot be launched, the coordinates stay as
                            // they are and only a toast is shown.
                            try {
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                status.startResolutionForResult(SnappAddressActivity.this, 1001);
                            } catch (IntentSender.SendIntentException e) {
                                Toast.makeText(SnappAddressActivity.this, "خطا در دریافت مختصات جغرافیایی", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // No fix is fetched in this case, but the user can still place the pin by
                        // tapping the map.
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings are not satisfied. However, we have no way to fix the
                            // settings so we won't show the dialog.
                            Log.e("TAG_LOCATION", "LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:");
                            break;
                    }
                }
            });
        } else {
            if (lastLocation != null) {
                setAddressCoordinates(lastLocation.getLatitude(), lastLocation.getLongitude());
                showLocationOnMap(lastLocation.getLatitude(), lastLocation.getLongitude(), 17);
            }
        }
    }

    /**
     * Shows a loading dialog and asks MyLocationHandler for a fix. Only the first fix in the
     * activity's life is used. It becomes lastLocation, sets the address coordinates, moves the
     * pin at zoom 17, closes the dialog and is saved through LocationHelper.
     */
    private void fetchCurrentLocation() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        MyLocationHandler.LocationResult locationResult = new MyLocationHandler.LocationResult() {
            @Override
            public void gotLocation(Location location) {
                if (lastLocation == null) {
                    lastLocation = location;
                    setAddressCoordinates(lastLocation.getLatitude(), lastLocation.getLongitude());
                    showLocationOnMap(lastLocation.getLatitude(), lastLocation.getLongitude(), 17);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (lastLocation != null)
                        LocationHelper.with(SnappAddressActivity.this).saveLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
                }
            }
        };

        MyLocationHandler myLocation = new MyLocationHandler();
        myLocation.getLocation(this, locationResult);
    }

    /**
     * Does nothing until onMapReady has set map. Clearing first keeps a single pin, sized 30 by 40
     * dp and converted to pixels for the screen density. The camera then animates to it at the
     * requested zoom.
     */
    private void showLocationOnMap(double latitude, double longitude, int zoomLevel) {
        if (map != null) {
            this.map.clear();

            int width = MetricHelper.dpToPx(this, 30);
            int height = MetricHelper.dpToPx(this, 40);
            BitmapDescriptor userBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(ImageHelper.resize(this, R.drawable.pin_user_location, width, height));

            LatLng latLng = new LatLng(latitude, longitude);

            MarkerOptions userMarkerOptions = new MarkerOptions()
                    .position(latLng)
                    .icon(userBitmapDescriptor)
                    .title("موقعیت شما");

            this.map.addMarker(userMarkerOptions);
            this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
        }
    }

    /**
     * Every coordinate change in this class goes through here. Drawing the pin is left to
     * showLocationOnMap.
     */
    private void setAddressCoordinates(double latitude, double longitude) {
        this.address.setLatitude(latitude);
        this.address.setLongitude(longitude);
    }

    /**
     * The client builder requires these connection callbacks, but they take no action. The
     * settings check in requestLocationSettings does not wait for onConnected.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Asks the server for per-address delivery fees at the basket's restaurant. It passes the
     * saved pre-order date value, or an empty string when no pre-order is saved.
     */
    public void getUserAddressesDeliveryFee() {
        final OrderBasketManager orderBasketManager = OrderBasketManager.with(this);
        final Restaurant currentRestaurant = orderBasketManager.getRestaurant();
        GetUserAddressDeliveryFeeRequest request = new GetUserAddressDeliveryFeeRequest(
                currentRestaurant.getVendorCode(),
                orderBasketManager.isPreOrderSaved() ? orderBasketManager.getPreOrderDateItem().getValue() : ""
        );

        ApiCallerClass apiCallerClass = new ApiCallerClass();
        apiCallerClass.call(request, new ApiCallerClass.MonResponse() {
            @Override
            public void onResponse(AbstractResponse result, JSONObject rawResponse) {

                GetUserAddressDeliveryFeeResponse response_ = (GetUserAddressDeliveryFeeResponse) result;

                // The fee list is stored on the restaurant and the restaurant is written back to
                // the basket, so the basket keeps the refreshed fees.
                currentRestaurant.setUserAddressDeliveryFee(response_.getData().getAddresses());
                OrderBasketManager.with(SnappAddressActivity.this).setRestaurant(currentRestaurant);

                ArrayList<Address> userAddressDeliveryFee = currentRestaurant.getUserAddressDeliveryFee();

                // First resets the fee to the -1 default; then a list entry with the same address
                // id sets it, and the last match wins if ids repeat. Example: with entries for ids
                // 7 and 9, address 9 gets entry 9's fee, while address 12 keeps -1.
                address.setDeliveryFee(deliveryFee);

                if (userAddressDeliveryFee != null && userAddressDeliveryFee.size() > 0) {
                    for (Address dpa : userAddressDeliveryFee) {
                        if (address.getAddressId() == dpa.getAddressId()) {
                            address.setDeliveryFee(dpa.getDeliveryFee());
                        }
                    }
                }

                // Runs only after the fee is set, so the address handed to order confirmation
                // carries it.
                checkDeliveryDistance();
            }

            @Override
            public void onError(String message, int code) {
                ErrorDialog errorDialog = new ErrorDialog(SnappAddressActivity.this, message);
                errorDialog.show();
                // Dismissing the error leaves the screen through the back action.
                errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onBackPressed();
                    }
                });
            }
        }, this);
    }


}

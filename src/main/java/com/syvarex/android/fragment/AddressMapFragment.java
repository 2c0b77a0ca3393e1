/*
 * Shows an address on an embedded map and lets the user pick its coordinates, in one of three
 * modes read from the arguments: add (pick and insert), confirm (pick, then confirm through a
 * dialog) and show (read-only, no action button, map taps ignored). checkPassedData reads the
 * arguments and resolves a starting LatLng. onViewCreated then starts the MapView, and onMapReady
 * places the first marker there. On opening in add mode, the permission and location-settings flow
 * ends either in observeCurrentLocation or in a fallback marker. Taps move the shared latLng,
 * which submitAddress writes into the address before handing it to the host's callback.
 */
package com.syvarex.android.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.activity.BaseActivity;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.dialog.LoadingDialog;
import com.syvarex.android.helper.ImageHelper;
import com.syvarex.android.interfaces.AddressMapFragmentCallback;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.City;
import com.syvarex.android.model.LocationLiveData;
import com.syvarex.android.model.LocationState;
import com.syvarex.android.repository.CityRepository;
import com.syvarex.android.view.LocaleAwareTextView;

import javax.inject.Inject;

import timber.log.Timber;

public class AddressMapFragment extends BaseFragment implements OnMapReadyCallback, Injectable {
    public static final String ARG_ADDRESS = "ARG_ADDRESS";
    public static final String ARG_IS_CONFIRM_MODE = "ARG_IS_CONFIRM_MODE";
    public static final String ARG_IS_SHOW_MODE = "ARG_IS_SHOW_MODE";
    /**
     * When true, the action button and top hint are hidden, map taps do not move the marker and
     * the my-location layer is turned off.
     */
    public boolean showMode = false;
    /**
     * When true, opening shows a must-confirm notice instead of asking for location, and
     * submitting asks for a yes before onConfirmAddressRequest is called.
     */
    public boolean confirmMode = false;
    public Address address;
    public MapView mapView;
    public GoogleMap googleMap;
    public LinearLayout actionButton;
    public LocaleAwareTextView addressText;
    public LocaleAwareTextView topDescriptionText;
    /**
     * Last fix from observeCurrentLocation; submitAddress uses it only when latLng is null.
     */
    public Location location;
    /**
     * Position the marker shows and the one saved on submit; first set by resolveInitialLatLng,
     * then replaced by a location fix or a map tap.
     */
    public LatLng latLng;
    /**
     * Set in onAttach only when the host context implements the interface; while it is null,
     * submitting does nothing.
     */
    public AddressMapFragmentCallback callback;

    @Inject
    public UserManager userManager;
    @Inject
    public CityRepository cityRepository;

    public AddressMapFragment() {
    }

    /**
     * Packs the address and both mode flags into the arguments bundle, and checkPassedData reads
     * them back. With both flags true, confirm decides the title and the opening notice, while
     * show mode still hides the action button.
     */
    public static AddressMapFragment newInstance(@NonNull Address address, boolean isConfirmMode, boolean isShowMode) {
        AddressMapFragment addressMapFragment = new AddressMapFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_IS_CONFIRM_MODE, isConfirmMode);
        arguments.putBoolean(ARG_IS_SHOW_MODE, isShowMode);
        arguments.putParcelable(ARG_ADDRESS, address);
        addressMapFragment.setArguments(arguments);
        return addressMapFragment;
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        // Mode flags are read only when an address was passed; without one, both stay false and
        // resolveInitialLatLng builds a new address.
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_ADDRESS)) {
                address = getArguments().getParcelable(ARG_ADDRESS);
                if (getArguments().containsKey(ARG_IS_CONFIRM_MODE))
                    confirmMode = getArguments().getBoolean(ARG_IS_CONFIRM_MODE);
                if (getArguments().containsKey(ARG_IS_CONFIRM_MODE))
                    showMode = getArguments().getBoolean(ARG_IS_SHOW_MODE);
            }
            // for control lat lng at first
            resolveInitialLatLng();
        }
    }

    @Override
    public String getPageTitle() {
        // Confirm mode wins over show mode when choosing the title; with neither set, the
        // add-address title is used.
        return getString(confirmMode ? R.string.pageConfirmAddress : showMode ? R.string.pageShowAddress : R.string.pageAddAddress);
    }

    @Override
    public void initUiFields(View v) {
        super.initUiFields(v);
        mapView = v.findViewById(R.id.map);
        actionButton = v.findViewById(R.id.lnlActionButton);
        addressText = v.findViewById(R.id.txtAddress);
        topDescriptionText = v.findViewById(R.id.txtTopDescription);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_address_map, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupMapAndViews(savedInstanceState);
    }

    public final void requestLocationPermission() {
        // The same request code goes to both steps so the permission and settings callbacks below
        // can be matched. The settings check runs here only when checkPermissionAndRequest returns
        // true; a later grant reaches it through onLocationPermissionGrant.
        if (checkPermissionAndRequest(4097, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, getString(R.string.mapLocationRuntimePermissionHint))) {
            checkLocationSettingsAndRequest(4097);
        }
    }

    /**
     * Returning true consumes the click, so the map's own move-to-my-location behavior does not
     * run and the permission flow places the marker instead.
     */
    private boolean onMyLocationButtonClicked() {
        requestLocationPermission();
        return true;
    }

    /**
     * Picks the start position in priority order: the address's own coordinates, its city's
     * center, the current city's center, then fixed coordinates. Either coordinate being -1 counts
     * as unset, so an address at (-1, 51.3) skips to its city. A missing address is replaced by a
     * new one with the current city and the user's cellphone, so submit has an object to fill.
     */
    public final void resolveInitialLatLng() {
        City currentCity = cityRepository.getCurrentCity();
        if (address == null) {
            address = new Address();
            address.setCity(currentCity);
            address.setPhone(userManager.getUser().getCellphone());
        }
        if (address.getLatitude() != -1 && address.getLongitude() != -1) {
            latLng = new LatLng(address.getLatitude(), address.getLongitude());
        } else if (address.getCity() != null) {
            City city = address.getCity();
            latLng = new LatLng(city.getLatitude(), city.getLongitude());
        } else if (currentCity != null) {
            latLng = new LatLng(currentCity.getLatitude(), currentCity.getLongitude());
        } else {
            // Used only when neither the address nor the repository supplies a city.
            latLng = new LatLng(35.699757, 51.337923);
        }
    }

    /**
     * Needs the bound views and the address already set, since both are dereferenced here.
     * mapView.onCreate must precede getMapAsync, and the map arrives later in onMapReady, so the
     * first marker is placed there.
     */
    public final void setupMapAndViews(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        topDescriptionText.setText(getString(R.string.helpTelvoTecByEnterLocation));
        addressText.setText(address.getAddress());
        actionButton.setVisibility(showMode ? View.GONE : View.VISIBLE);
        actionButton.setOnClickListener(v -> {
            submitAddress(v);
        });
        if (!showMode) {
            topDescriptionText.setVisibility(View.VISIBLE);
            topDescriptionText.setText(getString(R.string.helpTelvoTecByEnterLocation));
        } else {
            topDescriptionText.setVisibility(View.GONE);
        }

        // on fragment create
        // if show mode -> show marker for location in map
        // else if confirm mode -> show a dialog that you should confirm address and show marker for location in map
        // else check validate of location for request permission
        if (!showMode && !confirmMode) {
            requestLocationPermission();
        } else if (confirmMode) {
            showConfirmError();
        }
    }

    @Override
    public void onLocationPermissionGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission granted: the device location-settings check continues with the same request
        // code.
        checkLocationSettingsAndRequest(requestCode);
    }

    /**
     * When location is denied or unavailable, the marker falls back to the address's city, or the
     * resolved position when it has none, at zoom 15.
     */
    @Override
    public void onLocationPermissionNotGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.e("location permission is not granted by user");
        showFallbackMarker();
    }

    @Override
    public void onLocationSettingEnable(int requestCode) {
        observeCurrentLocation();
    }

    @Override
    public void onLocationSettingDisabled(int requestCode) {
        Timber.e("location setting disable");
        showFallbackMarker();
    }

    @Override
    public void onLocationSettingException(int requestCode) {
        Timber.e("location setting exception");
        showFallbackMarker();
    }

    /**
     * Unlike resolveInitialLatLng, this prefers the city over coordinates already on the address,
     * so an address with both jumps to the city center. latLng is left unchanged, so a later
     * submit still saves the earlier position.
     */
    private void showFallbackMarker() {
        City city = address.getCity();
        if (city != null) {
            showMarker(city.getLatitude(), city.getLongitude(), 15);
        } else if (latLng != null) {
            showMarker(latLng.latitude, latLng.longitude, 15);
        }
    }

    /**
     * Opens a loading dialog and subscribes to a new LocationLiveData bound to this fragment's
     * lifecycle. The observer removes itself on the first emission, so only one update is handled.
     * The dialog closes for any state, but only SUCCESS moves latLng and the marker; any other
     * state keeps the previous position.
     */
    public final void observeCurrentLocation() {
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        LocationLiveData locationLiveData = new LocationLiveData(getContext());
        locationLiveData.observe(this, new Observer<LocationState>() {
            @Override
            public void onChanged(@Nullable LocationState locationState) {
                locationLiveData.removeObserver(this);
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (locationState != null) {
                    if (locationState.getState() == LocationState.SUCCESS) {
                        location = locationState.getLocation();
                        latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        showMarker(location.getLatitude(), location.getLongitude(), 15);
                    }
                }
            }
        });
    }

    public final void showConfirmError() {
        new ErrorDialog(getContext(), getString(R.string.youShouldConfirmYourAddress), getString(R.string.ok)).show();
    }

    /**
     * Copies latLng into the address, using the last fix only when latLng is null; if both are
     * null, the address keeps its earlier coordinates. Coordinates are written before the dialog,
     * so choosing no still leaves them set. In confirm mode the callback fires only on yes;
     * otherwise insert runs at once.
     */
    private void submitAddress(View v) {
        if (callback != null) {
            if (latLng != null) {
                address.setLatitude(latLng.latitude);
                address.setLongitude(latLng.longitude);
            } else if (location != null) {
                address.setLatitude(location.getLatitude());
                address.setLongitude(location.getLongitude());
            }
            if (confirmMode) {
                new ConfirmDialog(getActivity(),
                        getString(R.string.ok),
                        getString(R.string.no),
                        getString(R.string.doYouConfirmYourAddress),
                        new ConfirmDialog.Function() {
                            @Override
                            public void onYes() {
                                callback.onConfirmAddressRequest(address);
                            }

                            @Override
                            public void onNo() {
                            }
                        }).show();
            } else {
                callback.onInsertAddressRequest(address);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The field is stored before this check, so showMarker keeps skipping work while the map
        // is null.
        if (googleMap == null) {
            return;
        }

        // Configure map places
        try {
            // Finds a MapView child by one numeric id, then a sibling by another id in that
            // child's parent. It re-anchors the sibling to the parent's bottom with 30px right and
            // bottom margins. Any failure, such as a missing view or other layout params, is
            // caught and printed so map setup continues.
            View height = ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) height.getLayoutParams();
            rl.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rl.setMargins(0, 0, 30, 30);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Configure map my location view
        if (((BaseActivity) getActivity()).checkPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
            this.googleMap.setMyLocationEnabled(!showMode);
        }
        this.googleMap.setOnMyLocationButtonClickListener(this::onMyLocationButtonClicked);

        // Configure map marker
        showMarker(latLng.latitude, latLng.longitude, 15);

        // Short and long taps both select a point.
        this.googleMap.setOnMapClickListener(this::onMapPointSelected);
        this.googleMap.setOnMapLongClickListener(this::onMapPointSelected);
    }

    /**
     * Ignored in show mode; otherwise the tapped point becomes the position submitAddress saves.
     */
    public final void onMapPointSelected(LatLng latLng) {
        if (!showMode) {
            this.latLng = latLng;
            showMarker(latLng.latitude, latLng.longitude, 15);
        }
    }

    /**
     * Does nothing until onMapReady has stored the map, or when no activity is attached, since the
     * icon needs one. Each call replaces the previous marker, so the map holds a single pin.
     */
    public final void showMarker(double latitude, double longitude, int zoom) {
        if (googleMap != null) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // Clear map before show any marker
            googleMap.clear();

            // we should resize the icon for have requested size in every screen
            int requestedWidth = MyApplication.convertDpToPixel(30f), requestedHeight = MyApplication.convertDpToPixel(40f);
            Bitmap markerIcon = ImageHelper.resize(activity, R.mipmap.pin_user_location, requestedWidth, requestedHeight);
            LatLng latLng = new LatLng(latitude, longitude);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(markerIcon))
                    .title(getString(R.string.yourLocation));
            googleMap.addMarker(markerOptions);

            /*
             * move the camera to marker location
             */
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle callback is forwarded to the MapView, as the Maps SDK requires; the null
        // checks cover calls after onDestroyView has released it.
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing the callback interface receives submitted addresses.
        if (context instanceof AddressMapFragmentCallback)
            callback = ((AddressMapFragmentCallback) context);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) {
            // Destroys the map with the view and drops the reference before super runs, so a
            // recreated view builds a fresh MapView.
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once onDestroyView has run, mapView is null and this does nothing.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

}

/*
 * Shows details of the restaurant held by the injected order manager: its title, payment types,
 * minimum order, delivery area and fee, address, weekly schedule and today's opening hours, and a
 * map with a marker at its location. initializeUiComponent reads the restaurant first and fills
 * the views. It then starts the MapView and asks for the map asynchronously, and onMapReady places
 * the marker once the map arrives. After that, pause, resume and destroy are forwarded to the
 * MapView. A transparent image over the map uses onScrollViewTouch to share touch gestures between
 * the map and the surrounding scroll view.
 */
package com.syvarex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewScheduleListAdapter;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ImageHelper;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.Schedule;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

public class RestaurantDescriptionActivity extends BaseActivity implements OnMapReadyCallback, Injectable {
    public Restaurant restaurant;

    public ScrollView scrollView;
    public LocaleAwareTextView titleText;
    public LocaleAwareTextView paymentTypeText;
    public LocaleAwareTextView minOrderText;
    public LocaleAwareTextView deliveryAreaText;
    public LocaleAwareTextView deliveryCostText;
    public LocaleAwareTextView addressText;
    public ViewGroup paymentTypeLayout;
    public ImageView transparentImage;
    public LocaleAwareTextView scheduleDetailsText;
    public MapView mapView;
    public GoogleMap googleMap;

    @Inject
    public ObservableOrderManager orderManager;

    /**
     * Opens this screen with a fade-in and no extras; the restaurant is read from the order
     * manager, not from the intent.
     */
    public static void start(Activity activity) {
        IntentHelper.startActivityFadeIn(
                activity,
                RestaurantDescriptionActivity.class
        );
    }

    /**
     * Overrides the parent's finish to hide the keyboard and close with a fade-out that matches
     * the fade-in used by start.
     */
    @Override
    public void finishWithAnimation() {
        hideKeyboard();

        IntentHelper.finishActivityWithAnimationFadeOut(this);
    }

    public ArrayList<Schedule> getTodaySchedule(ArrayList<Schedule> schedules) {
        Calendar calendar = Calendar.getInstance();
        // Calendar numbers the days from Sunday as 1 to Saturday as 7, and this shifts them by one
        // with wrap-around. Saturday (7) gives 7 % 7 + 1 = 1, Sunday (1) gives 2, and Friday (6)
        // gives 7. Schedules are matched against these shifted numbers.
        int today = calendar.get(Calendar.DAY_OF_WEEK) % 7 + 1;
        ArrayList<Schedule> daySchedules = new ArrayList<>();
        // A null list gives an empty result, so callers can check the size without a null check.
        if(schedules == null) return daySchedules;
        for (Schedule schedule : schedules) {
            if(schedule.getWeekday() == today) daySchedules.add(schedule);
        }
        return daySchedules;
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        scrollView = findViewById(R.id.scrollView);
        titleText = findViewById(R.id.txtTitle);
        paymentTypeText = findViewById(R.id.txtPaymentType);
        minOrderText = findViewById(R.id.txtMinOrder);
        deliveryAreaText = findViewById(R.id.txtDeliveryArea);
        deliveryCostText = findViewById(R.id.txtDeliveryCost);
        addressText = findViewById(R.id.txtAddress);
        transparentImage = findViewById(R.id.transparent_image);
        paymentTypeLayout = findViewById(R.id.lytPaymentType);
        scheduleDetailsText = findViewById(R.id.txtScheduleDetails);
        mapView = findViewById(R.id.map);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();

        // Every view below is filled from this restaurant, and onMapReady reads it too, so it has
        // to be set before getMapAsync is called.
        restaurant = orderManager.getRestaurant();

        titleText.setText(getString(R.string.vendorInfo, restaurant.getVendorTypeTitle()));
        String paymentInStr = restaurant.getPaymentTypesInStringForm(getResources());
        // When the payment-type text is not a valid string, the whole payment row is hidden
        // instead of showing an empty value.
        if (ValidatorHelper.isValidString(paymentInStr))
            paymentTypeText.setText(paymentInStr);
        else
            paymentTypeLayout.setVisibility(View.GONE);
        minOrderText.setText(NumberHelper.with().formattedPersianNumber(restaurant.getMinOrder()) + " " + getString(R.string.toman));
        deliveryAreaText.setText(restaurant.getDeliveryAreaInStringForm());

        // The fees are compared as strings. Equal fees show a single amount, with the free label
        // replacing it when the fee is "0". Different fees, for example 5000 and 8000, are both
        // formatted with the toman label and placed into the fromTo pattern.
        if (restaurant.getMinDeliveryFee().equals(restaurant.getMaxDeliveryFee())) {
            deliveryCostText.setText(NumberHelper.with().formattedPersianNumber(restaurant.getMinDeliveryFee()) + " " + getString(R.string.toman));
            if (restaurant.getMinDeliveryFee().equals("0"))
                deliveryCostText.setText(getString(R.string.free));
        } else {
            String min = NumberHelper.with().formattedPersianNumber(restaurant.getMinDeliveryFee()) + " " + getString(R.string.toman);
            String max = NumberHelper.with().formattedPersianNumber(restaurant.getMaxDeliveryFee()) + " " + getString(R.string.toman);
            deliveryCostText.setText(String.format(getString(R.string.fromTo), min, max));
        }

        addressText.setText(restaurant.getAddress());

        transparentImage.setOnTouchListener((v, event) -> onScrollViewTouch(v, event));

        // The MapView is created and resumed here by hand, with no saved state. getMapAsync later
        // calls onMapReady on this activity.
        mapView.onCreate(null);
        mapView.onResume();
        mapView.getMapAsync(this);

        ViewGroup dailySchedulesLayout = findViewById(R.id.dailySchedulesParent);
        // The weekly schedule list is shown only when the restaurant has at least one schedule;
        // otherwise its parent section is hidden.
        if (restaurant.getSchedules().size() > 0) {
            dailySchedulesLayout.setVisibility(View.VISIBLE);
            RecyclerView scheduleList = findViewById(R.id.recyclerView);
            scheduleList.setLayoutManager(new LinearLayoutManager(this));
            scheduleList.setAdapter(new RecyclerViewScheduleListAdapter(this, restaurant.getSchedules()));
        } else {
            dailySchedulesLayout.setVisibility(View.GONE);
        }

        ArrayList<Schedule> todaySchedules = getTodaySchedule(restaurant.getSchedules());
        if (todaySchedules.size() > 0) {
            scheduleDetailsText.setVisibility(View.VISIBLE);
            String details = "";
            // Today's time ranges are joined with the comma string between them, for example two
            // ranges become "range1 , range2". The text is set again on every pass, so it holds
            // the full joined string once the loop ends.
            for (Schedule schedule : todaySchedules) {
                if (details.length() > 0) {
                    details += " " + getString(R.string.comma) + " ";
                }
                details += String.format(getString(R.string.fromTo), "" + schedule.getStartHour(), "" + schedule.getStopHour());
                scheduleDetailsText.setText(NumberHelper.with().toPersianNumber(details));
            }
        } else {
            scheduleDetailsText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_description);
        // The screen name is taken from this class's simple name, and an info event is recorded
        // for the restaurant detail screen.
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));

        analyticsHelper.setEvent("restaurant detail", "info");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lifecycle calls reach the MapView only after onMapReady has stored the map, so they are
        // skipped until the map is available.
        if (googleMap != null && mapView != null)
            mapView.onDestroy();
    }

    @Override
    public int getFirstMenuImageResource() {
        return R.drawable.svg_close_white;
    }

    @Override
    public void onFirstMenuClicked() {
        finishWithAnimation();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Clears anything already on the map before the marker is added, so a repeated callback
        // does not stack markers.
        this.googleMap.clear();

        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);

        // The pin image is resized to 30 by 40 dp, converted to pixels for this screen.
        Bitmap bitmap = ImageHelper.resize(this, R.mipmap.pin_restaurant_open, MyApplication.convertDpToPixel(30.0f), MyApplication.convertDpToPixel(40.0f));
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);
        LatLng latLng = new LatLng(restaurant.getLat(), restaurant.getLon());
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .icon(icon)
                .title(restaurant.getTitle());
        this.googleMap.addMarker(markerOptions);
        // The camera moves to the restaurant with zoom level 14.
        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));

        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoContents(Marker marker) {
                View mapMarkerView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.map_marker, null);

                LocaleAwareTextView title = mapMarkerView.findViewById(R.id.txtLabel);
                title.setText(marker.getTitle());
                return mapMarkerView;
            }

            // Returning null here makes the map use its default window frame and take the contents
            // from getInfoContents, which shows the marker title in the map_marker layout.
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (googleMap != null && mapView != null)
            mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (googleMap != null && mapView != null)
            mapView.onResume();
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    // keeps the scroll view from stealing touch gestures meant for the map
    private boolean onScrollViewTouch(View v, MotionEvent motionEvent) {
        // DOWN and MOVE stop the scroll view from intercepting and return false, so the touch is
        // not consumed and the views underneath still get it. UP hands control back to the scroll
        // view and consumes the event.
        switch(motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrollView.requestDisallowInterceptTouchEvent(true);
                return false;
            case MotionEvent.ACTION_UP:
                scrollView.requestDisallowInterceptTouchEvent(false);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollView.requestDisallowInterceptTouchEvent(true);
                return false;
            default:
                return true;
        }
    }
}

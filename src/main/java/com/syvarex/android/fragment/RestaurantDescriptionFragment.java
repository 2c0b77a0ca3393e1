/*
 * Shows one restaurant's details: payment types, minimum order, delivery area and cost, address, a
 * map with a pin at its location, the weekly schedule list and today's opening hours. The
 * Restaurant comes in through the arguments Bundle and is read in onCreate. It must be present
 * before onViewCreated calls populateViews and before the map callback fires. populateViews fills
 * the text views, sets up the MapView and requests the map asynchronously, and onMapReady then
 * places the marker. The MapView gets the fragment's resume, pause, destroy and save-state calls
 * forwarded by hand, with its saved state nested in the fragment's own Bundle.
 */
package com.syvarex.android.Fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.helper.ImageHelper;
import com.syvarex.android.Helper.MetricHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.Schedule;
import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewScheduleListAdapter;
import com.syvarex.android.util.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;

public class RestaurantDescriptionFragment extends BaseFragment implements OnMapReadyCallback {

    public static final String TAG = "tag.RestaurantDescriptionFragment";

    /**
     * Bundle key for the Serializable Restaurant; written by newInstance and read back in
     * onCreate.
     */
    public static final String ARG_RESTAURANT = "ARG_RESTAURANT";

    private Restaurant restaurant;
    private GoogleMap googleMap;

    private ScrollView scrollView;
    private MapView mapView;

    public RestaurantDescriptionFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with the restaurant stored as an argument, so the system can recreate
     * the fragment with its empty constructor and still find the restaurant.
     */
    public static RestaurantDescriptionFragment newInstance(Restaurant restaurant) {
        RestaurantDescriptionFragment fragment = new RestaurantDescriptionFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RESTAURANT, restaurant);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the argument is missing, restaurant stays null, and populateViews and onMapReady
        // both dereference it, so the fragment has to be created through newInstance.
        if (getArguments() != null && getArguments().containsKey(ARG_RESTAURANT)) {
            restaurant = (Restaurant) getArguments().getSerializable(ARG_RESTAURANT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_restaurant_description, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // populateViews reads every view through getView(), which is only non-null from this
        // point, after onCreateView has returned the inflated layout.
        populateViews(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers calls before populateViews has assigned mapView and after
        // onDestroyView has cleared it.
        if (mapView != null)
            mapView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed together with the fragment's views and the field is cleared, so
        // onDestroy, onResume and onSaveInstanceState skip a MapView whose layout is gone.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reached with a non-null mapView only when onDestroyView did not run first, so the map is
        // never destroyed twice.
        if (mapView != null)
            mapView.onDestroy();
    }

    private void populateViews(Bundle savedInstanceState) {
        scrollView = (ScrollView) getView().findViewById(R.id.scrollView);
        TextView txtPaymentType = (TextView) getView().findViewById(R.id.txtPaymentType);
        TextView txtMinOrder = (TextView) getView().findViewById(R.id.txtMinOrder);
        TextView txtDeliveryArea = (TextView) getView().findViewById(R.id.txtDeliveryArea);
        TextView txtDeliveryCost = (TextView) getView().findViewById(R.id.txtDeliveryCost);
        TextView txtAddress = (TextView) getView().findViewById(R.id.txtAddress);
        ImageView transparent_image = (ImageView) getView().findViewById(R.id.transparent_image);
        ViewGroup lytPaymentType = (ViewGroup) getView().findViewById(R.id.lytPaymentType);

        TextView txtScheduleDetails = (TextView) getView().findViewById(R.id.txtScheduleDetails);

        // The payment-type row is hidden completely when the formatted string fails
        // ValidatorHelper.isValidString, rather than showing an empty label.
        String paymentTypes = restaurant.getPaymentTypesInStringForm(getResources());
        if (ValidatorHelper.isValidString(paymentTypes)) {
            txtPaymentType.setText(paymentTypes);
        } else {
            lytPaymentType.setVisibility(View.GONE);
        }
        txtMinOrder.setText(NumberHelper.with().formattedPersianNumber(restaurant.getMinOrder()) + " تومان");
        txtDeliveryArea.setText(restaurant.getDeliveryAreaInStringForm());

        // There are three outcomes. If min and max are both "5000", the single value is shown with
        // the currency suffix. If both are "0", that text is replaced by a fixed label. If they
        // are "3000" and "7000", a from–to range of both formatted values is shown.
        if (restaurant.getMinDeliveryFee().equals(restaurant.getMaxDeliveryFee())) {
            txtDeliveryCost.setText(NumberHelper.with().formattedPersianNumber(restaurant.getMinDeliveryFee()) + " تومان");
            if (restaurant.getMinDeliveryFee().equals("0"))
                txtDeliveryCost.setText("رایگان");
        } else
            txtDeliveryCost.setText("از " + NumberHelper.with().formattedPersianNumber(restaurant.getMinDeliveryFee()) + " تومان تا " + NumberHelper.with().formattedPersianNumber(restaurant.getMaxDeliveryFee()) + " تومان");

        txtAddress.setText(restaurant.getAddress());

        // Keep the scroll view from stealing touch events while the map is being dragged
        transparent_image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean consumed = false;
                // DOWN and MOVE stop the scroll view from intercepting and return false, so the
                // gesture goes on to the map under the transparent image. UP lifts the lock and
                // consumes the event. Any other action is consumed without lifting the lock.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        scrollView.requestDisallowInterceptTouchEvent(false);
                        consumed = true;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        break;

                    default:
                        consumed = true;
                        break;
                }
                return consumed;
            }
        });

        mapView = (MapView) getView().findViewById(R.id.map);

        // The map's own state sits under "mapViewSaveState", written by onSaveInstanceState. If
        // that key is absent, the whole fragment state is handed to the MapView instead.
        Bundle mapViewSavedInstanceState = savedInstanceState != null ? savedInstanceState.getBundle("mapViewSaveState") : null;

        mapView.onCreate(mapViewSavedInstanceState != null ? mapViewSavedInstanceState : savedInstanceState);
        // The map arrives later in onMapReady, after populateViews has returned.
        mapView.getMapAsync(this);

        ViewGroup dailySchedulesParent = (ViewGroup) getView().findViewById(R.id.dailySchedulesParent);
        // getSchedules() must be non-null here, even though getTodaySchedule below tolerates a
        // null list.
        if (restaurant.getSchedules().size() > 0) {
            dailySchedulesParent.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(new RecyclerViewScheduleListAdapter(getContext(), restaurant.getSchedules()));
        } else {
            dailySchedulesParent.setVisibility(View.GONE);
        }

        ArrayList<Schedule> todaySchedules = getTodaySchedule(restaurant.getSchedules());

        if (todaySchedules.size() > 0) {
            txtScheduleDetails.setVisibility(View.VISIBLE);

            String scheduleDetails = "";

            // Entries are joined with a separator. The text is set on every pass, so the last call
            // holds the full string. For example, schedules 9–12 and 17–23 give "from 9 to 12"
            // joined to "from 17 to 23", and the whole string then goes through toPersianNumber.
            for (Schedule schedule : todaySchedules) {
                if (scheduleDetails.length() > 0)
                    scheduleDetails += " و ";
                scheduleDetails += "از " + schedule.getStartHour() + " تا " + schedule.getStopHour();
                txtScheduleDetails.setText(NumberHelper.with().toPersianNumber(scheduleDetails));
            }
        } else
            txtScheduleDetails.setVisibility(View.GONE);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            // The map writes into a copy of outState, and that copy is stored under the key read
            // back in populateViews. This happens before super, so the nested Bundle is part of
            // the state the superclass saves.
            Bundle mapViewSaveState = new Bundle(outState);
            mapView.onSaveInstanceState(mapViewSaveState);
            outState.putBundle("mapViewSaveState", mapViewSaveState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public CharSequence getTitle(Resources resources) {
        return "اطلاعات";
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false until populateViews has found the scroll view, so a parent asking before
        // the view exists treats this page as unscrollable.
        return scrollView != null && scrollView.canScrollVertically(direction);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // clear() removes any existing markers before the single restaurant pin is added, and the
        // toolbar and compass are turned off.
        this.googleMap.clear();
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        this.googleMap.getUiSettings().setCompassEnabled(false);

        // The pin image is resized to 30×40 dp, converted to pixels for the current screen
        // density.
        int width = MetricHelper.dpToPx(getContext(), 30);
        int height = MetricHelper.dpToPx(getContext(), 40);

        BitmapDescriptor openRestaurantBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(ImageHelper.resize(getContext(), R.drawable.pin_restaurant_open, width, height));
        LatLng userLatLng = new LatLng(restaurant.getLat(), restaurant.getLon());
        MarkerOptions userMarkerOptions = new MarkerOptions()
                .position(userLatLng)
                .icon(openRestaurantBitmapDescriptor)
                .title(restaurant.getTitle());
        this.googleMap.addMarker(userMarkerOptions);
        // The camera animates to the restaurant's coordinates at zoom level 12.
        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, 12));

        this.googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null here makes Google Maps keep its default info-window frame and
                // fill it with the view from getInfoContents.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The marker layout is inflated with no parent each time an info window is shown,
                // and its label is set to the marker title, which is the restaurant title.
                View layout = layoutInflater.inflate(R.layout.map_marker, null);

                TextView txtLabel = (TextView) layout.findViewById(R.id.txtLabel);
                txtLabel.setText(marker.getTitle());
                return layout;
            }
        });
    }


    /**
     * Returns the schedules whose weekday equals today's number in a week that starts on Saturday.
     * A null list gives an empty result, and the order of the input is kept.
     */
    public ArrayList<Schedule> getTodaySchedule(ArrayList<Schedule> schedules) {
        Calendar c = Calendar.getInstance();
        int dayIndexInWeek = c.get(Calendar.DAY_OF_WEEK);

        // Calendar numbers Sunday as 1 through Saturday as 7, and this shifts the numbering by
        // one. Saturday (7) becomes 1, Sunday (1) becomes 2, and Friday (6) becomes 7.
        int todayIndexInWeek = (dayIndexInWeek % 7) + 1;

        ArrayList<Schedule> todaySchedules = new ArrayList<>();
        if (schedules != null) {
            for (Schedule schedule : schedules) {
                if (schedule.getWeekday() == todayIndexInWeek) {
                    todaySchedules.add(schedule);
                }
            }
        }
        return todaySchedules;
    }
}

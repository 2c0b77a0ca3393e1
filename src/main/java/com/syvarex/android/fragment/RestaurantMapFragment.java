/*
 * Shows a list of restaurants as pins on a Google map centred on the user's location, and slides
 * up a detail card when a restaurant pin is tapped. The fragment's lifecycle callbacks are
 * forwarded to the embedded MapView. The GoogleMap arrives later, in onMapReady, which builds the
 * pin icons and replays any data that setRestaurant received before the map existed. setRestaurant
 * draws one marker per restaurant and stores the Restaurant as the marker's tag. A marker click
 * fills the card through showRestaurantCard and animates it in with toggleRestaurantCard; a click
 * elsewhere on the map hides it with hideRestaurantCard.
 */
package com.syvarex.android.Fragment;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.squareup.picasso.Picasso;
import com.syvarex.android.activity.RestaurantDetailsActivity;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ImageHelper;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.Helper.MetricHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.Helper.RoundedTransformation;
import com.syvarex.android.model.Badge;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.Schedule;
import com.syvarex.android.R;
import com.syvarex.android.utils.RTextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Implements OnMapReadyCallback so that it can pass itself to getMapAsync and receive the
 * GoogleMap once the MapView has loaded it.
 */
public class RestaurantMapFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Null until onMapReady runs, and set back to null in onDestroyView; setRestaurant checks it
     * to decide between drawing now and deferring the data.
     */
    private GoogleMap map;

    /**
     * The pin icons are built in onMapReady, so markers added before that point would get null
     * icons; setRestaurant only adds markers once map is set, which happens in the same method.
     */
    private BitmapDescriptor openPinIcon;

    private BitmapDescriptor closedPinIcon;

    private BitmapDescriptor userPinIcon;

    private LinearLayout restaurantContainer;

    private MapView mapView;
    /**
     * Holds the restaurant list from a setRestaurant call made before the map was ready; it is
     * replayed in onMapReady only when both this field and pendingUserLocation are non-null, and
     * it is cleared after a successful draw.
     */
    private ArrayList<Restaurant> pendingRestaurants;
    private Location pendingUserLocation;

    public RestaurantMapFragment() {
    }

    public static Fragment newInstance() {
        return new RestaurantMapFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView is only assigned in onViewCreated, so callbacks that arrive before that, or
        // after onDestroyView, skip it.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public void onPause() {
        // Unlike the other forwarders, this one forwards to the MapView before calling super, so
        // the map pauses while the fragment is still in its resumed state.
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) {
            // Destroying the MapView here and then nulling it means onDestroy finds null and does
            // not destroy it a second time.
            mapView.onDestroy();
            mapView = null;
        }
        // Dropping the map forces setupMapView to request a fresh map for the next view, and makes
        // setRestaurant defer its data until that map is ready.
        map = null;
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_restaurant_map, container, false);
    }

    public void sendScreenViewEvent() {
        AnalyticsHelper.with().setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupMapView(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs a screen view each time the fragment becomes visible, for example when it is paged
        // into view.
        if (isVisibleToUser) {
            sendScreenViewEvent();
        }
    }

    private void setupMapView(Bundle savedInstanceState){
        mapView = (MapView) getView().findViewById(R.id.map);
        try {
            // A failure in the MapView's own onCreate is only printed; setup continues with
            // getMapAsync either way.
            mapView.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (map == null) {
            // onDestroyView drops the old view's map, so each new view requests its own.
            mapView.getMapAsync(this);
        }

        restaurantContainer = (LinearLayout) getView().findViewById(R.id.lnlRestaurantContainer);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Each pin is resized to 30 x 40 dp converted to pixels, so it keeps the same physical
        // size on screens of any density.
        int width = MetricHelper.dpToPx(getContext(), 30);
        int height = MetricHelper.dpToPx(getContext(), 40);
        openPinIcon = BitmapDescriptorFactory
                .fromBitmap(ImageHelper.resize(getContext(),
                        R.drawable.pin_restaurant_open, width, height));
        closedPinIcon = BitmapDescriptorFactory
                .fromBitmap(ImageHelper.resize(getContext(),
                        R.drawable.pin_restaurant_close, width, height));
        userPinIcon = BitmapDescriptorFactory.fromBitmap(ImageHelper.resize(getContext(), R.drawable.pin_user_location, width, height));
        // Replays a setRestaurant call that arrived while the map was still null.
        if (pendingRestaurants != null && pendingUserLocation != null) {
            setRestaurant(pendingRestaurants, pendingUserLocation);
        }
    }

    public void setRestaurant(final ArrayList<Restaurant> restaurant, Location userLocation) {
        // Without a user location nothing is drawn and nothing is kept for later, so onMapReady
        // has nothing to replay for this call.
        if (userLocation == null) {
            return;
        }
        if (map != null) {
            // Clearing first means that repeated calls replace the previous markers instead of
            // adding to them.
            map.clear();
            map.getUiSettings().setMapToolbarEnabled(false);
            map.getUiSettings().setCompassEnabled(false);

            LatLng userLatLng = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
            MarkerOptions userMarkerOptions = new MarkerOptions()
                    .position(userLatLng)
                    .icon(userPinIcon)
                    .title("شما اینجایید");

            map.addMarker(userMarkerOptions);
            // Zoom level 15 around the user; the camera is not fitted to the restaurant pins.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, 15));

            map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    // Returning null here makes the map keep its default window frame and ask
                    // getInfoContents for the inner view only.
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    LayoutInflater inflater = (LayoutInflater) getContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.map_marker, null);

                    TextView txtLabel = (TextView) layout.findViewById(R.id.txtLabel);
                    // Both the user pin and restaurant pins show their marker title in this label.
                    txtLabel.setText(marker.getTitle());

                    return layout;
                }
            });

            for (int i = 0; i < restaurant.size(); i++) {
                LatLng latLng = new LatLng(restaurant.get(i).getLat(), restaurant.get(i).getLon());
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLng)
                        .icon(restaurant.get(i).isOpen() ? openPinIcon : closedPinIcon)
                        .title(restaurant.get(i).getTitle());

                Marker marker = map.addMarker(markerOptions);
                // The tag links a marker back to its Restaurant for the click listener; the user
                // marker has no tag.
                marker.setTag(restaurant.get(i));
            }

            map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // The user marker's tag is null, so tapping it opens no card.
                    Restaurant restaurant = (Restaurant) marker.getTag();
                    if (restaurant != null) {
                        showRestaurantCard(restaurant);
                        toggleRestaurantCard();
                    }
                    // Returning false lets the map also perform its default marker behaviour,
                    // moving the camera to the marker and showing its info window.
                    return false;
                }
            });

            map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    hideRestaurantCard();
                }
            });
            // Pending data is cleared only after a successful draw, so a later onMapReady does not
            // redraw stale data.
            this.pendingRestaurants = null;
            this.pendingUserLocation = null;
        } else {
            // Map not ready yet; keep the data until onMapReady
            this.pendingRestaurants = restaurant;
            this.pendingUserLocation = userLocation;
        }
    }

    private void showRestaurantCard(final Restaurant restaurant) {
        // Calendar numbers Sunday as 1 through Saturday as 7; the shift maps Saturday (7) to 1,
        // Sunday (1) to 2 and Friday (6) to 7, which is the numbering compared with
        // Schedule.getWeekday.
        int day = ((Calendar.getInstance(Locale.US).get(Calendar.DAY_OF_WEEK)) % 7) + 1;
        Date date = new Date();

        CardView view = (CardView) getView().findViewById(R.id.cardView);
        final LinearLayout lnlContainer = (LinearLayout) getView().findViewById(R.id.lnlContainer);
        ImageView imgThumbnail = (ImageView) getView().findViewById(R.id.imgThumbnail);
        TextView txtRate = (TextView) getView().findViewById(R.id.txtRate);
        TextView txtDiscount = (TextView) getView().findViewById(R.id.txtDiscount);
        TextView txtName = (TextView) getView().findViewById(R.id.txtName);
        TextView txtRestaurantKind = (TextView) getView().findViewById(R.id.txtRestaurantKind);
        TextView txtAddress = (TextView) getView().findViewById(R.id.txtAddress);
        RTextView txtCloseOverlay = (RTextView) getView().findViewById(R.id.txtCloseOverlay);
        LinearLayout lnlBadgeContainer = (LinearLayout) getView().findViewById(R.id.lnlBadgeContainer);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }

        // A closed restaurant shows the pre-order label if pre-ordering is enabled, and otherwise
        // the closed label, which may be replaced by a countdown when today's opening is less than
        // an hour away.
        if (!restaurant.isOpen()) {
            txtCloseOverlay.setVisibility(View.VISIBLE);
            if (restaurant.isPreOrderEnabled()) {
                txtCloseOverlay.setText("پیش سفارش");
            } else {
                txtCloseOverlay.setText("رستوران بسته است");
                for (Schedule schedule : restaurant.getSchedules()) {
                    if (schedule.getWeekday() == day) {
                        DateFormat df = new SimpleDateFormat("HH:mm", Locale.US);
                        try {
                            // The parsed time carries only hours and minutes, so the next three
                            // lines move it onto today's date before it is compared with now.
                            Date sDate = df.parse(schedule.getStartHour());
                            sDate.setYear(date.getYear());
                            sDate.setMonth(date.getMonth());
                            sDate.setDate(date.getDate());

                            // The difference is in whole seconds; if the restaurant opens today at
                            // 12:30 and it is now 12:05:30, def is 1470.
                            long def = (sDate.getTime() - date.getTime()) / 1000;
                            // The countdown only replaces the closed label when opening time is
                            // still ahead and less than 3600 seconds away; with several schedules
                            // for today, the last one that matches wins.
                            if (sDate.after(date) && def < 3600) {
                                // The division truncates, so 1470 seconds gives 24 minutes, and
                                // anything under 60 seconds gives 0, which is raised to 1.
                                int minDef = (int) def / 60;
                                if (minDef == 0)
                                    minDef = 1;
                                txtCloseOverlay.setText("از " + minDef + " دقیقه دیگر ");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            txtCloseOverlay.setVisibility(View.GONE);
        }

        if (restaurant.getDiscountValueForView() > 0) {
            // getDiscountValueForView decides whether the badge is shown at all, but
            // getDiscountValue is displayed instead whenever it is positive.
            txtDiscount.setText("%" + (restaurant.getDiscountValue() > 0 ? restaurant.getDiscountValue() : restaurant.getDiscountValueForView()));
            txtDiscount.setVisibility(View.VISIBLE);
        } else {
            txtDiscount.setVisibility(View.GONE);
        }

        txtName.setText(restaurant.getTitle());
        txtRate.setText(NumberHelper.with().toPersianNumber(restaurant.getFloatRate()));
        txtRestaurantKind.setText(restaurant.getDescription());
        txtAddress.setText(restaurant.getAddress());
        Picasso.get()
                .load(restaurant.getLogo() + "")
                .placeholder(R.drawable.ph_telvotec)
                .transform(new RoundedTransformation(MetricHelper.dpToPx(getContext(), 2), 0))
                .into(imgThumbnail);

        // The card views are reused for every restaurant, so the badge row is rebuilt from this
        // restaurant's badges each time.
        showBadges(restaurant.getBadges(), lnlBadgeContainer);

        lnlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Block repeated taps for a short while
                lnlContainer.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lnlContainer.setEnabled(true);
                    }
                }, 2000);
                Bundle bundle = new Bundle();
                // The details activity receives the whole Restaurant as a Serializable under the
                // key ARG_RESTAURANT.
                bundle.putSerializable("ARG_RESTAURANT", restaurant);
                IntentHelper.startActivity(getActivity(), RestaurantDetailsActivity.class, bundle);
            }
        });
    }

    private void showBadges(ArrayList<Badge> badges, LinearLayout lnlBadgeContainer) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Removes the badges of the previously shown restaurant; a null list leaves the row empty.
        lnlBadgeContainer.removeAllViews();
        if (badges != null) {
            for (int i = 0; i < badges.size(); i++) {
                View v = inflater.inflate(R.layout.item_single_badge, null);
                ImageView imgMain = (ImageView) v.findViewById(R.id.imgMain);

                Picasso.get()
                        .load(badges.get(i).getImage())
                        .fit()
                        .into(imgMain);

                if (badges.get(i).getDescription().length() > 0) {
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
                lnlBadgeContainer.addView(v);
            }
        }
    }

    private void toggleRestaurantCard() {
        final Animation slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_up_to_down);
        final Animation slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_down_to_up);
        // The slide-out is shortened to 150 ms so that switching between restaurants swaps the
        // card quickly.
        slideOut.setDuration(150);

        slideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The container becomes visible when the slide-in starts, so the animation is seen
                // from its first frame.
                restaurantContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the card is already showing, it slides out, is hidden, and then slides back
                // in with the new restaurant's data.
                restaurantContainer.setVisibility(View.GONE);
                restaurantContainer.startAnimation(slideIn);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The visibility decides the path: a visible card runs slide-out then slide-in, and a
        // hidden card runs slide-in alone.
        if (restaurantContainer.getVisibility() == View.VISIBLE) {
            restaurantContainer.startAnimation(slideOut);
        } else {
            restaurantContainer.startAnimation(slideIn);
        }
    }

    public void hideRestaurantCard() {
        // A map click while the card is already hidden does nothing, so the slide-out never runs
        // on a hidden container.
        if (restaurantContainer.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_up_to_down);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    restaurantContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            restaurantContainer.startAnimation(animation);
        }
    }
}

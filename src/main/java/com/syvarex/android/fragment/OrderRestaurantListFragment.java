/*
 * Shows vendors from a RestaurantListViewModel owned by the host RestaurantListActivity, in one of
 * two modes chosen by the showNoOrder argument. Once the page has appeared and the view model is
 * set, every emission of the current search request triggers viewModel.getVendorList. Results come
 * back through observeRestaurantList: a first page replaces the shared vendorItems list, and later
 * pages append to it. Row taps store the chosen vendor in observableOrderManager and open a
 * screen, and image taps open an ImageViewerFragment. That viewer pages in user images 20 at a
 * time, and the results arrive through observeVendorImages.
 */
package com.syvarex.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.activity.NoOrderRestaurantActivity;
import com.syvarex.android.activity.RestaurantDetailsActivity;
import com.syvarex.android.activity.RestaurantListActivity;
import com.syvarex.android.activity.UserImagesActivity;
import com.syvarex.android.adapter.RecyclerViewNoOrderRestaurantAdapter;
import com.syvarex.android.adapter.RecyclerViewRestaurantAdapter;
import com.syvarex.android.api.requests.GetVendorUserImagesRequest;
import com.syvarex.android.api.requests.RestaurantAdvancedSearchRequest;
import com.syvarex.android.api.response.RestaurantSearch;
import com.syvarex.android.api.response.VendorUserImages;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnRestaurantSelectListener;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.ListBanner;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.VendorImage;
import com.syvarex.android.model.VendorListItem;
import com.syvarex.android.model.VendorListVendor;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.ImageViewerFragment;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.ImageViewer;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.ThreeStateRecyclerView;
import com.syvarex.android.viewmodel.RestaurantListViewModel;
import com.syvarex.android.zooket.detail.ZooketDetailActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Shows a paged list of vendors, either the ones supporting online order or all vendors.
 */

public class OrderRestaurantListFragment extends V4Fragment implements Injectable {

    /**
     * Selected vendors are stored here before the detail, no-order or user-image screens are
     * started.
     */
    @Inject
    ObservableOrderManager observableOrderManager;
    /**
     * Stays null until the first non-empty first page arrives, which is why notifyAdapterChanged
     * checks for null.
     */
    private RecyclerView.Adapter adapter;
    /**
     * The adapter is given this same list object in setupAdapter, and the code only clears and
     * appends to it, never reassigns it, before calling notifyDataSetChanged.
     */
    private ArrayList<VendorListItem> vendorItems = new ArrayList<>();
    private LinearLayout emptyHolder;
    private LocaleAwareTextView emptyHolderLabel;
    private ThreeStateRecyclerView recyclerView;
    private ViewGroup loadingHolder;
    private ImageView loadingImage;
    /**
     * True selects the all-vendors mode: the no-order adapter, the vendor-image observer and the
     * "AllVendorsList" screen name. False selects the order list.
     */
    private boolean showNoOrder;
    private RestaurantListViewModel viewModel;
    /**
     * Together with pageAppeared, ensures the current-request LiveData gets exactly one observer,
     * added only after the page has appeared.
     */
    private boolean requestObserved = false;
    private boolean pageAppeared = false;
    /**
     * The vendor whose images are in the open viewer. currentImagePage and maxImagePage hold the
     * user-image paging state for this vendor only.
     */
    private Restaurant restaurant;
    private int currentImagePage;
    private int maxImagePage;

    /**
     * Default constructor which is required by system.
     */
    public OrderRestaurantListFragment() {
    }

    /**
     * We should use new instance to create fragment object
     */
    public static OrderRestaurantListFragment newInstance(boolean showNoOrder) {
        // The flag travels in the arguments Bundle, so the system restores it when it recreates
        // the fragment.
        final OrderRestaurantListFragment instance = new OrderRestaurantListFragment();
        Bundle args = new Bundle();
        args.putBoolean("ARG_SHOW_NO_ORDER", showNoOrder);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void onPageAppear() {
        super.onPageAppear();
        // Set before observeSearchRequest so that its guard lets the subscription through.
        pageAppeared = true;
        setAnalyticsScreenName();
        observeSearchRequest();
    }


    /**
     * observe current request for restaurant lists
     */
    public void observeSearchRequest() {
        // Called from both onPageAppear and observe(); whichever runs last, with the page visible
        // and viewModel set, subscribes. A second observer would fetch the list twice for each
        // request.
        if (!pageAppeared || requestObserved || viewModel == null) {
            return;
        }
        requestObserved = true;
        viewModel.getCurrentRequest().observe(this, this::requestVendorList);
    }

    private void requestVendorList(RestaurantAdvancedSearchRequest request) {
        // A null request from the LiveData is ignored rather than passed to the view model.
        if (request == null) return;
        viewModel.getVendorList(request, showNoOrder);
    }

    @Override
    protected void checkPassedData() {
        super.checkPassedData();
        // Without the argument, showNoOrder keeps its default of false, which is the order list.
        if (getArguments() != null && getArguments().containsKey("ARG_SHOW_NO_ORDER")) {
            showNoOrder = getArguments().getBoolean("ARG_SHOW_NO_ORDER");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_restaurant_list, container, false);
    }

    private boolean isFirstPage() {
        // Reads the request's page at callback time. Page 0 means the list must be reset rather
        // than appended to.
        return viewModel.getVendorListRequest(showNoOrder).getPage() == 0;
    }

    private void setAnalyticsScreenName() {
        analyticsHelper.setScreenName(showNoOrder ? "AllVendorsList" : "OrderVendorList");
    }

    @Override
    protected void initUiFields(View view) {
        super.initUiFields(view);
        emptyHolder = view.findViewById(R.id.lnlEmptyHolder);
        emptyHolderLabel = view.findViewById(R.id.txtEmptyHolderLabel);
        loadingHolder = view.findViewById(R.id.lytLoading);
        loadingImage = view.findViewById(R.id.circle);
        recyclerView = view.findViewById(R.id.restaurantListRecyclerView);
    }

    @Override
    protected void initializeViewModel() {
        // Assumes the host is a RestaurantListActivity; any other host makes this cast throw. The
        // fragment shares the activity's view-model instance.
        viewModel = (RestaurantListViewModel) ((RestaurantListActivity) getActivity()).viewModel;
    }

    @Override
    protected void observe() {
        observeRestaurantList();
        observeSearchRequest();
        // Vendor images are observed only in the all-vendors mode.
        if (showNoOrder) {
            observeVendorImages();
        }
    }

    /**
     * Observe the vendor list results
     */
    public void observeRestaurantList() {
        // observeList(showNoOrder) selects the result stream for this fragment's mode.
        viewModel.observeList(showNoOrder)
                .observe(this, new ResourceObserver<RestaurantSearch>(getResources()) {

                    @Override
                    public void onSuccess(@Nullable RestaurantSearch data) {
                        if (getActivity() instanceof RestaurantListActivity) {
                            ((RestaurantListActivity) getActivity()).handleShowCase2();
                        }
                        recyclerView.finishLoading(true);
                        // A first page means a new search, so the recycler's paging values and the
                        // old items are cleared before appending.
                        if (isFirstPage()) {
                            recyclerView.resetValues();
                            vendorItems.clear();
                        }
                        vendorItems.addAll(data.getVendors());
                        // Empty only if nothing has accumulated. An empty later page appended to a
                        // non-empty list still shows the list.
                        if (vendorItems.size() == 0) {
                            showEmptyState();
                        } else {
                            showList();
                            // Page 0 builds a fresh adapter; page 1 and later only notify. For
                            // example, a new search creates an adapter and its second page just
                            // redraws.
                            if (isFirstPage()) {
                                // we should setup adapter for first time that user see any result to pass result to it, and notifyChange for other times.
                                setupAdapter();
                            } else {
                                notifyAdapterChanged();
                            }
                        }
                        hideLoading();
                    }

                    @Override
                    public void onLoading(@Nullable RestaurantSearch data) {
                        // Only a first-page load shows the spinner and empties the list, so old
                        // results vanish while a new search runs. Later pages keep the current
                        // rows.
                        if (isFirstPage()) {
                            showLoading();
                            vendorItems.clear();
                            notifyAdapterChanged();
                        }
                    }

                    @Override
                    public void onError(@Nullable RestaurantSearch data, @Nullable String message) {
                        // Ends the recycler's loading state with false and shows the server
                        // message in a dialog.
                        recyclerView.finishLoading(false);
                        new ErrorDialog(getActivity(), message).show();
                        hideLoading();
                    }
                });
    }

    public void observeVendorImages() {
        viewModel.getVendorImages().observe(this, new ResourceObserver<VendorUserImages>(getResources()) {
            @Override
            public void onSuccess(@Nullable VendorUserImages data) {
                // New user images are appended to the restaurant's list and also pushed into the
                // viewer if it is still open.
                if (data != null) {
                    restaurant.getUserImages().addAll(data.getUserImages());
                    refreshImageViewer(data.getUserImages());
                }
            }

            @Override
            public void onError(@Nullable VendorUserImages data, @Nullable String message) {
            }

            @Override
            public void onLoading(@Nullable VendorUserImages data) {
            }
        });
    }

    @Override
    protected void initializeUiComponent() {
        super.initializeUiComponent();
        // The spinner rotation starts here and runs until onDestroy clears it.
        final Animation rotation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_full);
        loadingImage.startAnimation(rotation);
        recyclerView.setItemsPadding(MyApplication.convertDpToPixel(5), MyApplication.convertDpToPixel(5));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void notifyAdapterChanged() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        OnRestaurantSelectListener onRestaurantSelectListener = new OnRestaurantSelectListener() {
            @Override
            public void onItemSelect(int position) {
                // The same vendor object is stored in the manager before the next screen starts.
                final Restaurant vendor = ((VendorListVendor) vendorItems.get(position).getItem()).getData();
                observableOrderManager.setRestaurant(vendor);
                analyticsHelper.logKeplerEvent("restaurant_item", () -> createRestaurantEvent(vendor, position));
                if (showNoOrder) {
                    IntentHelper.startActivity(getActivity(), NoOrderRestaurantActivity.class);
                } else {
                    // In order mode, vendors whose child type is "SUPERMARKET_TEST" open
                    // ZooketDetailActivity with their vendor code. All others open
                    // RestaurantDetailsActivity.
                    if (((VendorListVendor) vendorItems.get(position).getItem()).getData().getChildType().equals("SUPERMARKET_TEST")) {
                        ZooketDetailActivity.Companion.starter(getActivity(), ((VendorListVendor) vendorItems.get(position).getItem()).getData().getVendorCode(), null, false);
                    } else {
                        IntentHelper.startActivity(getActivity(), RestaurantDetailsActivity.class);
                    }
                }
            }

            private KeplerEvent createRestaurantEvent(Restaurant vendor, int position) {
                // The event carries the list name, vendor id and detail, the action "click", the
                // mode ("discover" for all vendors, "order" otherwise) and the row position.
                return new KeplerEvent("restaurant_list", vendor.getId(), new KeplerEvent.VendorDetail(vendor), "click", showNoOrder ? "discover" : "order", position);
            }

            @Override
            public void onBannerSelect(ListBanner listBanner) {
                analyticsHelper.setEvent("list banner", listBanner.getId() + "");
                listBanner.launch(getActivity());
            }

            @Override
            public void onBadgeSelect(int vendorPosition, int badgePosition) {
                // The tapped badge's description is shown in an ErrorDialog.
                new ErrorDialog(getActivity(), ((VendorListVendor) vendorItems.get(vendorPosition).getItem()).getData().getBadges().get(badgePosition).getDescription()).show();
            }

            @Override
            public void onImageClick(int restaurantPosition, int imagePosition, boolean menu) {
                final Restaurant selectedRestaurant = ((VendorListVendor) vendorItems.get(restaurantPosition).getItem()).getData();
                // With menu images present, image position 2 opens the user-image screen,
                // otherwise position 3; either way only when the vendor has more user images than
                // the row shows.
                if (imagePosition == (ValidatorHelper.listSize(selectedRestaurant.getMenuImages()) > 0 ? 2 : 3)
                        && selectedRestaurant.getCountOfUserImages() > imagePosition + 1) {
                    // Example: a vendor with menu images, a tap on image 2 and 5 user images in
                    // total gives 5 > 3, so the full user-image screen opens. With only 3 user
                    // images, the viewer opens instead.
                    observableOrderManager.setRestaurant(selectedRestaurant);
                    IntentHelper.startActivity(getActivity(), UserImagesActivity.class);
                } else {
                    // Paging state resets only when a different vendor is tapped, so reopening the
                    // same vendor continues from the images already loaded.
                    if (restaurant == null || !restaurant.equals(selectedRestaurant)) {
                        restaurant = selectedRestaurant;
                        // Resumes after the images already held. For example, 45 loaded images
                        // give 45 / 20 = 2, so page 2 is requested next.
                        currentImagePage = restaurant.getUserImages().size() / 20;
                        // The upper bound for onLoadMore, from Utils.computePageCount with the
                        // vendor's total user-image count and a page size of 20.
                        maxImagePage = Utils.computePageCount(restaurant.getCountOfUserImages(), 20);
                    }
                    // imagePosition becomes the viewer's starting page.
                    showImageViewer(imagePosition, menu);
                }
            }

            @Override
            public void onOnlineOrderClick(int position) {
                final Restaurant vendor = ((VendorListVendor) vendorItems.get(position).getItem()).getData();
                // For no-order vendors, the button dials the vendor's phone instead of opening the
                // detail screen.
                if (vendor.isNoOrder()) {
                    IntentHelper.call(getContext(), vendor.getPhone());
                } else {
                    observableOrderManager.setRestaurant(vendor);
                    IntentHelper.startActivity(getActivity(), RestaurantDetailsActivity.class);
                }
            }

            @Override
            public void onCouponClick(String couponCode) {
                // The coupon dialog is shown only while attached to an activity, and is tagged
                // with this class's simple name.
                if (getActivity() != null) {
                    CouponFragment.Companion.getInstance(couponCode).show(getActivity().getSupportFragmentManager(), OrderRestaurantListFragment.class.getSimpleName());
                }
            }

            @Override
            public void onMenuImageClick(int position) {

            }

        };
        // When the fragment is detached, no adapter is built and any earlier adapter stays in
        // place.
        if (getActivity() == null) return;
        if (showNoOrder) {
            adapter = new RecyclerViewNoOrderRestaurantAdapter(getActivity(), vendorItems, onRestaurantSelectListener);
        } else {
            adapter = new RecyclerViewRestaurantAdapter(getActivity(), vendorItems, onRestaurantSelectListener);
        }
        recyclerView.setAdapter(adapter);
        // The load-more hook is registered again each time a new adapter is installed.
        recyclerView.setOnLoadListener(this::loadMore);
    }

    private void loadMore() {
        // onLoadMore reports whether another page exists. If none does, the recycler's loading
        // state ends at once.
        final boolean available = viewModel.onLoadMore(showNoOrder);
        if (!available) recyclerView.finishLoading(true);
    }

    /**
     * If were not found any result this method will be called to show error
     */
    private void showEmptyState() {
        // The views can still be null before initUiFields has run, hence the checks.
        if (emptyHolder != null) {
            emptyHolder.setVisibility(View.VISIBLE);
            emptyHolderLabel.setText(getString(R.string.notFound));
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * This method will be called when we found any results
     */
    private void showList() {
        if (emptyHolder != null) {
            emptyHolder.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void showLoading() {
        loadingHolder.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingHolder.setVisibility(View.GONE);
    }

    public void refreshImageViewer(ArrayList<VendorImage> images) {
        // The viewer is found by the same tag that showImageViewer uses. If the viewer has closed,
        // the images remain only in the restaurant's list.
        ImageViewerFragment imageViewerFragment = (ImageViewerFragment) getFragmentManager().findFragmentByTag(ImageViewerFragment.class.getSimpleName());
        if (imageViewerFragment != null) {
            imageViewerFragment.appendImages(images);
        }
    }

    public void showImageViewer(int page, boolean menu) {
        // Menu images are shown as they are, without paging. User images get a callback that pages
        // more in from the view model.
        final ImageViewerFragment imageViewerFragment = ImageViewerFragment.Companion.newInstance(menu ? restaurant.getMenuImages() : restaurant.getUserImages(), page, true);
        if (!menu) {
            imageViewerFragment.setImageViewerCallback(new ImageViewerFragment.ImageViewerCallback() {
                @Override
                public void onBindOverlayView(int i, @Nullable View view) {

                }

                @Override
                public void onCreateOverlayView(@NotNull ImageViewerFragment dialogFragment, @NotNull ImageViewer imageViewer, int currentPage) {

                }

                @Override
                public void onLoadMore() {
                    Timber.e("loadMore called: currentImageMaxPage:%s, currentImagePage:%s", String.valueOf(maxImagePage), String.valueOf(currentImagePage));
                    // While pages remain, page currentImagePage is requested with size 20. Once
                    // they run out, an empty list is appended to the viewer instead.
                    if (currentImagePage < maxImagePage) {
                        viewModel.getVendorImages(new GetVendorUserImagesRequest(
                                restaurant.getId(),
                                currentImagePage, 20
                        ));
                        // The counter moves when the request is sent, not when its result arrives.
                        currentImagePage++;
                    } else {
                        refreshImageViewer(new ArrayList<>());
                    }
                }
            });
        }
        // Shown under the tag that refreshImageViewer looks up.
        imageViewerFragment.show(getFragmentManager(), ImageViewerFragment.class.getSimpleName());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the rotation started in initializeUiComponent.
        if (loadingImage != null)
            loadingImage.clearAnimation();
    }
}

/*
 * Shows the restaurant's user-submitted images as a paginated three-column grid, with a
 * full-screen viewer fragment that can open on top of it. The restaurant comes from the order
 * manager. onCreate subscribes to the view model's image stream. initializeUiComponent wires the
 * adapter, asks for the first page while none has loaded yet, and lets the recycler's load
 * listener request further pages. Each successful response appends to the shared images list,
 * refreshes the adapter, forwards the batch to an open viewer and advances page. Finishing the
 * screen first closes the viewer when one is showing.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RestaurantUserImagesListAdapter;
import com.syvarex.android.api.response.VendorUserImages;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.VendorImage;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.ImageViewerFragment;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.RtlGridLayoutManager;
import com.syvarex.android.view.ThreeStateRecyclerView;
import com.syvarex.android.viewmodel.UserImagesViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.ArrayList;

import javax.inject.Inject;

public class UserImagesActivity extends BaseActivity implements HasSupportFragmentInjector {
    public ThreeStateRecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public LocaleAwareTextView emptyTextView;

    /**
     * Backing list shared by reference with the adapter and handed to the viewer when it opens;
     * this class only ever appends to it, one page at a time.
     */
    public ArrayList<VendorImage> images = new ArrayList<>();

    /**
     * Sole key for finding, adding and removing the viewer; "showing" means only that a fragment
     * with this tag is in the manager.
     */
    public static final String TAG_USER_IMAGE_IMAGE_VIEW_FRAGMENT = "TAG_USER_IMAGE_IMAGE_VIEW_FRAGMENT";
    public static final int FRAGMENT_CONTAINER_ID = R.id.fragmentContainer;

    public RestaurantUserImagesListAdapter adapter;

    /**
     * Zero-based index of the next page to request; it only advances on a successful response, so
     * a failed page is asked for again on the next load.
     */
    public int page = 0;
    public int pageSize = 35;
    /**
     * Taken from the first page's response only and used to work out how many pages exist.
     */
    public int totalCount = 0;

    public Restaurant restaurant;

    public UserImagesViewModel viewModel;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Inject
    public ObservableOrderManager observableOrderBasketManager;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before anything else because getPageTitle, the adapter, each request and the
        // empty-state text all dereference restaurant.
        restaurant = observableOrderBasketManager.getRestaurant();
        setContentView(R.layout.activity_zomato_restaurant_user_images_list);
        observeUserImages();
    }

    @Override
    public String getPageTitle() {
        // A fixed localized prefix followed by the restaurant's title.
        return "\u0639\u06a9\u0633 \u0647\u0627\u06cc " + restaurant.getTitle();
    }

    @Override
    public void initUiFields() {
        super.initUiFields();

        recyclerView = findViewById(R.id.rclPickerList);
        emptyLayout = findViewById(R.id.emptyLayout);
        emptyTextView = findViewById(R.id.txtEmpty);
    }

    @Override
    public void initializeViewModel() {
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(UserImagesViewModel.class);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();

        recyclerView.setLayoutManager(new RtlGridLayoutManager(this, 3));
        // The adapter gets the same images instance, so addAll plus notifyDataSetChanged in
        // onSuccess is enough to show new items; taps report the item's index.
        adapter = new RestaurantUserImagesListAdapter(this, images, restaurant, this::openImageViewerIfHidden);
        recyclerView.setAdapter(adapter);

        // Only the first page is requested here; if page 0 failed, page stays 0, so a later call
        // retries it.
        if (page == 0)
            getUserImagesFromServer();
        recyclerView.setOnLoadListener(this::loadNextPageIfNeeded);
    }

    private void openImageViewerIfHidden(int i) {
        // Ignores taps while a viewer is open, so a second fragment with the same tag is never
        // stacked.
        if (!isUserImageImageViewFragmentShowing()) showImageViewerFragment(i);
    }

    // Requests the next page while pages remain, otherwise stops the load indicator
    private void loadNextPageIfNeeded() {
        // With 80 items and pageSize 35, ceil(80/35) = 3, so pages 0, 1 and 2 are fetched; once
        // page reaches 3 the indicator is stopped instead. The pageSize > 0 check keeps the
        // division meaningful.
        if (pageSize > 0 && page < Math.ceil((double) totalCount / pageSize))
            getUserImagesFromServer();
        else
            recyclerView.finishLoading(true);
    }

    public final void observeUserImages() {
        viewModel.userImagesObservable().observe(this, new ResourceObserver<VendorUserImages>(getResources()) {
            @Override
            public void onLoading(@Nullable VendorUserImages data) {
            }

            @Override
            public void onSuccess(@Nullable VendorUserImages data) {
                // Ends the recycler's loading state as a success before the new items are
                // appended.
                recyclerView.finishLoading(true);

                images.addAll(data.getUserImages());
                adapter.notifyDataSetChanged();

                // Only the new batch is forwarded; the viewer already received the earlier items
                // when it was created.
                appendImagesToViewer(data.getUserImages());

                // totalCount and the empty check apply to the first response only, so an empty
                // later page never hides the grid.
                if (page == 0) {
                    totalCount = data.getCount();
                    if (images.size() == 0)
                        showEmptyHolder();
                }

                // Incremented last, so the checks above still see the page that was just loaded.
                page++;
            }

            @Override
            public void onError(@Nullable VendorUserImages data, @Nullable String message) {
                // Reports the failure to the recycler and leaves page unchanged.
                recyclerView.finishLoading(false);
            }
        });
    }

    /**
     * Passes a batch to the viewer when one is open; with no viewer the batch only lives in images
     * and the adapter.
     */
    public final void appendImagesToViewer(ArrayList<VendorImage> images) {
        if (images != null && !images.isEmpty()) {
            if (isUserImageImageViewFragmentShowing()) {
                ImageViewerFragment imageViewerFragment = (ImageViewerFragment) getSupportFragmentManager().findFragmentByTag(TAG_USER_IMAGE_IMAGE_VIEW_FRAGMENT);
                if (imageViewerFragment != null)
                    imageViewerFragment.appendImages(images);
            }
        } else {
            if (isUserImageImageViewFragmentShowing()) {
                ImageViewerFragment imageViewerFragment = (ImageViewerFragment) getSupportFragmentManager().findFragmentByTag(TAG_USER_IMAGE_IMAGE_VIEW_FRAGMENT);
                if (imageViewerFragment != null)
                    imageViewerFragment.appendImages(images);
            }
        }
    }

    /**
     * Adds the viewer over the grid rather than replacing it, passing the whole list and the
     * tapped index. commitAllowingStateLoss lets it commit even after state is saved, at the risk
     * of the change not surviving a restore.
     */
    public final void showImageViewerFragment(int currentIndex) {
        hideKeyboard();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups)
                .add(FRAGMENT_CONTAINER_ID, ImageViewerFragment.Companion.newInstance(images, currentIndex, false), TAG_USER_IMAGE_IMAGE_VIEW_FRAGMENT)
                .commitAllowingStateLoss();
    }

    public boolean isUserImageImageViewFragmentShowing() {
        return getSupportFragmentManager().findFragmentByTag(TAG_USER_IMAGE_IMAGE_VIEW_FRAGMENT) != null;
    }

    /**
     * Removes the viewer, with the fade animation optional; callers check first that it is
     * showing.
     */
    public void hideUserImageImageViewFragment(boolean animate) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();

        if (animate)
            fragmentTransaction.setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups);
        fragmentTransaction.remove(supportFragmentManager.findFragmentByTag(TAG_USER_IMAGE_IMAGE_VIEW_FRAGMENT));
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void finishWithAnimation() {
        // Back or finish closes an open viewer instead of leaving the screen, so it takes a second
        // call to finish.
        if (isUserImageImageViewFragmentShowing())
            hideUserImageImageViewFragment(true);
        else
            super.finishWithAnimation();
    }

    public void getUserImagesFromServer() {
        // Logs the page number before the request; the result comes back through the observer
        // registered in observeUserImages.
        analyticsHelper.setEvent("UserImages", "page : " + page);
        viewModel.getUserImages(restaurant.getId(), page, pageSize);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    /**
     * Each view is null-checked separately; shows the empty layout with the vendor-type title in
     * its text and removes the grid from layout.
     */
    public final void showEmptyHolder() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTextView.setText(getString(R.string.noImagePlaceHolder, restaurant.getVendorTypeTitle()));
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }
}

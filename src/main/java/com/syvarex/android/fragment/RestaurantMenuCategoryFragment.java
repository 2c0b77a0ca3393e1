/*
 * Shows a restaurant's menu as a tabbed pager with one page per menu category, plus an extra
 * search page reached through a search bar. After initUiFields finds the views,
 * initializeUiComponent builds the pager from orderManager's current restaurant, wires the search
 * box to the adapter and subscribes to order changes. Those changes redraw the menu after a delay
 * unless search is open. An optional product variation id from the arguments makes the pager open
 * on the category that holds that product. showSearchBar switches between the category pages and
 * the search page, and searchBarShown records which one is active.
 */
package com.syvarex.android.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.syvarex.android.R;
import com.syvarex.android.activity.BaseActivity;
import com.syvarex.android.activity.RestaurantDetailsActivity;
import com.syvarex.android.adapter.ProductActionsViewHolder;
import com.syvarex.android.adapter.ViewPagerMenuAdapter;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodVariationContainer;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.MenuCategory;
import com.syvarex.android.model.Order;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.util.OneDirectionCircularViewPagerHandler;
import com.syvarex.android.view.NoSwipeViewPager;

import io.karim.MaterialTabs;

import java.util.ArrayList;

import javax.inject.Inject;

public class RestaurantMenuCategoryFragment extends com.syvarex.android.util.BaseFragment implements Injectable {

    /**
     * True while the search page is shown; refreshRestaurantDelayed skips updates then, and
     * updateRestaurant reopens search if it became true during the delay.
     */
    public boolean searchBarShown;

    public View searchIcon;

    /**
     * Id of the product to jump to on open; 0 (no arguments) and -1 (arguments without the id)
     * both mean none, since scrollToVariationProduct ignores values up to 0.
     */
    public int productVariationId;

    public AppCompatEditText searchEditText;

    @Inject
    public ObservableOrderManager orderManager;

    public static final String TAG = "tag.RestaurantMenuCategoryFragment";

    public NoSwipeViewPager viewPager;
    public ViewPagerMenuAdapter menuAdapter;
    public MaterialTabs tabs;
    public ViewGroup searchFrame;


    @Override
    public String getSelfTag() {
        return TAG;
    }

    /**
     * Runs after the delay, so searchBarShown is read again here; if search was opened meanwhile,
     * showSearchBar(true) puts the pager back on the search page after the adapter gets the new
     * restaurant.
     */
    private void updateRestaurant(Order order) {
        menuAdapter.setRestaurant(order.currentRestaurant);
        if (searchBarShown) {
            showSearchBar(true);
        }
    }
    /**
     * Ignores updates that arrive before setupViewPager has built the adapter or while search is
     * open, then waits twice ProductActionsViewHolder.MENU_ANIMATION_DURATION before applying the
     * order's restaurant.
     */
    private void refreshRestaurantDelayed(Order order) {
        if (menuAdapter == null)
            return;
        if (searchBarShown)
            return;
        new Handler().postDelayed(()-> updateRestaurant(order), (ProductActionsViewHolder.MENU_ANIMATION_DURATION*2));
    }

    /**
     * Gaining focus scrolls the host activity to the top; the catch absorbs a failed cast when the
     * host is not a RestaurantDetailsActivity, or a null activity after detachment, printing the
     * trace instead of crashing.
     */
    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            try {
                ((RestaurantDetailsActivity) getActivity()).scrollToTop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the keyboard's search action is consumed, and it just hides the keyboard because the
     * text watcher has already searched on every edit; returning false leaves other actions to
     * their default handling.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard(searchEditText);
            return true;
        }
        return false;
    }

    /**
     * Clearing the text after the listener runs fires afterTextChanged, so the adapter also
     * receives a search for the empty string.
     */
    private void onCloseClicked(OnCloseListener onCloseListener, View view) {
        onCloseListener.onClose();
        searchEditText.setText("");
    }

    public RestaurantMenuCategoryFragment() {
    }

    /**
     * The id travels in the arguments bundle so it is still there when the fragment is recreated,
     * and checkPassedData reads it back.
     */
    public static RestaurantMenuCategoryFragment newInstance(int productVariation) {
        Bundle args = new Bundle();
        args.putInt("ARG_PRODUCT_VARIATION_ID", productVariation);
        RestaurantMenuCategoryFragment fragment = new RestaurantMenuCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Delegates to the fragment on the current page, which instantiateItem returns for that
     * position; it needs setupViewPager to have set the adapter, and returns false while the pager
     * is missing or has no pages.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (viewPager != null && viewPager.getAdapter().getCount() > 0) {
            Fragment currentFragment = (Fragment) menuAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            if (currentFragment instanceof RestaurantFoodListFragment)
                return ((RestaurantFoodListFragment) currentFragment).canScrollVertically(direction);
            else
                return ((RestaurantFoodSearchFragment) currentFragment).canScrollVertically(direction);
        }
        return false;
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        if (getArguments() != null) {
            productVariationId = getArguments().getInt("ARG_PRODUCT_VARIATION_ID", -1);
        }
    }

    @Override
    public CharSequence getTitle(Resources resources) {
        return resources.getString(R.string.menu);
    }

    @Override
    public void initUiFields(View rootView) {
        super.initUiFields(rootView);
        searchEditText = rootView.findViewById(R.id.edtSearch);
        searchIcon = rootView.findViewById(R.id.imgSearchBarIcon);
        searchFrame = rootView.findViewById(R.id.frameSearch);
        viewPager = rootView.findViewById(R.id.vpCategoryFood);
        tabs = rootView.findViewById(R.id.materialTabs);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        setupViewPager();
        setupSearchListeners();
        observeVendor();
    }

    /**
     * Searches every product of every category for the id, with no break, so if the id occurs in
     * more than one category the last match decides the page. Example: an id found in category 2
     * moves the pager to page 2 without animation and asks that page's list fragment to scroll to
     * the product.
     */
    public final void scrollToVariationProduct() {
        if (productVariationId <= 0)
            return;
        ArrayList<MenuCategory> menus = orderManager.getRestaurant().getMenus();
        for (MenuCategory menuCategory : menus) {
            for (Food product : menuCategory.getProducts()) {
                if (product.getId() == productVariationId) {
                    int indexOfMenu = menus.indexOf(menuCategory);
                    viewPager.setCurrentItem(indexOfMenu, false);
                    ((RestaurantFoodListFragment) menuAdapter.instantiateItem(viewPager, indexOfMenu)).scrollToProduct(product.getId());
                    scrollToTopForVariation(menuCategory, product);
                }
            }
        }
    }

    /**
     * Groups the category's products into variation containers and counts how many containers
     * remain from the matching one on. Example: with 5 containers and the product in index 4, 5 -
     * 4 = 1, which is below 2, so the activity scrolls to the top; at index 3 the count is 2 and
     * nothing happens.
     */
    public final void scrollToTopForVariation(MenuCategory menuCategory, Food product) {
        // Scroll to top if the product is in the last variation container
        if (getActivity() == null)
            return;
        if (ValidatorHelper.listSize(menuCategory.getProducts()) == 0)
            return;
        if (product == null)
            return;
        ArrayList<FoodVariationContainer> foodVariationContainerList = FoodVariationContainer.getFoodVariationContainers(menuCategory.getProducts());
        for (FoodVariationContainer foodVariationContainer : foodVariationContainerList) {
            ArrayList<Food> products = foodVariationContainer.getFoods();
            for (Food food : products) {
                if (food.getId() == product.getId()) {
                    int indexOfList = foodVariationContainerList.indexOf(foodVariationContainer);
                    int remindingListCount = foodVariationContainerList.size() - indexOfList;
                    if (remindingListCount < 2)
                        ((RestaurantDetailsActivity) getActivity()).scrollToTop();
                }
            }
        }
    }

    /**
     * Every text change runs a search through preformSearch, so the focus and editor-action
     * handlers only manage scrolling and the keyboard.
     */
    public final void setupSearchListeners() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // NO Action
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // NO Action
            }

            @Override
            public void afterTextChanged(Editable s) {
                preformSearch(s.toString());
            }
        });

        searchEditText.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));

        searchEditText.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));
    }

    /**
     * Must run after initUiFields and after orderManager is injected, since it reads both the
     * views and the current restaurant. The pager first opens on the last category index, size() -
     * 1, and scrollToVariationProduct may then move it to the requested product's category.
     */
    public final void setupViewPager() {
        menuAdapter = new ViewPagerMenuAdapter(getActivity(),getChildFragmentManager(), orderManager.getRestaurant());
        viewPager.setAdapter(menuAdapter);
        viewPager.addOnPageChangeListener(new OneDirectionCircularViewPagerHandler(viewPager, true));
        tabs.setViewPager(viewPager);
        tabs.setTypefaceSelected(ResourcesCompat.getFont(getContext(), R.font.iransansmobile));
        tabs.setTypefaceUnselected(ResourcesCompat.getFont(getContext(), R.font.iransansmobile));
        tabs.setTextColorSelected(Color.parseColor("#000000"));
        tabs.setTextColorUnselected(Color.parseColor("#929292"));

        viewPager.setCurrentItem(orderManager.getRestaurant().getMenus().size() - 1);


        scrollToVariationProduct();

        // analytics
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Passes a lambda rather than a ready event, so buildEvent and its restaurant
                // lookups run only if logKeplerEvent invokes it.
                analyticsHelper.logKeplerEvent("change_tab", () -> buildEvent(position));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            // Builds the event from the restaurant current at the time it runs, using the selected
            // page index both as a string label and to look up that page's category name.
            private KeplerEvent buildEvent(int position) {
                return new KeplerEvent(
                        "restaurant_detail",
                        RestaurantMenuCategoryFragment.this.orderManager.getRestaurant().getVendorCode(),
                        new KeplerEvent.VendorDetail(RestaurantMenuCategoryFragment.this.orderManager.getRestaurant()),
                        "click",
                        String.valueOf(position),
                        Integer.valueOf(-1),
                        RestaurantMenuCategoryFragment.this.orderManager.getRestaurant().getMenus().get(position).getCategory()
                );
            }
        });

    }

    public void observeVendor() {
        // Ties the subscription to this fragment as owner and routes every order update to
        // refreshRestaurantDelayed.
        orderManager.observe(this, this::refreshRestaurantDelayed);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_restaurant_menu_category_page, container, false);
    }

    @Override
    public void onPageAppear() {
        super.onPageAppear();
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
        analyticsHelper.setEvent("restaurant detail", "menu");
    }

    /**
     * Does nothing until setupViewPager has created the adapter; the adapter does the actual
     * filtering.
     */
    public void preformSearch(String keyword) {
        if (menuAdapter == null)
            return;
        menuAdapter.preformSearch(keyword);
    }

    /**
     * Must be called after initUiFields, since searchIcon is only found there.
     */
    public void setOnCloseListener(OnCloseListener onCloseListener) {
        searchIcon.setOnClickListener(view-> onCloseClicked(onCloseListener, view));
    }

    /**
     * Returns without changing searchBarShown until the adapter, pager and activity exist, and
     * show must not be null because it is unboxed. The adapter is told first, then the pager
     * moves: to index size() for the search page, one past the last category (with 4 categories
     * that is page 4), or back to size() - 1, the last category.
     */
    public void showSearchBar(Boolean show) {
        if (menuAdapter == null || viewPager == null || getActivity()==null) {
            return;
        }
        this.searchBarShown = show;
        menuAdapter.showSearch(show);
        if (show) {
            viewPager.setPagingEnabled(false);
            viewPager.setCurrentItem(orderManager.getRestaurant().getMenus().size(), false);
            searchFrame.setVisibility(View.VISIBLE);
            searchEditText.requestFocus();
            ((BaseActivity)getActivity()).openKeyboard();
            preformSearch(searchEditText.getText().toString());
        } else {
            viewPager.setPagingEnabled(true);
            searchFrame.setVisibility(View.GONE);
            viewPager.setCurrentItem(orderManager.getRestaurant().getMenus().size()-1, false );
        }
    }

    public interface OnCloseListener {
        void onClose();
    }

}

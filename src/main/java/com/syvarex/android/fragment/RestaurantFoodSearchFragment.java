/*
 * Shows a searchable list of one restaurant's foods and turns taps into EventBus events instead of
 * handling them itself. newInstance packs the restaurant, the basket map and a position into the
 * arguments, and onCreate unpacks them, rebuilding the basket from JSON and deciding whether the
 * restaurant takes orders. onViewCreated builds the adapter over the shared results list, which
 * preformSearch later refills in place. Basket changes arrive through onBasketChanged only between
 * onStart and onStop, and onResume reloads the basket from OrderBasketManager.
 */
package com.syvarex.android.Fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvarex.android.Helper.OrderBasketManager;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.Model.EventBasketChange;
import com.syvarex.android.Model.EventFood;
import com.syvarex.android.Model.Food;
import com.syvarex.android.Model.MenuCategory;
import com.syvarex.android.Model.Restaurant;
import com.syvarex.android.R;
import com.syvarex.android.adapters.RecyclerViewFoodListAdapter;
import com.syvarex.android.interfaces.OnFoodListClickListener;
import com.syvarex.android.utils.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RestaurantFoodSearchFragment extends BaseFragment {

    public static final String TAG = "tag.RestaurantFoodListFragment";
    public static final String ARG_SELECTED_FOODS = "ARG_SELECTED_FOODS";
    public static final String ARG_POSITION = "ARG_POSITION";
    public static final String ARG_RESTAURANT = "ARG_RESTAURANT";
    /**
     * Compared with the event's current category in onBasketChanged to decide whether the adapter
     * gets the new basket.
     */
    private int position;

    /**
     * The adapter is given this exact list, so preformSearch must clear and refill it rather than
     * assign a new list, or the adapter would keep showing the old one.
     */
    private ArrayList<Food> results;
    private HashMap<Food, Integer> selectedFoods;
    private RecyclerViewFoodListAdapter adapter;
    private Restaurant restaurant;
    /**
     * Gates item, add and remove taps; image taps are not gated by it.
     */
    private boolean restaurantOpen;

    public RecyclerView recyclerView;

    public RestaurantFoodSearchFragment() {
    }

    public static RestaurantFoodSearchFragment newInstance(Restaurant restaurant, HashMap<Food, Integer> selectedFoods, int position) {
        RestaurantFoodSearchFragment fragment = new RestaurantFoodSearchFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RESTAURANT, restaurant);

        if (selectedFoods != null) {
            // Food keys become their JSON strings, so the map turns into string-to-count and fits
            // in the bundle as one JSON string; onCreate reverses this. A null map writes no key,
            // so onCreate leaves selectedFoods null.
            HashMap<String, Integer> saveFormat = new HashMap<String, Integer>();

            for (Food food : selectedFoods.keySet()) {
                saveFormat.put(new Gson().toJson(food), selectedFoods.get(food));
            }

            args.putString(ARG_SELECTED_FOODS, new Gson().toJson(saveFormat));
        }
        args.putInt(ARG_POSITION, position);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        results = new ArrayList<>();

        if (getArguments() != null) {

            if (getArguments().containsKey(ARG_RESTAURANT)) {
                restaurant = (Restaurant) getArguments().getSerializable(ARG_RESTAURANT);
            }

            if (getArguments().containsKey(ARG_SELECTED_FOODS)) {

                String json = getArguments().getString(ARG_SELECTED_FOODS);

                // A string that fails ValidatorHelper yields an empty basket without any parse
                // attempt.
                if (!ValidatorHelper.isValidString(json)) {
                    selectedFoods = new HashMap<Food, Integer>();
                } else {
                    selectedFoods = new HashMap<Food, Integer>();
                    HashMap<String, Integer> savedFormat = new Gson().fromJson(json,
                            new TypeToken<HashMap<String, Integer>>() {
                            }.getType());

                    // Each key is parsed into a new Food instance, so later lookups with other
                    // Food objects match only if Food's equals and hashCode compare content.
                    for (String key : savedFormat.keySet()) {
                        Food food = new Gson().fromJson(key, Food.class);
                        selectedFoods.put(food, savedFormat.get(key));
                    }
                }
            }

            if (getArguments().containsKey(ARG_POSITION)) {
                position = getArguments().getInt(ARG_POSITION);
            }
        }

        // True when the restaurant is open now or has at least one pre-order date group; for
        // example, closed with two groups gives true, and a null restaurant gives false.
        restaurantOpen = (restaurant != null &&
                (restaurant.isOpen() ||
                        (restaurant.getPreOrderDateGroups() != null && restaurant.getPreOrderDateGroups().size() > 0)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view;

        view = inflater.inflate(R.layout.fragment_food_list, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle sis) {
        super.onViewCreated(view, sis);
        setupRecyclerView();
    }

    private void setupRecyclerView() {

        // getView() is non-null here because this runs from onViewCreated.
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter shares results and selectedFoods; each listener only posts an EventFood,
        // leaving the handling to subscribers.
        adapter = new RecyclerViewFoodListAdapter(getContext(), restaurant, results, selectedFoods, -100, new OnFoodListClickListener() {
            @Override
            public void onItemClick(Food food, int position) {
                if (restaurantOpen) {
                    EventBus.getDefault().post(new EventFood(food, position, EventFood.Action.OnItemClick));
                }
            }

            @Override
            public void onAddButtonClick(Food food, int position) {
                if (restaurantOpen) {
                    EventBus.getDefault().post(new EventFood(food, position, EventFood.Action.onAddClick));
                }
            }

            @Override
            public void onRemoveButtonClick(Food food, int position) {
                if (restaurantOpen) {
                    EventBus.getDefault().post(new EventFood(food, position, EventFood.Action.onRemoveClick));
                }
            }

            @Override
            public void onImageClick(Food food, int position) {

                // Posted only when the food has at least one image, whether or not the restaurant
                // is open.
                if (food.getImages() != null && food.getImages().size() > 0) {
                    EventBus.getDefault().post(new EventFood(food, position, EventFood.Action.onThumbnailClick));
                }

            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Walks categories from last to first. An empty search appends every food; otherwise title
     * matches go to the front and description-only matches to the end, case-sensitively via
     * String.contains. Visiting A (title hit), B (description hit), C (title hit) gives [C, A, B].
     * Needs restaurant set and the view created so adapter exists.
     */
    public void preformSearch(String search) {

        results.clear();
        ArrayList<MenuCategory> categories = restaurant.getMenus();
        for (int j = categories.size() - 1; j >= 0; j--) {

            MenuCategory localMenuCategory = categories.get(j);

            for (Food food : localMenuCategory.getProducts()) {

                if (!ValidatorHelper.isValidString(search.toString())) {
                    results.add(food);
                } else if (food.getTitle().contains(search)) {
                    results.add(0, food);
                } else if (food.getDescription().contains(search)) {
                    results.add(food);
                }

            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public CharSequence getTitle(Resources r) {
        return "";
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Before the view exists recyclerView is null, so this reports false.
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with unregister in onStop, so basket events are only received while the fragment
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBasketChanged(EventBasketChange eventBasketChange) {
        selectedFoods = eventBasketChange.getSelectedFoods();

        // The new map is stored either way, but the adapter is refreshed only when the event's
        // category differs from this position; with position 3 and category 3 the adapter is left
        // untouched.
        if (position != eventBasketChange.getCurrentCategory()) {
            adapter.setSelectedFoods(selectedFoods);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // adapter is null until the view is created; reloading from OrderBasketManager picks up
        // basket changes whose events were missed while unregistered.
        if (adapter != null) {
            selectedFoods = OrderBasketManager.with(getContext()).getBasketFoods();
            adapter.setSelectedFoods(selectedFoods);
        }
    }
}

/*
 * Shows restaurant filter types as an expandable checklist and reports the user's choice to the
 * hosting activity. Filter types come from RestaurantFilterManager's stored copy when it has one;
 * otherwise they are fetched through ApiCallerClass, and the fetched list is stored through
 * RestaurantFilterManager. Either way, a placeholder type with no filters is appended, and
 * buildCheckedFilters rebuilds the checked map so it has one key per type before setupAdapter
 * creates the adapter. Accept reads the checked map back from the adapter and removes the
 * placeholder key before passing it on. onStop cancels a pending fetch, and onStart starts it
 * again.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.cardview.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.RestaurantFilterManager;
import com.syvarex.android.model.RestaurantFilter;
import com.syvarex.android.model.RestaurantFilterType;
import com.syvarex.android.R;
import com.syvarex.android.adapters.RecyclerViewExpandableRestaurantFilterAdapter;
import com.syvarex.android.api.ApiCallerClass;
import com.syvarex.android.api.HttpClient;
import com.syvarex.android.api.requests.GetRestaurantFilterTypesRequest;
import com.syvarex.android.api.responses.AbstractResponse;
import com.syvarex.android.api.responses.GetRestaurantFilterTypesResponse;
import com.syvarex.android.dialogs.ErrorDialog;
import com.syvarex.android.interfaces.OnRestaurantFilterButtonsClickListener;
import com.syvarex.android.utils.RestaurantFilterItem;
import com.syvarex.android.utils.RestaurantFilterTypeGroup;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class RestaurantFilterFragment extends Fragment {

    private static final String TAG_GET_RESTAURANT_FILTER = "TAG_GET_RESTAURANT_FILTER";

    /**
     * Value of the placeholder filter type appended after the real types. It has an empty filter
     * list, so it becomes an item-less last group, and its key is removed again in acceptFilters.
     */
    private static final String FAKE_DIVIDER_GROUP = "FAKE_DIVIDER_GROUP";

    private static final String ARG_CHECKED_RESTAURANT_FILTER = "ARG_CHECKED_RESTAURANT_FILTER";
    private OnRestaurantFilterButtonsClickListener listener;

    private LinearLayout contentContainer;
    private LinearLayout progressContainer;
    private RecyclerViewExpandableRestaurantFilterAdapter adapter;
    /**
     * Maps each filter type's value to the values of its checked filters. It comes in through the
     * arguments and is then replaced by buildCheckedFilters and by acceptFilters.
     */
    private HashMap<String, ArrayList<String>> checkedFilters;
    private ArrayList<RestaurantFilterType> filterTypes;

    private RecyclerView recyclerView;

    /**
     * Set in onStop when a fetch was still showing progress with no adapter, and reset when
     * loadFilterTypes starts a new fetch.
     */
    private boolean reloadFilterTypesOnStart;

    public RestaurantFilterFragment() {
        // Required empty public constructor
    }

    /**
     * The checked filters are stored as a Serializable argument so they survive the fragment being
     * recreated.
     */
    public static Fragment newInstance(HashMap<String, ArrayList<String>> checkedRestaurantFilters) {
        RestaurantFilterFragment fragment = new RestaurantFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_CHECKED_RESTAURANT_FILTER, checkedRestaurantFilters);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(ARG_CHECKED_RESTAURANT_FILTER)) {
            // Unchecked cast of the argument. checkedFilters stays null when the argument is
            // missing, and buildCheckedFilters treats null as "nothing checked".
            checkedFilters = (HashMap<String, ArrayList<String>>) getArguments().getSerializable(ARG_CHECKED_RESTAURANT_FILTER);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements the interface; otherwise hide, accept
        // and delete taps do nothing.
        if (context instanceof OnRestaurantFilterButtonsClickListener) {
            listener = (OnRestaurantFilterButtonsClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_restaurant_filter, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AnalyticsHelper.with().setScreenName(AnalyticsHelper.getSimpleClassName(this.getClass()));


        initViews();
        // The stored list is used directly when RestaurantFilterManager says filters are
        // available. Only otherwise is a network fetch made, and the adapter is then built in its
        // callback.
        if (new RestaurantFilterManager(getContext()).isFiltersAvailable()) {
            filterTypes = new RestaurantFilterManager(getContext()).getFilters();
            RestaurantFilterType restaurantFilterType = new RestaurantFilterType();
            restaurantFilterType.setValue(FAKE_DIVIDER_GROUP);
            restaurantFilterType.setRestaurantFilters(new ArrayList<RestaurantFilter>());
            // The placeholder goes after the real types, so it is the last group in the list.
            filterTypes.add(restaurantFilterType);
            checkedFilters = buildCheckedFilters(checkedFilters);
            setupAdapter();

        } else {
            loadFilterTypes();
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentContainer = (LinearLayout) getView().findViewById(R.id.lnlContentContainer);
        progressContainer = (LinearLayout) getView().findViewById(R.id.lnlProgressContainer);
        LinearLayout lnlContainer = (LinearLayout) getView().findViewById(R.id.lnlContainer);
        CardView cardView = (CardView) getView().findViewById(R.id.cardView);
        ImageView imgHide = (ImageView) getView().findViewById(R.id.imgHide);
        TextView txtDelete = (TextView) getView().findViewById(R.id.txtDelete);
        TextView txtAccept = (TextView) getView().findViewById(R.id.txtAccept);

        // Tapping the outer container or the hide icon closes the panel. The card gets this
        // listener too, but its id matches no case, so taps on the card are consumed without
        // reaching the container and closing the panel.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.lnlContainer:
                        hideFilters(true);
                        break;
                    case R.id.imgHide:
                        hideFilters(true);
                        break;
                    case R.id.txtAccept:
                        acceptFilters();
                        AnalyticsHelper.with().setEvent("filter", "submit");
                        break;
                    case R.id.txtDelete:
                        clearFilters();
                        AnalyticsHelper.with().setEvent("filter", "clear");
                        break;
                }
            }
        };
        lnlContainer.setOnClickListener(onClickListener);
        cardView.setOnClickListener(onClickListener);
        imgHide.setOnClickListener(onClickListener);

        txtAccept.setOnClickListener(onClickListener);
        txtDelete.setOnClickListener(onClickListener);
    }

    private void setupAdapter() {
        // Needs filterTypes and a checkedFilters built from them, so it always runs after
        // buildCheckedFilters.
        adapter = new RecyclerViewExpandableRestaurantFilterAdapter(toFilterGroups(filterTypes), getContext(), checkedFilters);
        recyclerView.setAdapter(adapter);
    }

    private void hideFilters(boolean isAnimationAllowed) {
        if (listener != null)
            listener.onHideButtonClick(isAnimationAllowed);
    }

    private void acceptFilters() {
        if (adapter != null) {
            // The map comes from the adapter, so the placeholder group's key has to be stripped
            // before the listener sees it.
            checkedFilters = adapter.getCheckedRestaurantFilters();
            if (checkedFilters.containsKey(FAKE_DIVIDER_GROUP))
                checkedFilters.remove(FAKE_DIVIDER_GROUP);


            if (listener != null)
                listener.onAcceptButtonClick(checkedFilters);

        }
    }

    private void clearFilters() {
        if (listener != null)
            listener.onDeleteButtonClick();
    }

    private void loadFilterTypes() {
        // Clearing the flag here means a fetch started by onStart is not repeated on the next
        // start unless onStop finds it still pending.
        reloadFilterTypesOnStart = false;
        showProgress();
        GetRestaurantFilterTypesRequest getRestaurantFilterTypesRequest = new GetRestaurantFilterTypesRequest();
        ApiCallerClass apiCallerClass = new ApiCallerClass();
        apiCallerClass.call(getRestaurantFilterTypesRequest, new ApiCallerClass.MonResponse() {
            @Override
            public void onResponse(AbstractResponse result, JSONObject rawResponse) {
                GetRestaurantFilterTypesResponse getRestaurantFilterTypesResponse = (GetRestaurantFilterTypesResponse) result;
                // Progress is hidden and filterTypes is assigned even when the fragment has lost
                // its context.
                hideProgress();
                filterTypes = getRestaurantFilterTypesResponse.getData().getRestaurantFilterTypes();
                // With no context, the response is neither stored nor shown.
                if (getContext() != null) {

                    // The fetched list is stored before the placeholder is added to it.
                    new RestaurantFilterManager(getContext()).saveFilters(getRestaurantFilterTypesResponse.getData().getRestaurantFilterTypes());

                    RestaurantFilterType restaurantFilterType = new RestaurantFilterType();
                    restaurantFilterType.setValue(FAKE_DIVIDER_GROUP);
                    restaurantFilterType.setRestaurantFilters(new ArrayList<RestaurantFilter>());
                    filterTypes.add(restaurantFilterType);

                    checkedFilters = buildCheckedFilters(checkedFilters);

                    setupAdapter();
                }
            }

            @Override
            public void onError(String message, int code) {
                // Exceptions from hiding progress or building and showing the dialog are caught
                // and printed, so the error callback cannot crash the app.
                try {
                    hideProgress();
                    ErrorDialog errorDialog = new ErrorDialog(getContext(), message);
                    errorDialog.show();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }, TAG_GET_RESTAURANT_FILTER);
    }

    /**
     * Copies each type's value, title and single-choice flag, plus each filter's value and title,
     * into group and item objects for the adapter, keeping the order. The placeholder type becomes
     * a group with no items.
     */
    private ArrayList<RestaurantFilterTypeGroup> toFilterGroups(ArrayList<RestaurantFilterType> restaurantFilterTypes) {
        ArrayList<RestaurantFilterTypeGroup> restaurantFilterTypeGroups = new ArrayList<>();
        for (int i = 0; i < restaurantFilterTypes.size(); i++) {
            ArrayList<RestaurantFilterItem> restaurantFilterItems = new ArrayList<>();
            for (int j = 0; j < restaurantFilterTypes.get(i).getRestaurantFilters().size(); j++) {
                RestaurantFilterItem restaurantFilter = new RestaurantFilterItem(restaurantFilterTypes.get(i).getRestaurantFilters().get(j).getValue(), restaurantFilterTypes.get(i).getRestaurantFilters().get(j).getTitle());
                restaurantFilterItems.add(restaurantFilter);
            }
            RestaurantFilterTypeGroup restaurantFilterType = new RestaurantFilterTypeGroup(restaurantFilterTypes.get(i).getValue(), restaurantFilterTypes.get(i).getTitle(), restaurantFilterTypes.get(i).isSingleChoice(), restaurantFilterItems);
            restaurantFilterTypeGroups.add(restaurantFilterType);
        }
        return restaurantFilterTypeGroups;
    }

    /**
     * Keeps only the keys that match a current type and gives every other type an empty list. For
     * example, types A, B and the placeholder with input {A:[x], Z:[y]} give {A:[x], B:[],
     * placeholder:[]}, with Z dropped. A null input gives all empty lists.
     */
    private HashMap<String, ArrayList<String>> buildCheckedFilters(HashMap<String, ArrayList<String>> checkedFilters) {
        HashMap<String, ArrayList<String>> checkedRestaurantFilters = new HashMap<>();

        for (RestaurantFilterType restaurantFilterType : filterTypes) {
            if (checkedFilters != null && checkedFilters.containsKey(restaurantFilterType.getValue())) {
                checkedRestaurantFilters.put(restaurantFilterType.getValue(), checkedFilters.get(restaurantFilterType.getValue()));
            } else {
                checkedRestaurantFilters.put(restaurantFilterType.getValue(), new ArrayList<String>());
            }
        }

        return checkedRestaurantFilters;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refetches only when onStop interrupted a fetch, no adapter exists yet, and the view is
        // still there for the progress and list views.
        if (reloadFilterTypesOnStart && adapter == null && getView() != null) {
            loadFilterTypes();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the fetch by tag so its callbacks do not reach a stopped fragment. A fetch
        // still pending here is started again in onStart.
        reloadFilterTypesOnStart = adapter == null && progressContainer != null
                && progressContainer.getVisibility() == View.VISIBLE;
        HttpClient.getInstance().getRequestQueue().cancelAll(TAG_GET_RESTAURANT_FILTER);
    }

    /**
     * Both containers are null until initViews has run, hence the checks in this method and in
     * hideProgress.
     */
    private void showProgress() {

        if (contentContainer != null)
            contentContainer.setVisibility(View.GONE);

        if (progressContainer != null)
            progressContainer.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        if (contentContainer != null)
            contentContainer.setVisibility(View.VISIBLE);

        if (progressContainer != null)
            progressContainer.setVisibility(View.GONE);
    }
}

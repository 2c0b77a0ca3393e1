/*
 * Shows the topping groups of one Food in a dialog and adds that food to the current restaurant's
 * basket. The food travels in the arguments bundle from newInstance and is read back in
 * checkPassedData. setupToppingList then passes its topping groups and the order manager to the
 * list adapter. Tapping the container or the hide icon dismisses the dialog, while tapping accept
 * puts the food into the basket without dismissing it.
 */
package com.syvarex.android.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewToppingGroupList;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.Food;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LocaleAwareTextView;

import javax.inject.Inject;

public class MenuToppingFragment extends BaseDialogFragment implements Injectable {

    /**
     * Bundle key shared by newInstance and checkPassedData.
     */
    private static final String ARG_FOOD = "ARG_CURRENT_FOOD";
    public LocaleAwareTextView acceptButton;
    public LinearLayout containerLayout;
    /**
     * Stays null when the arguments lack ARG_FOOD, yet setupToppingList reads its topping groups,
     * so the food must arrive through newInstance.
     */
    public Food food;
    public ImageView hideImage;

    @Inject
    public ObservableOrderManager orderManager;

    @Inject
    public NewObservableBasketManager basketManager;

    public RecyclerView toppingsList;

    private void onContainerClick(View view) {
        dismissFragment();
    }

    private void onHideClick(View view) {
        dismissFragment();
    }

    private void onAcceptClick(View view) {
        addFoodToBasket();
    }

    public static MenuToppingFragment newInstance(Food food) {
        MenuToppingFragment fragment = new MenuToppingFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_FOOD, food);
        fragment.setArguments(arguments);
        return fragment;
    }

    public final void dismissFragment() {
        dismiss();
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_FOOD)) {
                food = getArguments().getParcelable(ARG_FOOD);
            }
        }
    }

    /**
     * Looks up the basket for the order manager's current restaurant, then passes that basket, the
     * food, false and the string "menu" to putFood.
     */
    public final void addFoodToBasket() {
      orderManager.putFood(basketManager.getBasket(orderManager.getRestaurant()), food, false,
        "menu");
    }

    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);
        toppingsList = view.findViewById(R.id.rclFoodToppings);
        containerLayout = view.findViewById(R.id.lnlContainer);
        hideImage = view.findViewById(R.id.imgHide);
        acceptButton = view.findViewById(R.id.txtAccept);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // The list is set up before the listeners are bound; both rely on the views found in
        // initUiFields.
        setupToppingList();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        containerLayout.setOnClickListener(view -> onContainerClick(view));
        hideImage.setOnClickListener(view -> onHideClick(view));
        acceptButton.setOnClickListener(view -> onAcceptClick(view));
    }

    public final void setupToppingList() {
        toppingsList.setLayoutManager(new LinearLayoutManager(getContext()));
        toppingsList.setAdapter(new RecyclerViewToppingGroupList(getActivity(),
          food.getToppingGroups(), orderManager));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Android requires requestFeature to be called before the window content is set, which
            // is why it runs ahead of inflation here. The transparent background leaves only the
            // layout's own drawing visible.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.fragment_menu_topping, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reports this class's simple name as the analytics screen name once the view exists.
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
    }
}

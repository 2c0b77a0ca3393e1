/*
 * Declares the binding for the social main list layout. It exposes the scroll container, two
 * overlay widgets, the result list and the cuisine list, and holds the search view model as its
 * bindable variable. Every static inflate and bind method resolves to DataBindingUtil with the
 * same layout resource, uses the default component when none is given, and casts the result to
 * this type. The subclass supplies setViewModel and the view updates.
 */
package com.syvarex.android.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvarex.android.R;
import com.syvarex.android.social.search.SocialMainSearchViewModel;
import com.syvarex.android.view.CustomNestedScrollView2;
import com.syvarex.android.view.OverlayWidget;
import com.syvarex.android.view.ThreeStateRecyclerView;

public abstract class FragmentSocialMainListBinding extends ViewDataBinding {

    /**
     * Stays null until a model is set. The subclass writes it in setViewModel and reads it when
     * binding, and getViewModel returns it.
     */
    @Bindable
    protected SocialMainSearchViewModel mViewModel;
    @NonNull
    public final CustomNestedScrollView2 frgSocialMainListLytMain;
    @NonNull
    public final OverlayWidget frgSocialMainListOwMain;
    @NonNull
    public final ThreeStateRecyclerView frgSocialMainListRvList;
    @NonNull
    public final OverlayWidget itemSocialSearchCuisineOwMain;
    @NonNull
    public final RecyclerView itemSocialSearchCuisineRclCuisine;

    /**
     * Each view reference is final and assigned once here, so it stays fixed for the binding's
     * lifetime. localFieldCount is the number of observable fields the subclass tracks.
     */
    protected FragmentSocialMainListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CustomNestedScrollView2 frgSocialMainListLytMain
            , OverlayWidget frgSocialMainListOwMain
            , ThreeStateRecyclerView frgSocialMainListRvList
            , OverlayWidget itemSocialSearchCuisineOwMain
            , RecyclerView itemSocialSearchCuisineRclCuisine) {
        super(bindingComponent, root, localFieldCount);
        this.frgSocialMainListLytMain = frgSocialMainListLytMain;
        this.frgSocialMainListOwMain = frgSocialMainListOwMain;
        this.frgSocialMainListRvList = frgSocialMainListRvList;
        this.itemSocialSearchCuisineOwMain = itemSocialSearchCuisineOwMain;
        this.itemSocialSearchCuisineRclCuisine = itemSocialSearchCuisineRclCuisine;
    }

    @Nullable
    public SocialMainSearchViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSocialMainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated view is added to root. When root is given it also
     * supplies the layout parameters.
     */
    @NonNull
    public static FragmentSocialMainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentSocialMainListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_social_main_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSocialMainListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, leaving the caller to add the view.
     */
    @NonNull
    public static FragmentSocialMainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (FragmentSocialMainListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_social_main_list, null, false, component);
    }

    public static FragmentSocialMainListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to a view of this layout that is already inflated instead of creating a new one.
     */
    public static FragmentSocialMainListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FragmentSocialMainListBinding) bind(component, view, R.layout.fragment_social_main_list);
    }

    /**
     * Implemented in the subclass, which stores the model, sets a dirty bit and requests a rebind.
     */
    public abstract void setViewModel(@Nullable SocialMainSearchViewModel viewModel);
}

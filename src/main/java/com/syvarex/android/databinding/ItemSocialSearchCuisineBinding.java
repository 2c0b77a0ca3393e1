/*
 * Declares the binding for one cuisine item: an image, the main layout, a name text and a
 * selection marker view. It also holds two bindable variables, the item position and the search
 * view model. Every static inflate and bind overload goes through DataBindingUtil with the item
 * layout resource, falling back to the default component. Subclasses implement the two setters
 * that mark the binding dirty.
 */
package com.syvarex.android.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvarex.android.R;
import com.syvarex.android.social.search.SocialMainSearchViewModel;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.SquareImageView;

public abstract class ItemSocialSearchCuisineBinding extends ViewDataBinding {

    /**
     * Boxed, so it is null until a position is set. Readers unbox it themselves.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected SocialMainSearchViewModel mViewModel;
    @NonNull
    public final SquareImageView itemSocialSearchCuisineImgCuisine;
    @NonNull
    public final ConstraintLayout itemSocialSearchCuisineLytMain;
    @NonNull
    public final LocaleAwareTextView itemSocialSearchCuisineTxtCuisine;
    @NonNull
    public final View itemSocialSearchCuisineViewSelected;

    /**
     * Each view is assigned once. The subclass passes them in the slot order it maps from the
     * layout.
     */
    protected ItemSocialSearchCuisineBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , SquareImageView itemSocialSearchCuisineImgCuisine
            , ConstraintLayout itemSocialSearchCuisineLytMain
            , LocaleAwareTextView itemSocialSearchCuisineTxtCuisine
            , View itemSocialSearchCuisineViewSelected) {
        super(bindingComponent, root, localFieldCount);
        this.itemSocialSearchCuisineImgCuisine = itemSocialSearchCuisineImgCuisine;
        this.itemSocialSearchCuisineLytMain = itemSocialSearchCuisineLytMain;
        this.itemSocialSearchCuisineTxtCuisine = itemSocialSearchCuisineTxtCuisine;
        this.itemSocialSearchCuisineViewSelected = itemSocialSearchCuisineViewSelected;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Nullable
    public SocialMainSearchViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemSocialSearchCuisineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts whatever DataBindingUtil returns for this layout. root, when given, supplies layout
     * parameters, and attachToRoot decides whether the view is added to it.
     */
    @NonNull
    public static ItemSocialSearchCuisineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ItemSocialSearchCuisineBinding) DataBindingUtil.inflate(inflater, R.layout.item_social_search_cuisine, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSocialSearchCuisineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSocialSearchCuisineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached, with no parent.
        return (ItemSocialSearchCuisineBinding) DataBindingUtil.inflate(inflater, R.layout.item_social_search_cuisine, null, false, component);
    }

    public static ItemSocialSearchCuisineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSocialSearchCuisineBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view of this layout that already exists.
        return (ItemSocialSearchCuisineBinding) bind(component, view, R.layout.item_social_search_cuisine);
    }

    /**
     * The subclass stores the value, sets its dirty bit and requests a rebind.
     */
    public abstract void setPosition(@Nullable Integer position);

    public abstract void setViewModel(@Nullable SocialMainSearchViewModel viewModel);
}

/*
 * Exposes the views of the social_search_navigation_filter layout as typed fields and links that
 * layout to a BaseAddressBarObservingViewModel through Android data binding. An instance comes
 * either from one of the inflate overloads, which build the layout from its resource, or from
 * bind, which attaches to a view already inflated from it. Both paths delegate to DataBindingUtil
 * or ViewDataBinding and cast the result to this type. After creation, setViewModel, implemented
 * by a concrete subclass, supplies the model that getViewModel returns. The view fields are fixed
 * at construction and never reassigned.
 */
package com.syvarex.android.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvarex.android.R;
import com.syvarex.android.view.SocialFilterText;
import com.syvarex.android.view.SocialFilterTextAndIcon;
import com.syvarex.android.view.SocialFilterTimePicker;
import com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel;

public abstract class SocialSearchNavigationFilterBinding extends ViewDataBinding {
  /**
   * The fifteen view fields start here: ten SocialFilterText, four SocialFilterTextAndIcon and one
   * time picker. The non-null marking is not checked by the constructor, so it holds only if the
   * caller passes real views.
   */
  @NonNull
  public final SocialFilterText actSocialSearchNavigationFilterSftBreakfast;

  @NonNull
  public final SocialFilterText actSocialSearchNavigationFilterSftDinner;

  @NonNull
  public final SocialFilterText actSocialSearchNavigationFilterSftDistance;

  @NonNull
  public final SocialFilterText actSocialSearchNavigationFilterSftLunch;

  @NonNull
  public final SocialFilterText actSocialSearchNavigationFilterSftOpenAt;

  @NonNull
  public final SocialFilterText actSocialSearchNavigationFilterSftOpenClose;

  @NonNull
  public final SocialFilterText actSocialSearchNavigationFilterSftPriceLevel1;

  @NonNull
  public final SocialFilterText actSocialSearchNavigationFilterSftPriceLevel2;

  @NonNull
  public final SocialFilterText actSocialSearchNavigationFilterSftPriceLevel3;

  @NonNull
  public final SocialFilterText actSocialSearchNavigationFilterSftRate;

  @NonNull
  public final SocialFilterTextAndIcon actSocialSearchNavigationFilterSftiBeenHere;

  @NonNull
  public final SocialFilterTextAndIcon actSocialSearchNavigationFilterSftiBookmarked;

  @NonNull
  public final SocialFilterTextAndIcon actSocialSearchNavigationFilterSftiHaveNotBeenHere;

  @NonNull
  public final SocialFilterTextAndIcon actSocialSearchNavigationFilterSftiOnlineOrder;

  @NonNull
  public final SocialFilterTimePicker actSocialSearchNavigationFilterTimePicker;

  @Bindable
  protected BaseAddressBarObservingViewModel mViewModel;

  /**
   * Protected, so only a subclass can build an instance, passing the root view and the child views
   * it has already located.
   */
  protected SocialSearchNavigationFilterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SocialFilterText actSocialSearchNavigationFilterSftBreakfast,
      SocialFilterText actSocialSearchNavigationFilterSftDinner,
      SocialFilterText actSocialSearchNavigationFilterSftDistance,
      SocialFilterText actSocialSearchNavigationFilterSftLunch,
      SocialFilterText actSocialSearchNavigationFilterSftOpenAt,
      SocialFilterText actSocialSearchNavigationFilterSftOpenClose,
      SocialFilterText actSocialSearchNavigationFilterSftPriceLevel1,
      SocialFilterText actSocialSearchNavigationFilterSftPriceLevel2,
      SocialFilterText actSocialSearchNavigationFilterSftPriceLevel3,
      SocialFilterText actSocialSearchNavigationFilterSftRate,
      SocialFilterTextAndIcon actSocialSearchNavigationFilterSftiBeenHere,
      SocialFilterTextAndIcon actSocialSearchNavigationFilterSftiBookmarked,
      SocialFilterTextAndIcon actSocialSearchNavigationFilterSftiHaveNotBeenHere,
      SocialFilterTextAndIcon actSocialSearchNavigationFilterSftiOnlineOrder,
      SocialFilterTimePicker actSocialSearchNavigationFilterTimePicker) {
    // The component, root view and local field count go to ViewDataBinding before any view field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actSocialSearchNavigationFilterSftBreakfast = actSocialSearchNavigationFilterSftBreakfast;
    this.actSocialSearchNavigationFilterSftDinner = actSocialSearchNavigationFilterSftDinner;
    this.actSocialSearchNavigationFilterSftDistance = actSocialSearchNavigationFilterSftDistance;
    this.actSocialSearchNavigationFilterSftLunch = actSocialSearchNavigationFilterSftLunch;
    this.actSocialSearchNavigationFilterSftOpenAt = actSocialSearchNavigationFilterSftOpenAt;
    this.actSocialSearchNavigationFilterSftOpenClose = actSocialSearchNavigationFilterSftOpenClose;
    this.actSocialSearchNavigationFilterSftPriceLevel1 = actSocialSearchNavigationFilterSftPriceLevel1;
    this.actSocialSearchNavigationFilterSftPriceLevel2 = actSocialSearchNavigationFilterSftPriceLevel2;
    this.actSocialSearchNavigationFilterSftPriceLevel3 = actSocialSearchNavigationFilterSftPriceLevel3;
    this.actSocialSearchNavigationFilterSftRate = actSocialSearchNavigationFilterSftRate;
    this.actSocialSearchNavigationFilterSftiBeenHere = actSocialSearchNavigationFilterSftiBeenHere;
    this.actSocialSearchNavigationFilterSftiBookmarked = actSocialSearchNavigationFilterSftiBookmarked;
    this.actSocialSearchNavigationFilterSftiHaveNotBeenHere = actSocialSearchNavigationFilterSftiHaveNotBeenHere;
    this.actSocialSearchNavigationFilterSftiOnlineOrder = actSocialSearchNavigationFilterSftiOnlineOrder;
    this.actSocialSearchNavigationFilterTimePicker = actSocialSearchNavigationFilterTimePicker;
  }

  /**
   * Abstract, so storing the model and refreshing the views is left to the subclass. Passing null
   * is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable BaseAddressBarObservingViewModel viewModel);

  @Nullable
  public BaseAddressBarObservingViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null if it has not run.
    return mViewModel;
  }

  @NonNull
  public static SocialSearchNavigationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SocialSearchNavigationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, a non-null root still lets the inflater apply the parent's layout
    // params. The cast throws ClassCastException if the resource's binding is not this type.
    return (SocialSearchNavigationFilterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.social_search_navigation_filter, root, attachToRoot, component);
  }

  @NonNull
  public static SocialSearchNavigationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload chains through the component overload below with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SocialSearchNavigationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null root and false, so the layout's root params are not resolved against any
    // parent. The caller must add the returned root view themselves.
    return (SocialSearchNavigationFilterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.social_search_navigation_filter, null, false, component);
  }

  public static SocialSearchNavigationFilterBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, for example one obtained from a parent view,
    // using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SocialSearchNavigationFilterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Resolves the binding through ViewDataBinding's static bind using this layout's resource id,
    // then casts it like inflate does.
    return (SocialSearchNavigationFilterBinding)bind(component, view, R.layout.social_search_navigation_filter);
  }
}

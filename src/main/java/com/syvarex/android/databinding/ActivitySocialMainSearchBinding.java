/*
 * Abstract data-binding class for the activity_social_main_search layout, which
 * ActSocialMainSearchBindingImpl includes as its main container. It holds final references to the
 * search EditText and icon, a horizontal scroll view, several SocialFilter views, a
 * SocialFilterMain, two SocialFilterDrawer views and a FrameLayout, all assigned once in the
 * constructor. The enclosing binding pushes its BaseAddressBarObservingViewModel down through
 * setViewModel during its binding passes. The static inflate and bind overloads all resolve
 * through DataBindingUtil or ViewDataBinding.bind with this layout id, using the default component
 * when none is given.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.syvarex.android.R;
import com.syvarex.android.view.SocialFilter;
import com.syvarex.android.view.SocialFilterDrawer;
import com.syvarex.android.view.SocialFilterMain;
import com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel;

public abstract class ActivitySocialMainSearchBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only by the constructor, so these references cannot be
   * replaced after binding.
   */
  @NonNull
  public final EditText actSocialMainSearchEdtSearch;

  @NonNull
  public final SocialFilterMain actSocialMainSearchFilterFilter;

  @NonNull
  public final SocialFilter actSocialMainSearchFilterOpen;

  @NonNull
  public final SocialFilter actSocialMainSearchFilterSaved;

  /**
   * The filter views above and this scroll view come from the same layout; their order in the
   * constructor must match the subclass's view mapping.
   */
  @NonNull
  public final HorizontalScrollView actSocialMainSearchFilterScrollView;

  @NonNull
  public final FrameLayout actSocialMainSearchFrgMain;

  @NonNull
  public final SocialFilter actSocialMainSearchMeal;

  @NonNull
  public final SocialFilterDrawer actSocialMainSearchSocialFilterDrawerCost;

  @NonNull
  public final SocialFilterDrawer actSocialMainSearchSocialFilterDrawerMeal;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final SocialFilter viewSocialFilterDrawerCost;

  @Bindable
  protected BaseAddressBarObservingViewModel mViewModel;

  /**
   * Subclasses pass the mapped views in exactly this parameter order; swapping two views of the
   * same type, such as two SocialFilter views, would still compile but bind the wrong views.
   */
  protected ActivitySocialMainSearchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText actSocialMainSearchEdtSearch,
      SocialFilterMain actSocialMainSearchFilterFilter, SocialFilter actSocialMainSearchFilterOpen,
      SocialFilter actSocialMainSearchFilterSaved,
      HorizontalScrollView actSocialMainSearchFilterScrollView,
      FrameLayout actSocialMainSearchFrgMain, SocialFilter actSocialMainSearchMeal,
      SocialFilterDrawer actSocialMainSearchSocialFilterDrawerCost,
      SocialFilterDrawer actSocialMainSearchSocialFilterDrawerMeal, ImageView imgSearch,
      SocialFilter viewSocialFilterDrawerCost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actSocialMainSearchEdtSearch = actSocialMainSearchEdtSearch;
    this.actSocialMainSearchFilterFilter = actSocialMainSearchFilterFilter;
    this.actSocialMainSearchFilterOpen = actSocialMainSearchFilterOpen;
    this.actSocialMainSearchFilterSaved = actSocialMainSearchFilterSaved;
    this.actSocialMainSearchFilterScrollView = actSocialMainSearchFilterScrollView;
    this.actSocialMainSearchFrgMain = actSocialMainSearchFrgMain;
    this.actSocialMainSearchMeal = actSocialMainSearchMeal;
    this.actSocialMainSearchSocialFilterDrawerCost = actSocialMainSearchSocialFilterDrawerCost;
    this.actSocialMainSearchSocialFilterDrawerMeal = actSocialMainSearchSocialFilterDrawerMeal;
    this.imgSearch = imgSearch;
    this.viewSocialFilterDrawerCost = viewSocialFilterDrawerCost;
  }

  /**
   * ActSocialMainSearchBindingImpl calls this whenever its view-model dirty bits are set, passing
   * the same instance it holds.
   */
  public abstract void setViewModel(@Nullable BaseAddressBarObservingViewModel viewModel);

  @Nullable
  public BaseAddressBarObservingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySocialMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySocialMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Whether the root is attached to the parent depends on attachToRoot, as with LayoutInflater.
    return DataBindingUtil.<ActivitySocialMainSearchBinding>inflate(inflater, R.layout.activity_social_main_search, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySocialMainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySocialMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the caller decides where the root view goes.
    return DataBindingUtil.<ActivitySocialMainSearchBinding>inflate(inflater, R.layout.activity_social_main_search, null, false, bindingComponent);
  }

  public static ActivitySocialMainSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySocialMainSearchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an activity_social_main_search layout for the binding and the
    // cast to match.
    return (ActivitySocialMainSearchBinding)bind(bindingComponent, view, R.layout.activity_social_main_search);
  }
}

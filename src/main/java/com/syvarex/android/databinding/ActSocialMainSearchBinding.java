/*
 * Abstract data-binding class for the act_social_main_search layout. It exposes the root
 * DrawerLayout and the LinearLayout used as drawer content, and it holds a
 * BaseAddressBarObservingViewModel that subclasses set through setViewModel. Every static inflate
 * and bind overload ends in DataBindingUtil or ViewDataBinding.bind with this layout id; the
 * overloads without a component use DataBindingUtil's default component.
 */
package com.syvarex.android.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvarex.android.R;
import com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel;

public abstract class ActSocialMainSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actSocialMainSearchLytDrawer;

  @NonNull
  public final DrawerLayout drawerLayout;

  @Bindable
  protected BaseAddressBarObservingViewModel mViewModel;

  protected ActSocialMainSearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actSocialMainSearchLytDrawer, DrawerLayout drawerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actSocialMainSearchLytDrawer = actSocialMainSearchLytDrawer;
    this.drawerLayout = drawerLayout;
  }

  public abstract void setViewModel(@Nullable BaseAddressBarObservingViewModel viewModel);

  @Nullable
  public BaseAddressBarObservingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActSocialMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSocialMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActSocialMainSearchBinding>inflate(inflater, R.layout.act_social_main_search, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActSocialMainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSocialMainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the root is not attached and no parent layout params are
    // applied.
    return DataBindingUtil.<ActSocialMainSearchBinding>inflate(inflater, R.layout.act_social_main_search, null, false, bindingComponent);
  }

  public static ActSocialMainSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActSocialMainSearchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an act_social_main_search layout for the binding and the cast
    // to match.
    return (ActSocialMainSearchBinding)bind(bindingComponent, view, R.layout.act_social_main_search);
  }
}

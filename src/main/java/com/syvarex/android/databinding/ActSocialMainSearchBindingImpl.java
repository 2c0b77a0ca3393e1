/*
 * Concrete binding for act_social_main_search. Its root DrawerLayout contains two included
 * layouts, the main search content and the navigation filter, and it forwards the view model,
 * lifecycle owner, invalidation and pending-binding checks to both. Dirty bit 0x1 is set by
 * setViewModel and bit 0x2 by invalidateAll; executeBindings reads and clears the flags under a
 * lock, and if either bit is set it passes the current view model to both included bindings before
 * running their own bindings.
 */
package com.syvarex.android.databinding;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.syvarex.android.R;
import com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel;

public class ActSocialMainSearchBindingImpl extends ActSocialMainSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four bound slots: 0 is the root drawer, 1 the drawer LinearLayout, and 2 and 3 the
        // included bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Include index 2 (the main content) sits inside slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"activity_social_main_search"},
            new int[] {2},
            new int[] {R.layout.activity_social_main_search});
        // Include index 3 (the navigation filter) sits inside slot 1.
        sIncludes.setIncludes(1, 
            new String[] {"social_search_navigation_filter"},
            new int[] {3},
            new int[] {R.layout.social_search_navigation_filter});
        // No views are mapped by id; every slot comes from layout tags and includes.
        sViewsWithIds = null;
    }
    @Nullable
    private final ActivitySocialMainSearchBinding mainContainer;
    @Nullable
    private final SocialSearchNavigationFilterBinding navigationContainer;

    public ActSocialMainSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of four entries in the slot order listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActSocialMainSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (DrawerLayout) bindings[0]
            );
        // Tags used for mapping are cleared once the views are captured.
        this.actSocialMainSearchLytDrawer.setTag(null);
        this.drawerLayout.setTag(null);
        this.mainContainer = (ActivitySocialMainSearchBinding) bindings[2];
        // Registering the child lets the data-binding framework treat it as part of this binding.
        setContainedBinding(this.mainContainer);
        this.navigationContainer = (SocialSearchNavigationFilterBinding) bindings[3];
        setContainedBinding(this.navigationContainer);
        setRootTag(root);
        // Invalidating in the constructor schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the invalidate-all bit only.
                mDirtyFlags = 0x2L;
        }
        mainContainer.invalidateAll();
        navigationContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are read under the lock; the children are checked
            // after it is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mainContainer.hasPendingBindings()) {
            return true;
        }
        if (navigationContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the view model; any other id returns false so the caller knows it was
        // not accepted.
        if (1 == variableId) {
            setViewModel((BaseAddressBarObservingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseAddressBarObservingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model dirty so the next executeBindings pushes it to both children.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mainContainer.setLifecycleOwner(lifecycleOwner);
        navigationContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together means a setViewModel during this pass sets a bit again
            // and is picked up next time.
            mDirtyFlags = 0;
        }
        BaseAddressBarObservingViewModel viewModel = mViewModel;
        // Mask 0x3 covers both bits: after construction the flags are 0x2 and after setViewModel
        // 0x1, and either way the view model is passed down.
        if ((dirtyFlags & 0x3L) != 0) {
            mainContainer.setViewModel(viewModel);
            navigationContainer.setViewModel(viewModel);
        }
        // The children run their own bindings on every pass, even when neither bit was set.
        executeBindingsOn(mainContainer);
        executeBindingsOn(navigationContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

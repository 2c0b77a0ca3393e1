/*
 * Keeps the cuisine list's adapter in step with the bound view model. setViewModel marks the
 * binding dirty and schedules a rebind. executeBindings then passes the model's cuisine adapter to
 * SocialCuisineRecyclerViewBinding for the cuisine RecyclerView. No observable fields are tracked,
 * so the adapter is re-read only when a model is set or everything is invalidated.
 */
package com.syvarex.android.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.syvarex.android.social.search.SocialMainSearchViewModel;
import com.syvarex.android.social.search.fragment.SocialCuisineRecyclerViewBinding;
import com.syvarex.android.social.search.fragment.SocialSearchCuisineAdapter;
import com.syvarex.android.view.CustomNestedScrollView2;
import com.syvarex.android.view.OverlayWidget;
import com.syvarex.android.view.ThreeStateRecyclerView;

public class FragmentSocialMainListBindingImpl extends FragmentSocialMainListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three views with no binding expressions are found by id and placed at slots 2, 3 and 4. Slot
     * 0 is the root scroll container and slot 1 the cuisine list.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362374, 2);
        sViewsWithIds.put(2131362167, 3);
        sViewsWithIds.put(2131362168, 4);
    }

    // dirty flags: 0x1 viewModel, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public FragmentSocialMainListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSocialMainListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange has nothing to handle and returns
        // false.
        super(bindingComponent, root, 0
                , (CustomNestedScrollView2) bindings[0]
                , (OverlayWidget) bindings[3]
                , (ThreeStateRecyclerView) bindings[4]
                , (OverlayWidget) bindings[2]
                , (RecyclerView) bindings[1]
        );
        // Only the two tagged views, root and cuisine list, carry lookup tags that need clearing.
        this.frgSocialMainListLytMain.setTag(null);
        this.itemSocialSearchCuisineRclCuisine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 passes the 0x3 mask in executeBindings, so the first pass binds the adapter.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the view model. Any other id is reported as not set.
        if (1 == variableId) {
            setViewModel((SocialMainSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SocialMainSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a model set during a pass triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SocialSearchCuisineAdapter viewModelCuisineListAdapter = null;
        SocialMainSearchViewModel viewModel = mViewModel;

        // With a null model the adapter stays null, and null is what gets handed to the adapter
        // binding.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // read viewModel.cuisineListAdapter
            viewModelCuisineListAdapter = viewModel.getCuisineListAdapter();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            SocialCuisineRecyclerViewBinding.bindRecyclerViewAdapter(this.itemSocialSearchCuisineRclCuisine, viewModelCuisineListAdapter);
        }
    }
}

/*
 * Binds one cuisine row. A selection marker is shown or hidden depending on whether the view model
 * reports the row's position as selected, and a click on the row sends that row's cuisine id to
 * the model. Setting the position or the model sets a dirty bit and requests a rebind.
 * executeBindings recomputes the marker on every pass but attaches the click listener only on an
 * invalidate-all pass. The click handler reads position and model when the click happens, so it
 * acts on the values current at that moment.
 */
package com.syvarex.android.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.syvarex.android.R;
import com.syvarex.android.generated.callback.OnClickListener;
import com.syvarex.android.model.social.SocialSearchCuisine;
import com.syvarex.android.social.search.SocialMainSearchViewModel;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.SquareImageView;

public class ItemSocialSearchCuisineBindingImpl extends ItemSocialSearchCuisineBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The text and image have no binding expressions and are found by id at slots 2 and 3. Slot 0
     * is the row layout and slot 1 the selection marker.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_socialSearchCuisine_txtCuisine, 2);
        sViewsWithIds.put(R.id.item_socialSearchCuisine_imgCuisine, 3);
    }

    /**
     * One fixed listener, built in the constructor with this binding as its listener and source id
     * 1.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    // dirty flags: 0x1 position, 0x2 viewModel, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public ItemSocialSearchCuisineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSocialSearchCuisineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
                , (SquareImageView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (LocaleAwareTextView) bindings[2]
                , (View) bindings[1]
        );
        this.itemSocialSearchCuisineLytMain.setTag(null);
        this.itemSocialSearchCuisineViewSelected.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The listener is created before this call because the first pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Id 2 is the position and id 1 the view model. Any other id returns false.
        if (2 == variableId) {
            setPosition((Integer) variable);
        } else if (1 == variableId) {
            setViewModel((SocialMainSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property 2, the same id that setVariable routes to setPosition.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SocialMainSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer position = mPosition;
        int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
        SocialMainSearchViewModel viewModel = mViewModel;
        int viewModelSelectedCuisineIdBooleanViewVISIBLEViewGONE = 0;
        boolean viewModelSelectedCuisineId = false;

        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turns a null position into 0, so before a position is set the model is
            // asked about index 0.
            androidxDatabindingViewDataBindingSafeUnboxPosition = ViewDataBinding.safeUnbox(position);

            // For example, hasCuisine(3) returning true makes the marker VISIBLE. A false result,
            // or a null model, makes it GONE.
            if (viewModel != null) {
                // read viewModel.hasCuisine(position)
                viewModelSelectedCuisineId = viewModel.hasCuisine(androidxDatabindingViewDataBindingSafeUnboxPosition);
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelSelectedCuisineId) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // the selection marker is shown only for a selected cuisine
            if (viewModelSelectedCuisineId) {
                viewModelSelectedCuisineIdBooleanViewVISIBLEViewGONE = View.VISIBLE;
            } else {
                viewModelSelectedCuisineIdBooleanViewVISIBLEViewGONE = View.GONE;
            }
        }
        // mCallback1 never changes, so it is attached only on the invalidate-all pass, which the
        // constructor triggers.
        if ((dirtyFlags & 0x4L) != 0) {
            this.itemSocialSearchCuisineLytMain.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.itemSocialSearchCuisineViewSelected.setVisibility(viewModelSelectedCuisineIdBooleanViewVISIBLEViewGONE);
        }
    }

    /**
     * Only one callback exists in this class, so sourceId is not checked. A null model, or no
     * cuisine at the position, makes the click do nothing. Otherwise the model receives that
     * cuisine's id through cuisineIdClicked.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        Integer position = mPosition;
        SocialMainSearchViewModel viewModel = mViewModel;
        SocialSearchCuisine viewModelCuisineAtPosition = null;

        if (viewModel != null) {
            // read viewModel.getCuisineAt(position)
            viewModelCuisineAtPosition = viewModel.getCuisineAt(position);

            if (viewModelCuisineAtPosition != null) {
                viewModel.cuisineIdClicked(viewModelCuisineAtPosition.get_id());
            }
        }
    }
}

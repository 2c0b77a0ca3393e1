/*
 * Connects the social search screen's views to its view model. These views are the search box, the
 * open-now and saved chips, the cost and meal filter drawers and a filter counter. Setting the
 * model, or a change in the model's search-request LiveData, sets bits in mDirtyFlags and requests
 * a rebind. executeBindings then snapshots and clears those bits and refreshes only what they
 * cover. Listeners and the text watcher are rewired only when the model is set or everything is
 * invalidated, while filter states are re-read on every pass. Any non-null model must be a
 * SocialMainSearchViewModel at run time, because executeBindings casts it to that type.
 */
package com.syvarex.android.databinding;

import androidx.lifecycle.MutableLiveData;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvarex.android.R;
import com.syvarex.android.social.search.SocialMainSearchViewModel;
import com.syvarex.android.social.search.SocialSearchRequest;
import com.syvarex.android.view.SocialFilter;
import com.syvarex.android.view.SocialFilterDrawer;
import com.syvarex.android.view.SocialFilterMain;
import com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel;

public class ActivitySocialMainSearchBindingImpl extends ActivitySocialMainSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expressions are found by id and placed at slots 7 to 11 of the
     * bindings array. Slots 0 to 6 hold the root and the views found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imgSearch, 7);
        sViewsWithIds.put(R.id.act_socialMainSearch_filterScrollView, 8);
        sViewsWithIds.put(R.id.view_socialFilterDrawer_cost, 9);
        sViewsWithIds.put(R.id.act_socialMainSearch_meal, 10);
        sViewsWithIds.put(R.id.act_socialMainSearch_frgMain, 11);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * These click adapters are created on the first bind that has a model. Later binds reuse them
     * and only re-point them at the current model through setValue.
     */
    private OnClickListenerImpl mBookmarkListener;
    private OnClickListenerImpl1 mOpenNowListener;
    // query watcher added at the last bind, removed before another is added
    private TextWatcher mQueryWatcher;
    // dirty flags: 0x1 socialSearchRequestLiveData, 0x2 viewModel, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    /**
     * Maps the layout's 12 views into an array whose slots match the casts in the private
     * constructor.
     */
    public ActivitySocialMainSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivitySocialMainSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the search-request LiveData,
        // registered as field 0.
        super(bindingComponent, root, 1
                , (EditText) bindings[1]
                , (SocialFilterMain) bindings[6]
                , (SocialFilter) bindings[3]
                , (SocialFilter) bindings[2]
                , (HorizontalScrollView) bindings[8]
                , (FrameLayout) bindings[11]
                , (SocialFilter) bindings[10]
                , (SocialFilterDrawer) bindings[4]
                , (SocialFilterDrawer) bindings[5]
                , (ImageView) bindings[7]
                , (SocialFilter) bindings[9]
        );
        // Clears the lookup tags on the tagged views once mapping is done. setRootTag then ties
        // this binding to the root view.
        this.actSocialMainSearchEdtSearch.setTag(null);
        this.actSocialMainSearchFilterFilter.setTag(null);
        this.actSocialMainSearchFilterOpen.setTag(null);
        this.actSocialMainSearchFilterSaved.setTag(null);
        this.actSocialMainSearchSocialFilterDrawerCost.setTag(null);
        this.actSocialMainSearchSocialFilterDrawerMeal.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with just the invalidate-all bit, so the first
        // executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes both masks used in executeBindings (0x7 and 0x6), so the next pass
            // refreshes everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after any setter or LiveData change until executeBindings clears the
            // flags under the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts. Any other id returns false so the caller
        // knows nothing was applied.
        if (1 == variableId) {
            setViewModel((BaseAddressBarObservingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseAddressBarObservingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Sets only the model bit. notifyPropertyChanged reports property 1 to this binding's
            // listeners, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the search-request LiveData registered in executeBindings. No other
        // field is tracked, so all other ids return false.
        switch (localFieldId) {
            case 0:
                return onSocialSearchRequestLiveDataChange((MutableLiveData<SocialSearchRequest>) object, fieldId);
        }
        return false;
    }

    private boolean onSocialSearchRequestLiveDataChange(MutableLiveData<SocialSearchRequest> SocialSearchRequestLiveData, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the request dirty. Returning true makes the caller schedule a
            // rebind, and false leaves the views untouched.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are read and cleared in one locked step. A change arriving while views update then
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseAddressBarObservingViewModel viewModel = mViewModel;
        // These defaults apply whenever the model or the request value is null: counter 0, cost
        // and meal 0, and both chips unselected.
        SocialSearchRequest socialSearchRequest = null;
        int viewModelSocialSearchRequestCount = 0;
        SocialMainSearchViewModel viewModelBaseViewModelSocialMainSearchViewModel = null;
        TextWatcher viewModelQueryWatcher = null;
        boolean socialSearchRequestOpenNow = false;
        MutableLiveData<SocialSearchRequest> socialSearchRequestLiveData = null;
        int viewModelCostFilterClicked = 0;
        SocialFilterDrawer.SocialFilterDrawerItemListener viewModelBaseViewModelCostListener = null;
        OnClickListenerImpl viewModelSetBookmarkedAndroidViewViewOnClickListener = null;
        boolean socialSearchRequestBookmarked = false;
        SocialFilterDrawer.SocialFilterDrawerItemListener viewModelBaseViewModelMealListener = null;
        int socialSearchRequestMeal = 0;
        OnClickListenerImpl1 viewModelSetOpenNowAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel
            viewModelBaseViewModelSocialMainSearchViewModel = (SocialMainSearchViewModel) viewModel;

            // A LiveData-only change skips re-reading the listeners. For example, flags 0x1 give
            // 0x1 & 0x6 = 0, so the watcher and click wiring stay as they were.
            if ((dirtyFlags & 0x6L) != 0 && viewModelBaseViewModelSocialMainSearchViewModel != null) {
                // read viewModel.queryWatcher
                viewModelQueryWatcher = viewModelBaseViewModelSocialMainSearchViewModel.getQueryWatcher();
                // read viewModel.setBookmarked(view)
                viewModelSetBookmarkedAndroidViewViewOnClickListener = ((mBookmarkListener == null) ? (mBookmarkListener = new OnClickListenerImpl()) : mBookmarkListener).setValue(viewModelBaseViewModelSocialMainSearchViewModel);
                // read viewModel.mealListener
                viewModelBaseViewModelMealListener = viewModelBaseViewModelSocialMainSearchViewModel.getMealListener();
                // read viewModel.setOpenNow(view)
                viewModelSetOpenNowAndroidViewViewOnClickListener = ((mOpenNowListener == null) ? (mOpenNowListener = new OnClickListenerImpl1()) : mOpenNowListener).setValue(viewModelBaseViewModelSocialMainSearchViewModel);
                // read viewModel.costListener
                viewModelBaseViewModelCostListener = viewModelBaseViewModelSocialMainSearchViewModel.getCostListener();
            }

            if (viewModelBaseViewModelSocialMainSearchViewModel != null) {
                // read viewModel.getSocialSearchRequestLiveData()
                socialSearchRequestLiveData = viewModelBaseViewModelSocialMainSearchViewModel.getSocialSearchRequestLiveData();
            }
            // Registration runs on every pass so that observation follows whichever LiveData the
            // current model holds. A null model registers null for field 0.
            updateLiveDataRegistration(0, socialSearchRequestLiveData);

            if (socialSearchRequestLiveData != null) {
                // read viewModel.socialSearchRequestLiveData.getValue()
                socialSearchRequest = socialSearchRequestLiveData.getValue();
            }

            // A null request keeps the defaults, so the filters show as cleared.
            if (socialSearchRequest != null) {
                // read viewModel.socialSearchRequestLiveData.getValue().count
                viewModelSocialSearchRequestCount = socialSearchRequest.getCount();
                // read viewModel.socialSearchRequestLiveData.getValue().cost
                viewModelCostFilterClicked = socialSearchRequest.getCost();
                // read viewModel.socialSearchRequestLiveData.getValue().meal
                socialSearchRequestMeal = socialSearchRequest.getMeal();
                // read viewModel.socialSearchRequestLiveData.getValue().bookmarked
                socialSearchRequestBookmarked = socialSearchRequest.getBookmarked();
                // read viewModel.socialSearchRequestLiveData.getValue().openNow
                socialSearchRequestOpenNow = socialSearchRequest.getOpenNow();
            }
        }
        // Removing the previous watcher first keeps a single watcher on the search box. Without it
        // each model change would add one more, and every keystroke would be reported several
        // times.
        if ((dirtyFlags & 0x6L) != 0) {
            if (mQueryWatcher != null) {
                this.actSocialMainSearchEdtSearch.removeTextChangedListener(mQueryWatcher);
            }
            mQueryWatcher = viewModelQueryWatcher;
            if (viewModelQueryWatcher != null) {
                this.actSocialMainSearchEdtSearch.addTextChangedListener(viewModelQueryWatcher);
            }
            // With a null model these receive null, which detaches the previous model's handlers
            // from the chips and drawers.
            this.actSocialMainSearchFilterOpen.setOnClickListener(viewModelSetOpenNowAndroidViewViewOnClickListener);
            this.actSocialMainSearchFilterSaved.setOnClickListener(viewModelSetBookmarkedAndroidViewViewOnClickListener);
            this.actSocialMainSearchSocialFilterDrawerCost.setSocialFilterDrawerListener(viewModelBaseViewModelCostListener);
            this.actSocialMainSearchSocialFilterDrawerMeal.setSocialFilterDrawerListener(viewModelBaseViewModelMealListener);
        }
        // Filter states are pushed on every pass, including LiveData-only ones. For example, a
        // request with count 2 and openNow true shows 2 on the counter and selects the open-now
        // chip.
        if ((dirtyFlags & 0x7L) != 0) {
            this.actSocialMainSearchFilterFilter.setCountOfFilter(viewModelSocialSearchRequestCount);
            this.actSocialMainSearchFilterOpen.setCustomSelect(socialSearchRequestOpenNow);
            this.actSocialMainSearchFilterSaved.setCustomSelect(socialSearchRequestBookmarked);
            this.actSocialMainSearchSocialFilterDrawerCost.setFilterClicked(viewModelCostFilterClicked);
            this.actSocialMainSearchSocialFilterDrawerMeal.setFilterClicked(socialSearchRequestMeal);
        }
    }

    /**
     * Forwards clicks on the saved chip to the model's setBookmarked with the clicked view.
     * setValue returns this for a non-null model and null otherwise, and that result is what the
     * chip receives.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private SocialMainSearchViewModel value;

        public OnClickListenerImpl setValue(SocialMainSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.setBookmarked(arg0);
        }
    }

    /**
     * Same pattern for the open-now chip, forwarding the clicked view to setOpenNow.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private SocialMainSearchViewModel value;

        public OnClickListenerImpl1 setValue(SocialMainSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.setOpenNow(arg0);
        }
    }
}

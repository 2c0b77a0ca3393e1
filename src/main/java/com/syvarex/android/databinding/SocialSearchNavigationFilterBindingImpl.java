/*
 * Keeps a panel of fourteen filter views and a time picker in step with the search request held in
 * the view model's LiveData, and sends user input back to that view model. Setting the view model,
 * a change of that LiveData, or a full invalidation each sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits and updates only the views they cover.
 * Thirteen cached click-listener holders are re-pointed at the current view model and each
 * forwards taps to one setter, while a single time callback forwards picker changes to setStartAt.
 * After construction, every read and write of mDirtyFlags happens under the binding's own lock.
 */
package com.syvarex.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class SocialSearchNavigationFilterBindingImpl extends SocialSearchNavigationFilterBinding implements com.syvarex.android.generated.callback.OnTimeChangedListener.Listener {

    /**
     * No included layouts and no id-only views are declared, so mapBindings finds the views by
     * their layout tags alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelSetHaveNotBeenHereAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelSetBreakfastAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelSetBookmarkedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelSetPriceLevel1AndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelSetDinnerAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mViewModelSetPriceLevel3AndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mViewModelSetOpenNowAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mViewModelSetOnlineOrderAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mViewModelSetDistanceSortingAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mViewModelSetLunchAndroidViewViewOnClickListener;
    private OnClickListenerImpl10 mViewModelSetPriceLevel2AndroidViewViewOnClickListener;
    private OnClickListenerImpl11 mViewModelSetBeenHereAndroidViewViewOnClickListener;
    private OnClickListenerImpl12 mViewModelSetRateSortingAndroidViewViewOnClickListener;

    // Callback Fields.
    @Nullable
    private final com.syvarex.android.view.SocialFilterTimePicker.OnTimeChangedListener mTimeChangedCallback;

    /**
     * mapBindings fills a 16-slot array: index 0 is the root scroll view, and indices 1 to 15 are
     * the filter views and the time picker, which the private constructor then casts into place.
     */
    public SocialSearchNavigationFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SocialSearchNavigationFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that this binding observes one local field, slot 0, which
        // executeBindings fills with the search request LiveData. The cast indices must line up
        // with the base constructor's parameter order; a swapped pair would bind one filter's
        // state and listener to another filter's view.
        super(bindingComponent, root, 1
            , (com.syvarex.android.view.SocialFilterText) bindings[5]
            , (com.syvarex.android.view.SocialFilterText) bindings[3]
            , (com.syvarex.android.view.SocialFilterText) bindings[1]
            , (com.syvarex.android.view.SocialFilterText) bindings[4]
            , (com.syvarex.android.view.SocialFilterText) bindings[9]
            , (com.syvarex.android.view.SocialFilterText) bindings[10]
            , (com.syvarex.android.view.SocialFilterText) bindings[8]
            , (com.syvarex.android.view.SocialFilterText) bindings[7]
            , (com.syvarex.android.view.SocialFilterText) bindings[6]
            , (com.syvarex.android.view.SocialFilterText) bindings[2]
            , (com.syvarex.android.view.SocialFilterTextAndIcon) bindings[12]
            , (com.syvarex.android.view.SocialFilterTextAndIcon) bindings[14]
            , (com.syvarex.android.view.SocialFilterTextAndIcon) bindings[13]
            , (com.syvarex.android.view.SocialFilterTextAndIcon) bindings[15]
            , (com.syvarex.android.view.SocialFilterTimePicker) bindings[11]
            );
        // Each tag is cleared after mapBindings has used it to find the view; setRootTag then
        // links the root view to this binding.
        this.actSocialSearchNavigationFilterSftBreakfast.setTag(null);
        this.actSocialSearchNavigationFilterSftDinner.setTag(null);
        this.actSocialSearchNavigationFilterSftDistance.setTag(null);
        this.actSocialSearchNavigationFilterSftLunch.setTag(null);
        this.actSocialSearchNavigationFilterSftOpenAt.setTag(null);
        this.actSocialSearchNavigationFilterSftOpenClose.setTag(null);
        this.actSocialSearchNavigationFilterSftPriceLevel1.setTag(null);
        this.actSocialSearchNavigationFilterSftPriceLevel2.setTag(null);
        this.actSocialSearchNavigationFilterSftPriceLevel3.setTag(null);
        this.actSocialSearchNavigationFilterSftRate.setTag(null);
        this.actSocialSearchNavigationFilterSftiBeenHere.setTag(null);
        this.actSocialSearchNavigationFilterSftiBookmarked.setTag(null);
        this.actSocialSearchNavigationFilterSftiHaveNotBeenHere.setTag(null);
        this.actSocialSearchNavigationFilterSftiOnlineOrder.setTag(null);
        this.actSocialSearchNavigationFilterTimePicker.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mTimeChangedCallback = new com.syvarex.android.generated.callback.OnTimeChangedListener(this, 1);
        // Replaces the field's initial -1 with 0x4 and schedules the first bind, which sets every
        // view and attaches the time callback.
        invalidateAll();
    }

    /**
     * Bit meanings used throughout: 0x1 means the search request LiveData changed, 0x2 means the
     * view model was replaced, and 0x4 means everything must be rebound.
     */
    @Override
    public void invalidateAll() {
        // This is a plain assignment, not an OR, because 0x4 alone already makes executeBindings
        // run every block: both the 0x7 and 0x6 masks include it, so bits 0x1 and 0x2 add nothing.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit set by setViewModel, a LiveData change or invalidateAll has
        // not yet been consumed by executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 is the only id this binding accepts, and it goes to setViewModel. Any
        // other id leaves all state untouched and returns false, so the caller knows the value was
        // not applied.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel ViewModel) {
        // The reference is stored before the bit is set, so the bind that requestRebind schedules
        // sees the new view model. Bit 0x2 makes the next executeBindings re-read the LiveData and
        // re-point all click listeners. It does not reattach the time callback, which reads
        // mViewModel each time it fires.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field: the search request LiveData registered in
        // executeBindings. A change reported for any other slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSocialSearchRequestLiveData((androidx.lifecycle.MutableLiveData<com.syvarex.android.social.search.SocialSearchRequest>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSocialSearchRequestLiveData(androidx.lifecycle.MutableLiveData<com.syvarex.android.social.search.SocialSearchRequest> ViewModelSocialSearchRequestLiveData, int fieldId) {
        // Only field id 0 sets bit 0x1. Returning true tells the base class that a rebind is
        // needed; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed inside the lock. A change that arrives while the views
        // are being updated then sets fresh bits for the next pass instead of being wiped by this
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand whenever the view model, its LiveData or the LiveData's value is
        // null. In that case every filter renders unselected and the open-at label is set to null.
        java.lang.String openAtOpenAtString = null;
        boolean openAtOpenAtFilterSelected = false;
        boolean openAtRate = false;
        boolean openAtPriceLevel2 = false;
        boolean openAtLunch = false;
        boolean openAtDistance = false;
        boolean openAtOnlineOrder = false;
        boolean openAtDinner = false;
        boolean openAtPriceLevel3 = false;
        boolean openAtBookmarked = false;
        boolean openAtHaveNotBeenHere = false;
        boolean openAtOpenNow = false;
        boolean openAtPriceLevel1 = false;
        boolean openAtBeenHere = false;
        boolean openAtBreakfast = false;
        com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.syvarex.android.social.search.SocialSearchRequest> viewModelSocialSearchRequestLiveData = null;
        com.syvarex.android.social.search.SocialSearchRequest openAt = null;
        com.syvarex.android.social.search.SocialMainSearchViewModel viewModelCast = null;
        OnClickListenerImpl viewModelSetHaveNotBeenHereAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelSetBreakfastAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelSetBookmarkedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelSetPriceLevel1AndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 viewModelSetDinnerAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 viewModelSetPriceLevel3AndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 viewModelSetOpenNowAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 viewModelSetOnlineOrderAndroidViewViewOnClickListener = null;
        OnClickListenerImpl8 viewModelSetDistanceSortingAndroidViewViewOnClickListener = null;
        OnClickListenerImpl9 viewModelSetLunchAndroidViewViewOnClickListener = null;
        OnClickListenerImpl10 viewModelSetPriceLevel2AndroidViewViewOnClickListener = null;
        OnClickListenerImpl11 viewModelSetBeenHereAndroidViewViewOnClickListener = null;
        OnClickListenerImpl12 viewModelSetRateSortingAndroidViewViewOnClickListener = null;

        // Trace of a plain LiveData update, where dirtyFlags is 0x1. Since 0x1 & 0x7 is nonzero,
        // the request is re-read. Since 0x1 & 0x6 is 0, the listener block and the
        // setOnClickListener block are skipped, so the views keep their current listeners. Since
        // 0x1 & 0x4 is 0, the time picker is left alone. On the first bind the value is 0x4, and
        // all three blocks run.
        if ((dirtyFlags & 0x7L) != 0) {


                // The bound view model must be a SocialMainSearchViewModel at run time. Any other
                // BaseAddressBarObservingViewModel subclass makes this cast throw
                // ClassCastException.
                if (viewModel != null) {
                    // read viewModel
                    viewModelCast = ((com.syvarex.android.social.search.SocialMainSearchViewModel) viewModel);
                }
                if (viewModelCast != null) {

                        // read viewModel.getSocialSearchRequestLiveData()
                        viewModelSocialSearchRequestLiveData = viewModelCast.getSocialSearchRequestLiveData();
                }
            // Registering null, when there is no view model, drops any earlier observation of slot
            // 0. Passing a different LiveData moves the observer to it, so later value changes
            // arrive through onFieldChange as bit 0x1.
            updateLiveDataRegistration(0, viewModelSocialSearchRequestLiveData);


                // A LiveData that has never been given a value returns null here, and the null
                // checks below then keep every default.
                if (viewModelSocialSearchRequestLiveData != null) {
                    // read viewModelSocialSearchRequestLiveData.getValue()
                    openAt = viewModelSocialSearchRequestLiveData.getValue();
                }


                // The request is held in a local named openAt. Each field read is guarded on its
                // own, so a null request yields false for every flag and a null label.
                if (openAt != null) {
                    // read openAt.openAtString
                    openAtOpenAtString = openAt.getOpenAtString();
                }


                if (openAt != null) {
                    // read openAt.openAtFilterSelected
                    openAtOpenAtFilterSelected = openAt.isOpenAtFilterSelected();
                }


                if (openAt != null) {
                    // read openAt.rate
                    openAtRate = openAt.getRate();
                }


                if (openAt != null) {
                    // read openAt.priceLevel2
                    openAtPriceLevel2 = openAt.getPriceLevel2();
                }


                if (openAt != null) {
                    // read openAt.lunch
                    openAtLunch = openAt.getLunch();
                }


                if (openAt != null) {
                    // read openAt.distance
                    openAtDistance = openAt.getDistance();
                }


                if (openAt != null) {
                    // read openAt.onlineOrder
                    openAtOnlineOrder = openAt.getOnlineOrder();
                }


                if (openAt != null) {
                    // read openAt.dinner
                    openAtDinner = openAt.getDinner();
                }


                if (openAt != null) {
                    // read openAt.priceLevel3
                    openAtPriceLevel3 = openAt.getPriceLevel3();
                }


                if (openAt != null) {
                    // read openAt.bookmarked
                    openAtBookmarked = openAt.getBookmarked();
                }


                if (openAt != null) {
                    // read openAt.haveNotBeenHere
                    openAtHaveNotBeenHere = openAt.getHaveNotBeenHere();
                }


                if (openAt != null) {
                    // read openAt.openNow
                    openAtOpenNow = openAt.getOpenNow();
                }


                if (openAt != null) {
                    // read openAt.priceLevel1
                    openAtPriceLevel1 = openAt.getPriceLevel1();
                }


                if (openAt != null) {
                    // read openAt.beenHere
                    openAtBeenHere = openAt.getBeenHere();
                }


                if (openAt != null) {
                    // read openAt.breakfast
                    openAtBreakfast = openAt.getBreakfast();
                }

                // Listeners are refreshed only when the view model was replaced (0x2) or on full
                // invalidation (0x4). If the view model is null, this block is skipped and the
                // listener locals stay null, so the later setOnClickListener calls remove every
                // click listener.
                if ((dirtyFlags & 0x6L) != 0 && viewModelCast != null) {
                    // reuse the cached click listeners, bound to the current view model
                    if (mViewModelSetHaveNotBeenHereAndroidViewViewOnClickListener == null) {
                        // Each holder is created once, on first need, and reused on later binds.
                        // setValue re-points it at the current view model and returns the holder
                        // itself, because viewModelCast is non-null inside this block.
                        mViewModelSetHaveNotBeenHereAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelSetHaveNotBeenHereAndroidViewViewOnClickListener = mViewModelSetHaveNotBeenHereAndroidViewViewOnClickListener.setValue(viewModelCast);
                    if (mViewModelSetBreakfastAndroidViewViewOnClickListener == null) {
                        mViewModelSetBreakfastAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    viewModelSetBreakfastAndroidViewViewOnClickListener = mViewModelSetBreakfastAndroidViewViewOnClickListener.setValue(viewModelCast);
                    if (mViewModelSetBookmarkedAndroidViewViewOnClickListener == null) {
                        mViewModelSetBookmarkedAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    viewModelSetBookmarkedAndroidViewViewOnClickListener = mViewModelSetBookmarkedAndroidViewViewOnClickListener.setValue(viewModelCast);
                    if (mViewModelSetPriceLevel1AndroidViewViewOnClickListener == null) {
                        mViewModelSetPriceLevel1AndroidViewViewOnClickListener = new OnClickListenerImpl3();
                    }
                    viewModelSetPriceLevel1AndroidViewViewOnClickListener = mViewModelSetPriceLevel1AndroidViewViewOnClickListener.setValue(viewModelCast);
                    if (mViewModelSetDinnerAndroidViewViewOnClickListener == null) {
                        mViewModelSetDinnerAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                    }
                    viewModelSetDinnerAndroidViewViewOnClickListener = mViewModelSetDinnerAndroidViewViewOnClickListener.setValue(viewModelCast);
                    if (mViewModelSetPriceLevel3AndroidViewViewOnClickListener == null) {
                        mViewModelSetPriceLevel3AndroidViewViewOnClickListener = new OnClickListenerImpl5();
                    }
                    viewModelSetPriceLevel3AndroidViewViewOnClickListener = mViewModelSetPriceLevel3AndroidViewViewOnClickListener.setValue(viewModelCast);
                    if (mViewModelSetOpenNowAndroidViewViewOnClickListener == null) {
                        mViewModelSetOpenNowAndroidViewViewOnClickListener = new OnClickListenerImpl6();
                    }
                    viewModelSetOpenNowAndroidViewViewOnClickListener = mViewModelSetOpenNowAndroidViewViewOnClickListener.setValue(viewModelCast);
                    if (mViewModelSetOnlineOrderAndroidViewViewOnClickListener == null) {
                        mViewModelSetOnlineOrderAndroidViewViewOnClickListener = new OnClickListenerImpl7();
                    }
                    viewModelSetOnlineOrderAndroidViewViewOnClickListener = mViewModelSetOnlineOrderAndroidViewViewOnClickListener.setValue(viewModelCast);
                    if (mViewModelSetDistanceSortingAndroidViewViewOnClickListener == null) {
                        mViewModelSetDistanceSortingAndroidViewViewOnClickListener = new OnClickListenerImpl8();
                    }
                    viewModelSetDistanceSortingAndroidViewViewOnClickListener = mViewModelSetDistanceSortingAndroidViewViewOnClickListener.setValue(viewModelCast);
                    if (mViewModelSetLunchAndroidViewViewOnClickListener == null) {
                        mViewModelSetLunchAndroidViewViewOnClickListener = new OnClickListenerImpl9();
                    }
                    viewModelSetLunchAndroidViewViewOnClickListener = mViewModelSetLunchAndroidViewViewOnClickListener.setValue(viewModelCast);
                    if (mViewModelSetPriceLevel2AndroidViewViewOnClickListener == null) {
                        mViewModelSetPriceLevel2AndroidViewViewOnClickListener = new OnClickListenerImpl10();
                    }
                    viewModelSetPriceLevel2AndroidViewViewOnClickListener = mViewModelSetPriceLevel2AndroidViewViewOnClickListener.setValue(viewModelCast);
                    if (mViewModelSetBeenHereAndroidViewViewOnClickListener == null) {
                        mViewModelSetBeenHereAndroidViewViewOnClickListener = new OnClickListenerImpl11();
                    }
                    viewModelSetBeenHereAndroidViewViewOnClickListener = mViewModelSetBeenHereAndroidViewViewOnClickListener.setValue(viewModelCast);
                    if (mViewModelSetRateSortingAndroidViewViewOnClickListener == null) {
                        mViewModelSetRateSortingAndroidViewViewOnClickListener = new OnClickListenerImpl12();
                    }
                    viewModelSetRateSortingAndroidViewViewOnClickListener = mViewModelSetRateSortingAndroidViewViewOnClickListener.setValue(viewModelCast);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Thirteen views get click listeners here; SftOpenAt gets none, since its state
            // changes through the time picker callback instead. SftOpenClose is wired to
            // setOpenNow, and SftDistance and SftRate are wired to the two sorting setters.
            this.actSocialSearchNavigationFilterSftBreakfast.setOnClickListener(viewModelSetBreakfastAndroidViewViewOnClickListener);
            this.actSocialSearchNavigationFilterSftDinner.setOnClickListener(viewModelSetDinnerAndroidViewViewOnClickListener);
            this.actSocialSearchNavigationFilterSftDistance.setOnClickListener(viewModelSetDistanceSortingAndroidViewViewOnClickListener);
            this.actSocialSearchNavigationFilterSftLunch.setOnClickListener(viewModelSetLunchAndroidViewViewOnClickListener);
            this.actSocialSearchNavigationFilterSftOpenClose.setOnClickListener(viewModelSetOpenNowAndroidViewViewOnClickListener);
            this.actSocialSearchNavigationFilterSftPriceLevel1.setOnClickListener(viewModelSetPriceLevel1AndroidViewViewOnClickListener);
            this.actSocialSearchNavigationFilterSftPriceLevel2.setOnClickListener(viewModelSetPriceLevel2AndroidViewViewOnClickListener);
            this.actSocialSearchNavigationFilterSftPriceLevel3.setOnClickListener(viewModelSetPriceLevel3AndroidViewViewOnClickListener);
            this.actSocialSearchNavigationFilterSftRate.setOnClickListener(viewModelSetRateSortingAndroidViewViewOnClickListener);
            this.actSocialSearchNavigationFilterSftiBeenHere.setOnClickListener(viewModelSetBeenHereAndroidViewViewOnClickListener);
            this.actSocialSearchNavigationFilterSftiBookmarked.setOnClickListener(viewModelSetBookmarkedAndroidViewViewOnClickListener);
            this.actSocialSearchNavigationFilterSftiHaveNotBeenHere.setOnClickListener(viewModelSetHaveNotBeenHereAndroidViewViewOnClickListener);
            this.actSocialSearchNavigationFilterSftiOnlineOrder.setOnClickListener(viewModelSetOnlineOrderAndroidViewViewOnClickListener);
        }
        // Runs for any dirty bit. Each filter's selected state mirrors one boolean of the request,
        // and SftOpenAt also shows the open-at text. That text is null whenever no request is
        // available.
        if ((dirtyFlags & 0x7L) != 0) {

            this.actSocialSearchNavigationFilterSftBreakfast.setCustomSelect(openAtBreakfast);
            this.actSocialSearchNavigationFilterSftDinner.setCustomSelect(openAtDinner);
            this.actSocialSearchNavigationFilterSftDistance.setCustomSelect(openAtDistance);
            this.actSocialSearchNavigationFilterSftLunch.setCustomSelect(openAtLunch);
            this.actSocialSearchNavigationFilterSftOpenAt.setCustomSelect(openAtOpenAtFilterSelected);
            this.actSocialSearchNavigationFilterSftOpenAt.setFilterName(openAtOpenAtString);
            this.actSocialSearchNavigationFilterSftOpenClose.setCustomSelect(openAtOpenNow);
            this.actSocialSearchNavigationFilterSftPriceLevel1.setCustomSelect(openAtPriceLevel1);
            this.actSocialSearchNavigationFilterSftPriceLevel2.setCustomSelect(openAtPriceLevel2);
            this.actSocialSearchNavigationFilterSftPriceLevel3.setCustomSelect(openAtPriceLevel3);
            this.actSocialSearchNavigationFilterSftRate.setCustomSelect(openAtRate);
            this.actSocialSearchNavigationFilterSftiBeenHere.setCustomSelect(openAtBeenHere);
            this.actSocialSearchNavigationFilterSftiBookmarked.setCustomSelect(openAtBookmarked);
            this.actSocialSearchNavigationFilterSftiHaveNotBeenHere.setCustomSelect(openAtHaveNotBeenHere);
            this.actSocialSearchNavigationFilterSftiOnlineOrder.setCustomSelect(openAtOnlineOrder);
        }
        // The time callback is attached only when bit 0x4 is set, as on the first bind after
        // construction. It holds no view model reference and reads mViewModel whenever the picker
        // reports a change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actSocialSearchNavigationFilterTimePicker.setOnTimeChangedListener(mTimeChangedCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTimeChanged(int sourceId , int hourOfDay, int minute, boolean openAtFilterSelected) {
        // localize variables for thread safety
        // viewModel
        com.syvarex.android.social.search.SocialMainSearchViewModel viewModel = (com.syvarex.android.social.search.SocialMainSearchViewModel) mViewModel;
        // viewModel.setStartAt(int, int, boolean)
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read into a local once, so the null check and the call below use the
        // same reference even if setViewModel runs in between. sourceId is not consulted, since
        // only one callback source exists. With no view model, the change is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // The hour, the minute and the picker's selected flag pass straight to setStartAt. Any
            // resulting change to the request LiveData returns to this binding through slot 0.
            viewModel.setStartAt(hourOfDay, minute, openAtFilterSelected);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This is the view model the holder forwards to. setValue sets it before executeBindings
         * attaches the holder to a view.
         */
        private com.syvarex.android.social.search.SocialMainSearchViewModel value;
        /**
         * Returns null for a null view model, so the result can go straight to setOnClickListener
         * and clear the listener. In executeBindings it is only ever called with a non-null view
         * model.
         */
        public OnClickListenerImpl setValue(com.syvarex.android.social.search.SocialMainSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A tap on SftiHaveNotBeenHere passes the tapped view to setHaveNotBeenHere.
            this.value.setHaveNotBeenHere(arg0); 
        }
    }
    /**
     * Forwards taps on SftBreakfast to setBreakfast, using the same setValue rules as the holder
     * above.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.syvarex.android.social.search.SocialMainSearchViewModel value;
        public OnClickListenerImpl1 setValue(com.syvarex.android.social.search.SocialMainSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The tapped view itself is the argument. value is non-null here, because
            // executeBindings attaches this holder only after a non-null setValue.
            this.value.setBreakfast(arg0); 
        }
    }
    /**
     * Forwards taps on SftiBookmarked to setBookmarked on the stored view model.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.syvarex.android.social.search.SocialMainSearchViewModel value;
        public OnClickListenerImpl2 setValue(com.syvarex.android.social.search.SocialMainSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.setBookmarked(arg0); 
        }
    }
    /**
     * Forwards taps on SftPriceLevel1 to setPriceLevel1. Each price level has its own holder and
     * setter.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.syvarex.android.social.search.SocialMainSearchViewModel value;
        public OnClickListenerImpl3 setValue(com.syvarex.android.social.search.SocialMainSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.setPriceLevel1(arg0); 
        }
    }
    /**
     * Forwards taps on SftDinner to setDinner on the stored view model.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.syvarex.android.social.search.SocialMainSearchViewModel value;
        public OnClickListenerImpl4 setValue(com.syvarex.android.social.search.SocialMainSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.setDinner(arg0); 
        }
    }
    /**
     * Forwards taps on SftPriceLevel3 to setPriceLevel3.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.syvarex.android.social.search.SocialMainSearchViewModel value;
        public OnClickListenerImpl5 setValue(com.syvarex.android.social.search.SocialMainSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.setPriceLevel3(arg0); 
        }
    }
    /**
     * Attached to SftOpenClose, whose selected state comes from the request's openNow flag. Taps
     * go to setOpenNow.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.syvarex.android.social.search.SocialMainSearchViewModel value;
        public OnClickListenerImpl6 setValue(com.syvarex.android.social.search.SocialMainSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.setOpenNow(arg0); 
        }
    }
    /**
     * Forwards taps on SftiOnlineOrder to setOnlineOrder.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.syvarex.android.social.search.SocialMainSearchViewModel value;
        public OnClickListenerImpl7 setValue(com.syvarex.android.social.search.SocialMainSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.setOnlineOrder(arg0); 
        }
    }
    /**
     * Attached to SftDistance, whose selected state mirrors the request's distance flag. Taps go
     * to setDistanceSorting.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.syvarex.android.social.search.SocialMainSearchViewModel value;
        public OnClickListenerImpl8 setValue(com.syvarex.android.social.search.SocialMainSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.setDistanceSorting(arg0); 
        }
    }
    /**
     * Forwards taps on SftLunch to setLunch.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.syvarex.android.social.search.SocialMainSearchViewModel value;
        public OnClickListenerImpl9 setValue(com.syvarex.android.social.search.SocialMainSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.setLunch(arg0); 
        }
    }
    /**
     * Forwards taps on SftPriceLevel2 to setPriceLevel2.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private com.syvarex.android.social.search.SocialMainSearchViewModel value;
        public OnClickListenerImpl10 setValue(com.syvarex.android.social.search.SocialMainSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.setPriceLevel2(arg0); 
        }
    }
    /**
     * Forwards taps on SftiBeenHere to setBeenHere. It is separate from the holder that handles
     * the have-not-been-here filter.
     */
    public static class OnClickListenerImpl11 implements android.view.View.OnClickListener{
        private com.syvarex.android.social.search.SocialMainSearchViewModel value;
        public OnClickListenerImpl11 setValue(com.syvarex.android.social.search.SocialMainSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.setBeenHere(arg0); 
        }
    }
    /**
     * Attached to SftRate, whose selected state mirrors the request's rate flag. Taps go to
     * setRateSorting.
     */
    public static class OnClickListenerImpl12 implements android.view.View.OnClickListener{
        private com.syvarex.android.social.search.SocialMainSearchViewModel value;
        public OnClickListenerImpl12 setValue(com.syvarex.android.social.search.SocialMainSearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // As with every holder here, the change reaches the views only through the request
            // LiveData observed in slot 0, not through this listener directly.
            this.value.setRateSorting(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}

/*
 * Drives a vendor search screen around one mutable SocialSearchRequest held in
 * socialSearchRequestLiveData. The query watcher, filter toggles, cuisine taps, opening-time
 * selection and paging all edit that object in place, reset or advance its page, then publish it
 * again. A forever-observer reacts to each publish by fetching from SocialVendorRepository on the
 * disk executor and delivering on the main thread. Page 0 replaces the vendor list and later pages
 * append to it. Cuisines load once at construction, and every fetch is held in a
 * CompositeDisposable that onCleared disposes before it detaches the observer.
 */
package com.syvarex.android.social.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.annotation.WorkerThread
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.syvarex.android.AppExecutors
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.api.social.request.SocialVendorSearchRequest
import com.syvarex.android.api.social.response.SocialPageResponse
import com.syvarex.android.helper.InboxHelper
import com.syvarex.android.model.Resource
import com.syvarex.android.model.social.SocialSearchCuisine
import com.syvarex.android.model.social.SocialVendor
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.repository.SocialVendorRepository
import com.syvarex.android.social.search.fragment.SocialSearchCuisineAdapter
import com.syvarex.android.util.Utils
import com.syvarex.android.view.SocialFilterDrawer
import com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class SocialMainSearchViewModel @Inject constructor(
        val inboxHelper: InboxHelper,
        val addressBarState: ObservableAddressBarState,
        val appExecutors: AppExecutors,
        private val socialVendorRepository: SocialVendorRepository,
        private val userManager: UserManager
) : BaseAddressBarObservingViewModel(addressBarState, inboxHelper) {

    /**
     * Holds the cuisine load and the current vendor fetch, so onCleared can cancel both at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Emits true when a filter that needs a signed-in user is tapped while no user is logged in;
     * the screen is expected to react to it.
     */
    val login = MutableLiveData<Boolean>()

    /**
     * The same request instance is mutated and re-set, so observers get notified with an object
     * they may already hold.
     */
    val socialSearchRequestLiveData = MutableLiveData<SocialSearchRequest>()
    private val filteredVendorListLiveData = MutableLiveData<Resource<SocialPageResponse<SocialVendor>>>()

    private val cuisineListLiveData = MutableLiveData<Resource<List<SocialSearchCuisine>>>()
    /**
     * The adapter gets this view model so it can read cuisines and selection state through
     * getCuisineAt and hasCuisine.
     */
    val cuisineListAdapter = SocialSearchCuisineAdapter(this)

    /**
     * Registered with observeForever in init and removed in onCleared, because it is not tied to
     * any lifecycle owner.
     */
    private val socialSearchRequestObserver = object : Observer<SocialSearchRequest> {
        private var fetchDisposable: Disposable? = null
        override fun onChanged(searchRequest: SocialSearchRequest?) {
            // Requests without both coordinates are ignored, so filter changes made before a
            // location arrives only update the request object.
            if (searchRequest != null && searchRequest.lat != null
                    && searchRequest.long != null) {
                // CompositeDisposable.remove also disposes, so a fetch still in flight is
                // cancelled and only the newest request's results are delivered.
                fetchDisposable?.let { disposables.remove(it) }
                fetchDisposable = socialVendorRepository
                        .getFilteredVendorList(SocialVendorSearchRequest(searchRequest))
                        .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                        .observeOn(Schedulers.from(appExecutors.mainThread()))
                        .subscribe({ socialRestaurantListResource ->
                            Timber.e(socialSearchRequestLiveData.value.toString())
                            Timber.e(socialRestaurantListResource.toString())
                            // The page is read from the live request when the result arrives, not
                            // from the request that started this fetch.
                            if (socialSearchRequestLiveData.value != null
                                    && socialSearchRequestLiveData.value!!.page == 0) {
                                // A first page replaces the whole resource, whatever its status,
                                // so loading and error states come through unchanged.
                                filteredVendorListLiveData.value = socialRestaurantListResource
                            } else if (socialRestaurantListResource.status == Resource.Status.SUCCESS) {
                                // append the newly loaded page to the list already shown
                                filteredVendorListLiveData.value = Resource.success(
                                        filteredVendorListLiveData.value
                                                ?.data
                                                ?.list
                                                ?.addAll(socialRestaurantListResource.data?.list
                                                        ?: ArrayList())
                                                .let {
                                                    // addAll mutates the current response's list in
                                                    // place, its Boolean result is discarded, and the
                                                    // same response object is wrapped again as success;
                                                    // for example 12 shown vendors plus 12 loaded give
                                                    // 24.
                                                    filteredVendorListLiveData.value?.data
                                                })
                            } else if (socialRestaurantListResource.status == Resource.Status.LOADING) {
                                // A later page that is still loading keeps the vendors already
                                // shown, so the list stays visible while it loads.
                                filteredVendorListLiveData.value = Resource.loading(
                                        filteredVendorListLiveData.value?.data)
                            } else {
                                // A failed later page also keeps the existing vendors and only
                                // carries the error message.
                                filteredVendorListLiveData.value = Resource.error(
                                        socialRestaurantListResource.getMessage(null), filteredVendorListLiveData.value?.data)
                            }
                        }, {
                            // Stream errors are turned into an error resource that keeps the
                            // existing vendors, so the subscriber does not crash.
                            filteredVendorListLiveData.value = Resource.error(
                                    it.message,
                                    filteredVendorListLiveData.value?.data
                            )
                        })
                fetchDisposable?.let { disposables.add(it) }
            }
        }

    }


    init {
        // The observer has to be attached before the first value is set, so that value reaches it.
        socialSearchRequestLiveData.observeForever(socialSearchRequestObserver)
        // The starting request goes through the observer, which fetches only once the request
        // carries both coordinates.
        socialSearchRequestLiveData.value = SocialSearchRequest(null, null)

        disposables.add(
                socialVendorRepository
                        .getCuisines()
                        .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                        .observeOn(Schedulers.from(appExecutors.mainThread()))
                        .subscribe({ cuisineListResource ->
                            cuisineListLiveData.value = cuisineListResource
                        }, {
                            // A failed cuisine load becomes an error resource with no data, so
                            // getCuisineAt then returns null.
                            cuisineListLiveData.value = Resource.error(
                                    it.message,
                                    null
                            )
                        })
        )

    }

    public override fun onCleared() {
        super.onCleared()
        // Disposing cancels the cuisine load and any vendor fetch still in flight, so no later
        // result writes to LiveData after clearing.
        disposables.dispose()
        // Without this the forever-observer would keep this view model reachable after it is
        // cleared.
        socialSearchRequestLiveData.removeObserver(socialSearchRequestObserver)
    }

    fun observeFilteredVendorList() : LiveData<Resource<SocialPageResponse<SocialVendor>>> = filteredVendorListLiveData

    fun observeCuisineList() : LiveData<Resource<List<SocialSearchCuisine>>> = cuisineListLiveData

    val queryWatcher = object : TextWatcher {
        private var queryDisposable: Disposable? = null
        override fun afterTextChanged(p0: Editable?) {
            val query = p0?.toString()
            // Text callbacks that leave the query unchanged do not reset the page or start a new
            // search.
            if (socialSearchRequestLiveData.value?.query != query) {
                queryDisposable?.let {
                    // Cancels the pending timer, so only the last edit within 500 ms updates the
                    // request.
                    queryDisposable?.dispose()
                }
                // Posts loading with null data straight away, which clears the shown vendors while
                // the user is typing.
                filteredVendorListLiveData.postValue(Resource.loading<SocialPageResponse<SocialVendor>>(null))
                // debounce typing before updating the request
                queryDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(Schedulers.from(appExecutors.mainThread())).subscribe {
                    // The timer result is observed on the main thread, so the request is mutated
                    // on the same thread as the filter taps, and published with postValue.
                    socialSearchRequestLiveData.value?.query = query ?: ""
                    // A new query starts again from page 0, so the observer replaces the list
                    // instead of appending to it.
                    socialSearchRequestLiveData.value?.page = 0
                    socialSearchRequestLiveData.postValue(socialSearchRequestLiveData.value)
                }
            }
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // unimplemented
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // unimplemented
        }

    }

    /**
     * Returns true when it asked for another page and false when the last page is already loaded.
     */
    fun onLoadMore(): Boolean {
        Timber.e("onLoadMore: SocialSearchRequest:%s", socialSearchRequestLiveData.value.toString())
        val nextPage = (socialSearchRequestLiveData.value?.page ?: 0) + 1
        // nextPage must be below the count Utils.computePageCount gives for the total; if it gives
        // 3 and page is 1, nextPage 2 loads, but at page 2, nextPage 3 is refused.
        if (nextPage < Utils.computePageCount(filteredVendorListLiveData.value?.data?.count ?: 0, 12)) {
            socialSearchRequestLiveData.apply {
                value?.page = (value?.page ?: 0) + 1
                // Assigning the same object back goes through setValue, which notifies the
                // observer, so this must run on the main thread.
                value = value
            }
            return true
        }
        return false
    }

    fun cuisineIdClicked(cuisineId: String) {
        val socialSearchRequest = socialSearchRequestLiveData.value
        val cuisinesInRequest = socialSearchRequest?.cuisines
        // Toggles the cuisine id: it is removed when present and added otherwise, and when the
        // request has no cuisine list nothing changes.
        if (socialSearchRequest != null && cuisinesInRequest != null && cuisinesInRequest.contains(cuisineId)) {
            cuisinesInRequest.remove(cuisineId)
        } else {
            socialSearchRequest?.cuisines?.add(cuisineId)
        }

        socialSearchRequest?.page = 0
        socialSearchRequestLiveData.value = socialSearchRequest
        // Rebinds every cuisine row so each one reads its selected state from hasCuisine again.
        cuisineListAdapter.notifyDataSetChanged()
    }


    /**
     * Returns false when the request has no cuisine list, otherwise whether the cuisine at that
     * adapter position is selected.
     */
    fun hasCuisine(pos: Int): Boolean {
        val cuisines = socialSearchRequestLiveData.value?.cuisines
        if(cuisines != null) {
            return cuisines.contains(getCuisineAt(pos)?._id)
        }
        return false
    }
    /**
     * Returns null when cuisines have not loaded or failed, and throws for a position outside a
     * loaded list.
     */
    fun getCuisineAt(position: Int) = cuisineListLiveData.value?.data?.get(position)

    fun setBreakfast(v :View?){
        val searchRequest= socialSearchRequestLiveData.value
        // Flips the flag, so a null flag becomes false; when there is no request nothing changes
        // and null is set, which the observer ignores.
        searchRequest?.breakfast = !(searchRequest?.breakfast ?: true)
        searchRequest?.page = 0
        socialSearchRequestLiveData.setValue(searchRequest)
    }

    fun setLunch(v :View?){
        val searchRequest= socialSearchRequestLiveData.value
        searchRequest?.lunch = !(searchRequest?.lunch ?: true)
        searchRequest?.page = 0
        socialSearchRequestLiveData.setValue(searchRequest)
    }

    fun setDinner(v :View?){
        val searchRequest= socialSearchRequestLiveData.value
        searchRequest?.dinner = !(searchRequest?.dinner ?: true)
        searchRequest?.page = 0
        socialSearchRequestLiveData.setValue(searchRequest)
    }

    /**
     * Rate and distance sorting are exclusive; a tap that would leave the state as it is returns
     * before publishing, so no fetch repeats.
     */
    fun setRateSorting(v :View){
        val searchRequest= socialSearchRequestLiveData.value
        searchRequest?.rate?.let {
            if (it && searchRequest.distance.not()) return
        }
        searchRequest?.rate = true
        searchRequest?.distance = false
        searchRequest?.page = 0
        socialSearchRequestLiveData.setValue(searchRequest)
    }

    /**
     * Mirror of setRateSorting: selects distance as the only sort and returns early when it is
     * already the only one.
     */
    fun setDistanceSorting(v :View){
        val searchRequest= socialSearchRequestLiveData.value
        searchRequest?.distance?.let {
            if (it && searchRequest.rate.not()) return
        }
        searchRequest?.distance = true
        searchRequest?.rate = false
        searchRequest?.page = 0
        socialSearchRequestLiveData.setValue(searchRequest)
    }

    fun setPriceLevel1(v :View?){
        val searchRequest= socialSearchRequestLiveData.value
        searchRequest?.priceLevel1 = !(searchRequest?.priceLevel1 ?: true)
        searchRequest?.page = 0
        socialSearchRequestLiveData.setValue(searchRequest)
    }

    fun setPriceLevel2(v :View?){
        val searchRequest= socialSearchRequestLiveData.value
        searchRequest?.priceLevel2 = !(searchRequest?.priceLevel2 ?: true)
        searchRequest?.page = 0
        socialSearchRequestLiveData.setValue(searchRequest)
    }

    fun setPriceLevel3(v :View?){
        val searchRequest= socialSearchRequestLiveData.value
        searchRequest?.priceLevel3 = !(searchRequest?.priceLevel3 ?: true)
        searchRequest?.page = 0
        socialSearchRequestLiveData.setValue(searchRequest)
    }

    fun setOpenNow(v: View) {
        val searchRequest = socialSearchRequestLiveData.value
        searchRequest?.openNow = !(searchRequest?.openNow ?: true)
        searchRequest?.page = 0
        socialSearchRequestLiveData.setValue(searchRequest)
    }

    /**
     * Allowed only for a logged-in user, otherwise it asks for login; turning it on clears
     * haveNotBeenHere, so the two are never both set here.
     */
    fun setBeenHere(v: View) {
        if (userManager.isUserLogin()) {
            val searchRequest = socialSearchRequestLiveData.value
            searchRequest?.beenHere = !(searchRequest?.beenHere ?: true)
            searchRequest?.haveNotBeenHere = false
            searchRequest?.page = 0
            socialSearchRequestLiveData.setValue(searchRequest)
        } else {
            login.postValue(true)
        }

    }

    /**
     * Mirror of setBeenHere, and it clears beenHere whenever it runs.
     */
    fun setHaveNotBeenHere(v: View) {
        if (userManager.isUserLogin()) {
            val searchRequest = socialSearchRequestLiveData.value
            searchRequest?.haveNotBeenHere = !(searchRequest?.haveNotBeenHere ?: true)
            searchRequest?.beenHere = false
            searchRequest?.page = 0
            socialSearchRequestLiveData.setValue(searchRequest)
        } else {
            login.postValue(true)
        }

    }

    /**
     * Requires login like the visit filters, but does not affect any other flag.
     */
    fun setBookmarked(v: View) {
        if (userManager.isUserLogin()) {
            val searchRequest = socialSearchRequestLiveData.value
            searchRequest?.bookmarked = !(searchRequest?.bookmarked ?: true)
            searchRequest?.page = 0
            socialSearchRequestLiveData.setValue(searchRequest)
        } else {
            login.postValue(true)
        }

    }

    fun setOnlineOrder(v: View) {
        val searchRequest = socialSearchRequestLiveData.value
        searchRequest?.onlineOrder = !(searchRequest?.onlineOrder ?: true)
        searchRequest?.page = 0
        socialSearchRequestLiveData.setValue(searchRequest)
    }

    /**
     * Returns 0 when nothing is selected, and -1 when the first selected id is not among the
     * adapter's cuisines.
     */
    fun firstSelectedCuisinePositionInAdapter() : Int{
        val request = socialSearchRequestLiveData.value ?: return 0
        val cuisineIds = request.cuisines ?: return 0
        if (cuisineIds.isEmpty()) return 0
        val firstCuisineId = socialSearchRequestLiveData.value?.cuisines?.get(0) ?: return 0
        cuisineListAdapter.cuisines.forEachIndexed { index, socialSearchCuisineItem ->
            if (socialSearchCuisineItem._id == firstCuisineId) return index
        }
        return -1
    }

    private var startAtDisposable : Disposable? = null
    /**
     * Returns early when hour and minute match the request, so repeated picks do not fetch again.
     */
    fun setStartAt(hour : Int?, min : Int?, withDelay: Boolean) {
        if (socialSearchRequestLiveData.value?.hour == hour && socialSearchRequestLiveData.value?.min == min) return
        if (withDelay) {
            // Only the last call within 500 ms gets through to setOpenAt, and loading with null
            // data is posted while the timer waits.
            startAtDisposable?.dispose()
            filteredVendorListLiveData.postValue(Resource.loading<SocialPageResponse<SocialVendor>>(null))
            // RxJava runs timer on its computation scheduler, so setOpenAt runs off the main
            // thread here.
            startAtDisposable = Observable.timer(500, TimeUnit.MILLISECONDS).subscribe {
                setOpenAt(hour, min)
            }
        } else {
            setOpenAt(hour, min)
        }
    }

    /**
     * Publishes with postValue so it works both from the timer thread and from a direct call.
     */
    @WorkerThread
    fun setOpenAt(hour: Int?, min: Int?) {
        socialSearchRequestLiveData.value?.apply {
            setOpenAt(hour, min)
            // A changed opening time starts again from page 0, so the observer replaces the list.
            page = 0
        }
        socialSearchRequestLiveData.postValue(socialSearchRequestLiveData.value)
    }

    /**
     * Each read builds a new listener; indexes 0 to 2 toggle the three price levels and any other
     * index is ignored.
     */
    val costListener: SocialFilterDrawer.SocialFilterDrawerItemListener
        get() = object : SocialFilterDrawer.SocialFilterDrawerItemListener {
            override fun onItemClicked(index: Int) {
                when (index) {
                    0 -> setPriceLevel1(null)
                    1 -> setPriceLevel2(null)
                    2 -> setPriceLevel3(null)
                }
            }
        }

    /**
     * Each read builds a new listener; indexes 0 to 2 toggle breakfast, lunch and dinner, and any
     * other index is ignored.
     */
    val mealListener: SocialFilterDrawer.SocialFilterDrawerItemListener
        get() = object : SocialFilterDrawer.SocialFilterDrawerItemListener {
            override fun onItemClicked(index: Int) {
                when (index) {
                    0 -> setBreakfast(null)
                    1 -> setLunch(null)
                    2 -> setDinner(null)
                }
            }
        }


}

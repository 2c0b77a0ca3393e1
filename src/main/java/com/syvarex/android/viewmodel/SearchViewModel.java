/*
 * Drives a debounced search. search() waits one second after the last call, then fetch() packs the
 * text and the current address bar location into an AngeziSearch and posts it to searchQuery. The
 * switchMap on searchQuery runs performSearch, and searchResult mirrors the repository result that
 * performSearch returns. Two disposables hold the pending timer and the in-flight request, so each
 * new call can cancel the earlier one, and onCleared disposes both.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.SearchResult;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.AddressBarStateAddress;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.HomeRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SearchViewModel extends BaseAddressBarObservingViewModel {
    public final HomeRepository repository;
    public final AppExecutors executors;
    public final AnalyticsHelper analyticsHelper;

    public final MutableLiveData<AngeziSearch> searchQuery = new MutableLiveData<>();
    /**
     * switchMap calls performSearch for each searchQuery value and follows only the newest
     * LiveData it returns. The cast holds because switchMap returns a MediatorLiveData, which is a
     * MutableLiveData, so search() can post a loading state straight into it.
     */
    public MutableLiveData<Resource<SearchResult>> searchResult = (MutableLiveData<Resource<SearchResult>>) Transformations.switchMap(searchQuery, search -> performSearch(search));
    public Disposable requestDisposable;
    public Disposable debounceDisposable;

    @Inject
    public SearchViewModel(ObservableAddressBarState addressBarState, InboxHelper inboxHelper, HomeRepository repository, AppExecutors executors, AnalyticsHelper analyticsHelper) {
        super(addressBarState, inboxHelper);
        this.repository = repository;
        this.executors = executors;
        this.analyticsHelper = analyticsHelper;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        if (debounceDisposable != null) {
            debounceDisposable.dispose();
        }
    }

    /**
     * Each call disposes the pending timer first, so calls with "a", "ab" and "abc" made within
     * one second end in a single fetch("abc").
     */
    public void search(String query) {
        if (debounceDisposable != null) {
            debounceDisposable.dispose();
        }

        if (ValidatorHelper.isValidString(query)) {
            // Loading is posted at once, before the delay, so progress shows while the timer runs.
            searchResult.postValue(Resource.loading(null));
            // wait before querying so fast typing triggers only one request
            debounceDisposable = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(aLong -> fetchAfterDelay(query, aLong));
        } else {
            // A null query makes performSearch post a success with an empty SearchResult, which
            // replaces earlier results.
            searchQuery.postValue(null);
        }
    }

    /**
     * Adapts the timer's Long tick, which is ignored, to fetch. This runs on the timer's scheduler
     * rather than the main thread, which is why the LiveData updates downstream use postValue.
     */
    private void fetchAfterDelay(String query, Long aLong) throws Exception {
        fetch(query);
    }

    public void fetch(String query) {
        analyticsHelper.setEvent("auto complete query", "" + query.length());
        analyticsHelper.logKeplerEvent("query", () ->new KeplerEvent("search",query,new KeplerEvent.NoDetail(),"search","-1",-1));

        AddressBarState addressBarState = observableAddressBarState.getAddressBarState();
        if (addressBarState != null) {
            int addressId = -1;
            // Only an AddressBarStateAddress carries an address id; any other state keeps -1.
            if (addressBarState instanceof AddressBarStateAddress) {
                addressId = ((AddressBarStateAddress) addressBarState).getAddressId();
            }
            searchQuery.postValue(new AngeziSearch(query, addressBarState.getLatitude(), addressBarState.getLongitude(), addressId));
        } else {
            // With no address bar state, the search is sent with coordinates 0, 0 and address id
            // -1.
            searchQuery.postValue(new AngeziSearch(query, 0, 0, -1));
        }
    }

    public LiveData<Resource<SearchResult>> searchResultObservable() {
        return searchResult;
    }

    /**
     * Returns a fresh LiveData for each query and disposes the previous request, so an earlier
     * request stops running once a newer query replaces it.
     */
    public final MutableLiveData<Resource<SearchResult>> performSearch(AngeziSearch query) {
        MutableLiveData<Resource<SearchResult>> mutableLiveData = new MutableLiveData<>();
        if(requestDisposable != null){
            requestDisposable.dispose();
        }
        if (query == null) {
            mutableLiveData.postValue(Resource.success(new SearchResult()));
        } else {
            // Both subscription and delivery run on the disk IO executor. A failure is posted as
            // an error Resource that carries only the throwable's message.
            this.requestDisposable = this.repository.search(query.query, query.latitude, query.longitude, query.addressId)
                    .subscribeOn(Schedulers.from(executors.diskIO()))
                    .observeOn(Schedulers.from(executors.diskIO()))
                    .subscribe(mutableLiveData::postValue, throwable -> mutableLiveData.postValue(Resource.error(throwable.getMessage(), null)));
        }
        return mutableLiveData;
    }

    public static class AngeziSearch {
        public String query;
        public double latitude;
        public double longitude;
        public int addressId;

        public AngeziSearch(String query, double latitude, double longitude, int addressId) {
            this.query = query;
            this.latitude = latitude;
            this.longitude = longitude;
            this.addressId = addressId;

        }
    }
}

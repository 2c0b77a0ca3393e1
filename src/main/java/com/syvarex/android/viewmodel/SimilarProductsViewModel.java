/*
 * Serves similar-product lists and live stock data to a screen while also taking part in
 * basket-state observation. getProductsList posts a ProductsQuery, and its switchMap asks the
 * vendor repository for main-page products. A shared BehaviorSubject of stock items is relayed
 * into the stocks LiveData. The class hands basketState, disposables and orderManager out through
 * the BaseBasketStateObserverViewModel getters and starts observeBasketState from its constructor.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.MainPageItemProductCollection;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.VendorRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import javax.inject.Inject;

public class SimilarProductsViewModel extends BaseAddressBarObservingViewModel implements BaseBasketStateObserverViewModel {
    public final MutableLiveData<ProductsQuery> productsQuery =new MutableLiveData<>();
    public final LiveData<Resource<MainPageItemProductCollection.MainPageItemProductCollectionData>> productsResult ;
    public MutableLiveData<ArrayList<StockItem>> stocks = new MutableLiveData<>();
    public BehaviorSubject<ArrayList<StockItem>> stocksSubject;
    public MutableLiveData<Resource<BasketState>> basketState = new MutableLiveData<>();

    public final ObservableOrderManager orderManager;
    public CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public SimilarProductsViewModel(ObservableAddressBarState addressBarState, InboxHelper inboxHelper, VendorRepository repository, ObservableOrderManager orderManager, BehaviorSubject<ArrayList<StockItem>> stocks) {
        super(addressBarState, inboxHelper);
        this.stocksSubject = stocks;
        this.orderManager = orderManager;
        // orderManager and the field-initialised disposables are already set before this call, so
        // getOrderManager and getDisposable return them while it runs.
        observeBasketState();
        // A BehaviorSubject replays its latest list to a new subscriber, so stocks gets the
        // current value right away, and postValue accepts emissions from any thread. Errors and
        // completion are ignored, which leaves the last posted list in place.
        disposables.add(stocks.subscribeWith(new ResourceObserver<ArrayList<StockItem>>() {
            @Override
            public void onNext(ArrayList<StockItem> stockItems) {
                SimilarProductsViewModel.this.stocks.postValue(stockItems);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }));
        // Each posted query calls getMainPageProducts with the query key, -1 and the basket. Only
        // the LiveData from the newest query is followed.
        this.productsResult=Transformations.switchMap(productsQuery,query->repository.getMainPageProducts(query.key,-1,query.basket));


    }

    public LiveData<ArrayList<StockItem>> stockObservable() {
        return stocks;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear() disposes everything added to the composite, including the stock subscription,
        // and leaves the composite usable.
        disposables.clear();
    }

    public void getProductsList(String params, Basket basket) {
        this.productsQuery.postValue(new ProductsQuery(params,basket));
    }

    public LiveData<Resource<MainPageItemProductCollection.MainPageItemProductCollectionData>> observeProducts() {
        return productsResult;
    }

    @Override
    public MutableLiveData<Resource<BasketState>> getBasketStateLiveData() {
        return basketState;
    }

    @Override
    public CompositeDisposable getDisposable() {
        return disposables;
    }

    @Override
    public ObservableOrderManager getOrderManager() {
        return orderManager;
    }

    public BehaviorSubject<ArrayList<StockItem>> getStocksContainer() {
        return stocksSubject;
    }

    /**
     * Non-static inner class, so each query also holds a reference to its view model.
     */
    public class ProductsQuery{
        public ProductsQuery(String key,Basket basket){
            this.key=key;
            this.basket=basket;
        }

        public String key;
        public Basket basket;
    }
}

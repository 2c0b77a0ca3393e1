package com.syvarex.android.interfaces;

import androidx.lifecycle.MutableLiveData;

import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableOrderManager;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Exposes the order manager, disposables and live data; observeBasketState() feeds the order
 * manager's basket state into the live data until the disposables are cleared.
 */
public interface BaseBasketStateObserverViewModel {
  ObservableOrderManager getOrderManager();

  CompositeDisposable getDisposable();

  MutableLiveData<Resource<BasketState>> getBasketStateLiveData();

  default void observeBasketState() {
    getDisposable().add(getOrderManager().getBasketStateObservable().subscribe(getBasketStateLiveData()::postValue));
  }
}

/*
 * Handles the user's credit: getCredit reads the current balance through an Rx stream into
 * creditResult, and increaseCredit turns a typed amount into a repository request exposed via
 * increaseCreditResult. The Rx subscriptions are kept in a CompositeDisposable that onCleared
 * disposes.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.Credit;
import com.syvarex.android.api.response.IncreaseCredit;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class IncreaseCreditViewModel extends ViewModel {

    public final AppExecutors executors;
    public final UserRepository repository;
    /**
     * Collects each getCredit subscription so they can all be cancelled together when the view
     * model is cleared.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<Resource<Credit>> creditResult = new MutableLiveData<>();
    public final MutableLiveData<Integer> increaseAmount = new MutableLiveData<>();
    public final LiveData<Resource<IncreaseCredit>> increaseCreditResult;

    @Inject
    public IncreaseCreditViewModel(UserRepository repository, AppExecutors executors) {
        this.repository = repository;
        this.executors = executors;
        // Nothing is sent to the repository until increaseCreditResult is observed; each new
        // amount replaces the previous request's LiveData.
        this.increaseCreditResult = Transformations.switchMap(increaseAmount, repository::increaseCredit);
    }

    private void postCredit(Resource<Credit> result) throws Exception {
        // Runs on the main thread because getCredit observes on executors.mainThread(), which
        // setValue requires.
        creditResult.setValue(result);
    }

    private void onCreditError(Throwable throwable) throws Exception {
        // Failures reach observers as an error Resource carrying the exception's message and no
        // data.
        creditResult.setValue(Resource.error(throwable.getMessage(), null));
    }

    public void getCredit() {
        disposables.add(repository.getCredit()
                .subscribeOn(Schedulers.from(executors.diskIO()))
                .observeOn(Schedulers.from(executors.mainThread()))
                .subscribe(this::postCredit, this::onCreditError));
    }

    public void increaseCredit(String credit) {
        // A non-numeric or out-of-range string makes parseInt throw NumberFormatException before
        // anything is set; "500" becomes 500.
        int convertedCredit = Integer.parseInt(credit);
        increaseAmount.setValue(convertedCredit);
    }

    public LiveData<Resource<Credit>> observeCredit() {
        return creditResult;
    }

    public LiveData<Resource<IncreaseCredit>> observeIncreaseCredit() {
        return increaseCreditResult;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}

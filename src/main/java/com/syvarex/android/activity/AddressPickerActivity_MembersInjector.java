/*
 * Fills the injectable fields of an already created AddressPickerActivity from eight providers.
 * The constructor and the static create factory only store the providers, so nothing is resolved
 * until injectMembers runs. injectMembers then calls get() on each provider once. It hands the
 * first four values to BaseActivity_MembersInjector's static setters and assigns the other four
 * through this class's own static setters.
 */
package com.syvarex.android.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Android instantiates activities itself, so dependencies arrive afterwards through injectMembers
 * on an existing instance rather than through a constructor.
 */
public final class AddressPickerActivity_MembersInjector implements MembersInjector<AddressPickerActivity> {
    /**
     * Providers are kept instead of values, so each injectMembers call asks the bindings again;
     * whether that yields a new object or a shared one depends on how each binding is scoped.
     */
    public final Provider<InboxHelper> inboxHelperProvider;

    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public final Provider<ObservableOrderManager> observableOrderManagerProvider;

    public final Provider<NewObservableBasketManager> basketManagerProvider;

    public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

    /**
     * Storing the providers calls no get(), so building this injector never triggers creation of
     * the dependencies themselves.
     */
    public AddressPickerActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
                                                 Provider<AnalyticsHelper> analyticsHelperProvider,
                                                 Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
                                                 Provider<UserRepository> userRepositoryProvider,
                                                 Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                                 Provider<ObservableOrderManager> observableOrderManagerProvider,
                                                 Provider<NewObservableBasketManager> basketManagerProvider,
                                                 Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
        this.inboxHelperProvider = inboxHelperProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.observableOrderManagerProvider = observableOrderManagerProvider;
        this.basketManagerProvider = basketManagerProvider;
        this.observableAddressBarStateProvider = observableAddressBarStateProvider;
    }

    /**
     * Equivalent to the constructor; every parameter is a Provider of a different type, so passing
     * arguments in the wrong order fails to compile instead of misassigning a field.
     */
    public static MembersInjector<AddressPickerActivity> create(
            Provider<InboxHelper> inboxHelperProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<ObservableOrderManager> observableOrderManagerProvider,
            Provider<NewObservableBasketManager> basketManagerProvider,
            Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
        return new AddressPickerActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, viewModelFactoryProvider, observableOrderManagerProvider, basketManagerProvider, observableAddressBarStateProvider);
    }

    @Override
    public void injectMembers(AddressPickerActivity instance) {
        // The first four assignments go through BaseActivity_MembersInjector's public static
        // setters, which are reused here rather than written again.
        BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
        BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
        BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
        // The remaining four values go through this class's own setters, which write straight into
        // fields on AddressPickerActivity.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectObservableOrderManager(instance, observableOrderManagerProvider.get());
        injectBasketManager(instance, basketManagerProvider.get());
        injectObservableAddressBarState(instance, observableAddressBarStateProvider.get());
    }

    /**
     * Public and static so other code can set the field without a full injector; the assignment
     * has no null check, so a null from the provider leaves the field null.
     */
    public static void injectViewModelFactory(AddressPickerActivity instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Same plain field assignment as the other setters, with no validation of the value.
     */
    public static void injectObservableOrderManager(AddressPickerActivity instance,
                                                    ObservableOrderManager observableOrderManager) {
        instance.observableOrderManager = observableOrderManager;
    }

    /**
     * The parameter is named basketManager and the field it writes is basketManager as well, even
     * though its type is NewObservableBasketManager.
     */
    public static void injectBasketManager(AddressPickerActivity instance,
                                           NewObservableBasketManager basketManager) {
        instance.basketManager = basketManager;
    }

    /**
     * The last field set by injectMembers; all four activity-level setters follow the same
     * pattern.
     */
    public static void injectObservableAddressBarState(AddressPickerActivity instance,
                                                       ObservableAddressBarState observableAddressBarState) {
        instance.observableAddressBarState = observableAddressBarState;
    }
}

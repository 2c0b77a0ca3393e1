/*
 * Dialog that lets the user choose a city from a list loaded through CityPickerViewModel. The
 * preselected city arrives through the newInstance arguments and is read back in checkPassedData.
 * The base class then binds views, creates the view model, registers the cities observer and
 * finally starts loading. The observer switches between a progress panel and the list, and builds
 * the adapter on success. Tapping a row stores the choice in CityRepository, passes it to the
 * listener and closes the dialog; tapping the outer container or the hide button closes it without
 * a choice.
 */
package com.syvarex.android.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewCityListAdapter;
import com.syvarex.android.api.response.AllCities;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.interfaces.OnCityPickerButtonsClickListener;
import com.syvarex.android.model.City;
import com.syvarex.android.repository.CityRepository;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.viewmodel.CityPickerViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class CityPickerFragment extends BaseDialogFragment implements Injectable {
    /**
     * Bundle key for the preselected city.
     */
    private static final String ARG_CITY = "ARG_CITY";

    public ArrayList<City> cities;
    public RecyclerViewCityListAdapter adapter;
    public LinearLayout containerLayout;
    public LinearLayout contentContainer;
    public LinearLayout progressContainer;

    @Inject
    public CityRepository cityRepository;
    public CityPickerViewModel cityViewModel;
    public RecyclerView cityRecyclerView;
    public ImageView hideButton;
    public City selectedCity;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Comes from the host in onAttach when the host implements the interface, or from the setter.
     */
    public OnCityPickerButtonsClickListener pickerListener;

    @NonNull
    public static CityPickerFragment newInstance(@NonNull City selectedCity) {
        CityPickerFragment cityPickerFragment = new CityPickerFragment();

        Bundle bundle = new Bundle();
        // Kept in the arguments so that checkPassedData reads it back, including when the fragment
        // is recreated.
        bundle.putParcelable(ARG_CITY, selectedCity);

        cityPickerFragment.setArguments(bundle);
        return cityPickerFragment;
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();

        if (getArguments() != null && getArguments().containsKey(ARG_CITY)) {
            // Runs in onCreate, so selectedCity is set before the adapter is built with it.
            selectedCity = getArguments().getParcelable(ARG_CITY);
        }
    }

    public final void hidePicker() {
        // Without a dialog there is nothing to dismiss, but the listener is still told.
        if (getDialog() != null) {
            dismiss();
        }

        if (pickerListener != null) {
            pickerListener.onHideCityPicker();
        }
    }

    @Override
    public void initUiFields(View parent) {
        super.initUiFields(parent);
        cityRecyclerView = parent.findViewById(R.id.cityRecyclerView);
        containerLayout = parent.findViewById(R.id.lnlContainer);
        contentContainer = parent.findViewById(R.id.lnlContentContainer);
        progressContainer = parent.findViewById(R.id.lnlProgressContainer);
        hideButton = parent.findViewById(R.id.imgHide);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        sendScreenViewEvent();
        // Called after observe has registered the observer, because of the base class's
        // onActivityCreated order, so the loading state reaches showProgress.
        cityViewModel.getCities();
        // The layout manager is set now; the adapter only arrives with a successful load.
        cityRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // A tap on the outer container closes the picker just as the hide button does.
        containerLayout.setOnClickListener(v -> {
            hidePicker();
        });

        hideButton.setOnClickListener(v -> {
            hidePicker();
        });
    }

    @Override
    public void initializeViewModel() {
        // Scoped to this fragment, so the view model survives configuration changes of this dialog
        // and is not shared with the activity.
        cityViewModel = new ViewModelProvider(this, viewModelFactory).get(CityPickerViewModel.class);
    }

    public final void observeCities() {
        // Each state maps to a panel: loading shows progress, while error and success show the
        // list.
        cityViewModel.observeAllCities().observe(this, new ResourceObserver<AllCities>(getResources()) {
            @Override
            public void onError(@Nullable AllCities data, @Nullable String message) {
                new ErrorDialog(CityPickerFragment.this.getContext(), message).show();
                // Returns to the list so the progress panel does not stay up after a failure.
                showCityList();
            }

            @Override
            public void onLoading(@Nullable AllCities data) {
                showProgress();
            }

            @Override
            public void onSuccess(@Nullable AllCities data) {
                // The list panel appears even when data is null, and any earlier adapter then
                // stays.
                showCityList();
                if (data != null) {
                    cities = data.getCities();
                    initCityAdapter();
                }
            }
        });
    }

    public final void confirmSelectedCity() {

        // A loaded list overrides the city passed in, and without an adapter the argument city is
        // used. Example: the picker opens with city A, the list loads and the adapter reports B,
        // so B is confirmed.
        if (adapter != null) {
            selectedCity = adapter.getSelectedCity();
        }

        if (selectedCity == null) {
            // 0: short toast duration
            Toast.makeText(getContext(), getString(R.string.pleaseSelectOneOfTheCitiesInTheList), Toast.LENGTH_SHORT).show();
        } else {
            if (pickerListener != null) {
                // The repository is written only when a listener exists, and before that listener
                // runs.
                cityRepository.setCurrentCity(selectedCity);
                pickerListener.onPickCity(selectedCity);
            }
            if (getDialog() != null) {
                // Dismisses only after a city is chosen; with none, the dialog stays open and
                // shows the toast.
                dismiss();
            }
        }
    }

    public final void showProgress() {
        if (contentContainer != null) {
            contentContainer.setVisibility(View.GONE);
        }
        if (progressContainer != null) {
            progressContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void observe() {
        super.observe();
        observeCities();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that implements the interface replaces any listener set earlier through the
        // setter.
        if (context instanceof OnCityPickerButtonsClickListener) {
            pickerListener = (OnCityPickerButtonsClickListener) context;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null)
            dialog.getWindow().getAttributes().windowAnimations = R.style.FragmentDialogFade;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call's result is discarded, but the call still sets the window to no title,
        // full screen and a transparent background before inflating.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_city_picker, container, false);
    }

    public final void showCityList() {
        if (contentContainer != null) {
            contentContainer.setVisibility(View.VISIBLE);
        }
        if (progressContainer != null) {
            progressContainer.setVisibility(View.GONE);
        }
    }

    public final void initCityAdapter() {
        adapter = new RecyclerViewCityListAdapter(getContext(), cities, selectedCity,
                position -> confirmSelectedCity(), true);
        // Each successful load replaces the adapter, and with it any selection made in the
        // previous one.
        cityRecyclerView.setAdapter(adapter);
    }

    public void sendScreenViewEvent() {
        // Sends the concrete class name as the screen name to analytics.
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
    }

    public void setOnCityPickerButtonsClickListener(OnCityPickerButtonsClickListener pickerListener) {
        this.pickerListener = pickerListener;
    }
}

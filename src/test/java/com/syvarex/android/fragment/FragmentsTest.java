/*
 * Runs fragment behaviour under Robolectric. Permission results are routed by request code on a
 * V4Fragment subclass, and address-map fallbacks are driven with an Address that has no city. A
 * filters fragment is scrolled before any tag is shown, and the restaurant list is put into its
 * empty state. Fragments that need views are added to a FragmentActivity with commitNow, so the
 * views exist before the step under test runs.
 */
package com.syvarex.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.Fragment.RestaurantListFragment;
import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.interfaces.RuntimePermission;
import com.syvarex.android.model.Address;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.viewmodel.VendorMenuSearchFragmentViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    /**
     * Overrides just two of the result callbacks and records each call with its request code. The
     * list keeps the order of the calls.
     */
    public static class Recording extends V4Fragment {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onLocationPermissionGrant(int requestCode, String[] permissions, int[] grantResults) {
            calls.add("locationGrant " + requestCode);
        }

        @Override
        public void onPhonePermissionNotGrant(int requestCode, String[] permissions, int[] grantResults) {
            calls.add("phoneNotGrant " + requestCode);
        }
    }

    @Test
    public void permissionResultGoesToItsKindAndFreesTheNextRequest() {
        Recording fragment = new Recording();
        String[] perms = {"p"};

        // Set by hand so the next line can show that any handled result clears it.
        fragment.permissionRequested = true;
        // LOCATION + 1 arrives as 4097, so LOCATION is 4096. A code one above it still counts as a
        // location request.
        fragment.onRequestPermissionsResult(RuntimePermission.LOCATION + 1, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(fragment.permissionRequested);

        // A denied PHONE result reaches the not-granted callback with 8192.
        fragment.onRequestPermissionsResult(RuntimePermission.PHONE, perms, new int[]{PackageManager.PERMISSION_DENIED});
        // a code below 4096 names no kind and reaches no callback
        fragment.onRequestPermissionsResult(5, perms, new int[]{PackageManager.PERMISSION_GRANTED});

        // List equality checks both the order of the calls and that the code-5 result added
        // nothing.
        assertEquals(List.of("locationGrant 4097", "phoneNotGrant 8192"), fragment.calls);
    }

    @Test
    public void anAddressWithoutACityFallsBackWithoutCrashing() {
        // A fresh Address leaves the city and other fields at their defaults.
        AddressMapFragment fragment = new AddressMapFragment();
        fragment.address = new Address();
        String[] perms = {"p"};

        // These three calls pass the test simply by returning without throwing.
        fragment.onLocationPermissionNotGrant(RuntimePermission.LOCATION + 1, perms, new int[]{PackageManager.PERMISSION_DENIED});
        fragment.onLocationSettingDisabled(RuntimePermission.LOCATION + 1);
        fragment.onLocationSettingException(RuntimePermission.LOCATION + 1);
    }

    @Test
    public void filtersSubmittedBeforeAnyTagIsShownDoNotCrash() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The helper, the filters LiveData and the factory are set before the fragment is added,
        // because commitNow runs its lifecycle at once.
        FiltersFragment fragment = FiltersFragment.Companion.newInstance();
        fragment.analyticsHelper = AnalyticsHelper.with();
        fragment.setSelectedFiltersObservable(new MutableLiveData<>());
        fragment.setViewModelFactory(new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // The factory returns this view model for whatever class is requested. Every
                // dependency of its repository is null.
                return (T) new VendorMenuSearchFragmentViewModel(new VendorRepository(null, null, null, null, null, null, null, null, null));
            }
        });
        // commitNow adds the fragment synchronously, so its view exists before scrollToStart.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // as the vendor list does on submitting or clearing filters
        fragment.scrollToStart();
    }

    @Test
    public void anEmptyRestaurantListShowsItsMessageInPlaceOfTheList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RestaurantListFragment fragment = new RestaurantListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.showEmptyHolder();

        // GONE takes the list out of the layout rather than just hiding it.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.restaurantListRecyclerView).getVisibility());
        TextView message = fragment.getView().findViewById(R.id.emptyText);
        // isShown is true only when the view and all its ancestors are visible and attached.
        assertTrue(message.isShown());
        assertEquals("رستورانی یافت نشد", message.getText().toString());
    }
}

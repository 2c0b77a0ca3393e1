package com.syvarex.android.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.model.social.AndroidImage;
import com.syvarex.android.ui.ImageViewerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The full-screen image viewer of the social pages (review and vendor pictures).
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    @Test
    public void imageViewerOpensAtTheGivenPictureAndClosesWithItsLastOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<AndroidImage> pictures = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            pictures.add(new AndroidImage("file:///social/" + name, null, null));
        }
        ImageViewerFragment viewer = ImageViewerFragment.Companion.newInstance(pictures, 1, true);
        viewer.show(host.getSupportFragmentManager(), "viewer");
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView pages = viewer.requireView().findViewById(R.id.component_rcl_imageViewer);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals(1, ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());

        viewer.removeCurrentImage();
        viewer.removeCurrentImage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.getAdapter().getItemCount());
        assertTrue(viewer.isAdded());

        viewer.removeCurrentImage();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(viewer.isAdded());
    }
}

/*
 * Tests the full-screen image viewer and the thumbnail row of the review widget, each hosted in a
 * Robolectric FragmentActivity. The viewer test shows the dialog and idles the main looper so its
 * RecyclerView is built. It then removes pictures one at a time until the viewer is dismissed. The
 * widget test mixes a review's attachments with local pictures and reads the overflow count on the
 * fourth thumbnail. A last test round-trips a Basket without a vendor through a temporary
 * ObjectBox store.
 */
package com.syvarex.android.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.MyObjectBox;
import com.syvarex.android.R;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.social.AndroidImage;
import com.syvarex.android.model.social.SocialFile;
import com.syvarex.android.model.social.SocialReview;
import com.syvarex.android.model.social.SocialThumbnail;
import com.syvarex.android.social.widget.SocialReviewWidget;
import com.syvarex.android.ui.ImageViewerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * The full-screen image viewer of the social pages (review and vendor pictures), and the review
 * widget's row of thumbnails.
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
        // Three pictures given by URL string, opening at index 1, which is b.jpg.
        ImageViewerFragment viewer = ImageViewerFragment.Companion.newInstance(pictures, 1, true);
        viewer.show(host.getSupportFragmentManager(), "viewer");
        // Runs the show transaction and then the queued main-thread work, so the viewer's view and
        // list exist before they are read.
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView pages = viewer.requireView().findViewById(R.id.component_rcl_imageViewer);
        assertEquals(3, pages.getAdapter().getItemCount());
        // The list starts scrolled to the requested index, not to the first picture.
        assertEquals(1, ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());

        // Two removals leave one of the three pictures, and the viewer stays open.
        viewer.removeCurrentImage();
        viewer.removeCurrentImage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages.getAdapter().getItemCount());
        assertTrue(viewer.isAdded());

        // Removing the last picture dismisses the viewer.
        viewer.removeCurrentImage();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(viewer.isAdded());
    }

    @Test
    public void theFourthThumbnailCountsTheHiddenAttachmentsAndLocalPicturesTogether() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SocialReviewWidget widget = new SocialReviewWidget(host);
        ArrayList<SocialFile> files = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            SocialFile file = new SocialFile();
            file.setThumb(new SocialThumbnail(name, "social/" + name, "image/jpeg"));
            files.add(file);
        }
        // A posted review with two attachments, as its stored row fills it
        SocialReview review = new SocialReview();
        Field attachments = SocialReview.class.getDeclaredField("attachments");
        // setAccessible lets the test write the field whatever its declared access.
        attachments.setAccessible(true);
        attachments.set(review, files);
        ArrayList<AndroidImage> pictures = new ArrayList<>();
        for (String name : new String[]{"c.jpg", "d.jpg", "e.jpg"}) {
            // Three local pictures given by Uri instead of a URL string.
            pictures.add(new AndroidImage(null, Uri.parse("file:///social/" + name), null));
        }

        // Five thumbnails: four are shown, and the fourth tells of the one behind it (in Persian digits)
        widget.setThumbnails(review, pictures, pos -> { }, null, 0);
        TextView fourth = widget.findViewById(R.id.thumbnailForth).findViewById(R.id.txtThumbnail);
        // There are 2 attachments plus 3 local pictures, so 5 in all. With 4 shown, 1 is hidden,
        // and the count is written as U+06F1.
        assertEquals("\u06F1", fourth.getText().toString());
    }

    @Test
    public void aBasketStoredWithoutAVendorReadsBackWithoutOne() throws Exception {
        File dir = Files.createTempDirectory("baskets").toFile();
        BoxStore store = MyObjectBox.builder().directory(dir).build();
        try {
            Box<Basket> box = store.boxFor(Basket.class);
            // Writes a Basket whose vendor is null, then reads it back by the id that put returns.
            long id = box.put(new Basket(0, "", new HashMap<>(), null, null, null, 0, null, null, ""));
            assertNull(box.get(id).getVendor());
        } finally {
            // Closing and deleting in finally frees the temporary store even when the assertion
            // fails.
            store.close();
            BoxStore.deleteAllFiles(dir);
        }
    }
}

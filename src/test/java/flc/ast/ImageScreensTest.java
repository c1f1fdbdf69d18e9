/*
 * Checks that the record detail and home preview screens load the image at the path set in their
 * static field into their image view, and that the back button finishes each screen.
 */
package flc.ast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import flc.ast.activity.HomePreviewActivity;
import flc.ast.activity.RecordDetailActivity;

import gzry.mxbz.ihauh.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageScreensTest {

    /**
     * Both tests write the same PNG to shown.png in the cache directory, so each run overwrites
     * it.
     */
    private File image() throws Exception {
        return TestUtil.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "shown.png"));
    }

    @Test
    public void recordDetailShowsFileAndBackCloses() throws Exception {
        RecordDetailActivity.sPhotoPath = image().getPath();
        RecordDetailActivity activity = Robolectric.setupActivity(RecordDetailActivity.class);
        ImageView view = activity.findViewById(R.id.ivCurRPhoto);
        // The test waits until the view has a drawable before pressing back, because the image
        // only appears once loading has finished.
        TestUtil.waitFor(() -> view.getDrawable() != null);
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homePreviewShowsFileAndBackCloses() throws Exception {
        HomePreviewActivity.PhotoUrl = image().getPath();
        HomePreviewActivity activity = Robolectric.setupActivity(HomePreviewActivity.class);
        ImageView view = activity.findViewById(R.id.ivPreviewImg);
        TestUtil.waitFor(() -> view.getDrawable() != null);
        assertNotNull(view.getDrawable());
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }
}

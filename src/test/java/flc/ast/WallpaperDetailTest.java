/*
 * Drives the wallpaper detail and preview screens against a local resource server. Each test sets
 * the static URL or path the activity reads before it is created, clicks buttons by id, then waits
 * on the main looper for a toast, a started activity or a static bitmap. Downloads are checked by
 * counting files in the public Pictures folder. Media-read permission is granted only where a test
 * expects something to happen.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sun.net.httpserver.HttpServer;

import flc.ast.activity.HomeDetailActivity;
import flc.ast.activity.HomePreviewActivity;
import flc.ast.activity.MadeWallpaperActivity;
import flc.ast.activity.PreviewImgActivity;

import gzry.mxbz.ihauh.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stark.common.api.StkResBean;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailTest {

    private HttpServer server;
    private String base;

    @Before
    public void start() throws Exception {
        // Both calls fill the same cache folder, so the server serves ten images under one tag
        // plus imga.png and imgb.png under tagD.
        TestUtil.tag("udwhHMIcbDX", 10);
        server = TestUtil.server(TestUtil.tag("tagD", 2));
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    private static File[] pictures() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // listFiles returns null while the folder does not exist; an empty array lets callers
        // count zero instead.
        return files == null ? new File[0] : files;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void detailDownloadsOrToastsFailure() {
        grant();
        HomeDetailActivity.wallpaperDetailsUrl = base + "tagD/imga.png";
        HomeDetailActivity activity = Robolectric.setupActivity(HomeDetailActivity.class);
        click(activity, R.id.ivWallpaperDownload);
        TestUtil.waitFor(() -> activity.getString(R.string.download_success).equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file after the first download; the failed download below must leave the
        // count at one.
        assertEquals(1, pictures().length);

        // The folder holds no none.png, so the request fails and the failure toast is expected.
        HomeDetailActivity.wallpaperDetailsUrl = base + "tagD/none.png";
        click(activity, R.id.ivWallpaperDownload);
        TestUtil.waitFor(() -> activity.getString(R.string.download_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, pictures().length);
    }

    @Test
    public void detailMakeOpensEditorAndPreviewOpensPreview() {
        grant();
        HomeDetailActivity.wallpaperDetailsUrl = base + "tagD/imgb.png";
        // The bitmap is static and may be left over from an earlier test; clearing it means the
        // wait below only passes once this click has produced a bitmap.
        MadeWallpaperActivity.mCurrentBitmap = null;
        HomeDetailActivity activity = Robolectric.setupActivity(HomeDetailActivity.class);
        click(activity, R.id.ivWallpaperMade);
        TestUtil.waitFor(() -> MadeWallpaperActivity.mCurrentBitmap != null);
        // TestUtil writes 40 by 60 images, so a width of 40 shows the downloaded file reached the
        // editor.
        assertEquals(40, MadeWallpaperActivity.mCurrentBitmap.getWidth());
        assertEquals(MadeWallpaperActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.ivWallpaperPreview);
        assertEquals(HomePreviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeDetailActivity.wallpaperDetailsUrl, HomePreviewActivity.PhotoUrl);
    }

    @Test
    public void withoutPermissionNothingDownloads() {
        HomeDetailActivity.wallpaperDetailsUrl = base + "tagD/imga.png";
        HomeDetailActivity activity = Robolectric.setupActivity(HomeDetailActivity.class);
        click(activity, R.id.ivWallpaperDownload);
        // waitFor checks its condition only after one idle step, so this idles the main looper
        // once and lets queued work run before the assertions.
        TestUtil.waitFor(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, pictures().length);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void previewGridReplacesImageAndShareEditAct() {
        grant();
        PreviewImgActivity.imgPath = base + "tagD/imga.png";
        PreviewImgActivity activity = Robolectric.setupActivity(PreviewImgActivity.class);
        RecyclerView grid = activity.findViewById(R.id.rvList);
        BaseQuickAdapter<StkResBean, ?> adapter = (BaseQuickAdapter<StkResBean, ?>) grid.getAdapter();
        // The grid's first load is eight items; after the change button the size is awaited again,
        // and tapping item 2 must make that item's URL the current path.
        TestUtil.waitFor(() -> adapter.getData().size() == 8);
        click(activity, R.id.ivPreviewImgChange);
        TestUtil.waitFor(() -> adapter.getData().size() == 8);
        TestUtil.tap(grid, 2);
        assertEquals(adapter.getItem(2).getRead_url(), PreviewImgActivity.imgPath);

        click(activity, R.id.ivPreviewImgShare);
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        TestUtil.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent; the stream extra of that inner intent must point at a
        // real file on disk.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(shared.getPath()).isFile());

        MadeWallpaperActivity.mCurrentBitmap = null;
        click(activity, R.id.ivPreviewImgEdit);
        TestUtil.waitFor(() -> MadeWallpaperActivity.mCurrentBitmap != null);
        assertEquals(MadeWallpaperActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void previewWithEmptyPathDoesNothing() {
        grant();
        // With an empty path, download and edit must start nothing, the grid stays empty and no
        // picture is saved.
        PreviewImgActivity.imgPath = "";
        PreviewImgActivity activity = Robolectric.setupActivity(PreviewImgActivity.class);
        click(activity, R.id.ivPreviewImgDownload);
        click(activity, R.id.ivPreviewImgEdit);
        TestUtil.waitFor(() -> true);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvList)).getAdapter().getItemCount());
        assertEquals(0, pictures().length);
    }
}

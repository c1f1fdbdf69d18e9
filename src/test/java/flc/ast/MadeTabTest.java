/*
 * Robolectric tests of the home screen's made page and of the picture picker. The first runs a
 * test HTTP server while it checks that the wallpaper list pages from 12 to 14 items, that a
 * wallpaper opens the detail screen, and that templates open the picker in swap mode with their
 * position. The others put PNGs in the DCIM folder and check the picker's order, its hand-off to
 * the wallpaper editor or to face swap, and its empty and no-permission views.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import flc.ast.activity.ChoosePicActivity;
import flc.ast.activity.HomeActivity;
import flc.ast.activity.HomeDetailActivity;
import flc.ast.activity.MadeWallpaperActivity;
import flc.ast.activity.SwapFaceActivity;
import flc.ast.fragment.MadeWallpaperFragment;
import flc.ast.fragment.SwapFaceFragment;

import gzry.mxbz.ihauh.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MadeTabTest {

    /**
     * Returns the first child fragment of the made page that has the given class, or fails with an
     * AssertionError naming it.
     */
    private static <T extends Fragment> T page(HomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().findFragmentByTag("MadeFragment").getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type);
    }

    @Test
    public void tabsWallpaperListAndTemplatesOpenThePicker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        HttpServer server = TestUtil.server(TestUtil.tag("XMuaZtAVkHn", 14));
        try {
            HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
            TabLayout tabs = home.findViewById(R.id.tabLayout);
            String[] titles = home.getResources().getStringArray(R.array.play_titles);
            // The made page has two tabs with custom views; only the selected tab shows its
            // ivMadeSelector, as the checks after selecting tab 1 confirm.
            assertEquals(2, tabs.getTabCount());
            View tab1 = tabs.getTabAt(1).getCustomView();
            assertEquals(titles[1], ((TextView) tab1.findViewById(R.id.tvMadeTitle)).getText().toString());
            assertEquals(View.VISIBLE, tabs.getTabAt(0).getCustomView().findViewById(R.id.ivMadeSelector).getVisibility());

            MadeWallpaperFragment wallpapers = page(home, MadeWallpaperFragment.class);
            RecyclerView list = wallpapers.mDataBinding.rvList;
            // The first load must give 12 items; autoLoadMore is polled until it reports a start,
            // and the next page brings the list to 14.
            TestUtil.waitFor(() -> list.getAdapter().getItemCount() == 12);
            SmartRefreshLayout refresh = wallpapers.mDataBinding.refreshLayout;
            TestUtil.waitFor(() -> refresh.autoLoadMore());
            TestUtil.waitFor(() -> list.getAdapter().getItemCount() == 14);
            // Tapping the last item, index 13, must open the detail screen and set its static URL,
            // whose ending is checked.
            TestUtil.tap(list, 13);
            Intent detail = shadowOf(home).getNextStartedActivity();
            assertEquals(HomeDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertTrue(HomeDetailActivity.wallpaperDetailsUrl.endsWith("/imgn.png"));

            // Choosing a picture from the wallpaper page opens the picker with isSwapFace false,
            // while tapping template 7 opens it with isSwapFace true and facePosition 7.
            wallpapers.mDataBinding.ivChoosePic.performClick();
            assertEquals(ChoosePicActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertFalse(ChoosePicActivity.isSwapFace);

            tabs.getTabAt(1).select();
            assertEquals(View.VISIBLE, tab1.findViewById(R.id.ivMadeSelector).getVisibility());
            assertEquals(View.GONE, tabs.getTabAt(0).getCustomView().findViewById(R.id.ivMadeSelector).getVisibility());
            RecyclerView templates = page(home, SwapFaceFragment.class).mDataBinding.rvList;
            assertEquals(16, templates.getAdapter().getItemCount());
            TestUtil.tap(templates, 7);
            assertEquals(ChoosePicActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertTrue(ChoosePicActivity.isSwapFace);
            assertEquals(7, ChoosePicActivity.facePosition);
        } finally {
            server.stop(0);
        }
    }

    /**
     * Writes a cyan PNG into the public DCIM folder and sets its modification time, which the
     * order checks below depend on.
     */
    private static File picture(String name, long modified) throws Exception {
        File file = TestUtil.png(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name), Color.CYAN);
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void pickerListsNewestFirstAndHandsOnThePick() throws Exception {
        // The two times differ, so the newer file must be at position 0 and the older at 1;
        // hasPermission true makes the picker list the folder.
        File older = picture("old.png", 1_000_000_000_000L);
        File newer = picture("new.jpg", 1_100_000_000_000L);
        ChoosePicActivity.hasPermission = true;
        ChoosePicActivity.isSwapFace = false;
        ChoosePicActivity picker = Robolectric.setupActivity(ChoosePicActivity.class);
        RecyclerView grid = picker.findViewById(R.id.rvList);
        TestUtil.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // Confirming with nothing selected starts no activity and shows one toast.
        picker.findViewById(R.id.ivConfirm).performClick();
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());

        // Picking the older PNG in wallpaper mode must start the wallpaper editor with a bitmap 40
        // pixels wide in its static field; the field is cleared first so the check sees the new
        // value.
        TestUtil.tap(grid, 1);
        MadeWallpaperActivity.mCurrentBitmap = null;
        picker.findViewById(R.id.ivConfirm).performClick();
        assertEquals(MadeWallpaperActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertEquals(40, MadeWallpaperActivity.mCurrentBitmap.getWidth());

        // With the static flags switched to swap mode, the same picker hands the newer file and
        // face position 4 to SwapFaceActivity, and the older file stays on disk.
        ChoosePicActivity.isSwapFace = true;
        ChoosePicActivity.facePosition = 4;
        TestUtil.tap(grid, 0);
        picker.findViewById(R.id.ivConfirm).performClick();
        assertEquals(SwapFaceActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertEquals(newer.getPath(), SwapFaceActivity.photoUrl);
        assertEquals(4, SwapFaceActivity.clickPosition);
        assertTrue(older.exists());
    }

    @Test
    public void pickerShowsEmptyOrNoPermissionView() {
        // With permission and no images the empty view shows; without permission the no-permission
        // view shows and both the grid and the empty view are gone.
        ChoosePicActivity.hasPermission = true;
        ChoosePicActivity empty = Robolectric.setupActivity(ChoosePicActivity.class);
        TestUtil.waitFor(() -> empty.findViewById(R.id.empty).getVisibility() == View.VISIBLE);

        ChoosePicActivity.hasPermission = false;
        ChoosePicActivity denied = Robolectric.setupActivity(ChoosePicActivity.class);
        TestUtil.waitFor(() -> denied.findViewById(R.id.noPermission).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, denied.findViewById(R.id.rvList).getVisibility());
        assertEquals(View.GONE, denied.findViewById(R.id.empty).getVisibility());
    }
}

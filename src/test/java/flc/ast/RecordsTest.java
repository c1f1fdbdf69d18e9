/*
 * Robolectric tests of the history page, which lists record images from the XXDWallpaper and
 * XXDSwapFace folders under the app's internal files path. They create PNGs with set modification
 * times, open the page from the home bottom bar, and drive manage mode through ivChoose, whose
 * background resource shows whether manage mode is on. They cover ordering, opening a record,
 * selecting and deleting through a confirm dialog, select-all, the toast for an empty tab, and
 * leaving manage mode when the tab changes.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import flc.ast.adapter.SwapFaceRecordAdapter;
import flc.ast.adapter.WallpaperRecordAdapter;

import com.blankj.utilcode.util.PathUtils;
import com.google.android.material.tabs.TabLayout;

import flc.ast.activity.HomeActivity;
import flc.ast.activity.RecordDetailActivity;
import flc.ast.fragment.HistoryFragment;

import gzry.mxbz.ihauh.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    private HomeActivity home;
    private View page;

    /**
     * Writes a PNG into the given record folder and stamps its modification time, which decides
     * its place in the newest-first list.
     */
    private static File record(String folder, String name, long modified) throws Exception {
        File file = TestUtil.png(new File(PathUtils.getInternalAppFilesPath() + folder, name));
        file.setLastModified(modified);
        return file;
    }

    /**
     * Keeps the history fragment's view in page; later dialogs and the manage bar are found from
     * it or its root.
     */
    private void openRecords() {
        home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.tvHomeHistory).performClick();
        TestUtil.waitFor(() -> true);
        page = home.getSupportFragmentManager().findFragmentByTag("HistoryFragment").getView();
    }

    /**
     * Resource id the ivChoose background was inflated from: aaqux while managing and aaxzz
     * otherwise.
     */
    private int manageBackground() {
        return shadowOf(page.findViewById(R.id.ivChoose).getBackground()).getCreatedFromResId();
    }

    private void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    @Test
    public void listsNewestFirstManagesAndDeletes() throws Exception {
        record("/XXDWallpaper", "a.png", 1_000_000_000_000L);
        File newest = record("/XXDWallpaper", "b.png", 1_200_000_000_000L);
        record("/XXDWallpaper", "c.png", 1_100_000_000_000L);
        openRecords();
        RecyclerView list = page.findViewById(R.id.rvList);
        WallpaperRecordAdapter adapter = (WallpaperRecordAdapter) list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        // b.png has the latest time, so it comes first although it was written second.
        assertEquals(newest, adapter.getItem(0).file);

        TestUtil.tap(list, 0);
        assertEquals(RecordDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(newest.getPath(), RecordDetailActivity.sPhotoPath);

        page.findViewById(R.id.ivChoose).performClick();
        assertEquals(R.drawable.aaqux, manageBackground());
        View bar = list.getRootView().findViewById(R.id.llManage);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Deleting in manage mode with nothing selected and confirming keeps all three items.
        bar.findViewById(R.id.ivDeleteRecord).performClick();
        clickDialog(R.id.tvDeleteConfirm);
        assertEquals(3, adapter.getItemCount());

        // Selecting item 1 and confirming removes one entry from the list and one file from the
        // folder.
        TestUtil.item(list, 1).findViewById(R.id.ivSelector).performClick();
        assertTrue(adapter.getItem(1).selected);
        bar.findViewById(R.id.ivDeleteRecord).performClick();
        clickDialog(R.id.tvDeleteConfirm);
        assertEquals(2, adapter.getItemCount());
        assertEquals(2, newest.getParentFile().list().length);

        // Select-all and then delete empties the folder, hides the manage bar, brings back the
        // aaxzz background and clears hasWallpaperData.
        bar.findViewById(R.id.ivAllSelector).performClick();
        assertTrue(adapter.getItem(0).selected && adapter.getItem(1).selected);
        bar.findViewById(R.id.ivDeleteRecord).performClick();
        clickDialog(R.id.tvDeleteConfirm);
        assertEquals(0, newest.getParentFile().list().length);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(R.drawable.aaxzz, manageBackground());
        assertFalse(HistoryFragment.hasWallpaperData);
    }

    @Test
    public void swapSelectAllSelectsOnFirstTapBeforeAndAfterDelete() throws Exception {
        // Three swap records with equal times; manage mode is entered on tab 1, and the pager's
        // child at index 1 is taken as the swap page.
        for (String name : new String[]{"a.png", "b.png", "c.png"}) record("/XXDSwapFace", name, 1_000_000_000_000L);
        openRecords();
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        page.findViewById(R.id.ivChoose).performClick();
        View swapPage = ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewPager)).getChildAt(1);
        RecyclerView list = swapPage.findViewById(R.id.rvList);
        SwapFaceRecordAdapter adapter = (SwapFaceRecordAdapter) list.getAdapter();
        View all = swapPage.findViewById(R.id.ivAllSelector);
        // One tap on select-all must select every item, both at first and after a delete; in
        // between it is tapped again, item 0 is picked and deleted, and the two items left must be
        // selected by one more tap.
        all.performClick();
        assertTrue(all.isSelected());
        for (int i = 0; i < 3; i++) assertTrue(adapter.getItem(i).selected);
        all.performClick();
        TestUtil.item(list, 0).findViewById(R.id.ivSwapRecordSelector).performClick();
        swapPage.findViewById(R.id.ivDeleteRecord).performClick();
        clickDialog(R.id.tvDeleteConfirm);
        all.performClick();
        assertEquals(2, adapter.getItemCount());
        for (int i = 0; i < 2; i++) assertTrue(adapter.getItem(i).selected);
        // After switching tabs away and back and re-entering manage mode, select-all must still
        // select on its first tap.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        page.findViewById(R.id.ivChoose).performClick();
        all.performClick();
        assertTrue(adapter.getItem(0).selected);
    }

    @Test
    public void manageWithoutRecordsToastsAndTabChangeLeavesManageMode() throws Exception {
        record("/XXDSwapFace", "s.png", 1_000_000_000_000L);
        openRecords();
        // Tab 0 has no wallpaper records, so ivChoose only adds a toast and the background stays
        // aaxzz.
        int toasts = ShadowToast.shownToastCount();
        page.findViewById(R.id.ivChoose).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(R.drawable.aaxzz, manageBackground());

        TabLayout tabs = page.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        page.findViewById(R.id.ivChoose).performClick();
        assertEquals(R.drawable.aaqux, manageBackground());
        // On the swap tab manage mode turns on, and switching tabs away and back turns it off.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        assertEquals(R.drawable.aaxzz, manageBackground());
        // A record added while the page is open appears after switching to the made page and back,
        // so returning to history reloads the swap list.
        record("/XXDSwapFace", "t.png", 1_100_000_000_000L);
        home.findViewById(R.id.tvHomeMade).performClick();
        home.findViewById(R.id.tvHomeHistory).performClick();
        TestUtil.waitFor(() -> true);
        RecyclerView swapList = (RecyclerView) ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewPager))
                .getChildAt(1).findViewById(R.id.rvList);
        assertEquals(2, swapList.getAdapter().getItemCount());
    }
}

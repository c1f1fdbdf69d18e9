/*
 * Checks the paged wallpaper lists against a local resource server holding generated images. Each
 * test starts the server over a tag folder, opens a list activity through its static fields, and
 * waits on the main looper for the adapter to reach a page size. Stopping the server mid-test and
 * starting a new one makes one page load fail and the next succeed. Tapping an item must start the
 * next screen with that item's URL.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;

import flc.ast.activity.HomeDetailActivity;
import flc.ast.activity.HomeListActivity;
import flc.ast.activity.HomeMoreActivity;
import flc.ast.activity.PreviewImgActivity;

import gzry.mxbz.ihauh.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stark.common.api.StkResBean;

@RunWith(RobolectricTestRunner.class)
public class WallpaperListsTest {

    private HttpServer server;

    @After
    public void stop() {
        // Tests replace the server field after a restart, so this stops the latest one.
        server.stop(0);
    }

    private static BaseQuickAdapter<StkResBean, ?> adapter(RecyclerView list) {
        // Unchecked cast; these lists hold StkResBean items.
        return (BaseQuickAdapter<StkResBean, ?>) list.getAdapter();
    }

    @Test
    public void homeListPagesRefreshesAndOpensDetail() throws Exception {
        java.io.File root = TestUtil.tag("tagA", 14);
        server = TestUtil.server(root);
        HomeListActivity.homeListHashId = "tagA";
        HomeListActivity.homeListTitle = "Title A";
        HomeListActivity activity = Robolectric.setupActivity(HomeListActivity.class);
        RecyclerView list = activity.findViewById(R.id.rvList);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // Fourteen images with pages of twelve: the first load shows 12.
        TestUtil.waitFor(() -> adapter(list).getData().size() == 12);
        assertEquals("Title A", ((android.widget.TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        // With the server down the next page fails; the toast count is read first so a new toast
        // can be detected.
        server.stop(0);
        int toasts = ShadowToast.shownToastCount();
        assertTrue(refresh.autoLoadMore());
        TestUtil.waitFor(() -> ShadowToast.shownToastCount() > toasts && refresh.getState() == RefreshState.None);
        // The new server gets a new port, and TestUtil.server points the API base at it.
        server = TestUtil.server(root);
        assertTrue("a failed page is asked for again", refresh.autoLoadMore());
        // The second page holds the remaining two, 12 + 2 = 14, which is less than a full page, so
        // paging ends.
        TestUtil.waitFor(() -> adapter(list).getData().size() == 14);
        TestUtil.waitFor(() -> refresh.getState() == RefreshState.None);
        assertFalse("a short page ends paging", refresh.autoLoadMore());

        // Refresh replaces the data with the first page again, whose first item is imga.png.
        assertTrue(refresh.autoRefresh());
        TestUtil.waitFor(() -> adapter(list).getData().size() == 12);
        assertTrue(adapter(list).getItem(0).getRead_url().endsWith("/img/tagA/imga.png"));

        TestUtil.tap(list, 3);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(adapter(list).getItem(3).getRead_url(), HomeDetailActivity.wallpaperDetailsUrl);
    }

    @Test
    public void homeListShowsServerErrorAndOfflineView() throws Exception {
        server = TestUtil.server(TestUtil.tag("tagA", 1));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity shows its offline view as soon as it is created.
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeListActivity.homeListHashId = "noSuchTag";
        HomeListActivity activity = Robolectric.setupActivity(HomeListActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.offline).getVisibility());
        TestUtil.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A toast mentioning the unknown tag appears and the list stays empty.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("unknown tag"));
        assertEquals(0, adapter(activity.findViewById(R.id.rvList)).getData().size());
    }

    @Test
    public void homeMorePagesByEightAndOpensPreview() throws Exception {
        java.io.File root = TestUtil.tag("jC8ZbsOJFf5", 14);
        server = TestUtil.server(root);
        HomeMoreActivity.kind = 0;
        HomeMoreActivity activity = Robolectric.setupActivity(HomeMoreActivity.class);
        RecyclerView list = activity.findViewById(R.id.rvList);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // This list pages by eight: 14 images give 8, then the remaining 6.
        TestUtil.waitFor(() -> adapter(list).getData().size() == 8);
        assertEquals(activity.getString(R.string.home_more_title1),
                ((android.widget.TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        server.stop(0);
        assertTrue(refresh.autoLoadMore());
        // Here the wait lasts at least a second and until loading has settled, rather than waiting
        // for a toast.
        long failed = System.currentTimeMillis() + 1000;
        TestUtil.waitFor(() -> System.currentTimeMillis() > failed && refresh.getState() == RefreshState.None);
        server = TestUtil.server(root);
        assertTrue(refresh.autoLoadMore());
        TestUtil.waitFor(() -> adapter(list).getData().size() == 14 && refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoRefresh());
        // Refresh goes back to the first eight items.
        TestUtil.waitFor(() -> adapter(list).getData().size() == 8);

        TestUtil.tap(list, 5);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewImgActivity.class.getName(), next.getComponent().getClassName());
        // Item 5 opens the preview screen with its URL as the shared path.
        assertEquals(adapter(list).getItem(5).getRead_url(), PreviewImgActivity.imgPath);
    }
}

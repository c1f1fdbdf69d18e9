/*
 * Checks that each bottom-bar label on the home screen shows its page fragment and hides the other
 * two, including a return to a page that was already created.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import flc.ast.activity.HomeActivity;
import flc.ast.fragment.HeadFragment;
import flc.ast.fragment.HistoryFragment;
import flc.ast.fragment.MadeFragment;

import gzry.mxbz.ihauh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * For each page tag, the fragment must be hidden or not yet added exactly when it is not the
     * expected page; the tag is the assertion message, and the expected page is matched by simple
     * class name.
     */
    private static void assertShown(FragmentManager fm, Class<?> shown) {
        for (String tag : new String[]{"MadeFragment", "HistoryFragment", "HeadFragment"}) {
            Fragment fragment = fm.findFragmentByTag(tag);
            assertEquals(tag, !tag.equals(shown.getSimpleName()), fragment == null || fragment.isHidden());
        }
    }

    private static void tap(HomeActivity activity, int id) {
        activity.findViewById(id).performClick();
        TestUtil.waitFor(() -> true);
    }

    @Test
    public void bottomBarSwitchesThePages() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        FragmentManager fm = activity.getSupportFragmentManager();
        tap(activity, R.id.tvHomeHistory);
        assertShown(fm, HistoryFragment.class);
        tap(activity, R.id.tvHomeHead);
        assertShown(fm, HeadFragment.class);
        tap(activity, R.id.tvHomeMade);
        assertShown(fm, MadeFragment.class);
        tap(activity, R.id.tvHomeHistory);
        assertShown(fm, HistoryFragment.class);
    }
}

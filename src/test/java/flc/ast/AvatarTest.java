/*
 * Robolectric tests of the avatar editor reached through the home screen's head tab. They cover
 * choosing parts and skin colour with undo and redo, part lists after the activity is recreated,
 * saving and sharing into the media store, and importing and then deleting a custom background by
 * long press. Helpers find the head fragment by its tag and its child list fragments, and compare
 * the editor's current template part and the undo and redo icons with expected values.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.stark.cartoonavatarmaker.lib.core.AvatarColorType;
import com.stark.cartoonavatarmaker.lib.core.AvatarPartBean;
import com.stark.cartoonavatarmaker.lib.core.AvatarPartType;
import com.stark.cartoonavatarmaker.lib.core.AvatarTemplatePart;
import com.stark.cartoonavatarmaker.lib.core.AvatarView;

import flc.ast.activity.HomeActivity;
import flc.ast.adapter.CarPartAdapter;
import flc.ast.fragment.ColorListFragment;
import flc.ast.fragment.PartListFragment;

import gzry.mxbz.ihauh.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    private HomeActivity home;

    /**
     * Each call builds a fresh HomeActivity; the import test relies on this to check that an
     * imported part is still there in a new activity.
     */
    private void openAvatar() {
        home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.tvHomeHead).performClick();
        TestUtil.waitFor(() -> true);
    }

    /**
     * Returns the view of the first child fragment of the given class whose view sits directly in
     * the vpHead pager; with a part type the adapter's type must also match, while null accepts
     * the first match. Fails with an AssertionError naming the type when nothing matches.
     */
    private RecyclerView list(Class<? extends Fragment> type, AvatarPartType partType) {
        for (Fragment f : home.getSupportFragmentManager().findFragmentByTag("HeadFragment").getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getView().getParent() == head(R.id.vpHead) && (partType == null
                    || ((CarPartAdapter) ((RecyclerView) f.getView()).getAdapter()).type == partType)) {
                return (RecyclerView) f.getView();
            }
        }
        throw new AssertionError(partType);
    }

    private <T extends android.view.View> T head(int id) {
        return home.getSupportFragmentManager().findFragmentByTag("HeadFragment").getView().findViewById(id);
    }

    private AvatarTemplatePart shown() {
        return ((AvatarView) home.findViewById(R.id.avatarView)).getTemplatePart();
    }

    /**
     * Drawables loaded from the same resource share their constant state, so comparing it tells
     * which icon each button shows.
     */
    private void assertIcons(int undo, int redo) {
        assertEquals(home.getDrawable(undo).getConstantState(), ((ImageView) home.findViewById(R.id.ivHeadLast)).getDrawable().getConstantState());
        assertEquals(home.getDrawable(redo).getConstantState(), ((ImageView) home.findViewById(R.id.ivHeadNext)).getDrawable().getConstantState());
    }

    @Test
    public void partsAndColourWithUndoRedo() {
        openAvatar();
        TabLayout tabs = head(R.id.tabLayout);
        // One tab per part type plus three more; tab 2 is the skin colour tab used below.
        assertEquals(AvatarPartType.values().length + 3, tabs.getTabCount());
        assertEquals(home.getString(R.string.cam_skin_color), tabs.getTabAt(2).getText().toString());
        assertIcons(R.drawable.tui2, R.drawable.jin2);

        RecyclerView backgrounds = list(PartListFragment.class, AvatarPartType.background);
        AvatarPartBean background = ((CarPartAdapter) backgrounds.getAdapter()).getItem(1);
        TestUtil.tap(backgrounds, 1);
        assertEquals(background, shown().getPart(AvatarPartType.background));
        assertIcons(R.drawable.tui1, R.drawable.jin2);
        RecyclerView bodies = list(PartListFragment.class, AvatarPartType.body);
        AvatarPartBean firstBody = shown().getPart(AvatarPartType.body);
        TestUtil.tap(bodies, 1);
        AvatarPartBean body = shown().getPart(AvatarPartType.body);
        assertTrue(!body.equals(firstBody));
        tabs.getTabAt(2).select();
        TestUtil.waitFor(() -> true);
        TestUtil.tap(list(ColorListFragment.class, null), 8);
        assertEquals(Color.parseColor("#FF8787"), (int) shown().getColor(AvatarColorType.SKIN));

        // Two undos step back over the colour and the body change: the body returns to the first
        // one while the background pick stays, and the redo icon changes to jin1.
        home.findViewById(R.id.ivHeadLast).performClick();
        home.findViewById(R.id.ivHeadLast).performClick();
        assertEquals(firstBody, shown().getPart(AvatarPartType.body));
        assertEquals(background, shown().getPart(AvatarPartType.background));
        assertIcons(R.drawable.tui1, R.drawable.jin1);
        // One redo brings back the body but not the colour, so a step is still left to redo and
        // both icons keep their look; the next redo uses it up and the redo icon returns to jin2.
        home.findViewById(R.id.ivHeadNext).performClick();
        assertEquals(body, shown().getPart(AvatarPartType.body));
        assertTrue(Color.parseColor("#FF8787") != shown().getColor(AvatarColorType.SKIN));
        assertIcons(R.drawable.tui1, R.drawable.jin1);
        home.findViewById(R.id.ivHeadNext).performClick();
        assertIcons(R.drawable.tui1, R.drawable.jin2);
    }

    @Test
    public void partListsWorkAfterRecreate() {
        // Recreates the activity through its controller after opening the head page, then checks
        // that the part list in the new instance still changes the shown background.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.tvHomeHead).performClick();
        TestUtil.waitFor(() -> true);
        home = controller.recreate().get();
        home.findViewById(R.id.tvHomeHead).performClick();
        TestUtil.waitFor(() -> true);
        RecyclerView backgrounds = list(PartListFragment.class, AvatarPartType.background);
        TestUtil.tap(backgrounds, 1);
        assertEquals(((CarPartAdapter) backgrounds.getAdapter()).getItem(1), shown().getPart(AvatarPartType.background));
    }

    @Test
    public void saveAndShareWriteJpegToGallery() {
        // With the read permission granted, save is expected to add one image to the media store
        // and share a second one, then start a chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        openAvatar();
        home.findViewById(R.id.ivHeadSave).performClick();
        TestUtil.waitFor(() -> galleryCount() == 1);
        home.findViewById(R.id.ivHeadShare).performClick();
        TestUtil.waitFor(() -> galleryCount() == 2 && shadowOf(home).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared stream URI is resolved through the content resolver, which must report it as
        // JPEG.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/jpeg", home.getContentResolver().getType(uri));
    }

    /**
     * Counts every row in the external images table; a null cursor counts as 0, and
     * try-with-resources closes the cursor.
     */
    private int galleryCount() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    @Test
    public void importedBackgroundIsKeptAndRemovedByLongPress() throws Exception {
        openAvatar();
        RecyclerView backgrounds = list(PartListFragment.class, AvatarPartType.background);
        CarPartAdapter adapter = (CarPartAdapter) backgrounds.getAdapter();
        int before = adapter.getItemCount();
        // The list starts with the wu2 entry and ends with the add entry; tapping the add entry
        // must start an ACTION_OPEN_DOCUMENT picker.
        assertEquals(R.drawable.wu2, adapter.getItem(0).getImgId());
        assertEquals(R.drawable.ic_cam_add_72, adapter.getItem(before - 1).getImgId());
        TestUtil.tap(backgrounds, before - 1);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        File image = TestUtil.png(new File(home.getCacheDir(), "picked.png"));
        // Returning a picked PNG puts the imported part just before the add entry, so the count
        // grows by one and the add entry moves from index before-1 to before.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(before + 1, adapter.getItemCount());
        assertTrue(adapter.getItem(before - 1).isImport());
        assertEquals(R.drawable.ic_cam_add_72, adapter.getItem(before).getImgId());

        // A second HomeActivity must rebuild the list with the import still in it and its file
        // still on disk.
        openAvatar();
        RecyclerView again = list(PartListFragment.class, AvatarPartType.background);
        CarPartAdapter kept = (CarPartAdapter) again.getAdapter();
        assertEquals(before + 1, kept.getItemCount());
        File stored = new File(kept.getItem(before - 1).getPath());
        assertTrue(stored.isFile());
        // A long press on a built-in item at position 1 shows no dialog; the imported item's long
        // press asks for confirmation.
        TestUtil.item(again, 1).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());
        TestUtil.item(again, before - 1).performLongClick();
        TestUtil.waitFor(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming removes the item from the same adapter and deletes its stored file.
        assertEquals(before, kept.getItemCount());
        assertTrue(!stored.exists());
    }
}

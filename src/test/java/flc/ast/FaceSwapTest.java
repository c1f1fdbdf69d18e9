/*
 * Robolectric tests, with native graphics, of the face-swap screen, which reads the person photo
 * path and chosen template position from static fields of SwapFaceActivity. They check that the
 * person image appears and the hint dialog closes, that tapping a template moves the selection,
 * that confirming saves one file, that a file which is not an image brings an error dialog, and
 * that a photo taken in ShootActivity replaces the person.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.TestPictures;

import flc.ast.adapter.SwapFaceAdapter;

import flc.ast.activity.ShootActivity;
import flc.ast.activity.SwapFaceActivity;
import flc.ast.view.FaceView;

import gzry.mxbz.ihauh.R;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceSwapTest {

    private static File dir() {
        return RuntimeEnvironment.getApplication().getCacheDir();
    }

    /**
     * Returns the bitmap in the face view's top layer, or null while it holds no bitmap drawable;
     * callers poll it until loading ends.
     */
    private static Bitmap person(SwapFaceActivity activity) {
        ImageView view = ((FaceView) activity.findViewById(R.id.faceView)).getTfImgView();
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void swapShowsPersonOverChosenModelAndSaves() throws Exception {
        SwapFaceActivity.photoUrl = TestUtil.png(new File(dir(), "person.png"), Color.BLUE).getPath();
        SwapFaceActivity.clickPosition = 2;
        SwapFaceActivity activity = Robolectric.setupActivity(SwapFaceActivity.class);
        // The first shown dialog is taken as the hint; once the person has loaded it must be
        // closed and no other dialog may have been shown.
        Dialog hint = ShadowDialog.getShownDialogs().get(0);
        // Pixel (1,1) being blue shows that the bitmap is the blue test PNG and not some other
        // image.
        TestUtil.waitFor(() -> person(activity) != null && person(activity).getPixel(1, 1) == Color.BLUE);
        assertFalse(hint.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        RecyclerView faces = activity.findViewById(R.id.faceRecycler);
        SwapFaceAdapter adapter = (SwapFaceAdapter) faces.getAdapter();
        assertTrue(adapter.getItem(2).isSelected);
        TestUtil.tap(faces, 5);
        assertTrue(adapter.getItem(5).isSelected);
        assertFalse(adapter.getItem(2).isSelected);

        // Confirm is expected to write exactly one file into XXDSwapFace under the app's internal
        // files path.
        File folder = new File(PathUtils.getInternalAppFilesPath() + "/XXDSwapFace");
        activity.findViewById(R.id.ivConfirm).performClick();
        TestUtil.waitFor(() -> folder.list() != null && folder.list().length == 1);
    }

    @Test
    public void swapWithNoPersonShowsError() throws Exception {
        // A text file given as the photo cannot be decoded, so a second dialog must show while the
        // hint is closed.
        File text = new File(dir(), "note.txt");
        try (FileWriter writer = new FileWriter(text)) {
            writer.write("no image");
        }
        SwapFaceActivity.photoUrl = text.getPath();
        SwapFaceActivity.clickPosition = 0;
        SwapFaceActivity activity = Robolectric.setupActivity(SwapFaceActivity.class);
        TestUtil.waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shootReturnsPhotoThatReplacesPerson() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SwapFaceActivity.photoUrl = TestUtil.png(new File(dir(), "first.png"), Color.BLUE).getPath();
        SwapFaceActivity swap = Robolectric.setupActivity(SwapFaceActivity.class);
        TestUtil.waitFor(() -> person(swap) != null);
        swap.findViewById(R.id.ivShoot).performClick();
        Intent shootIntent = shadowOf(swap).getNextStartedActivity();
        assertEquals(ShootActivity.class.getName(), shootIntent.getComponent().getClassName());

        // Registers the wrapping media provider before the shoot screen runs, so inserts sent with
        // a wildcard image type get a concrete one.
        Robolectric.setupContentProvider(DeviceMediaProvider.class, android.provider.MediaStore.AUTHORITY);
        ShootActivity shoot = Robolectric.buildActivity(ShootActivity.class, shootIntent).setup().get();
        Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        // Feeds a 30x20 all-green JPEG to the camera view's listeners in place of a capture; the
        // shoot screen must then finish with RESULT_OK and a "path" extra naming an existing file.
        TestPictures.deliver((CameraView) shoot.findViewById(R.id.cameraView),
                ImageUtils.bitmap2Bytes(photo, Bitmap.CompressFormat.JPEG, 100), 30, 20);
        TestUtil.waitFor(shoot::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(shoot).getResultCode());
        String path = shadowOf(shoot).getResultIntent().getStringExtra("path");
        assertTrue(new File(path).isFile());

        // Handing that result back to the swap screen must replace the blue person with the green
        // photo; a green channel above 200 leaves room for JPEG rounding of pure green (255).
        shadowOf(swap).receiveResult(shootIntent, Activity.RESULT_OK, shadowOf(shoot).getResultIntent());
        TestUtil.waitFor(() -> person(swap) != null && Color.green(person(swap).getPixel(1, 1)) > 200);
        assertNotNull(person(swap));

        // A shoot screen started on its own still closes on back.
        ShootActivity again = Robolectric.setupActivity(ShootActivity.class);
        again.findViewById(R.id.ivBack).performClick();
        assertTrue(again.isFinishing());
    }
}

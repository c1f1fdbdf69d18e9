/*
 * Exercises the wallpaper editor on a 100 by 80 bitmap filled with rgb(200, 60, 30), handed over
 * through the static field before the activity starts. Filters, brightness, text, stickers,
 * cropping and saving are driven through views by id. Results are read from the bitmap in the
 * tailor image view or from files on disk.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.StickerView;
import com.stark.imgedit.view.TextStickerView;

import flc.ast.activity.MadeWallpaperActivity;

import gzry.mxbz.ihauh.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperEditorTest {

    private MadeWallpaperActivity activity;

    @Before
    public void open() {
        Bitmap source = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.rgb(200, 60, 30));
        MadeWallpaperActivity.mCurrentBitmap = source;
        activity = Robolectric.setupActivity(MadeWallpaperActivity.class);
    }

    private int shownPixel() {
        // Samples (5, 5), a point inside the solid source colour and outside the area the crop
        // test paints.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivTailorView)).getDrawable()).getBitmap().getPixel(5, 5);
    }

    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivTailorView)).getDrawable()).getBitmap();
    }

    @Test
    public void filtersApplyToOriginalWithoutStacking() {
        RecyclerView filters = activity.findViewById(R.id.rvFilter);
        assertTrue(filters.getAdapter().getItemCount() == 12);
        TestUtil.tap(filters, 1);
        // Red equal to green shows filter 1 changed the colour, since the source's red and green
        // differ.
        TestUtil.waitFor(() -> Color.red(shownPixel()) == Color.green(shownPixel()));
        TestUtil.tap(filters, 3);
        // rgb(55, 195, 225) is 255 minus each source channel, so filter 3 is applied to the source
        // image, not on top of filter 1's result.
        TestUtil.waitFor(() -> shownPixel() == Color.rgb(55, 195, 225));
        TestUtil.tap(filters, 0);
        // Position 0 gives back the unchanged source colour.
        TestUtil.waitFor(() -> shownPixel() == Color.rgb(200, 60, 30));
    }

    @Test
    public void textBrightnessAndStickers() {
        activity.findViewById(R.id.ivFont).performClick();
        assertTrue(activity.findViewById(R.id.ivFont).isSelected());
        assertFalse(activity.findViewById(R.id.ivFilter).isSelected());
        ((TextView) activity.findViewById(R.id.etContent)).setText("  hello ");
        TestUtil.tap(activity.findViewById(R.id.rvFont), 2);
        activity.findViewById(R.id.ivInputConfirm).performClick();
        TextStickerView text = activity.findViewById(R.id.stbWallpaper);
        // The leading and trailing spaces typed above are trimmed off.
        assertEquals("hello", text.getText());
        assertEquals(Color.parseColor("#FF8787"), text.getTextColor());

        ((SeekBar) activity.findViewById(R.id.sbLight)).setProgress(200);
        // The label shows the progress followed by a space.
        assertEquals("200 ", ((TextView) activity.findViewById(R.id.tvLightNum)).getText().toString());
        // Each channel rises by 73 with red capped at 255: 60+73=133, 30+73=103, and 200+73 passes
        // 255.
        assertEquals(Color.rgb(255, 133, 103), shownPixel());

        activity.findViewById(R.id.ivSticker).performClick();
        RecyclerView stickers = activity.findViewById(R.id.rvSticker);
        TestUtil.tap(stickers, 0);
        TestUtil.tap(stickers, 4);
        // Tapping two different stickers adds two stickers to the view.
        assertEquals(2, ((StickerView) activity.findViewById(R.id.stickerView)).getStickerCount());
    }

    @Test
    public void cropKeepsTheChosenPart() {
        android.graphics.Canvas canvas = new android.graphics.Canvas(MadeWallpaperActivity.mCurrentBitmap);
        // Paints the lower-right quarter blue so the crops below can tell which part was kept.
        canvas.clipRect(50, 40, 100, 80);
        canvas.drawColor(Color.BLUE);
        activity.findViewById(R.id.ivTailor).performClick();
        CropImageView crop = activity.findViewById(R.id.croppingView);
        TestUtil.waitFor(() -> crop.getCropRect().width() > 0);
        RectF whole = crop.getCropRect();
        // The first crop rect follows the image's 100:80 shape, within 0.02.
        assertEquals(100f / 80f, whole.width() / whole.height(), 0.02f);
        crop.setCropRect(new RectF(whole.centerX(), whole.centerY(), whole.right, whole.bottom));
        activity.findViewById(R.id.ivClickTailor).performClick();
        TestUtil.waitFor(() -> shown().getWidth() != 100);
        // Keeping the lower-right quarter of a 100 by 80 image leaves about 50 by 40.
        assertEquals(50, shown().getWidth(), 1);
        assertEquals(40, shown().getHeight(), 1);

        // Emptying the rect lets the wait below see when the tailor button sets a fresh one.
        crop.setCropRect(new RectF());
        activity.findViewById(R.id.ivTailor).performClick();
        TestUtil.waitFor(() -> crop.getCropRect().width() > 0);
        whole = crop.getCropRect();
        crop.setCropRect(new RectF(whole.left, whole.top, whole.centerX(), whole.centerY()));
        activity.findViewById(R.id.ivClickTailor).performClick();
        TestUtil.waitFor(() -> shown().getWidth() < 40);
        // The second crop starts from the 50 by 40 result, so its upper-left quarter is about 25
        // wide and lies wholly in the blue area.
        assertEquals(25, shown().getWidth(), 1);
        assertEquals(Color.BLUE, shown().getPixel(12, 10));
    }

    @Test
    public void saveWritesPngRecord() {
        File folder = new File(PathUtils.getInternalAppFilesPath() + "/XXDWallpaper");
        activity.findViewById(R.id.ivConfirm).performClick();
        // Saving must add exactly one non-empty file to this folder.
        TestUtil.waitFor(() -> folder.list() != null && folder.list().length == 1);
        assertNotEquals(0, new File(folder, folder.list()[0]).length());
    }
}

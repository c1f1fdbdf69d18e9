/*
 * Holds the views of the wallpaper editor. It covers the tool buttons, the filter, font and
 * sticker lists, the text input and confirm button, the brightness seek bar with its number label,
 * and the sticker and crop views. Each field is filled by one findViewById on the root, so an id
 * missing from the layout leaves its field null.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.StickerView;
import com.stark.imgedit.view.TextStickerView;
import com.stark.imgedit.view.imagezoom.ImageViewTouch;

import gzry.mxbz.ihauh.R;

public class ActivityMadeWallpaperBinding {
    /**
     * Plain Views, since callers only need them for clicks and visibility.
     */
    public final View rlContainer, ivFilter, ivFont, ivLight, ivTailor, ivSticker, ivInputConfirm, ivClickTailor,
            rlFont, llSelector, tvClickTailor;
    /**
     * Title views, looked up inside the included title view only.
     */
    public final IncludeTitleBinding includeTitle;
    /**
     * The filter, font and sticker lists, each set up with its own adapter.
     */
    public final RecyclerView rvFilter, rvFont, rvSticker;
    public final EditText etContent;
    public final SeekBar sbLight;
    public final TextView tvLightNum;
    public final ImageView ivTailorView;
    /**
     * A TextStickerView, which draws text over the wallpaper.
     */
    public final TextStickerView stbWallpaper;
    /**
     * A StickerView, which holds the stickers placed on the wallpaper.
     */
    public final StickerView stickerView;
    /**
     * These are containers for the wallpaper and the crop area.
     */
    public final FrameLayout flWallpaper, flTailor;
    /**
     * The field name tailortView differs from its id only in that the field is matched to
     * R.id.tailortView; the two are spelled the same.
     */
    public final ImageViewTouch tailortView;
    /**
     * The crop frame view, used with tailortView in the crop area.
     */
    public final CropImageView croppingView;

    public ActivityMadeWallpaperBinding(View root) {
        rlContainer = root.findViewById(R.id.rlContainer);
        includeTitle = new IncludeTitleBinding(root.findViewById(R.id.includeTitle));
        ivFilter = root.findViewById(R.id.ivFilter);
        ivFont = root.findViewById(R.id.ivFont);
        ivLight = root.findViewById(R.id.ivLight);
        ivTailor = root.findViewById(R.id.ivTailor);
        ivSticker = root.findViewById(R.id.ivSticker);
        ivInputConfirm = root.findViewById(R.id.ivInputConfirm);
        ivClickTailor = root.findViewById(R.id.ivClickTailor);
        rlFont = root.findViewById(R.id.rlFont);
        llSelector = root.findViewById(R.id.llSelector);
        tvClickTailor = root.findViewById(R.id.tvClickTailor);
        rvFilter = root.findViewById(R.id.rvFilter);
        rvFont = root.findViewById(R.id.rvFont);
        rvSticker = root.findViewById(R.id.rvSticker);
        etContent = root.findViewById(R.id.etContent);
        sbLight = root.findViewById(R.id.sbLight);
        tvLightNum = root.findViewById(R.id.tvLightNum);
        ivTailorView = root.findViewById(R.id.ivTailorView);
        stbWallpaper = root.findViewById(R.id.stbWallpaper);
        stickerView = root.findViewById(R.id.stickerView);
        flWallpaper = root.findViewById(R.id.flWallpaper);
        flTailor = root.findViewById(R.id.flTailor);
        tailortView = root.findViewById(R.id.tailortView);
        croppingView = root.findViewById(R.id.croppingView);
    }
}

/*
 * Holds the views of the wallpaper detail screen: back, the wallpaper image, and its made, preview
 * and download buttons.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import gzry.mxbz.ihauh.R;

public class ActivityHomeDetailBinding {
    public final View container, ivBack, ivWallpaperMade, ivWallpaperPreview, ivWallpaperDownload;
    public final ImageView ivWallpaper;

    public ActivityHomeDetailBinding(View root) {
        container = root.findViewById(R.id.container);
        ivBack = root.findViewById(R.id.ivBack);
        // Typed as ImageView so that callers can load an image into it; the other fields stay
        // plain Views.
        ivWallpaper = root.findViewById(R.id.ivWallpaper);
        ivWallpaperMade = root.findViewById(R.id.ivWallpaperMade);
        ivWallpaperPreview = root.findViewById(R.id.ivWallpaperPreview);
        ivWallpaperDownload = root.findViewById(R.id.ivWallpaperDownload);
    }
}

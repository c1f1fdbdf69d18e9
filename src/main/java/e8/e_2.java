package e8;

import android.view.View;
import android.widget.ImageView;

import gzry.mxbz.ihauh.R;

/** Binding of activity_home_detail: a ad container, b back, c image, d make, e preview, f download. */
public class e_2 {
    public final View a, b, d, e, f;
    public final ImageView c;

    public e_2(View root) {
        a = root.findViewById(R.id.container);
        b = root.findViewById(R.id.ivBack);
        c = root.findViewById(R.id.ivWallpaper);
        d = root.findViewById(R.id.ivWallpaperMade);
        e = root.findViewById(R.id.ivWallpaperPreview);
        f = root.findViewById(R.id.ivWallpaperDownload);
    }
}

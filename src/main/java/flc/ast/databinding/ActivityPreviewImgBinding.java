package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import gzry.mxbz.ihauh.R;

/**
 * Binding of activity_preview_img: a ad container, b back, c edit, d change, e share,
 * f image, g download, h alternatives grid.
 */
public class ActivityPreviewImgBinding {
    public final View a, b, c, d, e, g;
    public final ImageView f;
    public final RecyclerView h;

    public ActivityPreviewImgBinding(View root) {
        a = root.findViewById(R.id.container);
        b = root.findViewById(R.id.ivBack);
        c = root.findViewById(R.id.ivPreviewImgEdit);
        d = root.findViewById(R.id.ivPreviewImgChange);
        e = root.findViewById(R.id.ivPreviewImgShare);
        f = root.findViewById(R.id.ivPreviewImg);
        g = root.findViewById(R.id.ivPreviewImgDownload);
        h = root.findViewById(R.id.rvList);
    }
}

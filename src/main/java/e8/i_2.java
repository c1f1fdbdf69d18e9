package e8;

import android.view.View;
import android.widget.ImageView;

import gzry.mxbz.ihauh.R;

/** Binding of activity_home_preview: a back, b the image, c the ad container. */
public class i_2 {
    public final View a, c;
    public final ImageView b;

    public i_2(View root) {
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.ivPreviewImg);
        c = root.findViewById(R.id.container);
    }
}

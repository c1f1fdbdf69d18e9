/*
 * Holds the views of the wallpaper preview screen: back and the image shown full size.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import gzry.mxbz.ihauh.R;

public class ActivityHomePreviewBinding {
    public final View ivBack, container;
    public final ImageView ivPreviewImg;

    public ActivityHomePreviewBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        ivPreviewImg = root.findViewById(R.id.ivPreviewImg);
        container = root.findViewById(R.id.container);
    }
}

/*
 * Holds the views of the image preview screen: the image, back, and the edit, change, share and
 * download buttons, plus the list of alternatives.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import gzry.mxbz.ihauh.R;

public class ActivityPreviewImgBinding {
    /**
     * Plain Views for the buttons, which are only clicked.
     */
    public final View container, ivBack, ivPreviewImgEdit, ivPreviewImgChange, ivPreviewImgShare, ivPreviewImgDownload;
    /**
     * Typed as ImageView so that the previewed image can be loaded into it.
     */
    public final ImageView ivPreviewImg;
    /**
     * The list of alternative images, bound with HomeKind3Adapter.
     */
    public final RecyclerView rvList;

    public ActivityPreviewImgBinding(View root) {
        container = root.findViewById(R.id.container);
        ivBack = root.findViewById(R.id.ivBack);
        ivPreviewImgEdit = root.findViewById(R.id.ivPreviewImgEdit);
        ivPreviewImgChange = root.findViewById(R.id.ivPreviewImgChange);
        ivPreviewImgShare = root.findViewById(R.id.ivPreviewImgShare);
        ivPreviewImg = root.findViewById(R.id.ivPreviewImg);
        ivPreviewImgDownload = root.findViewById(R.id.ivPreviewImgDownload);
        rvList = root.findViewById(R.id.rvList);
    }
}

/*
 * Holds the views of the face-swap screen: back and confirm, a title bar, the FaceView and the
 * template list. The title bar looks up its ids in the same root as the outer binding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import flc.ast.view.FaceView;

import gzry.mxbz.ihauh.R;

public class ActivitySwapFaceBinding {
    public final View rootLayout, backButton, confirmButton;
    public final TitleBar titleBar;
    public final FaceView faceView;
    public final RecyclerView faceRecycler;

    public ActivitySwapFaceBinding(View root) {
        rootLayout = root.findViewById(R.id.rootLayout);
        // backButton uses the id ivBack, while the title bar's backView uses ivTitleBack; these
        // are two separate views.
        backButton = root.findViewById(R.id.ivBack);
        confirmButton = root.findViewById(R.id.ivConfirm);
        // The TitleBar is built from the whole root, so its ids must be unique across the layout.
        titleBar = new TitleBar(root);
        faceView = root.findViewById(R.id.faceView);
        faceRecycler = root.findViewById(R.id.faceRecycler);
    }

    /** The title bar: back, title and the shoot button. */
    public static class TitleBar {
        public final View backView, shootView;
        public final TextView titleText;

        /**
         * Package-private, so it is created only by ActivitySwapFaceBinding.
         */
        TitleBar(View root) {
            backView = root.findViewById(R.id.ivTitleBack);
            titleText = root.findViewById(R.id.tvTitle);
            shootView = root.findViewById(R.id.ivShoot);
        }
    }
}

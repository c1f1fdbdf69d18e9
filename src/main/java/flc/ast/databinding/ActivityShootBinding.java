/*
 * Holds the views of the shoot screen: the camera preview, the brightness layout, back, and the
 * bottom bar.
 */
package flc.ast.databinding;

import android.view.View;

import com.otaliastudios.cameraview.CameraView;

import gzry.mxbz.ihauh.R;

public class ActivityShootBinding {
    public final View rootLayout, brightnessLayout, backButton;
    public final CameraView cameraView;
    public final BottomBar bottomBar;

    public ActivityShootBinding(View root) {
        rootLayout = root.findViewById(R.id.rootLayout);
        brightnessLayout = root.findViewById(R.id.brightnessLayout);
        // The backButton field maps to the id ivBack.
        backButton = root.findViewById(R.id.ivBack);
        cameraView = root.findViewById(R.id.cameraView);
        // The bottom bar searches the whole root, not a sub-view.
        bottomBar = new BottomBar(root);
    }

    /** The bottom bar: the shoot button. */
    public static class BottomBar {
        public final View shootButton;

        /**
         * Package-private, so only the outer binding creates it.
         */
        BottomBar(View root) {
            shootButton = root.findViewById(R.id.ivShoot);
        }
    }
}

/*
 * Builds a JPEG picture result with the given bytes and size, marked back-facing, and calls
 * onPictureTaken on each listener registered with the camera view, so a test can act out a capture
 * without a camera.
 */
package com.otaliastudios.cameraview;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;

import java.util.List;

/** Test helper in CameraView's package: a taken JPEG handed to the view's own listeners. */
public final class TestPictures {

    public static void deliver(CameraView view, byte[] jpeg, int width, int height) {
        PictureResult.Stub stub = new PictureResult.Stub();
        stub.data = jpeg;
        stub.format = PictureFormat.JPEG;
        stub.size = new Size(width, height);
        stub.facing = Facing.BACK;
        PictureResult result = new PictureResult(stub);
        for (CameraListener listener : (List<CameraListener>) view.mListeners) {
            listener.onPictureTaken(result);
        }
    }
}

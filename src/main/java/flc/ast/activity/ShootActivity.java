/*
 * A camera screen whose shoot button takes a photo in picture mode or starts and stops a recording
 * in video mode. A taken photo is decoded to a bitmap, saved to the album as a PNG on a background
 * thread, and handed back to the caller as a "path" extra with RESULT_OK before the screen closes.
 * A failed save only shows a toast, so the user can try again. CameraListener callbacks clear the
 * stored camera options whenever the camera closes or fails.
 */
package flc.ast.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import flc.ast.databinding.ActivityShootBinding;

import flc.ast.BaseAc;

import gzry.mxbz.ihauh.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

import com.blankj.utilcode.util.ImageUtils;

public class ShootActivity extends BaseAc<ActivityShootBinding> {
    private static final String[] PERMISSIONS = new String[]{
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Camera capabilities that gate the brightness toggle; onCameraClosed and onCameraError reset
     * it to null, and clickBrightness does nothing while it is null.
     */
    private CameraOptions mCameraOptions;

    private List<Flash> mFlashList;

    /**
     * Built while the activity is constructed, so tasks posted to it run on the main thread.
     */
    private Handler mHandler = new Handler();

    private int mRecordTime = 0;

    /**
     * Each run adds one to mRecordTime and reposts itself one second later, so the count grows
     * once per second until onDestroy removes the task.
     */
    private Runnable mUpdateRecordTimeTask = new Runnable() {
        @Override
        public void run() {
            mRecordTime++;
            mHandler.postDelayed(mUpdateRecordTimeTask, 1000);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_shoot;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.rootLayout);

        initCameraView();

        initBottomView();
    }

    /**
     * Shows or hides the brightness layout. Without options it returns silently; if exposure
     * correction is unsupported it shows a toast and leaves the layout as it is.
     */
    private void clickBrightness() {
        if (mCameraOptions == null) {
            return;
        }

        if (!mCameraOptions.isExposureCorrectionSupported()) {
            ToastUtils.showShort(R.string.not_support_exposure_adjust_tip);
            return;
        }

        if (mDataBinding.brightnessLayout.getVisibility() == View.VISIBLE) {
            mDataBinding.brightnessLayout.setVisibility(View.GONE);
        } else {
            mDataBinding.brightnessLayout.setVisibility(View.VISIBLE);
        }
    }

    private void clickTakePicVideo() {
        if (mDataBinding.cameraView.getMode() == Mode.PICTURE) {
            // A tap during a capture in progress is ignored, so only one picture is taken at a
            // time.
            if (mDataBinding.cameraView.isTakingPicture()) return;

            mDataBinding.cameraView.takePicture();
        } else {
            // In video mode one button both starts and stops: a tap while recording stops it,
            // otherwise a new file path is generated and recording begins.
            if (mDataBinding.cameraView.isTakingVideo()) {
                // 停止录像，并在主线程通知相机视图
                mDataBinding.cameraView.stopVideo();
            } else {
                String videoFilePath = WorkPathUtil.generateVideoFilePath(null);
                // If no video path can be generated, the tap does nothing.
                if (videoFilePath != null) {
                    // 开始录像，并在主线程通知相机视图
                    File file = new File(videoFilePath);
                    mDataBinding.cameraView.takeVideo(file);
                }
            }
        }
    }

    private void initCameraView() {
        mDataBinding.cameraView.setLifecycleOwner(this);
        // The view does not ask for permissions itself; SwapFaceActivity requests CAMERA before it
        // opens this screen.
        mDataBinding.cameraView.setRequestPermissions(false);

        // 设置图片尺寸
        int w = DensityUtil.getWith(this);
        int h = DensityUtil.getHeight(this);
        // On a 1080×2340 screen the area cap is 2,527,200 pixels, and together with the width
        // filter only sizes exactly 1080 wide within that area qualify.
        SizeSelector maxSize = SizeSelectors.maxArea(w * h); // limit to w*h
        SizeSelector widthSize = SizeSelectors.withFilter(size -> size.getWidth() == w); // width equals screen width

        mDataBinding.cameraView.setPictureSize(SizeSelectors.and(maxSize, widthSize));

        // 设置拍照回调
        CameraListener cameraListener = new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                // The photo is decoded to a bitmap, and the save happens in doBackground. accept
                // gets the saved file, returns its location and closes the screen; a failed save
                // shows a toast and leaves the screen open.
                result.toBitmap(-1, -1, new BitmapCallback() {
                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        RxUtil.create(new RxUtil.Callback<File>() {
                            @Override
                            public void doBackground(ObservableEmitter<File> emitter) {
                                // The save runs on the background side; if save2Album returns
                                // null, accept shows the failure toast.
                                emitter.onNext(ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG));
                            }

                            @Override
                            public void accept(File file) {
                                if (file == null) {
                                    ToastUtils.showShort(R.string.save_failure);
                                    return;
                                }
                                Intent intent = new Intent();
                                // The "path" key must match the key that
                                // SwapFaceActivity.onActivityResult reads.
                                intent.putExtra("path",file.getPath());
                                setResult(RESULT_OK, intent);
                                finish();

                            }


                        });




                    }
                });
            }

            @Override
            public void onCameraOpened(CameraOptions options) {
            }

            @Override
            public void onCameraClosed() {
                mCameraOptions = null;
            }

            @Override
            public void onCameraError(CameraException exception) {
                mCameraOptions = null;
            }
        };
        mDataBinding.cameraView.addCameraListener(cameraListener);
    }

    /**
     * The list always holds storage and camera, and adds RECORD_AUDIO only when the view's audio
     * setting is neither null nor OFF. With audio OFF the result has two entries.
     */
    private String[] getPermissions() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(Manifest.permission.CAMERA);
        Audio audio = mDataBinding.cameraView.getAudio();
        if (audio != null && audio != Audio.OFF) {
            list.add(Manifest.permission.RECORD_AUDIO);
        }
        return list.toArray(new String[list.size()]);
    }

    private void initBottomView() {

        mDataBinding.bottomBar.shootButton.setOnClickListener(view -> clickTakePicVideo());

        mDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending timer task so it does not repost itself after the activity is
        // destroyed.
        mHandler.removeCallbacks(mUpdateRecordTimeTask);
    }
}

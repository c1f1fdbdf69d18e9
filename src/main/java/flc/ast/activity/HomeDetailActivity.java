/*
 * Shows one wallpaper, loaded with Glide from the static wallpaperDetailsUrl, and offers three
 * actions on it. Download and make each request storage permission through StkPermissionHelper
 * first. Once granted, each downloads the URL with Downloader into a public file named after the
 * current time in milliseconds. mCallback only reports the outcome, while mMadeCallback loads the
 * saved file into MadeWallpaperActivity's static bitmap and opens that screen. Preview passes the
 * same URL to HomePreviewActivity through its static field.
 */
package flc.ast.activity;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.stark.downloader.Downloader;
import com.stark.downloader.FailCause;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityHomeDetailBinding;

import gzry.mxbz.ihauh.R;

import java.io.File;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.UriUtils;

public class HomeDetailActivity extends BaseAc<ActivityHomeDetailBinding> {

    /**
     * Must be set before this activity starts, since initData, both downloads and preview all read
     * it.
     */
    public static String wallpaperDetailsUrl;
    private boolean isDownload = true;
    /**
     * Holds the file saved by the latest make download and is replaced on each completion.
     */
    private File madeFile;

    @Override
    public int onCreate() {
        return R.layout.activity_home_detail;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container, ScreenUtils.getAppScreenWidth(), SizeUtils.dp2px(24));
        mDataBinding.ivBack.setOnClickListener(v -> finish());
        mDataBinding.ivWallpaperDownload.setOnClickListener(this);
        mDataBinding.ivWallpaperMade.setOnClickListener(this);
        mDataBinding.ivWallpaperPreview.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Glide.with(mContext).load(wallpaperDetailsUrl).into(mDataBinding.ivWallpaper);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivWallpaperDownload:
                // Only onGranted is overridden, so the download starts only after the permission
                // is granted.
                StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                        .reqPermissionDesc(getString(R.string.download_req_tips))
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {
                                downloadWallpaper();
                            }
                        })
                        .request();
                break;
            case R.id.ivWallpaperMade:
                StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                        .reqPermissionDesc("壁纸制作功能需要访问存储权限，用于编辑壁纸并保存，是否申请权限？")
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {
                                editImage();
                            }
                        })
                        .request();
                break;
            case R.id.ivWallpaperPreview:
                // Preview needs no permission. It only hands the URL over and opens the preview
                // screen.
                HomePreviewActivity.PhotoUrl = wallpaperDetailsUrl;
                startActivity(HomePreviewActivity.class);
                break;
        }
    }

    /**
     * Start and progress events are ignored. Completion and failure both close the dialog opened
     * in downloadWallpaper and show a toast.
     */
    private final Downloader.ICallback mCallback = new Downloader.ICallback() {
        @Override
        public void onStart(int totalLength) {

        }

        @Override
        public void onProgress(long curLength, long totalLength, int progress) {

        }

        @Override
        public void onComplete(Uri uri) {
            Toast.makeText(mContext, getString(R.string.download_success), Toast.LENGTH_SHORT).show();
            dismissDialog();
        }

        @Override
        public void onFail(FailCause cause) {
            dismissDialog();
            Toast.makeText(mContext, getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The progress dialog shown here stays up until mCallback closes it. Each file name is the
     * current millisecond count plus .jpg, so downloads made at different milliseconds get
     * distinct names.
     */
    private void downloadWallpaper() {
        showDialog(getString(R.string.downloading));
        Downloader.newTask(mContext)
                .url(wallpaperDetailsUrl)
                .saveToPublic(true)
                .fileName(System.currentTimeMillis() + ".jpg")
                .start(mCallback);
    }

    /**
     * The order matters. The file from uri2File(uri) is read with getBitmap into
     * MadeWallpaperActivity's static bitmap before notifySystemToScan is called on that same file.
     */
    private final Downloader.ICallback mMadeCallback = new Downloader.ICallback() {
        @Override
        public void onStart(int totalLength) {

        }

        @Override
        public void onProgress(long curLength, long totalLength, int progress) {

        }

        @Override
        public void onComplete(Uri uri) {
            // uri2File turns the saved Uri into a File, so its path can be decoded into the
            // bitmap.
            madeFile = UriUtils.uri2File(uri);
            MadeWallpaperActivity.mCurrentBitmap = ImageUtils.getBitmap(madeFile.getPath());
            FileUtils.notifySystemToScan(madeFile);
            startActivity(MadeWallpaperActivity.class);
            dismissDialog();
        }

        // On failure the dialog is closed, no toast is shown and no screen starts.
        @Override
        public void onFail(FailCause cause) {
            dismissDialog();
        }
    };

    /**
     * Uses the same download settings as downloadWallpaper, but routes the result to mMadeCallback
     * and shows no dialog first.
     */
    private void editImage() {
        Downloader.newTask(mContext)
                .url(wallpaperDetailsUrl)
                .saveToPublic(true)
                .fileName(System.currentTimeMillis() + ".jpg")
                .start(mMadeCallback);
    }

}

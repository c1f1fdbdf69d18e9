/*
 * Shows one image named by the static imgPath, with a four-column grid of eight thumbnails below
 * it, and lets the user edit, download or share that image. Tapping a thumbnail swaps imgPath and
 * the large preview, so later button actions use the new image. Edit decodes the image to a Bitmap
 * with Glide and passes it to MadeWallpaperActivity through its static field. Download and share
 * both go through downImg, and the single mCallback checks the isShare flag set by the click to
 * decide whether to open a share chooser after saving.
 */
package flc.ast.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.downloader.Downloader;
import com.stark.downloader.FailCause;

import callback.ResultCallback;

import flc.ast.BaseAc;
import flc.ast.adapter.HomeKind3Adapter;
import flc.ast.databinding.ActivityPreviewImgBinding;

import gzry.mxbz.ihauh.R;

import java.util.List;

import stark.common.api.StkApi;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;

public class PreviewImgActivity extends BaseAc<ActivityPreviewImgBinding> {

    /**
     * Set by the launching screen before start and rewritten by thumbnail taps; while it is empty
     * initData shows nothing and every button click is ignored.
     */
    public static String imgPath = "";

    private HomeKind3Adapter kind3Adapter;
    /**
     * Set just before each downImg call and read in mCallback.onComplete once the file has been
     * saved.
     */
    private boolean isShare = false;

    @Override
    public void onClickCallback(View argView) {
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }
        switch (argView.getId()) {
            case R.id.ivPreviewImgEdit:
                // The editor is started from onResourceReady, so it opens only after Glide has
                // finished decoding the bitmap, not at the moment of the click.
                Glide.with(mContext).asBitmap().load(imgPath).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> t) {
                        MadeWallpaperActivity.mCurrentBitmap = bitmap;
                        startActivity(MadeWallpaperActivity.class);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
                break;
            case R.id.ivPreviewImgChange:
                getKind3Data();
                break;
            case R.id.ivPreviewImgShare:
                isShare = true;
                downImg(imgPath);
                break;
            case R.id.ivPreviewImgDownload:
                isShare = false;
                downImg(imgPath);
                break;
        }
    }

    /**
     * Only onGranted is handled, so the progress dialog and the download start only after the
     * image and video access permission has been granted.
     */
    private void downImg(String url) {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.get_download_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        showDialog(getString(R.string.download_ing));
                        // The file goes to public storage, named with the current time in
                        // milliseconds plus .jpg, so repeated downloads of the same image become
                        // separate files.
                        Downloader.newTask(mContext).url(url).saveToPublic(true)
                                .fileName(System.currentTimeMillis() + ".jpg").start(mCallback);
                    }
                })
                .request();
    }

    /**
     * One callback instance serves every download; onComplete and onFail both close the progress
     * dialog opened in onGranted.
     */
    private final Downloader.ICallback mCallback = new Downloader.ICallback() {
        @Override
        public void onStart(int taskId) {

        }

        @Override
        public void onProgress(long curr, long total, int progress) {

        }

        @Override
        public void onComplete(@NonNull Uri saveUri) {
            dismissDialog();
            ToastUtils.showShort(R.string.download_suc);
            // Only a download started by the share button goes on to the chooser, which receives
            // the saved file's Uri.
            if (isShare) {
                sharePicture(saveUri);
            }
        }

        @Override
        public void onFail(FailCause failCause) {
            dismissDialog();
            ToastUtils.showShort(R.string.download_def);
        }
    };

    /**
     * Asks for page 1 with 8 items from a fixed tag list each time; a failed or empty reply keeps
     * the thumbnails already shown.
     */
    private void getKind3Data() {
        StkApi.getTagResourceList(null, "https://tags.example/v2/api/tag/getTagResourceList/udwhHMIcbDX", StkApi.createParamMap(1, 8), new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object data) {
                List resList = (List) data;
                if (success && resList != null && resList.size() != 0) {
                    kind3Adapter.setList(resList);
                }
            }
        });
    }

    private void sharePicture(Uri uri) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("image/*");  //设置分享内容的类型
        share_intent.putExtra(Intent.EXTRA_STREAM, uri);//添加分享内容
        // Wrapping the intent in a chooser titled Share shows the app picker instead of sending
        // straight to a default handler.
        share_intent = Intent.createChooser(share_intent, "Share");
        startActivity(share_intent);
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }
        Glide.with(mContext).load(imgPath).into(mDataBinding.ivPreviewImg);

        getKind3Data();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);

        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // All four buttons route to onClickCallback, which tells them apart by view id.
        mDataBinding.ivPreviewImgDownload.setOnClickListener(this);
        mDataBinding.ivPreviewImgChange.setOnClickListener(this);
        mDataBinding.ivPreviewImgShare.setOnClickListener(this);
        mDataBinding.ivPreviewImgEdit.setOnClickListener(this);

        // Four columns, so the eight requested thumbnails fill two rows.
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 4));
        kind3Adapter = new HomeKind3Adapter();
        mDataBinding.rvList.setAdapter(kind3Adapter);
        kind3Adapter.setOnItemClickListener(this);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_preview_img;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Replacing the static path changes what edit, download and share act on next; the
        // thumbnail list itself is not reloaded.
        imgPath = kind3Adapter.getItem(position).getRead_url();
        Glide.with(mContext).load(imgPath).into(mDataBinding.ivPreviewImg);
    }
}

/*
 * A face-swap screen that places a person cut out of a photo over one of sixteen model images and
 * lets the user save the composite. The caller sets the static photoUrl and clickPosition before
 * launch. initData shows the photo, sends it for body segmentation, and builds the model list with
 * clickPosition selected. Tapping a model swaps the background image and moves the selection. The
 * shoot button requests camera permission, opens ShootActivity, and runs the returned photo
 * through the same segmentation. Confirm renders the composite in the background and writes it as
 * a PNG to private storage.
 */
package flc.ast.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import flc.ast.adapter.SwapFaceAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import flc.ast.bean.SwapBean;

import flc.ast.databinding.ActivitySwapFaceBinding;

import flc.ast.BaseAc;

import gzry.mxbz.ihauh.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import callback.ResultCallback;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import stark.common.apis.ApiManager;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SwapFaceActivity extends BaseAc<ActivitySwapFaceBinding> {

    private SwapFaceAdapter littleSwapFaceAdapter;

    /**
     * Passed to startActivityForResult; onActivityResult checks only the result code, not this
     * value.
     */
    private int ENTER_SHOOT_CODE = 200;

    private List<SwapBean> swapBeans;

    /**
     * Read in initData, so it must be set before this activity starts.
     */
    public static String photoUrl;

    /**
     * Index of the selected model. Being static, it carries over between launches. It must lie
     * between 0 and 15, because getFaceData and initData call get with it on a list of sixteen
     * items.
     */
    public static int clickPosition;

    private Dialog mDialogError;

    /**
     * Replaced with a new dialog on each getHumanPic call; the segmentation callback dismisses
     * whichever one is current.
     */
    Dialog mDialogHint;

    @Override
    public int onCreate() {
        return R.layout.activity_swap_face;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.rootLayout);
        swapBeans = new ArrayList<>();
        mDataBinding.titleBar.titleText.setText("换脸");
        mDataBinding.titleBar.shootView.setOnClickListener(this);
        mDataBinding.titleBar.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDataBinding.faceRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        littleSwapFaceAdapter = new SwapFaceAdapter();
        mDataBinding.faceRecycler.setAdapter(littleSwapFaceAdapter);
        // The activity itself is the item-click listener.
        littleSwapFaceAdapter.setOnItemClickListener(this);

        mDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.confirmButton.setOnClickListener(this);

        mDataBinding.titleBar.shootView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Shows the raw photo at once; a successful segmentation later replaces it with the
        // cut-out bitmap.
        Glide.with(this).load(photoUrl).into(mDataBinding.faceView.getTfImgView());
        getHumanPic(photoUrl);
        getFaceData();
        // Must come after getFaceData, because swapBeans is empty before that call fills it.
        mDataBinding.faceView.getModelImgView().setImageResource(swapBeans.get(clickPosition).modelRes);
        littleSwapFaceAdapter.notifyDataSetChanged();
    }



    /**
     * Rebuilds the sixteen models from scratch, marks only the clickPosition entry as selected,
     * and hands the list to the adapter.
     */
    private void getFaceData() {
        swapBeans.clear();
        swapBeans.add(new SwapBean(R.drawable.aa1,R.drawable.aaa1,false));
        swapBeans.add(new SwapBean(R.drawable.aa2,R.drawable.aaa2,false));
        swapBeans.add(new SwapBean(R.drawable.aa3,R.drawable.aaa3,false));
        swapBeans.add(new SwapBean(R.drawable.aa4,R.drawable.aaa4,false));
        swapBeans.add(new SwapBean(R.drawable.aa5,R.drawable.aaa5,false));
        swapBeans.add(new SwapBean(R.drawable.aa6,R.drawable.aaa6,false));
        swapBeans.add(new SwapBean(R.drawable.aa7,R.drawable.aaa7,false));
        swapBeans.add(new SwapBean(R.drawable.aa8,R.drawable.aaa8,false));
        swapBeans.add(new SwapBean(R.drawable.aa9,R.drawable.aaa9,false));
        swapBeans.add(new SwapBean(R.drawable.aa10,R.drawable.aaa10,false));
        swapBeans.add(new SwapBean(R.drawable.aa11,R.drawable.aaa11,false));
        swapBeans.add(new SwapBean(R.drawable.aa12,R.drawable.aaa12,false));
        swapBeans.add(new SwapBean(R.drawable.aa13,R.drawable.aaa13,false));
        swapBeans.add(new SwapBean(R.drawable.aa14,R.drawable.aaa14,false));
        swapBeans.add(new SwapBean(R.drawable.aa15,R.drawable.aaa15,false));
        swapBeans.add(new SwapBean(R.drawable.aa16,R.drawable.aaa16,false));
        swapBeans.get(clickPosition).isSelected = true;
        littleSwapFaceAdapter.setNewInstance(swapBeans);

    }

    /**
     * Example: with model 2 selected, a tap on 5 sets the model image to item 5, clears item 2's
     * flag, sets item 5's flag, stores 5 and redraws the whole list.
     */
    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        mDataBinding.faceView.getModelImgView().setImageResource(littleSwapFaceAdapter.getItem(position).modelRes);
        littleSwapFaceAdapter.getItem(clickPosition).isSelected = false;
        littleSwapFaceAdapter.getItem(position).isSelected = true;
        clickPosition = position;
        littleSwapFaceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled shot, leaves the current photo unchanged.
        if (resultCode == RESULT_OK) {
            String imagePath = data.getStringExtra("path");
            getHumanPic(imagePath);
            Glide.with(this).load(imagePath).into(mDataBinding.faceView.getTfImgView());
        }
    }


    /**
     * Shows the non-cancelable hint dialog, reads the file into bytes and sends them to the
     * segmentation API. Only the data argument is checked: a non-null value is treated as a Bitmap
     * and shown through RxUtil's accept, while a null value dismisses the hint and shows the error
     * dialog.
     */
    private void getHumanPic(String imagePath) {
        showEditDialog();
        byte[] bytes = FileIOUtils.readFile2BytesByStream(imagePath);
        ApiManager.humanApi().hmBodySegBmp(this, bytes, new ResultCallback() {
            @Override
            public void onResult(boolean success, String errMsg, Object data) {
                if (data != null) {
                    Bitmap bitmap = (Bitmap) data;
                    RxUtil.create(new RxUtil.Callback<Object>() {
                        @Override
                        public void doBackground(ObservableEmitter<Object> emitter) {
                            emitter.onNext(bitmap);
                        }

                        @Override
                        public void accept(Object o) {
                            mDialogHint.dismiss();
                            mDataBinding.faceView.getTfImgView().setImageBitmap((Bitmap) o);
                        }
                    });
                } else {
                    mDialogHint.dismiss();
                    showErrorDialog();
                }
            }
        });

    }




    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivConfirm) {
            // The composite is taken on the background side. In accept it is encoded as PNG at
            // quality 100 and copied to a generated path with the "/XXDSwapFace" folder and ".png"
            // suffix. A null bitmap produces the failure toast instead, and the progress dialog is
            // closed either way.
            showDialog("正在保存中...");
            RxUtil.create(new RxUtil.Callback<Bitmap>() {
                @Override
                public void doBackground(ObservableEmitter<Bitmap> emitter) {
                    emitter.onNext(mDataBinding.faceView.getRetBitmap());
                }

                @Override
                public void accept(Bitmap bitmap) {
                    String tips;
                    if (bitmap != null) {
                        InputStream inputStream = ConvertUtils.bytes2InputStream(ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG, 100));
                        String filePath = FileUtil.generateFilePath("/XXDSwapFace", ".png");
                        FileP2pUtil.copyToPrivate(inputStream, filePath);
                        tips = "图片保存成功,请在换脸记录查看";
                    } else {
                        tips = "图片保存失败，请重试...";
                    }
                    ToastUtils.showShort(tips);
                    dismissDialog();
                }
            });
        } else if (id == R.id.ivShoot) {
            // ShootActivity opens only from onGranted, so a refused permission leaves the screen
            // as it is.
            StkPermissionHelper.permission(Manifest.permission.CAMERA)
                .reqPermissionDesc(getString(R.string.camera_req_tips))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        startActivityForResult(new Intent(mContext, ShootActivity.class), ENTER_SHOOT_CODE);
                    }
                }).request();
        }
    }



    private void showEditDialog() {
        mDialogHint = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_hit_file, null);
        mDialogHint.setContentView(inflate);
        Window window = mDialogHint.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is 70% of the screen width; for example, 1080 pixels gives 756.
        lp.width = (int) (dm.widthPixels * 0.7);
        window.setAttributes(lp);
        // The back key cannot close this dialog; only the segmentation callback dismisses it.
        mDialogHint.setCancelable(false);
        mDialogHint.show();
    }

    /**
     * Unlike the hint dialog, this dialog keeps the default cancelable setting, so the user can
     * close it.
     */
    private void showErrorDialog() {
        mDialogError = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_man_erro_file, null);
        mDialogError.setContentView(inflate);
        Window window = mDialogError.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (dm.widthPixels * 0.7);
        window.setAttributes(lp);
        mDialogError.show();

    }


}

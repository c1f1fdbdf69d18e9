/*
 * Shows one saved image full size in an image view, loaded by Glide from the static sPhotoPath,
 * under a title bar with back only.
 */
package flc.ast.activity;

import android.view.View;

import com.bumptech.glide.Glide;

import flc.ast.databinding.ActivityRecordDetailBinding;

import flc.ast.BaseAc;

import gzry.mxbz.ihauh.R;

import stark.common.basic.event.EventStatProxy;

public class RecordDetailActivity extends BaseAc<ActivityRecordDetailBinding> {

    /**
     * Must hold the image path before the activity starts; initData reads it once.
     */
    public static String sPhotoPath;

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.layoutTitle);
        // Confirm is hidden because this screen only previews.
        mDataBinding.includeTitle.ivConfirm.setVisibility(View.GONE);
        mDataBinding.includeTitle.tvTitle.setText("图片预览");
        mDataBinding.includeTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        Glide.with(mContext).load(sPhotoPath).into(mDataBinding.ivCurRPhoto);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_record_detail;
    }

}

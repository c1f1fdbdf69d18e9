/*
 * Shows one image in ivPreviewImg, loaded with Glide from the static PhotoUrl, which the caller
 * must set before starting this screen; the back button leaves it.
 */
package flc.ast.activity;

import flc.ast.databinding.ActivityHomePreviewBinding;

import com.bumptech.glide.Glide;

import flc.ast.BaseAc;

import gzry.mxbz.ihauh.R;

import stark.common.basic.event.EventStatProxy;

public class HomePreviewActivity extends BaseAc<ActivityHomePreviewBinding> {

    public static String PhotoUrl;

    @Override
    public int onCreate() {
        return R.layout.activity_home_preview;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void initData() {
        Glide.with(mContext).load(PhotoUrl).into(mDataBinding.ivPreviewImg);
    }

}

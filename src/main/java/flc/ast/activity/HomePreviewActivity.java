package flc.ast.activity;

import e8.i_2;

import flc.ast.BaseAc;

import gzry.mxbz.ihauh.R;

import stark.common.basic.event.EventStatProxy;

/**
 * Shows the image at the static PhotoUrl, which HomeDetailActivity sets before starting this
 * screen.
 */
public class HomePreviewActivity extends BaseAc<i_2> {

    public static String PhotoUrl;

    @Override
    public int onCreate() {
        return R.layout.activity_home_preview;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.c);
        mDataBinding.a.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void initData() {
        com.bumptech.glide.Glide.with(mContext).load(PhotoUrl).into(mDataBinding.b);
    }

}

/*
 * Offers a fixed grid of 16 swap-face templates built from bundled drawables. Tapping a template
 * asks for photo access, then opens ChoosePicActivity in swap-face mode with the tapped index set
 * in its static facePosition field. The template list is rebuilt from scratch each time initData
 * runs.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import flc.ast.bean.SwapBean;

import flc.ast.databinding.FragmentSwapFaceBinding;

import flc.ast.activity.ChoosePicActivity;
import flc.ast.adapter.SwapFaceAdapter;

import gzry.mxbz.ihauh.R;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.utils.StkPermissionHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SwapFaceFragment extends BaseNoModelFragment<FragmentSwapFaceBinding> {

    private SwapFaceAdapter swapFaceAdapter;
    /**
     * One list reused across reloads. It is created in initView, which must run before initData
     * fills it.
     */
    private List<SwapBean> swapBeans;


    private void choosePhoto(int position) {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.req_photo_tips)).callback(new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                ChoosePicActivity.hasPermission = true;
                // The adapter index of the tapped template, 0 to 15, in the order getSwapData adds
                // them.
                ChoosePicActivity.facePosition = position;
                ChoosePicActivity.isSwapFace = true;
                startActivity(ChoosePicActivity.class);
            }
        }).request();
    }

    private void getSwapData() {
        // Clearing first means a repeated initData rebuilds the 16 entries instead of appending
        // another set.
        swapBeans.clear();
        // Each entry pairs two drawables with a false flag. Their order here fixes each template's
        // position.
        swapBeans.add(new SwapBean(R.drawable.aa1, R.drawable.aaa1, false));
        swapBeans.add(new SwapBean(R.drawable.aa2, R.drawable.aaa2, false));
        swapBeans.add(new SwapBean(R.drawable.aa3, R.drawable.aaa3, false));
        swapBeans.add(new SwapBean(R.drawable.aa4, R.drawable.aaa4, false));
        swapBeans.add(new SwapBean(R.drawable.aa5, R.drawable.aaa5, false));
        swapBeans.add(new SwapBean(R.drawable.aa6, R.drawable.aaa6, false));
        swapBeans.add(new SwapBean(R.drawable.aa7, R.drawable.aaa7, false));
        swapBeans.add(new SwapBean(R.drawable.aa8, R.drawable.aaa8, false));
        swapBeans.add(new SwapBean(R.drawable.aa9, R.drawable.aaa9, false));
        swapBeans.add(new SwapBean(R.drawable.aa10, R.drawable.aaa10, false));
        swapBeans.add(new SwapBean(R.drawable.aa11, R.drawable.aaa11, false));
        swapBeans.add(new SwapBean(R.drawable.aa12, R.drawable.aaa12, false));
        swapBeans.add(new SwapBean(R.drawable.aa13, R.drawable.aaa13, false));
        swapBeans.add(new SwapBean(R.drawable.aa14, R.drawable.aaa14, false));
        swapBeans.add(new SwapBean(R.drawable.aa15, R.drawable.aaa15, false));
        swapBeans.add(new SwapBean(R.drawable.aa16, R.drawable.aaa16, false));
        swapFaceAdapter.setList(swapBeans);
    }

    @Override
    public void initData() {
        getSwapData();
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_swap_face;
    }

    @Override
    public void initView() {
        swapBeans = new ArrayList<>();
        // A two-column grid of the templates.
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        swapFaceAdapter = new SwapFaceAdapter();
        mDataBinding.rvList.setAdapter(swapFaceAdapter);
        swapFaceAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.choose_photo_hint1)).callback(new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                choosePhoto(position);
            }
        }).request();
    }
}

/*
 * Shows a paged two-column list of wallpapers fetched through StkApi, 12 per request.
 * Pull-to-refresh reloads page 1 and load-more fetches the next page. Tapping an item stores its
 * read URL on HomeDetailActivity and opens it. The pick-picture button asks for photo access, then
 * opens ChoosePicActivity in wallpaper mode by setting its static fields. The page counter is
 * shared between the refresh listener and the result callback.
 */
package flc.ast.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import flc.ast.adapter.HomeListAdapter;

import flc.ast.databinding.FragmentMadeWallpaperBinding;

import flc.ast.activity.ChoosePicActivity;
import flc.ast.activity.HomeDetailActivity;

import gzry.mxbz.ihauh.R;

import callback.ResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import stark.common.api.StkApi;
import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.device.NetUtil;
import stark.common.basic.utils.StkPermissionHelper;

import com.scwang.smart.refresh.header.ClassicsHeader;

public class MadeWallpaperFragment extends BaseNoModelFragment<FragmentMadeWallpaperBinding> {

    /**
     * A 1-based page number. Refresh resets it to 1, load-more increments it before the request,
     * and a failed load-more decrements it again.
     */
    private int page = 1;
    private HomeListAdapter homeListAdapter;


    /**
     * Passes the mode to ChoosePicActivity through its static fields, which must be set before
     * startActivity.
     */
    private void choosePhoto() {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.req_photo_tips)).callback(new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                ChoosePicActivity.isSwapFace = false;
                ChoosePicActivity.hasPermission = true;
                startActivity(ChoosePicActivity.class);
            }
        }).request();
    }

    /**
     * show is true for the refresh path and false for load-more. It decides which refresh-layout
     * finish call ends the spinner.
     */
    private void getMadeWallpaperData(boolean show) {
        StkApi.getTagResourceList(
                "https://api.example/resource/getTagResourceList/XMuaZtAVkHn",
                StkApi.createParamMap(page, 12), new ResultCallback() {
                    @Override
                    public void onResult(boolean isSuccess, String msg, Object data) {
                        List homeWallpaperBeans = (List) data;
                        if (isSuccess) {
                            mDataBinding.offline.setVisibility(View.GONE);
                            // Page 1 replaces the list. Later pages are appended.
                            if (page == 1) {
                                homeListAdapter.setList(homeWallpaperBeans);
                            } else {
                                homeListAdapter.addData(homeWallpaperBeans);
                            }
                        } else {
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                        // Example: a load-more for page 3 returning 7 items (fewer than 12) ends
                        // with no more data. A full page of 12 lets the next load-more ask for
                        // page 4.
                        if (show) {
                            mDataBinding.refreshLayout.finishRefresh(isSuccess);
                        } else {
                            if (isSuccess) {
                                // a short page means there is nothing more to load
                                if (homeWallpaperBeans != null && homeWallpaperBeans.size() < 12) {
                                    mDataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mDataBinding.refreshLayout.finishLoadMore(isSuccess);
                                }
                            } else {
                                // The failed page is asked for again by the next load-more.
                                page--;
                                mDataBinding.refreshLayout.finishLoadMore(isSuccess);
                            }
                        }
                    }
                });
    }

    @Override
    public void initData() {
        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getMadeWallpaperData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getMadeWallpaperData(false);
            }
        });
        // Starts a refresh right away, which runs onRefresh and loads page 1 when the fragment
        // opens.
        mDataBinding.refreshLayout.autoRefresh();
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_made_wallpaper;
    }

    @Override
    public void initView() {
        mDataBinding.ivChoosePic.setOnClickListener(this);
        // The offline view is set from connectivity at start. Any later successful load hides it.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mDataBinding.offline.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.offline.setVisibility(View.GONE);
        }
        // Two columns, stacked vertically with varying item heights.
        mDataBinding.rvList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        homeListAdapter = new HomeListAdapter();
        mDataBinding.rvList.setAdapter(homeListAdapter);
        homeListAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Hands the tapped item's URL to the detail screen through a static field before starting
        // it.
        HomeDetailActivity.wallpaperDetailsUrl = homeListAdapter.getItem(position).getRead_url();
        startActivity(HomeDetailActivity.class);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivChoosePic) {
            choosePhoto();
        }
    }
}

/*
 * Shows a paged, two-column staggered grid of wallpapers for one tag and opens HomeDetailActivity
 * for a tapped item. The static homeListTitle and homeListHashId must be set before start: the
 * title goes into the bar and the hash id ends the request URL. initData sets up a refresh layout
 * in which refresh resets page to 1 and load-more increments it, both calling getHomeListData. It
 * then starts an automatic refresh. Each response either replaces or extends the adapter's list
 * and ends the matching refresh or load-more animation.
 */
package flc.ast.activity;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import flc.ast.databinding.ActivityHomeListBinding;

import flc.ast.BaseAc;
import flc.ast.adapter.HomeListAdapter;

import gzry.mxbz.ihauh.R;

import java.util.List;

import stark.common.api.StkApi;
import stark.common.basic.device.NetUtil;
import stark.common.basic.event.EventStatProxy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import callback.ResultCallback;

public class HomeListActivity extends BaseAc<ActivityHomeListBinding> {

    public static String homeListTitle;
    public static String homeListHashId;

    /**
     * One-based page number sent with each request. The listeners change it before each request,
     * and a failed load-more steps it back.
     */
    private int page = 1;
    private HomeListAdapter homeListAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_home_list;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.container);
        // Network state is checked once here. The offline view is hidden again after any
        // successful load.
        if (!NetUtil.isNetworkConnected(mContext)) {
            mDataBinding.offline.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.offline.setVisibility(View.GONE);
        }

        mDataBinding.includeTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.includeTitle.tvTitle.setText(homeListTitle);
        mDataBinding.includeTitle.ivConfirm.setVisibility(View.GONE);

        mDataBinding.rvList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        homeListAdapter = new HomeListAdapter();
        mDataBinding.rvList.setAdapter(homeListAdapter);
        homeListAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getHomeListData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getHomeListData(false);
            }
        });
        mDataBinding.refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The tapped item's read URL is handed over through HomeDetailActivity's static field
        // before that screen starts.
        HomeDetailActivity.wallpaperDetailsUrl = homeListAdapter.getItem(position).getRead_url();
        startActivity(HomeDetailActivity.class);
    }

    // 获取首页列表数据
    private void getHomeListData(boolean refresh) {
        String url = "https://api.example/resource/getTagResourceList/" + homeListHashId;
        // Each request asks for 12 items of the current page, and the short-page check below
        // compares against the same 12.
        StkApi.getTagResourceList(this, url, StkApi.createParamMap(page, 12), new ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg, Object data) {
                List dataList = (List) data;
                if (isSuccess) {
                    mDataBinding.offline.setVisibility(View.GONE);
                    // page, not refresh, chooses between replacing and appending. For example,
                    // after a refresh and two load-mores, page is 3 and the items of pages 2 and 3
                    // follow page 1.
                    if (page == 1) {
                        homeListAdapter.setList(dataList);
                    } else {
                        homeListAdapter.addData(dataList);
                    }
                } else {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
                // refresh chooses which animation ends: the header's after a refresh or
                // autoRefresh, or the footer's after a load-more.
                if (refresh) {
                    mDataBinding.refreshLayout.finishRefresh(isSuccess);
                } else {
                    if (isSuccess) {
                        // A short page, e.g. 7 of 12 items, ends paging. A full page, or a null
                        // list, calls finishLoadMore(true).
                        if (dataList != null && dataList.size() < 12) {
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
}

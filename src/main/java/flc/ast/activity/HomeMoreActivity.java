/*
 * Shows a two-column grid of images for one of four categories, chosen through the static kind
 * before launch, loading eight items per page with pull-to-refresh and load-more. initView picks
 * the category's request address, title text and title background. initData then fetches page 1
 * and attaches the refresh layout listener, whose callbacks move page and call getData. Tapping an
 * image stores its read URL in PreviewImgActivity.imgPath and opens that screen.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;

import callback.ResultCallback;

import flc.ast.BaseAc;
import flc.ast.adapter.HomeMoreAdapter;
import flc.ast.databinding.ActivityHomeMoreBinding;

import gzry.mxbz.ihauh.R;

import java.util.List;

import refresh.RefreshLoadMoreListener;

import stark.common.api.StkApi;
import stark.common.basic.event.EventStatProxy;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HomeMoreActivity extends BaseAc<ActivityHomeMoreBinding> {

    /**
     * Category index read only in initView's switch; callers set it before starting the activity.
     * Any value other than 0 to 3 leaves kindUrl empty, so nothing is loaded.
     */
    public static int kind;

    private HomeMoreAdapter moreAdapter;

    /**
     * Delay in milliseconds given to finishLoadMore and finishRefresh; the indicator closes after
     * it whether or not the response has arrived yet.
     */
    private int refreshTime = 200;//刷新加载更多时间
    /**
     * One-based page number sent with each request. An empty but successful later page is still
     * counted, so the next load-more asks for the page after it.
     */
    private int page = 1;

    private String kindUrl = "";

    /**
     * Requests 8 items for the current page. Page 1 replaces the list and later pages append; a
     * failed or empty response leaves the list unchanged, and a failed later page is not counted.
     */
    private void getData() {
        StkApi.getTagResourceList(null, kindUrl, StkApi.createParamMap(page, 8), new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, @Nullable Object data) {
                List resList = (List) data;
                if (success && resList != null && resList.size() != 0) {
                    if (page == 1) {
                        moreAdapter.setList(resList);
                    } else {
                        moreAdapter.addData(resList);
                    }
                } else if (!success && page > 1) {
                    // The failed page is asked for again by the next load-more.
                    page--;
                }
            }
        });
    }

    @Override
    public void initData() {
        // kindUrl is assigned only in initView, so this depends on initView having run first; with
        // an empty address no request is made and the refresh listener is never attached.
        if (TextUtils.isEmpty(kindUrl)) {
            return;
        }
        getData();

        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//加载更多
                // Raised before the request so getData asks for the next page, e.g. page 2 after
                // the first load; getData rolls it back if that request fails.
                page++;
                getData();
                mDataBinding.refreshLayout.finishLoadMore(refreshTime);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//下拉刷新
                // Back to page 1 so the response replaces the whole list instead of being appended
                // to it.
                page = 1;
                getData();
                mDataBinding.refreshLayout.finishRefresh(refreshTime);
            }
        });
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

        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        moreAdapter = new HomeMoreAdapter();
        mDataBinding.rvList.setAdapter(moreAdapter);
        // The activity itself is registered for item clicks, which arrive in onItemClickCallback.
        moreAdapter.setOnItemClickListener(this);

        switch (kind) {
            case 0:
                kindUrl = "https://resources.example/resource/getTagResourceList/jC8ZbsOJFf5";
                mDataBinding.tvTitle.setText(R.string.home_more_title1);
                mDataBinding.tvTitle.setBackgroundResource(R.drawable.a1);
                break;
            case 1:
                kindUrl = "https://tags.example/v2/api/tag/getTagResourceList/5WTcIEmhx3t";
                mDataBinding.tvTitle.setText(R.string.home_more_title2);
                mDataBinding.tvTitle.setBackgroundResource(R.drawable.a2);
                break;
            case 2:
                kindUrl = "https://resources.example/resource/getTagResourceList/T14wt2RwPoa";
                mDataBinding.tvTitle.setText(R.string.home_more_title3);
                mDataBinding.tvTitle.setBackgroundResource(R.drawable.a3);
                break;
            case 3:
                kindUrl = "https://tags.example/v2/api/tag/getTagResourceList/k9TuE4YXfum";
                mDataBinding.tvTitle.setText(R.string.home_more_title4);
                mDataBinding.tvTitle.setBackgroundResource(R.drawable.a4);
                break;
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_home_more;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Handed over through a static field that PreviewImgActivity reads in initData, so it has
        // to be set before that activity starts.
        PreviewImgActivity.imgPath = moreAdapter.getItem(position).getRead_url();
        startActivity(PreviewImgActivity.class);
    }
}

/*
 * Redeclares both callbacks of the library's refresh and load-more listener, so each implementer
 * supplies a pull-to-refresh handler and a load-more handler.
 */
package refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 刷新加载更多监听器
 *
 */
public interface RefreshLoadMoreListener extends OnRefreshLoadMoreListener {

        void onLoadMore(@NonNull RefreshLayout refreshLayout);


        void onRefresh(@NonNull RefreshLayout refreshLayout);
    }

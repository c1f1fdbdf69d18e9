package refresh;

import androidx.annotation.NonNull;

import refreshapi.RefreshComponent;

/**
 * 刷新加载更多监听器
 *
 */
public interface RefreshLoadMoreListener {

        /**
         * Called when the list is pulled up for the next page.
         */
        void onLoadMore(@NonNull RefreshComponent refreshLayout);


        /**
         * Called when the list is pulled down to reload from the start.
         */
        void onRefresh(@NonNull RefreshComponent refreshLayout);
    }

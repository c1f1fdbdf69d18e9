/*
 * Holds the views of the more screen: back, title, the refresh layout and the list.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import gzry.mxbz.ihauh.R;

public class ActivityHomeMoreBinding {
    public final View container, ivBack;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvList;
    public final TextView tvTitle;

    public ActivityHomeMoreBinding(View root) {
        container = root.findViewById(R.id.container);
        ivBack = root.findViewById(R.id.ivBack);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        rvList = root.findViewById(R.id.rvList);
        // A TextView, so that callers can set the screen title on it.
        tvTitle = root.findViewById(R.id.tvTitle);
    }
}

package e8;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import gzry.mxbz.ihauh.R;

/** Binding of activity_home_list: a refresh, b title, c offline view, d ad container, f list. */
public class g_2 {
    public final SmartRefreshLayout a;
    public final IncludeTitleBinding b;
    public final View c, d;
    public final RecyclerView f;

    public g_2(View root) {
        a = root.findViewById(R.id.refreshLayout);
        b = new IncludeTitleBinding(root.findViewById(R.id.includeTitle));
        c = root.findViewById(R.id.offline);
        d = root.findViewById(R.id.container);
        f = root.findViewById(R.id.rvList);
    }
}

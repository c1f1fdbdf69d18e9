package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import gzry.mxbz.ihauh.R;

/** Binding of activity_home_more: a ad container, b back, c refresh, d grid, e title. */
public class ActivityHomeMoreBinding {
    public final View a, b;
    public final SmartRefreshLayout c;
    public final RecyclerView d;
    public final TextView e;

    public ActivityHomeMoreBinding(View root) {
        a = root.findViewById(R.id.container);
        b = root.findViewById(R.id.ivBack);
        c = root.findViewById(R.id.refreshLayout);
        d = root.findViewById(R.id.rvList);
        e = root.findViewById(R.id.tvTitle);
    }
}

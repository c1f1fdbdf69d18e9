/*
 * Holds the views of a wallpaper list screen: the refresh layout, the title, the list, and an
 * offline view.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import gzry.mxbz.ihauh.R;

public class ActivityHomeListBinding {
    public final SmartRefreshLayout refreshLayout;
    public final IncludeTitleBinding includeTitle;
    public final View offline, container;
    public final RecyclerView rvList;

    public ActivityHomeListBinding(View root) {
        refreshLayout = root.findViewById(R.id.refreshLayout);
        // The title views are looked up only under the included view.
        includeTitle = new IncludeTitleBinding(root.findViewById(R.id.includeTitle));
        offline = root.findViewById(R.id.offline);
        container = root.findViewById(R.id.container);
        rvList = root.findViewById(R.id.rvList);
    }
}

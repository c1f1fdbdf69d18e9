/*
 * Holds the views of the wallpaper list page: the refresh layout, the list, the choose-picture
 * button and the offline view.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import gzry.mxbz.ihauh.R;

public class FragmentMadeWallpaperBinding {
    public final SmartRefreshLayout refreshLayout;
    public final View ivChoosePic, offline;
    public final RecyclerView rvList;

    public FragmentMadeWallpaperBinding(View root) {
        refreshLayout = root.findViewById(R.id.refreshLayout);
        ivChoosePic = root.findViewById(R.id.ivChoosePic);
        rvList = root.findViewById(R.id.rvList);
        offline = root.findViewById(R.id.offline);
    }
}

/*
 * Holds the views of the wallpaper record page: select-all, delete, the manage bar, the list and
 * the empty view. FragmentSwapRecordBinding extends this class, so its layout must hold the same
 * ids.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import gzry.mxbz.ihauh.R;

public class FragmentWallpaperRecordBinding {
    public final View ivAllSelector, ivDeleteRecord, llManage, empty;
    public final RecyclerView rvList;

    public FragmentWallpaperRecordBinding(View root) {
        ivAllSelector = root.findViewById(R.id.ivAllSelector);
        ivDeleteRecord = root.findViewById(R.id.ivDeleteRecord);
        llManage = root.findViewById(R.id.llManage);
        rvList = root.findViewById(R.id.rvList);
        empty = root.findViewById(R.id.empty);
    }
}

package e8;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import gzry.mxbz.ihauh.R;

/** Binding of a record page: a select all, b delete, c manage bar, d list, e empty view. */
public class FragmentWallpaperRecordBinding {
    public final View a, b, c, e;
    public final RecyclerView d;

    public FragmentWallpaperRecordBinding(View root) {
        a = root.findViewById(R.id.ivAllSelector);
        b = root.findViewById(R.id.ivDeleteRecord);
        c = root.findViewById(R.id.llManage);
        d = root.findViewById(R.id.rvList);
        e = root.findViewById(R.id.empty);
    }
}

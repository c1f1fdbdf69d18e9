package e8;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import gzry.mxbz.ihauh.R;

/** Binding of fragment_made_wallpaper: a refresh, b pick photo, c list, d offline view. */
public class a0_2 {
    public final SmartRefreshLayout a;
    public final View b, d;
    public final RecyclerView c;

    public a0_2(View root) {
        a = root.findViewById(R.id.refreshLayout);
        b = root.findViewById(R.id.ivChoosePic);
        c = root.findViewById(R.id.rvList);
        d = root.findViewById(R.id.offline);
    }
}

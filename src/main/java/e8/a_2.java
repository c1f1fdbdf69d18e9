package e8;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import gzry.mxbz.ihauh.R;

/** Binding of activity_choose_pic: a title, c list, d empty view, e no-permission view. */
public class a_2 {
    public final IncludeTitleBinding a;
    public final RecyclerView c;
    public final View d, e;

    public a_2(View root) {
        a = new IncludeTitleBinding(root.findViewById(R.id.includeTitle));
        c = root.findViewById(R.id.rvList);
        d = root.findViewById(R.id.empty);
        e = root.findViewById(R.id.noPermission);
    }
}

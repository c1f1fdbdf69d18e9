package e8;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import gzry.mxbz.ihauh.R;

/** Binding of fragment_swap_face: a the template grid. */
public class e0_2 {
    public final RecyclerView a;

    public e0_2(View root) {
        a = root.findViewById(R.id.rvList);
    }
}

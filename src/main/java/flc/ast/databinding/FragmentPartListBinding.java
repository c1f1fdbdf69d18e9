/*
 * Holds the single list used by ColorListFragment, which lays it out as a six-column grid.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import gzry.mxbz.ihauh.R;

public class FragmentPartListBinding {
    public final RecyclerView rvPartList;

    public FragmentPartListBinding(View root) {
        rvPartList = root.findViewById(R.id.rvPartList);
    }
}

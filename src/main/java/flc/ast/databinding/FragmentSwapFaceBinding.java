/*
 * Holds the single list of the face-swap page.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import gzry.mxbz.ihauh.R;

public class FragmentSwapFaceBinding {
    public final RecyclerView rvList;

    public FragmentSwapFaceBinding(View root) {
        rvList = root.findViewById(R.id.rvList);
    }
}

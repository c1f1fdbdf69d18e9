/*
 * Holds the views of the photo picker screen: its title bar, the media list, and the empty and
 * no-permission views.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import gzry.mxbz.ihauh.R;

public class ActivityChoosePicBinding {
    public final IncludeTitleBinding includeTitle;
    public final RecyclerView rvList;
    public final View empty, noPermission;

    public ActivityChoosePicBinding(View root) {
        // The title binding searches only under the included view, so its ids resolve inside that
        // view.
        includeTitle = new IncludeTitleBinding(root.findViewById(R.id.includeTitle));
        rvList = root.findViewById(R.id.rvList);
        empty = root.findViewById(R.id.empty);
        noPermission = root.findViewById(R.id.noPermission);
    }
}

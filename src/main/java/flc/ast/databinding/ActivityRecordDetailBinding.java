/*
 * Holds the views of the record detail screen: the title layout, the title views and the record's
 * photo.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import gzry.mxbz.ihauh.R;

public class ActivityRecordDetailBinding {
    public final View layoutTitle;
    public final IncludeTitleBinding includeTitle;
    public final ImageView ivCurRPhoto;

    public ActivityRecordDetailBinding(View root) {
        layoutTitle = root.findViewById(R.id.layoutTitle);
        // The title views are resolved inside the included view, separately from layoutTitle.
        includeTitle = new IncludeTitleBinding(root.findViewById(R.id.includeTitle));
        ivCurRPhoto = root.findViewById(R.id.ivCurRPhoto);
    }
}

/*
 * Holds the shared title bar views: back, confirm and the title text. The root passed in is the
 * included title view, so every lookup stays inside it.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import gzry.mxbz.ihauh.R;

public class IncludeTitleBinding {
    public final View ivBack, ivConfirm;
    public final TextView tvTitle;

    public IncludeTitleBinding(View root) {
        ivBack = root.findViewById(R.id.ivBack);
        ivConfirm = root.findViewById(R.id.ivConfirm);
        tvTitle = root.findViewById(R.id.tvTitle);
    }
}

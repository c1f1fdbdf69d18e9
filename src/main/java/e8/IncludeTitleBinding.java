package e8;

import android.view.View;
import android.widget.TextView;

import gzry.mxbz.ihauh.R;

/**
 * Binding of layout_title: back, confirm and title. The obfuscated screens name the same views a
 * (back), b (confirm) and c (title).
 */
public class IncludeTitleBinding {
    public final View ivBack, ivConfirm, a, b;
    public final TextView tvTitle, c;

    public IncludeTitleBinding(View root) {
        a = ivBack = root.findViewById(R.id.ivBack);
        b = ivConfirm = root.findViewById(R.id.ivConfirm);
        c = tvTitle = root.findViewById(R.id.tvTitle);
    }
}

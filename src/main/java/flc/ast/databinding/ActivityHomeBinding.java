/*
 * Holds the three bottom-bar tabs that HomeActivity switches pages with.
 */
package flc.ast.databinding;

import android.view.View;

import gzry.mxbz.ihauh.R;

public class ActivityHomeBinding {
    public final View tvHomeMade, tvHomeHistory, tvHomeHead;

    public ActivityHomeBinding(View root) {
        tvHomeMade = root.findViewById(R.id.tvHomeMade);
        tvHomeHistory = root.findViewById(R.id.tvHomeHistory);
        tvHomeHead = root.findViewById(R.id.tvHomeHead);
    }
}

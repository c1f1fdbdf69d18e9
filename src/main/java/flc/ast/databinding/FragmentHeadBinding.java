/*
 * Holds the views of the avatar page: the AvatarView, the previous, next, save and share buttons,
 * the edit actions, and the tabs with their pager.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.stark.cartoonavatarmaker.lib.core.AvatarView;

import gzry.mxbz.ihauh.R;

public class FragmentHeadBinding {
    public final AvatarView avatarView;
    /**
     * Typed as ImageView so that their images can be changed.
     */
    public final ImageView ivHeadLast, ivHeadNext, ivHeadSave, ivHeadShare;
    public final View editActionsView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public FragmentHeadBinding(View root) {
        avatarView = root.findViewById(R.id.avatarView);
        ivHeadLast = root.findViewById(R.id.ivHeadLast);
        ivHeadNext = root.findViewById(R.id.ivHeadNext);
        ivHeadSave = root.findViewById(R.id.ivHeadSave);
        ivHeadShare = root.findViewById(R.id.ivHeadShare);
        editActionsView = root.findViewById(R.id.editActionsView);
        tabLayout = root.findViewById(R.id.tabLayout);
        // The viewPager field maps to the id vpHead.
        viewPager = root.findViewById(R.id.vpHead);
    }
}

/*
 * Holds the views of the made page: a container and the tabs with their pager.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gzry.mxbz.ihauh.R;

public class FragmentMadeBinding {
    public final View container;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public FragmentMadeBinding(View root) {
        container = root.findViewById(R.id.container);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
    }
}

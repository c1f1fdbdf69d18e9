/*
 * Holds the views of the records page: the choose button, a container, and the tabs with their
 * pager.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gzry.mxbz.ihauh.R;

public class FragmentHistoryBinding {
    public final View ivChoose, container;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public FragmentHistoryBinding(View root) {
        ivChoose = root.findViewById(R.id.ivChoose);
        container = root.findViewById(R.id.container);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
    }
}

package e8;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gzry.mxbz.ihauh.R;

/** Binding of fragment_made: a ad container, b tabs, c pager. */
public class y_2 {
    public final View a;
    public final TabLayout b;
    public final ViewPager c;

    public y_2(View root) {
        a = root.findViewById(R.id.container);
        b = root.findViewById(R.id.tabLayout);
        c = root.findViewById(R.id.viewPager);
    }
}

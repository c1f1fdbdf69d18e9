package e8;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gzry.mxbz.ihauh.R;

/** Binding of fragment_history: a manage button, b ad container, c tabs, d pager. */
public class u_2 {
    public final View a, b;
    public final TabLayout c;
    public final ViewPager d;

    public u_2(View root) {
        a = root.findViewById(R.id.ivChoose);
        b = root.findViewById(R.id.container);
        c = root.findViewById(R.id.tabLayout);
        d = root.findViewById(R.id.viewPager);
    }
}

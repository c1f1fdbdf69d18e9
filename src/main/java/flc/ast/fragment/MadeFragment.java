/*
 * Hosts two creation pages, an online wallpaper list and a swap-face template grid, in a ViewPager
 * linked to a TabLayout with custom tab views. initView creates the child fragments and reads the
 * titles from play_titles. initData then builds the tabs from them, so initView must run first.
 * The selected tab is styled large and opaque with its selector image visible. Unselected tabs are
 * dimmed and smaller.
 */
package flc.ast.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import flc.ast.databinding.FragmentMadeBinding;

import gzry.mxbz.ihauh.R;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

public class MadeFragment extends BaseNoModelFragment<FragmentMadeBinding> {

    /**
     * Both pages are created once in initView and handed to the adapter by reference.
     */
    private MadeWallpaperFragment madeWallpaperFragment;
    private SwapFaceFragment swapFaceFragment;
    private List<Fragment> fragmentList;
    private String[] titles;


    private void initTabLayout() {
        mDataBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        MadePagerAdapter mainAdapter = new MadePagerAdapter(getChildFragmentManager());
        // Keeps both pages alive, so switching tabs does not reload the wallpaper list.
        mDataBinding.viewPager.setOffscreenPageLimit(fragmentList.size());
        mDataBinding.viewPager.setAdapter(mainAdapter);
        // setupWithViewPager replaces the tabs with ones built from getPageTitle. The custom views
        // must therefore be set after this call.
        mDataBinding.tabLayout.setupWithViewPager(mDataBinding.viewPager);

        for (int i = 0; i < mDataBinding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mDataBinding.tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(getTabView(i));
            }
        }
        // Tab 0 is already selected before the listener is added below, so its selected styling is
        // applied here.
        View tabView = mDataBinding.tabLayout.getTabAt(0).getCustomView();
        TextView tv = tabView.findViewById(R.id.tvMadeTitle);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(20);
        ImageView iv = tabView.findViewById(R.id.ivMadeSelector);
        iv.setVisibility(View.VISIBLE);

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab, then restyles it to full alpha, size 20 and a
                // visible selector.
                mDataBinding.viewPager.setCurrentItem(tab.getPosition());
                View tabView = tab.getCustomView();
                TextView tv = tabView.findViewById(R.id.tvMadeTitle);
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setAlpha(1);
                tv.setTextSize(20);
                ImageView iv = tabView.findViewById(R.id.ivMadeSelector);
                iv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselected look: alpha 0.5, text size 16, selector removed from layout with
                // GONE.
                View tabView = tab.getCustomView();
                TextView tv = tabView.findViewById(R.id.tvMadeTitle);
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setAlpha(0.5f);
                tv.setTextSize(16);
                ImageView iv = tabView.findViewById(R.id.ivMadeSelector);
                iv.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // register the tab selection listener only once
        mDataBinding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * The title index must exist in titles, whose length must cover the adapter's page count.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_apply, null);
        TextView tv = view.findViewById(R.id.tvMadeTitle);
        tv.setText(titles[position]);
        return view;
    }


    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void initData() {
        initTabLayout();
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_made;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.container);

        madeWallpaperFragment = new MadeWallpaperFragment();
        swapFaceFragment = new SwapFaceFragment();
        fragmentList = new ArrayList<>();
        // The order of these titles matches the order pages are added to fragmentList: wallpaper
        // first, swap face second.
        titles = getResources().getStringArray(R.array.play_titles);

        fragmentList.add(madeWallpaperFragment);
        fragmentList.add(swapFaceFragment);
    }

    /**
     * Serves the pages in fragmentList order, and its count is the list size, 2 here.
     */
    public class MadePagerAdapter extends FragmentPagerAdapter {

        public MadePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}

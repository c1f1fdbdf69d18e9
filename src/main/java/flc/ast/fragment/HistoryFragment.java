/*
 * Shows two record pages, wallpaper records and swap records, in a ViewPager linked to a TabLayout
 * with custom tab views, plus one ivChoose button that turns a manage mode on or off for the page
 * on screen. initView creates both child fragments, the fragment list and the titles. initData
 * then builds the tabs from them, so it depends on initView having run first. The selected tab is
 * tracked in isWallpaper, and each page has its own toggle flag for manage mode. The public static
 * data flags are only read here and decide whether the button may toggle at all.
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

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import flc.ast.databinding.FragmentHistoryBinding;

import gzry.mxbz.ihauh.R;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

public class HistoryFragment extends BaseNoModelFragment<FragmentHistoryBinding> {

    /**
     * Read only by onClickCallback. When the current page's flag is false, the button shows a
     * toast and changes no state. This class never assigns them.
     */
    public static boolean hasWallpaperData;
    public static boolean hasSwapFaceData;
    private String[] titles;
    private List<Fragment> fragmentList;
    private WallpaperRecordFragment wallpaperRecordFragment;
    private SwapRecordFragment swapRecordFragment;
    /**
     * Mirror the selected tab: index 0 gives isWallpaper, index 1 gives isSwapFace. Only
     * isWallpaper is read, to choose which page the button acts on.
     */
    private boolean isWallpaper;
    private boolean isSwapFace;
    /**
     * True means the next ivChoose click turns manage mode on for that page. False means it turns
     * it off. Each page keeps its own flag, so switching tabs does not disturb the other page's
     * state.
     */
    private boolean isClickWallpaperManage;
    private boolean isClickSwapFaceManage;


    private void initTabLayout() {
        mDataBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        HistoryPagerAdapter mainAdapter = new HistoryPagerAdapter(getChildFragmentManager());
        // The limit equals the page count (2), so neither record fragment is destroyed when the
        // user swipes away. The listener calls both record fragments directly.
        mDataBinding.viewPager.setOffscreenPageLimit(fragmentList.size());
        mDataBinding.viewPager.setAdapter(mainAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, which would discard any custom
        // views. That is why the loop below sets the custom views afterwards.
        mDataBinding.tabLayout.setupWithViewPager(mDataBinding.viewPager);

        for (int i = 0; i < mDataBinding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mDataBinding.tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(getTabView(i));
            }
        }
        // Tab 0 starts selected, but the listener is added only at the end of this method. Its
        // selected look and the flags are therefore applied here by hand.
        View tabView = mDataBinding.tabLayout.getTabAt(0).getCustomView();
        TextView tv = tabView.findViewById(R.id.tvMadeTitle);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(20);
        ImageView iv = tabView.findViewById(R.id.ivMadeSelector);
        iv.setVisibility(View.VISIBLE);
        isWallpaper = true;
        isSwapFace = false;

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab moves the pager too, so a tab tap and the page shown stay in
                // step.
                mDataBinding.viewPager.setCurrentItem(tab.getPosition());
                View tabView = tab.getCustomView();
                TextView tv = tabView.findViewById(R.id.tvMadeTitle);
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setAlpha(1);
                tv.setTextSize(20);
                ImageView iv = tabView.findViewById(R.id.ivMadeSelector);
                iv.setVisibility(View.VISIBLE);
                // Leaving a page by tab switch ends its manage mode. It clears the page's
                // selection, reloads its data, resets the button icon, and sets the flag so the
                // next click enters manage mode again.
                if (tab.getPosition() == 0) {
                    isWallpaper = true;
                    isSwapFace = false;
                    mDataBinding.ivChoose.setBackgroundResource(R.drawable.aaxzz);
                    wallpaperRecordFragment.WallpaperManage(false);
                    wallpaperRecordFragment.clearSelector();
                    wallpaperRecordFragment.initData();
                    isClickWallpaperManage = true;
                } else {
                    isWallpaper = false;
                    isSwapFace = true;
                    mDataBinding.ivChoose.setBackgroundResource(R.drawable.aaxzz);

                    swapRecordFragment.SwapFaceManage(false);
                    swapRecordFragment.clearSelector();
                    swapRecordFragment.initData();
                    isClickSwapFaceManage = true;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // An unselected tab is dimmed to alpha 0.5 and shrunk from 20 to 16, and its
                // selector image is removed from layout.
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
     * Inflated with a null parent and titled from titles by tab index. titles must therefore have
     * at least as many entries as fragmentList, which getPageTitle also relies on.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_apply, null);
        TextView tv = view.findViewById(R.id.tvMadeTitle);
        tv.setText(titles[position]);
        return view;
    }

    /**
     * Lets other code trigger the same toggle as a tap on ivChoose, through that view's click
     * listener.
     */
    public void clickManage() {
        mDataBinding.ivChoose.performClick();
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public void initData() {
        initTabLayout();
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_history;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.container);
        // Both start true, so the first button click on either page enters manage mode.
        isClickWallpaperManage = true;
        isClickSwapFaceManage = true;

        swapRecordFragment = new SwapRecordFragment();
        wallpaperRecordFragment = new WallpaperRecordFragment();
        fragmentList = new ArrayList<>();
        // The titles order must match the fragmentList order below: index 0 is wallpaper records
        // and index 1 is swap records.
        titles = getResources().getStringArray(R.array.record_titles);


        fragmentList.add(wallpaperRecordFragment);
        fragmentList.add(swapRecordFragment);

        // The fragment itself is the listener. onClickCallback acts on the ivChoose id.
        mDataBinding.ivChoose.setOnClickListener(this);

    }


    /**
     * Returns the instances already held in fragmentList instead of creating new ones, so the
     * fields used by the listener refer to the pages shown.
     */
    public class HistoryPagerAdapter extends FragmentPagerAdapter {

        public HistoryPagerAdapter(FragmentManager fm) {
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both lists are reloaded each time this screen is shown again, not only the visible one.
        if (!hidden) {
            swapRecordFragment.initData();
            wallpaperRecordFragment.initData();

        }
    }

    @Override
    public void onClickCallback(View v) {
        // Example: on the wallpaper tab with hasWallpaperData true, a first click calls
        // WallpaperManage(true), clears the flag and sets icon aaqux. A second click calls
        // WallpaperManage(false), sets the flag back and restores icon aaxzz. With no data, only a
        // toast appears.
        if (v.getId() == R.id.ivChoose) {
            if (isWallpaper) {
                if (hasWallpaperData) {
                    if (isClickWallpaperManage) {
                        wallpaperRecordFragment.WallpaperManage(true);
                        isClickWallpaperManage = false;
                        mDataBinding.ivChoose.setBackgroundResource(R.drawable.aaqux);
                    } else {
                        wallpaperRecordFragment.WallpaperManage(false);
                        isClickWallpaperManage = true;
                        mDataBinding.ivChoose.setBackgroundResource(R.drawable.aaxzz);
                    }
                } else {
                    ToastUtils.showShort("暂没有数据可操作");
                }
            } else {
                if (hasSwapFaceData) {
                    if (isClickSwapFaceManage) {
                        swapRecordFragment.SwapFaceManage(true);
                        isClickSwapFaceManage = false;
                        mDataBinding.ivChoose.setBackgroundResource(R.drawable.aaqux);
                    } else {
                        swapRecordFragment.SwapFaceManage(false);
                        isClickSwapFaceManage = true;
                        mDataBinding.ivChoose.setBackgroundResource(R.drawable.aaxzz);
                    }
                } else {
                    ToastUtils.showShort("暂没有数据可操作");
                }
            }
        }
    }
}

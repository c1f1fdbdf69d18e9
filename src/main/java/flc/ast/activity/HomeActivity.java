package flc.ast.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.HeadFragment;
import flc.ast.fragment.HistoryFragment;
import flc.ast.fragment.MadeFragment;

import gzry.mxbz.ihauh.R;

/**
 * The launcher: holds the made, records and avatar pages and shows one at a time, switched by the
 * bottom bar; a page is added when first shown, so that its inner pager lays out its pages. The
 * avatar page is tagged "HeadFragment", which its part lists look up.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    private static final String[] TAGS = {"MadeFragment", "HistoryFragment", "HeadFragment"};
    private Fragment[] fragments;

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        fragments = new Fragment[]{new MadeFragment(), new HistoryFragment(), new HeadFragment()};
        // A recreated activity gets its pages back from the fragment manager; these are used then.
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(TAGS[i]);
            if (restored != null) fragments[i] = restored;
        }
        mDataBinding.tvHomeMade.setOnClickListener(this);
        mDataBinding.tvHomeHistory.setOnClickListener(this);
        mDataBinding.tvHomeHead.setOnClickListener(this);
    }

    @Override
    public void initData() {
        show(0);
    }

    @Override
    public void onClickCallback(View v) {
        show(v == mDataBinding.tvHomeMade ? 0 : v == mDataBinding.tvHomeHistory ? 1 : 2);
    }

    private void show(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        View[] tabs = {mDataBinding.tvHomeMade, mDataBinding.tvHomeHistory, mDataBinding.tvHomeHead};
        for (int i = 0; i < fragments.length; i++) {
            if (i == index && !fragments[i].isAdded()) transaction.add(R.id.flHome, fragments[i], TAGS[i]);
            else if (i == index) transaction.show(fragments[i]);
            else if (fragments[i].isAdded()) transaction.hide(fragments[i]);
            tabs[i].setSelected(i == index);
        }
        transaction.commitNow();
    }
}

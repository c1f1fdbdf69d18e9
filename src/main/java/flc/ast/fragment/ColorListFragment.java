/*
 * Shows a fixed set of colours for one AvatarColorType in a six-column grid. A tap marks that
 * swatch alone as chosen and passes the parsed colour to the fragment tagged "HeadFragment". The
 * colour type travels in the arguments, so the fragment must be built by newInstance.
 */
package flc.ast.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import flc.ast.adapter.ColorAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.cartoonavatarmaker.lib.core.AvatarColorType;

import flc.ast.bean.ColorBean;

import flc.ast.databinding.FragmentPartListBinding;

import gzry.mxbz.ihauh.R;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;

/** A grid of colours for one colour type; a tap colours the avatar through HeadFragment. */
public class ColorListFragment extends BaseNoModelFragment<FragmentPartListBinding> {

    /**
     * Twelve colours in six columns give two rows; each entry must be a string that
     * Color.parseColor accepts.
     */
    private static final String[] COLORS = {"#F5C9A5", "#E0AC69", "#8D5524", "#FFDBAC", "#333333", "#4A2C1A",
            "#4DBAE0", "#67DB9B", "#FF8787", "#F7CD62", "#A261B9", "#FFFFFF"};

    /**
     * Read from the arguments in initView and passed with every chosen colour.
     */
    private AvatarColorType mColorType;
    private ColorAdapter colorAdapter;

    /**
     * Stores the type in the arguments under "colorType", which initView reads back.
     */
    public static ColorListFragment newInstance(@NonNull AvatarColorType type) {
        ColorListFragment fragment = new ColorListFragment();
        Bundle args = new Bundle();
        args.putSerializable("colorType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_part_list;
    }

    @Override
    public void initView() {
        // Throws a NullPointerException when the fragment was not created by newInstance, because
        // getArguments() is then null.
        mColorType = (AvatarColorType) getArguments().getSerializable("colorType");
        // A GridLayoutManager with 6 columns, so COLORS fills exactly two rows.
        mDataBinding.rvPartList.setLayoutManager(new GridLayoutManager(mContext, 6));
        colorAdapter = new ColorAdapter();
        mDataBinding.rvPartList.setAdapter(colorAdapter);
        // The fragment itself is the listener, so item taps are handled in onItemClickCallback.
        colorAdapter.setOnItemClickListener(this);
        List<ColorBean> list = new ArrayList<>();
        for (String color : COLORS) {
            list.add(new ColorBean(color, false));
        }
        // Each ColorBean starts unselected, so no swatch is marked until the first tap.
        colorAdapter.setNewInstance(list);
    }

    /**
     * Nothing to load, because the colour list is fixed and already filled in initView.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        for (ColorBean bean : colorAdapter.getData()) {
            // Compares by identity: only the bean at the tapped position is selected, and every
            // other bean is cleared.
            bean.selected = bean == colorAdapter.getItem(position);
        }
        // Refreshes every cell, because the mark may have moved off any of them.
        colorAdapter.notifyDataSetChanged();
        // "HeadFragment" is the tag that HomeActivity gives the avatar page when it adds it.
        HeadFragment fragment = (HeadFragment) getActivity().getSupportFragmentManager().findFragmentByTag("HeadFragment");
        // When the avatar page has not been added yet, the swatch is still marked but no colour is
        // applied; for example, "#FFFFFF" parses to the opaque white int 0xFFFFFFFF.
        if (fragment != null) {
            fragment.setColor(mColorType, Color.parseColor(colorAdapter.getItem(position).color));
        }
    }
}

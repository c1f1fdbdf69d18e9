/*
 * Builds the avatar editing screen: a tab strip over a pager holds one part-picker page per
 * AvatarPartType, plus a colour page after body, eyeball and hair. The pages call setAvatarPart or
 * setColor, which redraw the avatar view and push a snapshot of its template onto
 * mRedoUndoController. The controller calls back onUndo, onRedo or onDoChanged, which reapply a
 * snapshot and swap the undo and redo icons. Save and share ask for a permission through
 * SavePermissionCallback, which renders the avatar and saves it; sharing then comes back through
 * sharePicture. mRedoUndoController is created in initView, and every method that records a
 * snapshot relies on it existing.
 */
package flc.ast.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.stark.cartoonavatarmaker.lib.core.AvatarColorType;
import com.stark.cartoonavatarmaker.lib.core.AvatarConst;
import com.stark.cartoonavatarmaker.lib.core.AvatarPartBean;
import com.stark.cartoonavatarmaker.lib.core.AvatarPartType;
import com.stark.cartoonavatarmaker.lib.core.AvatarRedoUndoController;
import com.stark.cartoonavatarmaker.lib.core.AvatarTemplatePart;

import flc.ast.databinding.FragmentHeadBinding;

import gzry.mxbz.ihauh.R;

import runnable.InitTemplateRunnable;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.redo.RedoUndoController;
import stark.common.basic.utils.StkPermissionHelper;

public class HeadFragment extends BaseNoModelFragment<FragmentHeadBinding> implements RedoUndoController.IListener<AvatarTemplatePart> {
    /**
     * Holds the stack of AvatarTemplatePart snapshots; this fragment is registered as its listener
     * in initView and removed in onDestroy.
     */
    private AvatarRedoUndoController mRedoUndoController;

    /**
     * mFragments and mTitles are parallel lists: index i of one belongs with index i of the other,
     * and both the adapter and getTabView index into them by page position.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private List<String> mTitles = new ArrayList<>();

    /**
     * Static, so one value is shared by every HeadFragment; in this code it is only read, by
     * restoreTemplate.
     */
    private static AvatarTemplatePart sTemplatePart;

    /**
     * Each button shows one drawable when its action is available and another when the history has
     * nothing in that direction.
     */
    private void checkToShowUndoRedo() {
        mDataBinding.ivHeadLast.setImageResource(mRedoUndoController.canUndo() ? R.drawable.tui1 : R.drawable.tui2);
        mDataBinding.ivHeadNext.setImageResource(mRedoUndoController.canRedo() ? R.drawable.jin1 : R.drawable.jin2);
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public void initData() {
        // Posting defers the runnable until the view's message queue runs it, after the rest of
        // this setup has finished.
        mDataBinding.avatarView.post(new InitTemplateRunnable(this));
        // Colour pages go directly after their part page, so tab order follows
        // AvatarPartType.values() with an extra tab after each of body, eyeball and hair; for
        // example, body then skin colour.
        for (AvatarPartType type : AvatarPartType.values()) {
            mFragments.add(PartListFragment.newInstance(type));
            mTitles.add(AvatarConst.getAvatarPartTitle(type));
            if (type == AvatarPartType.body) {
                mFragments.add(ColorListFragment.newInstance(AvatarColorType.SKIN));
                mTitles.add(getString(R.string.cam_skin_color));
            } else if (type == AvatarPartType.eyeball) {
                mFragments.add(ColorListFragment.newInstance(AvatarColorType.EYE_BALL));
                mTitles.add(getString(R.string.cam_eyeball_color));
            } else if (type == AvatarPartType.hair) {
                mFragments.add(ColorListFragment.newInstance(AvatarColorType.HAIR));
                mTitles.add(getString(R.string.cam_hair_color));
            }
        }
        // The adapter is set before setupWithViewPager so the tabs are created from getPageTitle;
        // the loop below then replaces each tab's content with the inflated custom view.
        mDataBinding.viewPager.setAdapter(new HeadPagerAdapter(getChildFragmentManager()));
        mDataBinding.tabLayout.setupWithViewPager(mDataBinding.viewPager);
        for (int i = 0; i < mDataBinding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mDataBinding.tabLayout.getTabAt(i);
            if (tab != null) tab.setCustomView(getTabView(i));
        }
        // Tab 0 is styled as selected by hand because the listener is added afterwards and is not
        // called for the selection that already exists; this needs at least one tab.
        View view = mDataBinding.tabLayout.getTabAt(0).getCustomView();
        TextView tvTabText = view.findViewById(R.id.tvTabText);
        ImageView ivTabImg = view.findViewById(R.id.ivTabImg);
        tvTabText.setTextColor(Color.parseColor("#11181A"));
        tvTabText.setBackgroundResource(R.drawable.shape_tab_on);
        ivTabImg.setVisibility(View.VISIBLE);
        // Selected tabs get dark text, the "on" background and a visible indicator image;
        // unselected tabs get faded text, the "off" background and no image; reselecting changes
        // nothing.
        mDataBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tvTabText = view.findViewById(R.id.tvTabText);
                ImageView ivTabImg = view.findViewById(R.id.ivTabImg);
                tvTabText.setTextColor(Color.parseColor("#11181A"));
                tvTabText.setBackgroundResource(R.drawable.shape_tab_on);
                ivTabImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tvTabText = view.findViewById(R.id.tvTabText);
                ImageView ivTabImg = view.findViewById(R.id.ivTabImg);
                tvTabText.setTextColor(Color.parseColor("#5011181A"));
                tvTabText.setBackgroundResource(R.drawable.shape_tab_off);
                ivTabImg.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Static bridge so code outside this class can reach the private restoreTemplate.
     */
    public static void restoreTemplatePart(HeadFragment fragment) {
        fragment.restoreTemplate();
    }

    @Override
    public void initView() {
        mDataBinding.ivHeadShare.setOnClickListener(this);
        mDataBinding.ivHeadSave.setOnClickListener(this);
        mDataBinding.ivHeadLast.setOnClickListener(this);
        mDataBinding.ivHeadNext.setOnClickListener(this);
        // The controller is created and the listener registered before the icons are set, so
        // checkToShowUndoRedo reads an empty history and shows both buttons as unavailable.
        mRedoUndoController = new AvatarRedoUndoController();
        mRedoUndoController.addListener(this);
        checkToShowUndoRedo();
    }

    /**
     * Pages come from the prebuilt mFragments list, so getItem returns the same instance for a
     * position each time instead of creating a new one.
     */
    public class HeadPagerAdapter extends FragmentStatePagerAdapter {

        public HeadPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    private View getTabView(int p) {
        // Inflated without a parent; the caller attaches it as the tab's custom view.
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_tab, null);
        TextView tvTabText = v.findViewById(R.id.tvTabText);
        tvTabText.setText(mTitles.get(p));
        return v;
    }

    @Override
    public void onClickCallback(@NonNull View v) {
        // Save and share follow the same path; the boolean tells saveImg whether to open the share
        // chooser after saving.
        switch (v.getId()) {
            case R.id.ivHeadLast:
                mRedoUndoController.undo();
                break;
            case R.id.ivHeadNext:
                mRedoUndoController.redo();
                break;
            case R.id.ivHeadSave:
            case R.id.ivHeadShare:
                saveImg(v.getId() == R.id.ivHeadShare);
                break;
        }
    }

    private void saveImg(boolean share) {
        // Nothing is rendered until the permission is granted; SavePermissionCallback.onGranted
        // then does the capture and save.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.get_permission_save_to_album)).callback(new SavePermissionCallback(this, share)).request();
    }

    public void setAvatarPart(AvatarPartType type, AvatarPartBean bean) {
        // After the change, the whole template is pushed as a new snapshot, so undo returns to the
        // state before this part was applied.
        mDataBinding.editActionsView.setVisibility(View.VISIBLE);
        mDataBinding.avatarView.setAvatarPart(type, bean);
        mRedoUndoController.addDo(mDataBinding.avatarView.getTemplatePart());
    }

    public void setColor(AvatarColorType type, @ColorInt int color) {
        mDataBinding.editActionsView.setVisibility(View.VISIBLE);
        mDataBinding.avatarView.setAvatarColor(type, color);
        mRedoUndoController.addDo(mDataBinding.avatarView.getTemplatePart());
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_head;
    }

    /**
     * When sTemplatePart is null the view keeps its current template, but a snapshot is still
     * pushed, so the history always has a starting state.
     */
    private void restoreTemplate() {
        if (sTemplatePart != null) {
            mDataBinding.avatarView.setTemplatePart(sTemplatePart);
        }
        mRedoUndoController.addDo(mDataBinding.avatarView.getTemplatePart());
    }

    @Override
    public void onUndo(AvatarTemplatePart item) {
        mDataBinding.avatarView.setTemplatePart(item);
        checkToShowUndoRedo();
    }

    @Override
    public void onDoChanged() {
        checkToShowUndoRedo();
    }

    @Override
    public void onRedo(AvatarTemplatePart item) {
        mDataBinding.avatarView.setTemplatePart(item);
        checkToShowUndoRedo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed and the history cleared so the controller holds no callbacks
        // into this destroyed fragment.
        mRedoUndoController.delListener(this);
        mRedoUndoController.clear();
    }

    /**
     * Called by SaveBitmapCallback with the Uri of the saved image, and opens a system chooser for
     * sending it as an image.
     */
    final void sharePicture(Uri uri) {
        Intent mShareIntent = new Intent();
        mShareIntent.setAction(Intent.ACTION_SEND);
        mShareIntent.setType("image/*");
        mShareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(mShareIntent, "Share"));
    }
}

/*
 * Shows the parts of one AvatarPartType as a four-column grid and forwards the tapped part to the
 * HeadFragment found by the tag "HeadFragment". The part type travels in the fragment arguments
 * set by newInstance and is read back in initView before the list is loaded. On the background
 * page the last tile opens the document picker; onActivityResult turns the picked images into
 * imported beans, stores them through AvatarPartImportManager and inserts them before that tile.
 * Long-pressing an imported bean opens a delete dialog, and removeAvatarPart removes a bean from
 * both the grid and the stored imports.
 */
package flc.ast.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.cartoonavatarmaker.lib.core.AvatarDataProvider;
import com.stark.cartoonavatarmaker.lib.core.AvatarPartBean;
import com.stark.cartoonavatarmaker.lib.core.AvatarPartImportManager;
import com.stark.cartoonavatarmaker.lib.core.AvatarPartType;

import flc.ast.adapter.CarPartAdapter;
import flc.ast.databinding.FragmentPartListBinding;

import gzry.mxbz.ihauh.R;

import listener.DeleteConfirmListener;

import java.util.ArrayList;
import java.util.List;

import callback.ItemEventListener;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.base.GeneralEvtDialog;

public class PartListFragment extends BaseNoModelFragment<FragmentPartListBinding> implements ItemEventListener {
    /**
     * Matched in onActivityResult to recognise results from the image picker.
     */
    private static final int REQ_IMPORT_AVATAR_PART = 1;

    private AvatarPartType mPartType;

    private CarPartAdapter partAdapter;

    @Override
    public void initView() {
        // Read from the arguments written by newInstance; a fragment created any other way has no
        // arguments here.
        mPartType = (AvatarPartType) getArguments().getSerializable("partType");
        mDataBinding.rvPartList.setLayoutManager(new GridLayoutManager(mContext, 4));
        partAdapter = new CarPartAdapter(mPartType);
        mDataBinding.rvPartList.setAdapter(partAdapter);
        partAdapter.setOnItemClickListener(this);
        partAdapter.setOnItemLongClickListener(this);

        // loadData depends on mPartType, which newInstance puts in the arguments.
        partAdapter.setNewInstance(loadData());
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_part_list;
    }

    @Override
    public void initData() {

    }

    /**
     * The type is kept in the arguments, so a fragment that the system rebuilds gets it back.
     */
    public static PartListFragment newInstance(@NonNull AvatarPartType partType) {
        PartListFragment fragment = new PartListFragment();
        Bundle args = new Bundle();
        args.putSerializable("partType", partType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The lookup uses the activity's fragment manager; if no fragment is registered under this
     * tag, the selection is silently dropped.
     */
    private void onSelAvatarPartBean(AvatarPartBean bean) {
        HeadFragment fragment = (HeadFragment) getActivity().getSupportFragmentManager().findFragmentByTag("HeadFragment");
        if (fragment != null) {
            fragment.setAvatarPart(mPartType, bean);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        AvatarPartBean bean = partAdapter.getItem(position);
        // The add tile is recognised by its drawable id, not by its position, so it still works
        // after imports shift it.
        if (mPartType == AvatarPartType.background && bean.getImgId() == R.drawable.ic_cam_add_72) {
            //点击导入背景
            handleClickImport();
        } else {
            // A full refresh happens only when the selection moves, so that both the old and the
            // new cell redraw; tapping the selected cell again still resends the part.
            if (partAdapter.selPosition != position) {
                partAdapter.selPosition = position;
                partAdapter.notifyDataSetChanged();
            }
            onSelAvatarPartBean(partAdapter.getItem(position));
        }
    }

    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        AvatarPartBean bean = partAdapter.getItem(position);
        // Only imported beans can be deleted; returning false leaves built-in parts' long presses
        // unhandled.
        if (!bean.isImport()) return false;
        showDelDialog(bean);
        return true;
    }

    private void showDelDialog(AvatarPartBean bean) {
        GeneralEvtDialog dialog = new GeneralEvtDialog.Builder(getActivity())
            .content(getString(R.string.sure_del_this_record))
            .rightBtnListener(new DeleteConfirmListener(this, bean))
            .build();
        dialog.show();
    }

    public static void removeAvatarPart(PartListFragment fragment, AvatarPartBean bean, View v) {
        fragment.removeBean(bean, v);
    }

    /**
     * Removes the bean from the grid and from the import manager, so it is also gone the next time
     * loadData runs.
     */
    private void removeBean(AvatarPartBean bean, View v) {
        partAdapter.remove(bean);
        AvatarPartImportManager.getsInstance().delAvatarPartBean(mPartType, bean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A single pick arrives as getData(); a multiple pick leaves it null and puts the Uris in
        // ClipData, for example three items for three images.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQ_IMPORT_AVATAR_PART) {
            if (data == null) return;
            Uri uri = data.getData();
            List<Uri> list = new ArrayList<>();
            if (uri != null) {
                list.add(uri);
                handleImportAvatarPart(list);
            } else {
                ClipData clipData = data.getClipData();
                if (clipData == null) return;
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    list.add(clipData.getItemAt(i).getUri());
                }
                handleImportAvatarPart(list);
            }
        }
    }

    private void handleClickImport() {
        // ACTION_OPEN_DOCUMENT limited to openable images, with multiple selection allowed.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, REQ_IMPORT_AVATAR_PART);
    }

    /**
     * Import is only reached from the background page's add tile, so here the add tile is always
     * last. Inserting at size minus one puts new beans before it: with 10 items and the tile at 9,
     * two imports land at 9 and 10, and the tile moves to 11.
     */
    private void handleImportAvatarPart(List<Uri> uris) {
        List<AvatarPartBean> list = new ArrayList<>();
        for (Uri uri : uris) {
            list.add(AvatarPartImportManager.createImportAvatarPartBean(mPartType, uri));
        }

        AvatarPartImportManager.getsInstance().addAvatarPartBeans(mPartType, list);
        partAdapter.addData(partAdapter.getData().size() - 1, list);
        partAdapter.notifyDataSetChanged();
    }

    /**
     * Built-in parts from AvatarDataProvider are copied into a new list so the inserts below do
     * not change the provider's list.
     */
    private List<AvatarPartBean> loadData() {
        List<AvatarPartBean> list = new ArrayList<>(AvatarDataProvider.getAvatarPart(mPartType));
        boolean needAddDefault;
        // Seven part types get a leading wu2 tile at index 0; the rest start directly with the
        // built-in parts.
        switch (mPartType) {
            case background:
            case ear:
            case feature:
            case eyeFrame:
            case eyebrow:
            case glasses:
            case hair:
                needAddDefault = true;
                break;
            default:
                needAddDefault = false;
                break;
        }
        if (needAddDefault) {
            list.add(0, new AvatarPartBean(R.drawable.wu2));
        }
        List<AvatarPartBean> importAvatarPartBeans = AvatarPartImportManager.getsInstance().getImportAvatarPartBeans(mPartType);
        // Order ends up as the optional default tile, the built-in parts, the imported parts and,
        // for background only, the add tile; a null import list adds nothing.
        if (importAvatarPartBeans != null) list.addAll(importAvatarPartBeans);
        if (mPartType == AvatarPartType.background) {
            list.add(new AvatarPartBean(R.drawable.ic_cam_add_72));
        }
        return list;
    }
}

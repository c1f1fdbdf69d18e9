/*
 * Binds StkResBean items into wallpaper cells by loading each item's read URL with Glide;
 * HomeMoreAdapter and HomeKind3Adapter reuse this binding.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import gzry.mxbz.ihauh.R;

import stark.common.api.StkResBean;

/** Wallpaper list adapter: each item shows the resource's image. */
public class HomeListAdapter extends BaseQuickAdapter<StkResBean, BaseViewHolder> {

    public HomeListAdapter() {
        super(R.layout.item_wallpaper);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, StkResBean item) {
        // Only the image is bound; no other field of the resource is shown in the cell.
        Glide.with(getContext()).load(item.getRead_url()).into((ImageView) holder.getView(R.id.ivWallpaper));
    }
}

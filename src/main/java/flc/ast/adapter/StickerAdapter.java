/*
 * Binds StickerBean items into cells that show each sticker's drawable.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.StickerBean;

import gzry.mxbz.ihauh.R;

/** The editor's stickers. */
public class StickerAdapter extends BaseQuickAdapter<StickerBean, BaseViewHolder> {

    public StickerAdapter() {
        super(R.layout.item_sticker);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, StickerBean item) {
        // The drawable is set straight from the resource id, with no loader involved.
        holder.setImageResource(R.id.ivSticker, item.resId);
    }
}

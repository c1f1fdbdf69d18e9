/*
 * Binds SwapBean items into template tiles that show the preview image and mark the bean flagged
 * as selected.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.SwapBean;

import gzry.mxbz.ihauh.R;

/** Face-swap templates: the preview of each, the chosen one marked. */
public class SwapFaceAdapter extends BaseQuickAdapter<SwapBean, BaseViewHolder> {

    public SwapFaceAdapter() {
        super(R.layout.item_swap_face);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SwapBean item) {
        // Only imgRes is shown here; modelRes is not used by this adapter.
        holder.setImageResource(R.id.ivSwapFace, item.imgRes);
        // The mark comes from the bean's isSelected flag, which callers keep up to date.
        holder.itemView.setSelected(item.isSelected);
    }
}

/*
 * Binds ColorBean items into swatches, painting each one with its parsed colour and marking the
 * selected bean.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.ColorBean;

import gzry.mxbz.ihauh.R;

/** The editor's text colours: a swatch each, the chosen one marked. */
public class ColorAdapter extends BaseQuickAdapter<ColorBean, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.item_color);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ColorBean item) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // bean's colour must be a valid colour string.
        holder.setBackgroundColor(R.id.vColor, Color.parseColor(item.color));
        // The selected state comes from the bean itself, not from the item's position.
        holder.itemView.setSelected(item.selected);
    }
}

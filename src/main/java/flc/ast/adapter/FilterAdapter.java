/*
 * Binds FilterBean items into preview tiles that show an image and a name, with the selected
 * bean's tile marked.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.FilterBean;

import gzry.mxbz.ihauh.R;

/** The editor's filters: preview and name, the chosen one marked. */
public class FilterAdapter extends BaseQuickAdapter<FilterBean, BaseViewHolder> {

    public FilterAdapter() {
        super(R.layout.item_filter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FilterBean item) {
        // resId must be a drawable resource, because it is set straight onto the ImageView.
        holder.setImageResource(R.id.ivFilterImg, item.resId);
        holder.setText(R.id.tvFilterName, item.name);
        // The mark follows each bean's selected flag, so callers update the flags and then refresh
        // the list.
        holder.itemView.setSelected(item.selected);
    }
}

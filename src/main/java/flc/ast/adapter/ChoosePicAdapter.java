/*
 * Binds picked media into the picker grid: Glide loads each item's path, and a check mark shows
 * the item's checked flag.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.SelectMediaEntity;

import gzry.mxbz.ihauh.R;

/** The photo picker's grid: each image, the picked one marked. */
public class ChoosePicAdapter extends BaseQuickAdapter<SelectMediaEntity, BaseViewHolder> {

    public ChoosePicAdapter() {
        super(R.layout.item_choose_pic);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SelectMediaEntity item) {
        // The image is loaded from the entity's path, not from a resource id.
        Glide.with(getContext()).load(item.getPath()).into((ImageView) holder.getView(R.id.ivChoosePic));
        // setVisible hides the check mark with INVISIBLE, so the cell keeps its layout whether or
        // not the item is checked.
        holder.setVisible(R.id.ivChecked, item.isChecked());
    }
}

/*
 * Shows the avatar parts of one type in a list, loading each image with Glide. Imported parts load
 * from their file path and built-in parts from their drawable id. The one item whose position
 * equals selPosition is drawn as selected.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.cartoonavatarmaker.lib.core.AvatarPartBean;
import com.stark.cartoonavatarmaker.lib.core.AvatarPartType;

import gzry.mxbz.ihauh.R;

/** The parts of one type: each image, the chosen one (selPosition) marked, the import tile worded. */
public class CarPartAdapter extends BaseQuickAdapter<AvatarPartBean, BaseViewHolder> {

    /**
     * The part type this list was built for; it is fixed at construction.
     */
    public final AvatarPartType type;
    /**
     * Index of the chosen item; -1 leaves no item marked, because convert only marks an item whose
     * position equals this value.
     */
    public int selPosition = -1;

    public CarPartAdapter(AvatarPartType type) {
        super(R.layout.item_car_part);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AvatarPartBean item) {
        ImageView view = holder.getView(R.id.ivPart);
        // An imported item has no built-in drawable, so its file path is loaded instead of
        // getImgId().
        Glide.with(getContext()).load(item.isImport() ? item.getPath() : item.getImgId()).into(view);
        // setGone hides the label when its argument is true, so the import label shows only on the
        // item whose drawable is ic_cam_add_72.
        holder.setGone(R.id.tvPartImport, item.getImgId() != R.drawable.ic_cam_add_72);
        // Every bind checks the position again, so a changed selPosition shows after the list is
        // refreshed.
        holder.itemView.setSelected(getItemPosition(item) == selPosition);
    }
}

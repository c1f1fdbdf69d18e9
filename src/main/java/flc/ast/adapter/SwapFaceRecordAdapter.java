/*
 * Binds face-swap records (FileBean) into a grid by loading each file with Glide. In manage mode
 * every cell shows a selector that mirrors the bean's selected flag.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.FileBean;

import gzry.mxbz.ihauh.R;

import java.util.List;

/** The face-swap records: each image, with its selector shown in manage mode. */
public class SwapFaceRecordAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    /**
     * Static, so the mode is shared by every instance of this adapter; it takes effect on the next
     * bind.
     */
    public static boolean isManage;

    public SwapFaceRecordAdapter() {
        super(R.layout.item_swap_record);
    }

    /**
     * Returns the list that getData() gives, so changes made through it reach the adapter's data.
     */
    public List<FileBean> getValidData() {
        return getData();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FileBean item) {
        // Glide loads straight from the record's File.
        Glide.with(getContext()).load(item.file).into((ImageView) holder.getView(R.id.ivRecordImg));
        // INVISIBLE rather than GONE outside manage mode, so the cell layout stays the same in
        // both modes.
        holder.setVisible(R.id.ivSwapRecordSelector, isManage);
        holder.getView(R.id.ivSwapRecordSelector).setSelected(item.selected);
    }
}

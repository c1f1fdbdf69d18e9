/*
 * Binds wallpaper records (FileBean) into a grid by loading each file with Glide. In manage mode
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

/** The wallpaper records: each image, with its selector shown in manage mode. */
public class WallpaperRecordAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    /**
     * Static, so every instance of this adapter shares one mode; cells pick it up when they are
     * next bound.
     */
    public static boolean isManage;

    public WallpaperRecordAdapter() {
        super(R.layout.item_wallpaper_record);
    }

    /**
     * Returns the list that getData() gives, so edits made through it change the adapter's data.
     */
    public List<FileBean> getValidData() {
        return getData();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FileBean item) {
        Glide.with(getContext()).load(item.file).into((ImageView) holder.getView(R.id.ivRecordImg));
        // The selector is hidden with INVISIBLE outside manage mode, so the cell keeps its size.
        holder.setVisible(R.id.ivSelector, isManage);
        holder.getView(R.id.ivSelector).setSelected(item.selected);
    }
}

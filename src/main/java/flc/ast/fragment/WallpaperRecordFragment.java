/*
 * Lists the files accepted by RecordFileFilter in the XXDWallpaper folder under the app's internal
 * files path. It shows them in a three-column grid, newest first, and lets the user select some
 * and delete them from disk. initView creates the list, adapter and listeners, and initData then
 * loads from disk, so they must run in that order. The parent HistoryFragment switches manage mode
 * through WallpaperManage. Each FileBean carries its own selected flag, and isSelectAll with
 * ivAllSelector tracks whether all are selected. Loading and deleting keep the static
 * HistoryFragment.hasWallpaperData equal to whether any record is left.
 */
package flc.ast.fragment;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import flc.ast.adapter.WallpaperRecordAdapter;

import flc.ast.bean.FileBean;

import flc.ast.databinding.FragmentWallpaperRecordBinding;

import flc.ast.activity.RecordDetailActivity;

import gzry.mxbz.ihauh.R;

import java.io.File;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class WallpaperRecordFragment extends BaseNoModelFragment<FragmentWallpaperRecordBinding> {
    /**
     * Mirrors ivAllSelector's selected state. When true, the next tap on that view clears every
     * record; when false, it selects them all.
     */
    private boolean isSelectAll;
    private WallpaperRecordAdapter wallpaperRecordAdapter;
    /**
     * The dialog most recently built by showDeleteFile, kept so that the confirm and cancel
     * handlers can dismiss it.
     */
    private Dialog mDialogDelete;
    /**
     * The records behind the grid, refilled and sorted newest first by initData and passed to the
     * adapter again after a delete.
     */
    private List<FileBean> fileBeanList;

    /**
     * Checks the adapter's data for any selected record before touching disk. With none, only a
     * toast asks the user to select first. Otherwise it deletes the selected files, refreshes the
     * grid and resets select-all. When the list ends up empty, it calls the parent's clickManage
     * and swaps the grid and manage bar for the empty view.
     */
    private void deleteFile() {
        boolean selected = false;
        for (FileBean fileBean : wallpaperRecordAdapter.getValidData()) {
            if (fileBean.selected) {
                selected = true;
                break;
            }
        }
        if (selected) {
            // Stepping i back after a removal rechecks the slot that the next item has shifted
            // into. Example: [A, B selected, C selected]. A is kept at 0, B is removed at 1 and i
            // returns to 1, C now sits at 1 and is removed, and the list ends as [A].
            for (int i = 0; i < fileBeanList.size(); i++) {
                if (fileBeanList.get(i).selected) {
                    FileUtils.delete(fileBeanList.get(i).file);
                    fileBeanList.remove(i);
                    i--;
                }
            }
            wallpaperRecordAdapter.setList(fileBeanList);
            wallpaperRecordAdapter.notifyDataSetChanged();
            if (fileBeanList.size() == 0) {
                ((HistoryFragment) getParentFragment()).clickManage();
                HistoryFragment.hasWallpaperData = false;
                mDataBinding.llManage.setVisibility(View.GONE);
                mDataBinding.rvList.setVisibility(View.GONE);
                mDataBinding.empty.setVisibility(View.VISIBLE);
            } else {
                HistoryFragment.hasWallpaperData = true;
            }
            mDataBinding.ivAllSelector.setSelected(false);
            isSelectAll = false;
            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "请先选择要删除的图片或视频", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * isManage is static on WallpaperRecordAdapter, so every instance of that adapter sees the
     * same mode. The refresh redraws all cells in the new mode, and the manage bar is shown only
     * while managing.
     */
    public void WallpaperManage(boolean manage) {
        if (manage) {
            mDataBinding.llManage.setVisibility(View.VISIBLE);
            WallpaperRecordAdapter.isManage = true;
        } else {
            mDataBinding.llManage.setVisibility(View.GONE);
            WallpaperRecordAdapter.isManage = false;
        }
        wallpaperRecordAdapter.notifyDataSetChanged();
    }

    /**
     * selected turns true as soon as an unselected record is found, which forces select-all off.
     * Only a list with no unselected record turns it on; an empty list counts as all selected.
     */
    private void hasSelectAll() {
        boolean selected = false;
        for (FileBean fileBean : wallpaperRecordAdapter.getValidData()) {
            if (!fileBean.selected) {
                selected = true;
                break;
            }
        }
        if (selected) {
            isSelectAll = false;
            mDataBinding.ivAllSelector.setSelected(false);
        } else {
            isSelectAll = true;
            mDataBinding.ivAllSelector.setSelected(true);
        }
    }

    /**
     * Unlike the face-swap list, this walks the adapter's valid data rather than fileBeanList, and
     * it does not refresh the grid. The select-all state is cleared with them.
     */
    public void clearSelector() {
        for (FileBean fileBean : wallpaperRecordAdapter.getValidData()) {
            fileBean.selected = false;
        }
        isSelectAll = false;
        mDataBinding.ivAllSelector.setSelected(false);
    }

    @Override
    public void initView() {
        isSelectAll = false;
        fileBeanList = new ArrayList<>();
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        wallpaperRecordAdapter = new WallpaperRecordAdapter();
        mDataBinding.rvList.setAdapter(wallpaperRecordAdapter);
        // Both plain item taps and taps on the ivSelector child go to onItemClickCallback, which
        // separates them by view id.
        wallpaperRecordAdapter.setOnItemClickListener(this);
        wallpaperRecordAdapter.addChildClickViewIds(R.id.ivSelector);
        wallpaperRecordAdapter.setOnItemChildClickListener(this);
        mDataBinding.ivAllSelector.setOnClickListener(this);
        mDataBinding.ivDeleteRecord.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Clearing first keeps a reload from listing each file twice. When the folder is missing,
        // the empty and grid views and hasWallpaperData keep their earlier values.
        fileBeanList.clear();
        File fileByPath1 = FileUtils.getFileByPath(PathUtils.getInternalAppFilesPath() + "/XXDWallpaper");
        if (FileUtils.isFileExists(fileByPath1)) {
            // Passing false lists the folder's direct children only, without going into
            // subfolders.
            ArrayList<File> files = (ArrayList<File>) FileUtils.listFilesInDirWithFilter(fileByPath1, new RecordFileFilter(), false);
            if (files.size() == 0) {
                mDataBinding.empty.setVisibility(View.VISIBLE);
                mDataBinding.rvList.setVisibility(View.GONE);
                HistoryFragment.hasWallpaperData = false;
            } else {
                HistoryFragment.hasWallpaperData = true;
                mDataBinding.empty.setVisibility(View.GONE);
                mDataBinding.rvList.setVisibility(View.VISIBLE);
                for (File file : files) {
                    fileBeanList.add(new FileBean(file, false));
                }
            }
            // For an empty folder the sort has nothing to do, and the adapter receives the empty
            // list, so the grid shows no cells.
            getSortShotBefore(fileBeanList);
            wallpaperRecordAdapter.setNewInstance(fileBeanList);
            wallpaperRecordAdapter.notifyDataSetChanged();
            wallpaperRecordAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_wallpaper_record;
    }


    @Override
    public void onClickCallback(View v) {
        // ivAllSelector selects or clears every record the adapter holds, based on isSelectAll,
        // and then redraws the grid. ivDeleteRecord opens the confirmation dialog, and no file is
        // removed until tvDeleteConfirm is tapped.
        switch (v.getId()) {
            case R.id.ivAllSelector:
                if (isSelectAll) {
                    isSelectAll = false;
                    mDataBinding.ivAllSelector.setSelected(false);
                    for (FileBean fileBean : wallpaperRecordAdapter.getValidData()) {
                        fileBean.selected = false;
                    }
                } else {
                    isSelectAll = true;
                    mDataBinding.ivAllSelector.setSelected(true);
                    for (FileBean fileBean : wallpaperRecordAdapter.getValidData()) {
                        fileBean.selected = true;
                    }
                }
                wallpaperRecordAdapter.notifyDataSetChanged();
                break;
            case R.id.ivDeleteRecord:
                showDeleteFile();
                break;
        }
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
        // Toggling a selector is followed by hasSelectAll, so the header follows the cells. For
        // example, selecting the last of three unselected records turns ivAllSelector on. Any
        // other tap puts the file path in the static RecordDetailActivity.sPhotoPath before that
        // activity starts, so the path has to be stored first.
        switch (view.getId()) {
            case R.id.ivSelector:
                wallpaperRecordAdapter.getItem(pos).selected =
                    !wallpaperRecordAdapter.getItem(pos).selected;
                wallpaperRecordAdapter.notifyDataSetChanged();
                hasSelectAll();
                break;
            default:
                RecordDetailActivity.sPhotoPath = wallpaperRecordAdapter.getItem(pos).file.getPath();
                startActivity(RecordDetailActivity.class);
                break;
        }
    }

    /**
     * Orders the list in place, newest last-modified time first. The format-and-parse round trip
     * keeps only whole seconds, so two files saved at 09:30:12.100 and 09:30:12.800 compare as 0.
     * Collections.sort is stable, so such ties keep their order from the folder listing.
     */
    private void getSortShotBefore(List<FileBean> fileBeanList) {
        // newest first
        Collections.sort(fileBeanList, new Comparator<FileBean>() {
            @Override
            public int compare(FileBean o1, FileBean o2) {
                String formatTimestamp1 = TimeUtils.millis2String(FileUtils.getFileLastModified(o1.file));
                String formatTimestamp2 = TimeUtils.millis2String(FileUtils.getFileLastModified(o2.file));
                Date date1 = stringToDate(formatTimestamp1, "yyyy-MM-dd HH:mm:ss");
                Date date2 = stringToDate(formatTimestamp2, "yyyy-MM-dd HH:mm:ss");
                if (date1.before(date2)) {
                    return 1;
                }
                return date2.before(date1) ? -1 : 0;
            }
        });
    }

    /**
     * A fresh dialog is built on every call, and both of its buttons send clicks to this
     * fragment's onClick. The window is centred, and on a 720 px wide screen its width comes to
     * 576 px.
     */
    private void showDeleteFile() {
        mDialogDelete = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_file, null);
        TextView tvDeleteCancel = inflate.findViewById(R.id.tvDeleteCancel);
        TextView tvDeleteConfirm = inflate.findViewById(R.id.tvDeleteConfirm);
        tvDeleteCancel.setOnClickListener(this);
        tvDeleteConfirm.setOnClickListener(this);
        mDialogDelete.setContentView(inflate);
        Window window = mDialogDelete.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (dm.widthPixels * 0.8); //宽度为屏幕80%
        window.setAttributes(params);
        mDialogDelete.show();
    }

    /**
     * Parses the text from index 0 with the given pattern, in SimpleDateFormat's default locale
     * and time zone. This ParsePosition overload returns null rather than throwing when the text
     * does not fit the pattern.
     */
    public static Date stringToDate(String dateStr, String formatStr) {
        DateFormat dd = new SimpleDateFormat(formatStr);
        ParsePosition pos = new ParsePosition(0);
        return dd.parse(dateStr, pos);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDeleteConfirm:
                deleteFile();
                mDialogDelete.dismiss();
                break;
            case R.id.tvDeleteCancel:
                mDialogDelete.dismiss();
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}

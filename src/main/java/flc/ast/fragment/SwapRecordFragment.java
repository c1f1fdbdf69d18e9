/*
 * Lists the files accepted by RecordFileFilter in the XXDSwapFace folder under the app's internal
 * files path. It shows them in a three-column grid, newest first, and lets the user select some
 * and delete them from disk. initView must run before initData, because initData fills the list
 * and adapter that initView creates. The parent HistoryFragment turns manage mode on and off
 * through SwapFaceManage. Each FileBean's selected flag holds the selection, and isSelectAll with
 * the ivAllSelector view mirrors it for the whole grid. Loading and deleting both set the static
 * HistoryFragment.hasSwapFaceData to whether any record remains.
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

import flc.ast.adapter.SwapFaceRecordAdapter;

import flc.ast.bean.FileBean;

import flc.ast.databinding.FragmentSwapRecordBinding;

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

public class SwapRecordFragment extends BaseNoModelFragment<FragmentSwapRecordBinding> {

    /**
     * True when every shown record is selected. It is kept equal to ivAllSelector's selected state
     * and decides whether the next tap on that view selects all or clears all.
     */
    private boolean isSelectAll;
    private SwapFaceRecordAdapter swapFaceRecordAdapter;
    /**
     * Holds the latest delete dialog so that onClick can dismiss it; showDeleteFile replaces it
     * with a new dialog on each call.
     */
    private Dialog mDialogDelete;
    /**
     * Records behind the grid, sorted newest first. The list is passed to the adapter in initData
     * and passed again after each delete.
     */
    private List<FileBean> fileBeanList;

    /**
     * Deletes only if at least one record in the adapter's data is selected; otherwise it only
     * shows a toast asking for a selection. After deleting, it passes the shortened list back to
     * the adapter and clears select-all. If nothing is left, it calls the parent's clickManage,
     * hides the manage bar and the grid, and shows the empty view.
     */
    private void deleteFile() {
        boolean selected = false;
        for (FileBean fileBean : swapFaceRecordAdapter.getValidData()) {
            if (fileBean.selected) {
                selected = true;
                break;
            }
        }
        if (selected) {
            // Removing at i shifts later items down, so i steps back to check the same slot again.
            // Example: [A selected, B selected, C]. A is removed at 0 and i returns to 0, B is
            // removed there and i returns to 0 again, then C is kept.
            for (int i = 0; i < fileBeanList.size(); i++) {
                if (fileBeanList.get(i).selected) {
                    FileUtils.delete(fileBeanList.get(i).file);
                    fileBeanList.remove(i);
                    i--;
                }
            }
            swapFaceRecordAdapter.setList(fileBeanList);
            swapFaceRecordAdapter.notifyDataSetChanged();
            if (fileBeanList.size() == 0) {
                ((HistoryFragment) getParentFragment()).clickManage();
                HistoryFragment.hasSwapFaceData = false;
                mDataBinding.llManage.setVisibility(View.GONE);
                mDataBinding.rvList.setVisibility(View.GONE);
                mDataBinding.empty.setVisibility(View.VISIBLE);
            } else {
                HistoryFragment.hasSwapFaceData = true;
            }
            mDataBinding.ivAllSelector.setSelected(false);
            isSelectAll = false;
            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "请先选择要删除的图片或视频", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the static isManage flag on SwapFaceRecordAdapter, which every instance of that
     * adapter shares, and shows or hides the manage bar. The full refresh makes each cell rebind
     * under the new mode.
     */
    public void SwapFaceManage(boolean manage) {
        if (manage) {
            mDataBinding.llManage.setVisibility(View.VISIBLE);
            SwapFaceRecordAdapter.isManage = true;
        } else {
            mDataBinding.llManage.setVisibility(View.GONE);
            SwapFaceRecordAdapter.isManage = false;
        }
        swapFaceRecordAdapter.notifyDataSetChanged();
    }

    /**
     * Here selected becomes true when an unselected record is found, and select-all turns on only
     * when none is found. With an empty list the loop finds nothing, so select-all ends up on.
     */
    private void hasSelectAll() {
        boolean selected = false;
        for (FileBean fileBean : swapFaceRecordAdapter.getValidData()) {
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
     * Clears the flags on the fragment's own list and the select-all state, and does not refresh
     * the adapter.
     */
    public void clearSelector() {
        for (FileBean fileBean : fileBeanList) {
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
        swapFaceRecordAdapter = new SwapFaceRecordAdapter();
        mDataBinding.rvList.setAdapter(swapFaceRecordAdapter);
        // Plain item taps and taps on the ivSwapRecordSelector child both reach
        // onItemClickCallback, which tells them apart by view id.
        swapFaceRecordAdapter.setOnItemClickListener(this);
        swapFaceRecordAdapter.addChildClickViewIds(R.id.ivSwapRecordSelector);
        swapFaceRecordAdapter.setOnItemChildClickListener(this);
        mDataBinding.ivAllSelector.setOnClickListener(this);
        mDataBinding.ivDeleteRecord.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The list is cleared first so that a reload does not double the entries. If the folder
        // does not exist, the views and hasSwapFaceData are left as they were.
        fileBeanList.clear();
        File fileByPath = FileUtils.getFileByPath(PathUtils.getInternalAppFilesPath() + "/XXDSwapFace");
        if (FileUtils.isFileExists(fileByPath)) {
            // The false argument lists only the folder's top level, not its subfolders.
            ArrayList<File> files = (ArrayList<File>) FileUtils.listFilesInDirWithFilter(fileByPath, new RecordFileFilter(), false);
            if (files.size() == 0) {
                HistoryFragment.hasSwapFaceData = false;
                mDataBinding.empty.setVisibility(View.VISIBLE);
                mDataBinding.rvList.setVisibility(View.GONE);
            } else {
                HistoryFragment.hasSwapFaceData = true;
                mDataBinding.empty.setVisibility(View.GONE);
                mDataBinding.rvList.setVisibility(View.VISIBLE);
                for (File file : files) {
                    fileBeanList.add(new FileBean(file, false));
                }
            }
            // On an empty list the sort does nothing, so the adapter gets the cleared list and
            // shows no cells.
            getSortShotBefore(fileBeanList);
            swapFaceRecordAdapter.setNewInstance(fileBeanList);
            swapFaceRecordAdapter.notifyDataSetChanged();
            swapFaceRecordAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_swap_record;
    }

    @Override
    public void onClickCallback(View v) {
        // Tapping ivAllSelector switches between selecting and clearing every record the adapter
        // holds, then refreshes the grid. ivDeleteRecord only opens the confirmation dialog;
        // deletion waits for tvDeleteConfirm.
        switch (v.getId()) {
            case R.id.ivAllSelector:
                if (isSelectAll) {
                    isSelectAll = false;
                    mDataBinding.ivAllSelector.setSelected(false);
                    for (FileBean fileBean : swapFaceRecordAdapter.getValidData()) {
                        fileBean.selected = false;
                    }
                } else {
                    isSelectAll = true;
                    mDataBinding.ivAllSelector.setSelected(true);
                    for (FileBean fileBean : swapFaceRecordAdapter.getValidData()) {
                        fileBean.selected = true;
                    }
                }
                swapFaceRecordAdapter.notifyDataSetChanged();
                break;
            case R.id.ivDeleteRecord:
                showDeleteFile();
                break;
        }
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
        // A selector tap toggles that record and then recomputes select-all, so selecting the last
        // unselected record lights the header. Any other tap stores the file path in the static
        // RecordDetailActivity.sPhotoPath before starting that activity, which is why the path is
        // set first.
        switch (view.getId()) {
            case R.id.ivSwapRecordSelector:
                swapFaceRecordAdapter.getItem(pos).selected =
                    !swapFaceRecordAdapter.getItem(pos).selected;
                swapFaceRecordAdapter.notifyDataSetChanged();
                hasSelectAll();
                break;
            default:
                RecordDetailActivity.sPhotoPath = swapFaceRecordAdapter.getItem(pos).file.getPath();
                startActivity(RecordDetailActivity.class);
                break;
        }
    }

    /**
     * Sorts in place by last-modified time, newest first. Each time is turned into a string and
     * parsed back with a pattern that stops at seconds, so times in the same second compare equal.
     * For example, 10:00:05.200 and 10:00:05.900 both become 10:00:05 and return 0, and the stable
     * sort keeps their listed order.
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
     * The cancel and confirm buttons both route to this fragment's onClick. The width is taken
     * from the screen's pixel width, so a 1080 px wide screen gives a dialog 864 px wide.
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
     * Parses from position 0 with the given pattern in SimpleDateFormat's default locale and time
     * zone. The ParsePosition form returns null instead of throwing when the text does not match.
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

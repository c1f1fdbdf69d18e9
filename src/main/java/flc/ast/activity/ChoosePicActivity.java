/*
 * Lets the user pick one image from the device's media, shown in a three-column grid, and then
 * opens either SwapFaceActivity or MadeWallpaperActivity with it. initView sets up the title bar
 * and the adapter. initData loads the media and decides which of the list, empty and no-permission
 * views are visible. Each item click moves the single checked mark and records the path, and the
 * confirm button passes that path on. Data reaches the next screen through public static fields,
 * so isSwapFace, facePosition and hasPermission must be set before this screen loads or confirms.
 */
package flc.ast.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.picselect.MediaLoader;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.ChoosePicAdapter;
import flc.ast.databinding.ActivityChoosePicBinding;

import gzry.mxbz.ihauh.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.RxUtil;

import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class ChoosePicActivity extends BaseAc<ActivityChoosePicBinding> {

    /**
     * Read only when confirm is pressed: true sends the chosen path to SwapFaceActivity, false
     * sends a decoded bitmap to MadeWallpaperActivity.
     */
    public static boolean isSwapFace;
    /**
     * Copied into SwapFaceActivity.clickPosition on confirm, and only in swap-face mode.
     */
    public static int facePosition;

    private List<SelectMediaEntity> mSelectMediaEntityList;
    private ChoosePicAdapter choosePhotoAdapter;
    /**
     * Index of the item that is currently checked. It starts at 0, so the first click clears item
     * 0's flag before it checks the tapped item.
     */
    private int mCurrent;
    /**
     * Stays null until an item is clicked, which is how confirm detects that nothing is selected.
     */
    private String mCurrentPath;

    /**
     * Read once, when the media list arrives in initData, to choose between the list and the
     * no-permission view.
     */
    public static boolean hasPermission;

    @Override
    public int onCreate() {
        return R.layout.activity_choose_pic;
    }

    @Override
    public void initView() {
        mCurrent = 0;
        mSelectMediaEntityList = new ArrayList<>();
        mDataBinding.includeTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.includeTitle.ivConfirm.setBackgroundResource(R.drawable.aaqueding);
        mDataBinding.includeTitle.ivConfirm.setOnClickListener(this);
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(this, 3));
        mDataBinding.includeTitle.tvTitle.setText("选择图片");
        choosePhotoAdapter = new ChoosePicAdapter();
        mDataBinding.rvList.setAdapter(choosePhotoAdapter);
        choosePhotoAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // doBackground emits the MediaLoader result once, and accept receives that list to fill
        // the adapter and set which views are visible.
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void accept(List<SelectMediaEntity> selectMediaEntities) {
                // An empty or null result shows the empty view. The permission block below runs
                // after this one and overrides it: without permission both the list and the empty
                // view are hidden and only the no-permission view shows.
                if (selectMediaEntities == null || selectMediaEntities.size() == 0) {
                    mDataBinding.empty.setVisibility(View.VISIBLE);
                    mDataBinding.rvList.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.empty.setVisibility(View.GONE);
                    mDataBinding.rvList.setVisibility(View.VISIBLE);
                    // Items are appended to mSelectMediaEntityList, and that list is handed to the
                    // adapter that onItemClickCallback reads by position.
                    mSelectMediaEntityList.addAll(selectMediaEntities);
                    choosePhotoAdapter.setNewInstance(mSelectMediaEntityList);
                }
                if (hasPermission) {
                    mDataBinding.noPermission.setVisibility(View.GONE);
                    mDataBinding.rvList.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.rvList.setVisibility(View.GONE);
                    mDataBinding.empty.setVisibility(View.GONE);
                    mDataBinding.noPermission.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                emitter.onNext(MediaLoader.loadMedia(mContext, 1));
            }
        });
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only one item stays checked. The old index is cleared, the new one is set, and
        // notifyDataSetChanged redraws the grid so both cells update. Tapping the checked item
        // again clears it and re-sets it, so it stays checked.
        choosePhotoAdapter.getItem(mCurrent).setChecked(false);
        choosePhotoAdapter.getItem(position).setChecked(true);
        mCurrent = position;
        mCurrentPath = choosePhotoAdapter.getItem(position).getPath();
        choosePhotoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivConfirm) {
            // If no item has been clicked, only the toast is shown and no screen starts.
            if (mCurrentPath == null) {
                ToastUtils.showShort("请先选择图片");
            } else {
                Class c;
                // Swap-face mode hands over the path and face position through static fields.
                // Otherwise the result of getBitmap on the path is stored before the next screen
                // starts.
                if (isSwapFace) {
                    SwapFaceActivity.photoUrl = mCurrentPath;
                    SwapFaceActivity.clickPosition = facePosition;
                    c = SwapFaceActivity.class;
                } else {
                    MadeWallpaperActivity.mCurrentBitmap = ImageUtils.getBitmap(mCurrentPath);
                    c = MadeWallpaperActivity.class;
                }
                startActivity(c);
            }
        }
    }
}

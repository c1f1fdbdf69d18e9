/*
 * Builds a wallpaper from the static source bitmap by letting the user apply a filter, a
 * brightness change and a crop, type text and add stickers, then saves a capture of the composed
 * layout as a PNG. mCurrentBitmap stays the unedited original, while mFilterBitmap, mAdjustBitmap
 * and afterTailor hold the last filter, brightness and crop results. Filter and brightness both
 * start from the latest crop if one exists, else from the original. isFilter and hasTailor pick
 * which result the crop tool loads and cuts. Each tool button first calls clearSelector to hide
 * every panel, then shows its own.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.stark.imgedit.fliter.PhotoProcessing;
import com.stark.imgedit.view.imagezoom.ImageViewTouch;

import com.stark.imgedit.utils.MatrixHelper;

import flc.ast.databinding.ActivityMadeWallpaperBinding;

import flc.ast.BaseAc;

import gzry.mxbz.ihauh.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

import flc.ast.adapter.ColorAdapter;
import flc.ast.adapter.FilterAdapter;
import flc.ast.adapter.StickerAdapter;

import flc.ast.bean.ColorBean;
import flc.ast.bean.FilterBean;
import flc.ast.bean.StickerBean;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MadeWallpaperActivity extends BaseAc<ActivityMadeWallpaperBinding> implements SeekBar.OnSeekBarChangeListener {

    /**
     * The unedited source image; nothing in this class assigns it, so it must hold a bitmap before
     * initData shows it and before any edit reads it.
     */
    public static Bitmap mCurrentBitmap;
    /**
     * Brightness result, rebuilt from scratch on every seek bar change, so changes never stack.
     */
    private Bitmap mAdjustBitmap;
    private ColorAdapter colorAdapter;
    private FilterAdapter filterAdapter;
    /**
     * True once a filter result arrives and false once the brightness tool is picked; when no crop
     * is current it decides whether cropping uses mFilterBitmap or mAdjustBitmap.
     */
    private boolean isFilter;
    /**
     * Index of the filter item flagged selected, kept so its flag can be cleared when another is
     * picked.
     */
    private int mTmpPosition;
    /**
     * Same as mTmpPosition, for the text colour list.
     */
    private int mColorPosition;
    private Bitmap mFilterBitmap;
    private List<ColorBean> mColorBeanList;
    private List<FilterBean> mFilterBeanList;
    private StickerAdapter stickerAdapter;
    private List<StickerBean> stickerBeans;
    /**
     * Trimmed text from etContent; it only reaches stbWallpaper when ivInputConfirm is tapped, and
     * stays null if nothing was typed.
     */
    private String text;

    /**
     * Latest crop result; it is kept after later filter or brightness edits, which is why those
     * edits start from it rather than from the original.
     */
    private Bitmap afterTailor;
    /**
     * True only while the crop is the most recent edit; a filter result or a brightness change
     * sets it back to false.
     */
    private boolean hasTailor;

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.rlContainer);
        // The filter tool is the starting panel, matching the first filter item being flagged
        // selected in getFilterData.
        mDataBinding.ivFilter.setSelected(true);
        mDataBinding.rvFilter.setVisibility(View.VISIBLE);
        mTmpPosition = 0;
        mColorPosition = 0;
        mColorBeanList = new ArrayList<>();
        mFilterBeanList = new ArrayList<>();
        stickerBeans = new ArrayList<>();
        mDataBinding.includeTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.rvFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new FilterAdapter();
        mDataBinding.rvFilter.setAdapter(filterAdapter);
        // The activity is the item listener for all three lists; onItemClickCallback tells them
        // apart by adapter type.
        filterAdapter.setOnItemClickListener(this);

        // Nine columns, so the nine colours from getFontColorData fit in one row.
        mDataBinding.rvFont.setLayoutManager(new GridLayoutManager(this, 9));
        colorAdapter = new ColorAdapter();
        mDataBinding.rvFont.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(this);

        mDataBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only stores the text; the wallpaper text changes when the confirm icon is
                // tapped.
                text = s.toString().trim();
            }
        });

        mDataBinding.rvSticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerAdapter = new StickerAdapter();
        mDataBinding.rvSticker.setAdapter(stickerAdapter);
        stickerAdapter.setOnItemClickListener(this);

        mDataBinding.sbLight.setOnSeekBarChangeListener(this);

        // These clicks are routed to onClickCallback, which switches on the view id.
        mDataBinding.ivInputConfirm.setOnClickListener(this);
        mDataBinding.includeTitle.ivConfirm.setOnClickListener(this);
        mDataBinding.ivFilter.setOnClickListener(this);
        mDataBinding.ivFont.setOnClickListener(this);
        mDataBinding.ivLight.setOnClickListener(this);
        mDataBinding.ivTailor.setOnClickListener(this);
        mDataBinding.ivSticker.setOnClickListener(this);
        mDataBinding.includeTitle.ivConfirm.setOnClickListener(this);
        mDataBinding.ivClickTailor.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mDataBinding.includeTitle.tvTitle.setText("制作壁纸");
        // Shows the original before any edit.
        mDataBinding.ivTailorView.setImageBitmap(mCurrentBitmap);
        getFilterData();
        getFontColorData();
        // Must run after getFontColorData, since item 0 only exists once that list is set; the
        // starting colour matches the item flagged selected there.
        mDataBinding.stbWallpaper.setTextColor(Color.parseColor(colorAdapter.getItem(0).color));
        getStickerData();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivConfirm:
                showDialog("正在保存中...");
                // Hides the sticker and text helper frames so they are not part of the captured
                // image.
                mDataBinding.stickerView.setShowHelpToolFlag(false);
                mDataBinding.stbWallpaper.setShowHelpBox(false);
                RxUtil.create(new RxUtil.Callback<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) {
                        if (bitmap != null) {
                            // The capture is encoded as PNG at quality 100 and copied to a
                            // generated private file path built from "/XXDWallpaper" and ".png".
                            FileP2pUtil.copyToPrivate(ConvertUtils.bytes2InputStream(ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG, 100)), FileUtil.generateFilePath("/XXDWallpaper", ".png"));
                            ToastUtils.showShort("图片保存成功,请在制作壁纸记录查看");
                        } else {
                            ToastUtils.showShort("图片保存失败，请重试...");
                        }
                        dismissDialog();
                    }

                    @Override
                    public void doBackground(ObservableEmitter<Bitmap> emitter) {
                        // Delay the capture so the hidden helper boxes are no longer drawn
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Captures the whole wallpaper layout, so text and stickers drawn
                                // over the image are saved with it.
                                final Bitmap bitmap = ImageUtils.view2Bitmap(mDataBinding.flWallpaper);
                                // Emitted from the Timer thread after the delay; cancelling
                                // the timer ends that thread.
                                emitter.onNext(bitmap);
                                timer.cancel();
                            }
                        }, 500);
                    }
                });
                break;
            case R.id.ivFilter:
                clearSelector();
                mDataBinding.ivFilter.setSelected(true);
                mDataBinding.rvFilter.setVisibility(View.VISIBLE);
                break;
            case R.id.ivTailor:
                clearSelector();
                // Loads the crop source asynchronously into tailortView; the lines after swap the
                // plain preview for the crop frame.
                TailorImage();
                mDataBinding.ivTailorView.setVisibility(View.GONE);
                mDataBinding.ivTailor.setSelected(true);
                mDataBinding.tvClickTailor.setVisibility(View.VISIBLE);
                mDataBinding.flTailor.setVisibility(View.VISIBLE);
                mDataBinding.croppingView.setVisibility(View.VISIBLE);

                break;
            case R.id.ivClickTailor:
                showDialog("正在保存中...");
                RxUtil.create(new RxUtil.Callback<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) {
                        if (bitmap != null) {
                            afterTailor = bitmap;
                            hasTailor = true;
                            mDataBinding.ivTailorView.setImageBitmap(bitmap);
                            mDataBinding.tailortView.setImageBitmap(bitmap);
                        } else {
                            ToastUtils.showShort("裁剪失败");
                        }
                        dismissDialog();
                    }

                    @Override
                    public void doBackground(ObservableEmitter<Bitmap> emitter) {
                        // The crop rectangle is in view coordinates; inverting the image view
                        // matrix maps it onto the bitmap pixels. Example: if the image is shown at
                        // scale 2 with offset (10, 20), a view left edge of 50 maps to (50 - 10) /
                        // 2 = 20.
                        RectF cutRect = mDataBinding.croppingView.getCropRect();
                        Matrix matrix = mDataBinding.tailortView.getImageViewMatrix();
                        float[] results = new float[9];
                        matrix.getValues(results);
                        MatrixHelper helper = new MatrixHelper(results).inverse();
                        Matrix matrix1 = new Matrix();
                        matrix1.setValues(helper.getValues());
                        matrix1.mapRect(cutRect);

                        Bitmap result;
                        // The crop source matches TailorImage: the latest crop if nothing has been
                        // applied since. Else isFilter picks the last edit type chosen: a filter
                        // result, or the brightness result. If that bitmap does not exist yet, the
                        // uncropped original is cropped instead.
                        if (hasTailor) {
                            // The float rectangle is truncated to whole pixels; createBitmap
                            // requires the rectangle to lie inside the source bitmap and to have a
                            // width and height above zero.
                            result = Bitmap.createBitmap(afterTailor, (int) cutRect.left, (int) cutRect.top, (int) cutRect.width(),
                                    (int) cutRect.height());
                        } else if (isFilter) {
                            if (mFilterBitmap != null) {
                                result = Bitmap.createBitmap(mFilterBitmap, (int) cutRect.left, (int) cutRect.top, (int) cutRect.width(),
                                        (int) cutRect.height());
                            } else {
                                result = Bitmap.createBitmap(mCurrentBitmap, (int) cutRect.left, (int) cutRect.top, (int) cutRect.width(),
                                        (int) cutRect.height());
                            }
                        } else {
                            if (mAdjustBitmap != null) {
                                result = Bitmap.createBitmap(mAdjustBitmap, (int) cutRect.left, (int) cutRect.top, (int) cutRect.width(),
                                        (int) cutRect.height());
                            } else {
                                result = Bitmap.createBitmap(mCurrentBitmap, (int) cutRect.left, (int) cutRect.top, (int) cutRect.width(),
                                        (int) cutRect.height());
                            }

                        }
                        emitter.onNext(result);
                    }
                });
                break;
            case R.id.ivLight:
                // Picking the brightness tool clears isFilter at once, even before the slider
                // moves, so a later crop reads mAdjustBitmap or the original instead of a filter
                // result.
                isFilter = false;
                clearSelector();
                mDataBinding.ivLight.setSelected(true);
                mDataBinding.llSelector.setVisibility(View.VISIBLE);
                break;
            case R.id.ivFont:
                clearSelector();
                mDataBinding.ivFont.setSelected(true);
                mDataBinding.rlFont.setVisibility(View.VISIBLE);
                break;
            case R.id.ivSticker:
                clearSelector();
                mDataBinding.ivSticker.setSelected(true);
                mDataBinding.rvSticker.setVisibility(View.VISIBLE);
                break;
            case R.id.ivInputConfirm:
                // Sets whatever text was stored by the watcher, which is null if nothing was typed
                // yet.
                mDataBinding.stbWallpaper.setText(text);
                break;
        }
    }

    @Override
    public void onItemClickCallback(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (adapter instanceof FilterAdapter) {
            // Clears the old flag before setting the new one so exactly one filter shows as
            // selected.
            filterAdapter.getItem(mTmpPosition).selected = false;
            filterAdapter.getItem(position).selected = true;
            mTmpPosition = position;
            filterAdapter.notifyDataSetChanged();
            showDialog(getString(R.string.handling));
            RxUtil.create(new RxUtil.Callback<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) {
                    dismissDialog();
                    if (bitmap != null) {
                        mFilterBitmap = bitmap;
                        // The filter result is now the latest edit, so the crop tool uses
                        // mFilterBitmap rather than afterTailor.
                        hasTailor = false;
                        mDataBinding.ivTailorView.setImageBitmap(mFilterBitmap);
                        isFilter = true;
                    }
                }

                @Override
                public void doBackground(ObservableEmitter<Bitmap> emitter) {
                    Bitmap bitmap;
                    // Starts from the latest crop, else the original; a mutable copy is used
                    // because filterPhoto works on the bitmap passed and the same object is
                    // emitted afterwards.
                    if (afterTailor == null) {
                        bitmap = Bitmap.createBitmap(mCurrentBitmap.copy(Bitmap.Config.ARGB_8888, true));
                    } else {
                        bitmap = Bitmap.createBitmap(afterTailor.copy(Bitmap.Config.ARGB_8888, true));
                    }
                    // The list position is passed as the filter index, so list order in
                    // getFilterData must match the filters it selects.
                    PhotoProcessing.filterPhoto(bitmap, position);
                    emitter.onNext(bitmap);
                }
            });
        } else if (adapter instanceof ColorAdapter) {
            // Colours are stored as "#RRGGBB" strings and parsed on each tap.
            mDataBinding.stbWallpaper.setTextColor(Color.parseColor(colorAdapter.getItem(position).color));
            colorAdapter.getItem(mColorPosition).selected = false;
            colorAdapter.getItem(position).selected = true;
            mColorPosition = position;
            colorAdapter.notifyDataSetChanged();
        } else if (adapter instanceof StickerAdapter) {
            // Decodes the drawable on each tap, so every tap adds a new sticker, including repeats
            // of the same one.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), stickerAdapter.getItem(position).resId);
            mDataBinding.stickerView.addSticker(bitmap);
        }
    }

    /**
     * Loads the same source the crop will cut from (latest crop, else the filter or brightness
     * result by isFilter, else the original), sized by Glide to at most half the screen, shows it
     * fit to screen with zoom disabled, then sets the crop frame. If Glide fails the error is only
     * printed and nothing is emitted, so the crop view keeps its previous image.
     */
    private void TailorImage() {
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                if (bitmap != null) {
                    mDataBinding.tailortView.setImageBitmap(bitmap);
                    mDataBinding.tailortView.setDisplayType(ImageViewTouch.DisplayType.FIT_TO_SCREEN);
                    mDataBinding.tailortView.setScaleEnabled(false);
                    // Posted to the view's queue so the crop frame is read from the image bounds
                    // after the new bitmap has been laid out.
                    mDataBinding.tailortView.post(new TailorPostRunnable());
                }
            }

            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                // Half the screen size is the Glide target, for example 540 by 1170 on a 1080 by
                // 2340 screen.
                int width = DensityUtil.getWith(mContext) / 2;
                int height = DensityUtil.getHeight(mContext) / 2;
                try {
                    Bitmap bitmap;
                    if (hasTailor) {
                        bitmap = Glide.with(mContext).asBitmap().load(afterTailor).submit(width, height).get();
                    } else {
                        if (isFilter) {
                            if (mFilterBitmap == null) {
                                bitmap = Glide.with(mContext).asBitmap().load(mCurrentBitmap).submit(width, height).get();
                            } else {
                                bitmap = Glide.with(mContext).asBitmap().load(mFilterBitmap).submit(width, height).get();
                            }
                        } else {
                            if (mAdjustBitmap == null) {
                                bitmap = Glide.with(mContext).asBitmap().load(mCurrentBitmap).submit(width, height).get();
                            } else {
                                bitmap = Glide.with(mContext).asBitmap().load(mAdjustBitmap).submit(width, height).get();
                            }
                        }
                    }
                    emitter.onNext(bitmap);
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //选中状态
    private void clearSelector() {
        // Deselects every tool icon, hides every tool panel and the crop views, and shows the
        // plain preview again; each tool button calls this before enabling its own panel.
        mDataBinding.ivFilter.setSelected(false);
        mDataBinding.ivFont.setSelected(false);
        mDataBinding.ivLight.setSelected(false);
        mDataBinding.ivTailor.setSelected(false);
        mDataBinding.ivSticker.setSelected(false);

        mDataBinding.rvFilter.setVisibility(View.GONE);
        mDataBinding.rlFont.setVisibility(View.GONE);
        mDataBinding.rvSticker.setVisibility(View.GONE);
        mDataBinding.llSelector.setVisibility(View.GONE);
        mDataBinding.tvClickTailor.setVisibility(View.GONE);
        mDataBinding.flTailor.setVisibility(View.GONE);
        mDataBinding.croppingView.setVisibility(View.GONE);
        mDataBinding.ivTailorView.setVisibility(View.VISIBLE);
    }

    private void getFilterData() {
        mFilterBeanList.clear();
        // The array must hold at least twelve names, since indexes 0 to 11 are read directly.
        String[] strings = getResources().getStringArray(R.array.filters);

        // Only the first entry starts selected, matching mTmpPosition starting at 0.
        mFilterBeanList.add(new FilterBean(strings[0], R.drawable.filters1, true));
        mFilterBeanList.add(new FilterBean(strings[1], R.drawable.filters2, false));
        mFilterBeanList.add(new FilterBean(strings[2], R.drawable.filters3, false));
        mFilterBeanList.add(new FilterBean(strings[3], R.drawable.filters4, false));
        mFilterBeanList.add(new FilterBean(strings[4], R.drawable.filters5, false));
        mFilterBeanList.add(new FilterBean(strings[5], R.drawable.filters6, false));
        mFilterBeanList.add(new FilterBean(strings[6], R.drawable.filters7, false));
        mFilterBeanList.add(new FilterBean(strings[7], R.drawable.filters8, false));
        mFilterBeanList.add(new FilterBean(strings[8], R.drawable.filters9, false));
        mFilterBeanList.add(new FilterBean(strings[9], R.drawable.filters10, false));
        mFilterBeanList.add(new FilterBean(strings[10], R.drawable.filters11, false));
        mFilterBeanList.add(new FilterBean(strings[11], R.drawable.filters12, false));
        filterAdapter.setList(mFilterBeanList);
    }

    private void getFontColorData() {
        mColorBeanList.clear();
        // White starts selected, matching mColorPosition starting at 0 and the initial text colour
        // set in initData.
        mColorBeanList.add(new ColorBean("#FFFFFF", true));
        mColorBeanList.add(new ColorBean("#333333", false));
        mColorBeanList.add(new ColorBean("#FF8787", false));
        mColorBeanList.add(new ColorBean("#F7CD62", false));
        mColorBeanList.add(new ColorBean("#FFEC4B", false));
        mColorBeanList.add(new ColorBean("#67DB9B", false));
        mColorBeanList.add(new ColorBean("#4DBAE0", false));
        mColorBeanList.add(new ColorBean("#543AD1", false));
        mColorBeanList.add(new ColorBean("#A261B9", false));
        colorAdapter.setList(mColorBeanList);
    }


    private void getStickerData() {
        stickerBeans.clear();
        // Twelve built-in stickers; the list position picks the drawable decoded in
        // onItemClickCallback.
        stickerBeans.add(new StickerBean(R.drawable.sticker1));
        stickerBeans.add(new StickerBean(R.drawable.sticker2));
        stickerBeans.add(new StickerBean(R.drawable.sticker3));
        stickerBeans.add(new StickerBean(R.drawable.sticker4));
        stickerBeans.add(new StickerBean(R.drawable.sticker5));
        stickerBeans.add(new StickerBean(R.drawable.sticker6));
        stickerBeans.add(new StickerBean(R.drawable.sticker7));
        stickerBeans.add(new StickerBean(R.drawable.sticker8));
        stickerBeans.add(new StickerBean(R.drawable.sticker9));
        stickerBeans.add(new StickerBean(R.drawable.sticker10));
        stickerBeans.add(new StickerBean(R.drawable.sticker11));
        stickerBeans.add(new StickerBean(R.drawable.sticker12));
        stickerAdapter.setList(stickerBeans);
    }

    @Override
    public int onCreate() {
        // Layout resource that BaseAc inflates for mDataBinding.
        return R.layout.activity_made_wallpaper;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for every progress change, including ones not made by the user, and always rebuilds
        // from the latest crop or the original, never from the previous brightness result.
        ColorMatrix cm = new ColorMatrix();
        Paint paint;
        Canvas canvas;
        if (afterTailor == null) {
            mAdjustBitmap = Bitmap.createBitmap(mCurrentBitmap.copy(Bitmap.Config.ARGB_8888, true));
            // Adds progress - 127 to red, green and blue and leaves alpha unchanged; progress 127
            // changes nothing, 200 adds 73 and 0 subtracts 127, with channels clamped to 0 through
            // 255.
            cm.set(new float[]{
                    1, 0, 0, 0, progress - 127,
                    0, 1, 0, 0, progress - 127,
                    0, 0, 1, 0, progress - 127,
                    0, 0, 0, 1, 0});
            // Shows the raw slider value, not the offset applied.
            mDataBinding.tvLightNum.setText(progress + " ");
            paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            canvas = new Canvas(mAdjustBitmap);
            // Drawing the source at 0, 0 through the colour filter overwrites every pixel of the
            // same-sized copy.
            canvas.drawBitmap(mCurrentBitmap, 0, 0, paint);
        } else {
            mAdjustBitmap = Bitmap.createBitmap(afterTailor.copy(Bitmap.Config.ARGB_8888, true));
            cm.set(new float[]{
                    1, 0, 0, 0, progress - 127,
                    0, 1, 0, 0, progress - 127,
                    0, 0, 1, 0, progress - 127,
                    0, 0, 0, 1, 0});
            mDataBinding.tvLightNum.setText(progress + " ");
            paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            canvas = new Canvas(mAdjustBitmap);
            canvas.drawBitmap(afterTailor, 0, 0, paint);
        }
        // Brightness is now the latest edit, so cropping uses mAdjustBitmap while isFilter stays
        // false.
        hasTailor = false;
        mDataBinding.ivTailorView.setImageBitmap(mAdjustBitmap);
        // The crop view gets the full-size result directly, not the Glide-sized one TailorImage
        // loads.
        mDataBinding.tailortView.setImageBitmap(mAdjustBitmap);
    }

    /**
     * Runs once the crop source shows: the crop rectangle starts as the whole shown image.
     */
    private class TailorPostRunnable implements Runnable {

        @Override
        public void run() {
            mDataBinding.croppingView.setCropRect(mDataBinding.tailortView.getBitmapRect());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}

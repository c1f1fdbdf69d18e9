/*
 * Saves a captured avatar bitmap as a JPEG and reports the result. doBackground writes the file
 * through FileP2pUtil and emits its Uri; accept then shows a success or failure toast, closes the
 * saving dialog and, when the permission callback's share flag is set, passes the Uri to
 * HeadFragment.sharePicture.
 */
package flc.ast.fragment;

import android.graphics.Bitmap;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;

import gzry.mxbz.ihauh.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;

public class SaveBitmapCallback implements RxUtil.Callback<Uri> {

    /**
     * Supplies both the fragment to report to and the share flag chosen at click time.
     */
    private final SavePermissionCallback permissionCallback;
    private final Bitmap bitmap;

    public SaveBitmapCallback(SavePermissionCallback callback, Bitmap bitmap) {
        this.permissionCallback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void doBackground(ObservableEmitter<Uri> emitter) {
        emitter.onNext(FileP2pUtil.saveBitmap2Jpg(permissionCallback.fragment.mContext, bitmap));
    }

    @Override
    public void accept(Uri uri) {
        // The saved image's Uri; null picks the failure message.
        ToastUtils.showShort(uri != null ? R.string.save_sys_gallery_tip : R.string.save_failure);
        permissionCallback.fragment.dismissDialog();

        // Sharing is not skipped when the save failed; sharePicture then receives a null Uri.
        if (permissionCallback.share) {
            permissionCallback.fragment.sharePicture(uri);
        }
    }
}

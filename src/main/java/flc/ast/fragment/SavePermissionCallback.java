/*
 * Runs once the image-save permission is granted: it shows a saving dialog, renders the avatar
 * view to a bitmap and starts SaveBitmapCallback through RxUtil. The fields are public because
 * SaveBitmapCallback reads them.
 */
package flc.ast.fragment;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;

import gzry.mxbz.ihauh.R;

import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class SavePermissionCallback extends StkPermissionHelper.ACallback {

    public final HeadFragment fragment;
    public final boolean share;

    public SavePermissionCallback(HeadFragment fragment, boolean share) {
        this.fragment = fragment;
        this.share = share;
    }

    @Override
    public void onGranted() {
        fragment.showDialog(fragment.getString(R.string.saving));
        // The bitmap is captured here, so the saved image is what the avatar view shows at the
        // moment the permission is granted.
        Bitmap bitmap = ImageUtils.view2Bitmap(fragment.mDataBinding.avatarView);
        RxUtil.create(new SaveBitmapCallback(this, bitmap));
    }
}

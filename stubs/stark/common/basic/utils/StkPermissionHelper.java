package stark.common.basic.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the maker's permission helper, handed on to utilcode's PermissionUtils: onGranted
 * runs only when the system reports every permission granted; otherwise the description is shown
 * and the system is asked; a refusal calls nothing. "stark.permission.ACCESS_IMAGE_VIDEO"
 * stands for the media-image permission (storage before Android 13).
 */
public final class StkPermissionHelper {

    public static final String ACCESS_IMAGE_VIDEO = "stark.permission.ACCESS_IMAGE_VIDEO";

    public abstract static class ACallback {
        public abstract void onGranted();
    }

    public static Request permission(String... names) {
        List<String> permissions = new ArrayList<>();
        for (String name : names) {
            if (!ACCESS_IMAGE_VIDEO.equals(name)) {
                permissions.add(name);
            } else if (Build.VERSION.SDK_INT >= 33) {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                Collections.addAll(permissions, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        return new Request(permissions.toArray(new String[0]));
    }

    public static final class Request {
        private final String[] permissions;
        private String desc;
        private ACallback callback;

        Request(String[] permissions) {
            this.permissions = permissions;
        }

        public Request reqPermissionDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Request callback(ACallback callback) {
            this.callback = callback;
            return this;
        }

        public void request() {
            PermissionUtils.permission(permissions)
                    .explain((activity, denied, shouldRequest) -> new AlertDialog.Builder(activity)
                            .setMessage(desc)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, (d, w) -> shouldRequest.start(true))
                            .setNegativeButton(android.R.string.cancel, (d, w) -> shouldRequest.start(false))
                            .show())
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            if (callback != null) callback.onGranted();
                        }

                        @Override
                        public void onDenied() {
                        }
                    })
                    .request();
        }
    }
}

package stark.common.apis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.retrofit.IReqRetCallback;
import stark.common.basic.utils.RxUtil;

/**
 * Stand-in for the maker's API manager. The cloud body segmentation behind humanApi() can't be had:
 * hmBodySegBmp decodes the photo in the background and hands it back whole as the person layer, or
 * answers failure with no data when the bytes are no image.
 */
public final class ApiManager {

    private static final HumanApi HUMAN_API = new HumanApi();

    public static HumanApi humanApi() {
        return HUMAN_API;
    }

    public static final class HumanApi {

        public void hmBodySegBmp(LifecycleOwner owner, byte[] bytes, IReqRetCallback<Bitmap> callback) {
            RxUtil.create(new RxUtil.Callback<Bitmap>() {
                @Override
                public void doBackground(ObservableEmitter<Bitmap> emitter) {
                    emitter.onNext(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                }

                @Override
                public void accept(Bitmap bitmap) {
                    callback.onResult(bitmap != null, bitmap != null ? null : "no person found", bitmap);
                }
            });
        }
    }
}

package flc.ast;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.net.URLConnection;

import org.robolectric.fakes.FakeMediaProvider;

/**
 * Test host: Robolectric's media store, except that a wildcard MIME type such as "image/*" (which
 * utilcode's save2Album sends and a device's media store accepts) is resolved from the file name.
 */
public class DeviceMediaProvider extends ContentProvider {

    private final FakeMediaProvider media = new FakeMediaProvider();

    @Override
    public boolean onCreate() {
        // onCreate binds the wrapped provider to this context with a ProviderInfo carrying the
        // MediaStore authority, so it must run before any forwarded call.
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        media.attachInfo(getContext(), info);
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String type = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        if (type != null && type.endsWith("/*")) {
            values.put(MediaStore.MediaColumns.MIME_TYPE,
                    URLConnection.guessContentTypeFromName(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        }
        return media.insert(uri, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return media.query(uri, projection, selection, args, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return media.getType(uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return media.delete(uri, selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return media.update(uri, values, selection, args);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return media.openFile(uri, mode);
    }
}

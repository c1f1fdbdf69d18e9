package flc.ast;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ResourceServer;
import stark.common.api.StkApi;

/** Test helpers: idle the main looper until a condition holds; write a small PNG. */
public final class TestUtil {

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        do {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!condition.getAsBoolean());
    }

    public static File png(File file, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Starts the resource server on a free loopback port over a fresh folder; StkApi points at it. */
    public static HttpServer server(File root) throws IOException {
        HttpServer server = ResourceServer.start(0, root);
        System.setProperty(StkApi.BASE_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** A folder under the app's cache holding count images in tag's folder. */
    public static File tag(String tag, int count) throws IOException {
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "server");
        for (int i = 0; i < count; i++) {
            png(new File(root, tag + "/img" + (char) ('a' + i) + ".png"), Color.rgb(10 * i, 100, 200));
        }
        return root;
    }

    /** The item view at position, after a layout pass. */
    public static android.view.View item(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tap(RecyclerView list, int position) {
        item(list, position).performClick();
    }

    public static File png(File file) throws IOException {
        return png(file, Color.RED);
    }
}

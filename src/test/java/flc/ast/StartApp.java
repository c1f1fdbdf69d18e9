/*
 * Boots the home screen against a local resource server and saves what it draws as a PNG. The
 * server starts first so HomeActivity's first requests reach it. The test then finds the wallpaper
 * page inside the made tab and waits until its list shows a loaded picture. It then draws the
 * whole window into a bitmap and writes it out, stopping the server whatever happens.
 */
package flc.ast;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import flc.ast.activity.HomeActivity;
import flc.ast.fragment.MadeWallpaperFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host: the resource server replacement on loopback over stubs/server-data,
 * HomeActivity in Robolectric, and a picture of the home screen saved to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = TestUtil.server(new File("stubs/server-data"));
        try {
            HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
            MadeWallpaperFragment page = null;
            // The page is a child fragment of the one tagged MadeFragment; if several match, the
            // last one wins, and if none does, page stays null and the next line fails.
            for (Fragment f : activity.getSupportFragmentManager().findFragmentByTag("MadeFragment").getChildFragmentManager().getFragments()) {
                if (f instanceof MadeWallpaperFragment) page = (MadeWallpaperFragment) f;
            }
            RecyclerView list = page.mDataBinding.rvList;
            // Idles the main looper until the first item's image has a drawable, so the picture
            // shows loaded content rather than empty slots; the helper gives up after twenty
            // seconds.
            TestUtil.waitFor(() -> list.getChildCount() > 0
                    && ((ImageView) list.getChildAt(0).findViewById(gzry.mxbz.ihauh.R.id.ivWallpaper)).getDrawable() != null);
            View root = activity.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File file = new File("target/home.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("home screen: " + file);
            assertTrue(file.length() > 0);
        } finally {
            // Runs even when the wait times out, so the port is released for later tests.
            server.stop(0);
        }
    }
}

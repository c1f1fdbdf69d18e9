package stark.common.basic.event;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the maker's ad and statistics proxy: ad and sign-in services are not rebuilt, so
 * these calls show nothing and count nothing.
 */
public class EventStatProxy {

    private static final EventStatProxy INSTANCE = new EventStatProxy();

    public static EventStatProxy getInstance() {
        return INSTANCE;
    }

    public void statEvent1(Activity activity, View adContainer) {
    }

    public void statEvent1(Activity activity, View adContainer, int width, int height) {
    }
}

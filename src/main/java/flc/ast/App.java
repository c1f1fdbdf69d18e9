package flc.ast;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/** The app's start: sets up utilcode before the first screen. */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}

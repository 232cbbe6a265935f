package qiu.niorgai;

import android.app.Activity;
import android.view.WindowManager;

/** Stand-in for the StatusBarCompat library (not served): lays the content under a see-through status bar. */
public class StatusBarCompat {
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}

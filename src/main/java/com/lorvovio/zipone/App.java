package com.lorvovio.zipone;

import android.app.Application;
import android.os.Environment;

import com.viterbibi.module_common.utils.MmkvUtils;

import java.io.File;

public class App extends Application {
    private static App app;

    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        MmkvUtils.init(this);
        // Home scans the public Download folder for archives.
        MmkvUtils.mmkv.encode(getString(R.string.app_zip_dir_ext),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        get_temp_dir();
        get_unzip_dir();
    }

    /** Entries extracted for a preview or before a copy to the unzip folder: the cache the Mine tab clears. */
    public String get_temp_dir() {
        return makeDir(new File(getCacheDir(), "temp"));
    }

    /** Where extracted archives end up. */
    public String get_unzip_dir() {
        return makeDir(new File(getExternalFilesDir(null), "unzip"));
    }

    private static String makeDir(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}

/*
 * Recomputes the size on takeView, on each resumeView and right after a clear, on the calling
 * thread, and pushes it as text; dropView clears the view so later calls do nothing.
 */
package com.lorvovio.zipone.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import com.lorvovio.zipone.App;
import com.lorvovio.zipone.util.FileManager;

import java.io.File;
import java.util.Locale;

/** Shows the size of the temp folder, where extraction leaves its copies, and clears it. */
public class MineFragmentPresenter extends MineFragmentContract.Presenter {
    private MineFragmentContract.View mView;

    public MineFragmentPresenter(Context context) {
        super(context);
    }

    @Override
    public void takeView(MineFragmentContract.View view, Bundle data) {
        mView = view;
        showCacheSize();
    }

    @Override
    public void dropView() {
        mView = null;
    }

    @Override
    public void resumeView() {
        showCacheSize();
    }

    @Override
    public void clearCacheFileSize() {
        FileManager.clearFolder(new File(App.getApp().get_temp_dir()));
        showCacheSize();
    }

    private void showCacheSize() {
        // Guards against calls that arrive after dropView.
        if (mView != null) {
            mView.showCacheFileSize(formatSize(FileManager.getFolderSize(new File(App.getApp().get_temp_dir()))));
        }
    }

    /** 0B, 512B, 12.3KB, 4.0MB, 1.2GB. */
    static String formatSize(long bytes) {
        // Below 1024 the exact count is shown with no decimals.
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Divides until below 1024 or the largest unit is reached: 5,368,709,120 bytes gives
        // 5242880 KB, then 5120 MB, then 5.0GB; larger sizes stay in GB, so 2 TiB reads 2048.0GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point a dot in any device language; one decimal, so 1536
        // bytes reads 1.5KB.
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }
}

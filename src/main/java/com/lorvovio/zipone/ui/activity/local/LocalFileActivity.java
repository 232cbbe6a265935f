/*
 * Reuses the media list screen but replaces its storage-wide category scan with a one-level folder
 * listing. loadFiles starts at the storage root, openItem goes into folders or hands files to the
 * parent, and current tracks the folder on screen so back can climb toward the root.
 */
package com.lorvovio.zipone.ui.activity.local;

import android.os.Environment;

import com.lorvovio.zipone.file_explorer.FileSortHelper;
import com.lorvovio.zipone.file_explorer.entity.FileModel;
import com.lorvovio.zipone.util.FileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Browses folders from external storage's root: a tapped folder is entered, back goes up, then closes. */
public class LocalFileActivity extends LocalMeidaFileListActivity {
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * Set by every showDir call; onBackPressed compares it with root to choose between going up
     * and closing.
     */
    private File current;

    @Override
    protected void loadFiles() {
        showDir(root);
    }

    @Override
    protected void openItem(FileModel obj) {
        if (obj.isDir) {
            showDir(new File(obj.filePath));
        } else {
            super.openItem(obj);
        }
    }

    private void showDir(File dir) {
        current = dir;
        List<FileModel> list = new ArrayList<>();
        File[] children = dir.listFiles();
        // listFiles gives null for a folder that can't be read, which then shows as an empty list
        // with the placeholder.
        for (File child : children == null ? new File[0] : children) {
            list.add(FileManager.toFileModel(child));
        }
        Collections.sort(list, new FileSortHelper().getComparator());
        showFileInfo(list);
    }

    @Override
    public void onBackPressed() {
        if (current.equals(root)) {
            super.onBackPressed();
        } else {
            showDir(current.getParentFile());
        }
    }
}

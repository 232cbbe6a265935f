/*
 * Finds, copies, measures, clears, extracts and opens files on local storage. filterFileWith,
 * getFolderSize and clearFolder each walk a directory tree recursively through listFiles.
 * decompress extracts an archive into a fresh temp subfolder with UnRarManager or UnZipManager,
 * then copies that subfolder with copyFolder into a fresh unzip subfolder. openFile sends archives
 * to the preview screen and every other file to an ACTION_VIEW chooser through a FileProvider URI.
 * The class keeps no state; its single INSTANCE exists only to reach copyFolder, the one instance
 * method.
 */
package com.lorvovio.zipone.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lorvovio.zipone.App;
import com.lorvovio.zipone.file_explorer.FileCategoryType;
import com.lorvovio.zipone.file_explorer.entity.FileModel;
import com.lorvovio.zipone.manager.UnRarManager;
import com.lorvovio.zipone.manager.UnZipManager;
import com.lorvovio.zipone.ui.activity.zip.ZipRarFilePreviewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileManager {
    /**
     * Held for decompress, which calls the instance method copyFolder through getInstance.
     */
    private static final FileManager INSTANCE = new FileManager();

    public static FileManager getInstance() {
        return INSTANCE;
    }

    /**
     * Copies the name, absolute path, last-modified time and directory flag into the row model the
     * lists show.
     */
    public static FileModel toFileModel(File file) {
        return new FileModel(file.getName(), file.getAbsolutePath(), file.lastModified(), file.isDirectory());
    }

    /** Every file under dir, at any depth, of the given category; null stands for archives. */
    public static List<FileModel> filterFileWith(String dir, FileCategoryType type) {
        List<FileModel> found = new ArrayList<>();
        // A null type is swapped for Zip here because collect calls type.contains without a null
        // check.
        collect(new File(dir), type == null ? FileCategoryType.Zip : type, found);
        return found;
    }

    private static void collect(File dir, FileCategoryType type, List<FileModel> found) {
        // listFiles gives null for a missing, unreadable or non-directory path, so such a dir adds
        // nothing and the result is an empty list.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // Nothing is sorted here; results come in the order listFiles returns them, depth first.
        for (File child : children) {
            if (child.isDirectory()) {
                // Directories are only descended into and never added themselves, so a folder
                // named like an archive is not listed.
                collect(child, type, found);
            } else if (type.contains(child.getName())) {
                found.add(toFileModel(child));
            }
        }
    }

    public void copyFolder(String from, String to) throws IOException {
        File[] children = new File(from).listFiles();
        // The target is created before the null check, so a missing or empty source still leaves
        // an empty target folder.
        new File(to).mkdirs();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each copy keeps its source name, so the tree under to mirrors the tree under from.
            File target = new File(to, child.getName());
            if (child.isDirectory()) {
                copyFolder(child.getPath(), target.getPath());
            } else {
                // Both streams close even when a write fails; the IOException then propagates and
                // leaves a partial copy behind.
                try (InputStream in = new FileInputStream(child); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at end of stream, which ends the loop; FileOutputStream has
                    // already truncated any existing target.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /**
     * Sums file lengths at every depth, ignoring directory entries themselves; a temp folder
     * holding 1000 and 1500 byte files gives 2500.
     */
    public static long getFolderSize(File dir) {
        long size = 0;
        File[] children = dir.listFiles();
        // A null listing counts as empty, so a plain file or missing path passed in gives 0.
        for (File child : children == null ? new File[0] : children) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /** Deletes what dir holds and keeps dir itself. */
    public static void clearFolder(File dir) {
        File[] children = dir.listFiles();
        for (File child : children == null ? new File[0] : children) {
            // The child is emptied first because File.delete fails on a non-empty directory;
            // delete results are not checked.
            clearFolder(child);
            child.delete();
        }
    }

    /**
     * Extracts an archive, or only the named entries of it, into the temp folder first; only when
     * that succeeds is the unzip folder made and filled, so a wrong password leaves no output there.
     */
    public static boolean decompress(String archivePath, String pwd, List<String> entries) throws IOException {
        // "/x/s.zip" gives "s", the name shared by the temp and unzip subfolders.
        String name = FileUtils.getFileNameWithOutSuffix(archivePath);
        // Index 0 asks for "s" and falls back to "s(1)", "s(2)"… when taken, so each call writes
        // into a folder of its own.
        String tempDir = FileUtils.createDirWithoutExist(App.getApp().get_temp_dir(), name, 0);
        // Only a case-insensitive ".rar" suffix picks the RAR path; every other archive goes to
        // the zip extractor.
        boolean rar = archivePath.toLowerCase().endsWith(".rar");
        try {
            // Null entries means the whole archive; a list, even an empty one, extracts just those
            // names.
            if (entries == null && rar) {
                UnRarManager.getInstance().unRarAllFile(archivePath, tempDir, pwd);
            } else if (entries == null) {
                UnZipManager.getInstance().unZipAllFile(archivePath, tempDir, pwd);
            } else {
                for (String entry : entries) {
                    if (rar) {
                        UnRarManager.getInstance().unRarFile(archivePath, entry, tempDir, pwd);
                    } else {
                        UnZipManager.getInstance().unZipFile(archivePath, entry, tempDir, pwd);
                    }
                }
            }
        } catch (Exception e) {
            // Any extractor exception, such as a wrong password, returns false before the unzip
            // folder is created, leaving only the temp folder.
            return false;
        }
        // The unzip folder is numbered the same way, so a second success on "s" lands in "s(1)"; a
        // copy IOException propagates instead of returning false.
        getInstance().copyFolder(tempDir, FileUtils.createDirWithoutExist(App.getApp().get_unzip_dir(), name, 0));
        return true;
    }

    /** An archive opens in the preview; any other file goes to the viewers of its type. */
    public static void openFile(Context context, String path) {
        Intent intent;
        // The same archive test that filterFileWith applies by default decides the preview route.
        if (FileCategoryType.Zip.contains(path)) {
            intent = new Intent(context, ZipRarFilePreviewActivity.class).putExtra("zipRarFilePath", path);
        } else {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileSuffix(path).toLowerCase());
            // The authority must match the app's FileProvider declaration, and the read grant lets
            // the receiving app open the content URI.
            intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path)),
                            type == null ? "*/*" : type)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // With no app able to handle the intent, a toast is shown instead of letting
        // ActivityNotFoundException escape.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Keeps the archive path and kind set by takeView, and routes every call to UnRarManager or
 * UnZipManager by that kind. Listing runs on the caller's thread, while opening and extracting go
 * through run, which does the work on the io scheduler and reports the result or a failure message
 * on the main thread. An opened entry is written under the temp dir, which the Mine tab clears.
 */
package com.lorvovio.zipone.ui.activity.zip;

import android.content.Context;
import android.os.Bundle;

import com.lorvovio.zipone.App;
import com.lorvovio.zipone.file_explorer.entity.FileModel;
import com.lorvovio.zipone.manager.UnRarManager;
import com.lorvovio.zipone.manager.UnZipManager;
import com.lorvovio.zipone.util.FileManager;
import com.lorvovio.zipone.util.FileUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Lists an archive's entries, opens one entry, and extracts the selected ones. */
public class ZipRarFilePreviewActivityPresenter extends ZipRarFilePreviewActivityContract.Presenter {
    private ZipRarFilePreviewActivityContract.View mView;
    private String archivePath;
    private boolean isRar;

    public ZipRarFilePreviewActivityPresenter(Context context) {
        super(context);
    }

    @Override
    public void takeView(ZipRarFilePreviewActivityContract.View view, Bundle data) {
        mView = view;
        archivePath = data.getString("zipRarFilePath");
        // The kind comes only from the extension, ignoring case: "a.RAR" goes to junrar, anything
        // else to zip4j.
        isRar = archivePath.toLowerCase().endsWith(".rar");
        mView.showTitle(new File(archivePath).getName());
        // A read error shows a message and no list.
        try {
            mView.showFileInfo(isRar ? UnRarManager.getInstance().getFileList(archivePath)
                    : UnZipManager.getInstance().getFileList(archivePath));
        } catch (Exception e) {
            mView.showMessage("文件无法读取");
        }
    }

    @Override
    public void goBack() {
        mView.isFinish();
    }

    @Override
    public boolean checkNeedPassword() {
        // Reopens the archive on every call; a file that can't be read counts as unencrypted, so
        // the later extraction is where it fails.
        return isRar ? UnRarManager.getInstance().checkRarFileHasPassword(new File(archivePath))
                : UnZipManager.getInstance().checkZipFileHasPassword(archivePath);
    }

    @Override
    public void openFileToPreview(FileModel entry) {
        // For an encrypted archive the view asks for a password and is expected to call
        // openFileWithPassWord with the same entry name.
        if (checkNeedPassword()) {
            mView.openFileWithPassWord(entry.filePath);
        } else {
            openFileWithPassWord(entry.filePath, "");
        }
    }

    /** Extracts the entry into the temp folder, then opens it. */
    @Override
    public void openFileWithPassWord(String fileName, String pwd) {
        run(() -> {
            // The subfolder is derived from the archive's name without its suffix, so entries of
            // different archives land apart.
            String dir = FileUtils.createDirWithoutExist(App.getApp().get_temp_dir(), FileUtils.getFileNameWithOutSuffix(archivePath), 0);
            return isRar ? UnRarManager.getInstance().unRarFile(archivePath, fileName, dir, pwd)
                    : UnZipManager.getInstance().unZipFile(archivePath, fileName, dir, pwd);
        }, path -> FileManager.openFile(context, path), "打开失败");
    }

    @Override
    public void decompressionFiles(List<FileModel> entries, String pwd) {
        // The managers take entry names, which FileModel keeps in filePath for archive entries.
        List<String> names = new ArrayList<>();
        for (FileModel entry : entries) {
            names.add(entry.filePath);
        }
        // decompress gets only the chosen names; its boolean picks the message, and
        // decompressionFileEnd runs whenever it returns normally.
        run(() -> FileManager.decompress(archivePath, pwd, names), ok -> {
            mView.decompressionFileEnd();
            mView.showMessage(ok ? "解压完成" : "解压失败");
        }, "解压失败");
    }

    /**
     * Shows loading on the caller's thread, runs work on io, and on the main thread calls dissmiss
     * before either done or the failure text. mView must already be set by takeView.
     */
    private <T> void run(Callable<T> work, Consumer<T> done, String failure) {
        mView.showLoading();
        Observable.fromCallable(work)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mView.dissmiss();
                    done.accept(result);
                }, e -> {
                    mView.dissmiss();
                    mView.showMessage(failure);
                });
    }
}

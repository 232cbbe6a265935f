/*
 * Runs both jobs on the io scheduler and delivers results on the main thread, so the view is only
 * touched from the UI thread. takeView stores the view that decFileWithPassWord later uses, so it
 * must be called first.
 */
package com.lorvovio.zipone.ui.activity.zip;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.lorvovio.zipone.file_explorer.FileCategoryType;
import com.lorvovio.zipone.file_explorer.FileSortHelper;
import com.lorvovio.zipone.file_explorer.entity.FileModel;
import com.lorvovio.zipone.util.FileManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class ZipRarFileListActivityPresenter extends ZipRarFileListActivityContract.Presenter {
    private ZipRarFileListActivityContract.View mView;

    public ZipRarFileListActivityPresenter(Context context) {
        super(context);
    }

    @Override
    public void takeView(ZipRarFileListActivityContract.View view, Bundle data) {
        mView = view;
        // The Bundle must not be null; the category is read back from its serialized form.
        FileCategoryType type = (FileCategoryType) data.getSerializable("type");
        mView.showLoading();
        Observable.fromCallable(() -> {
            // Walking all of external storage can take long, which is why both the scan and the
            // sort happen on the io thread.
            List<FileModel> list = FileManager.filterFileWith(Environment.getExternalStorageDirectory().getAbsolutePath(), type);
            Collections.sort(list, new FileSortHelper().getComparator());
            return list;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // On failure the loading view closes but no list and no message is shown.
                    mView.dissmiss();
                    mView.showFileInfo(list);
                }, e -> mView.dissmiss());
    }

    /** Extracts the whole archive into the unzip folder, as Home does. */
    @Override
    public void decFileWithPassWord(FileModel fileModel, String pwd) {
        mView.showLoading();
        // decompress returns whether it succeeded; an exception also ends in the failure message.
        Observable.fromCallable(() -> FileManager.decompress(fileModel.filePath, pwd, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    mView.dissmiss();
                    mView.showMessage(ok ? "解压完成" : "解压失败");
                }, e -> {
                    mView.dissmiss();
                    mView.showMessage("解压失败");
                });
    }
}

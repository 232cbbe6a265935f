/*
 * Pairs the storage list screen with its presenter: the presenter does its work off the main
 * thread and reports back through the View, bracketing each job with showLoading and dissmiss.
 */
package com.lorvovio.zipone.ui.activity.zip;

import android.content.Context;
import android.os.Bundle;

import com.lorvovio.zipone.file_explorer.entity.FileModel;

import java.util.List;

public interface ZipRarFileListActivityContract {
    interface View {
        void showFileInfo(List<FileModel> fileList);

        void showMessage(String message);

        void showLoading();

        void dissmiss();
    }

    abstract class Presenter {
        protected Context context;

        public Presenter(Context context) {
            this.context = context;
        }

        /** Lists every file under external storage of the category in the "type" extra. */
        public abstract void takeView(View view, Bundle data);

        /**
         * Extracts the archive at fileModel.filePath with pwd; the outcome comes back through
         * showMessage.
         */
        public abstract void decFileWithPassWord(FileModel fileModel, String pwd);
    }
}

/*
 * Couples the archive preview screen with its presenter. The view renders entries, asks for
 * passwords and shows progress, while the presenter lists, opens and extracts entries and answers
 * through the view. In the presenter shown, takeView sets the archive path every other call reads,
 * so it comes first.
 */
package com.lorvovio.zipone.ui.activity.zip;

import android.content.Context;
import android.os.Bundle;

import com.lorvovio.zipone.file_explorer.entity.FileModel;

import java.util.List;

public interface ZipRarFilePreviewActivityContract {
    interface View {
        void showFileInfo(List<FileModel> data);

        /** Asks for the password before the entry named fileName is opened. */
        void openFileWithPassWord(String fileName);

        void showTitle(String title);

        void decompressionFileEnd();

        void isFinish();

        void showMessage(String message);

        void showLoading();

        void dissmiss();
    }

    abstract class Presenter {
        protected Context context;

        public Presenter(Context context) {
            this.context = context;
        }

        /** Reads "zipRarFilePath" and shows the archive's name and entries. */
        public abstract void takeView(View view, Bundle data);

        public abstract void goBack();

        public abstract void openFileToPreview(FileModel entry);

        public abstract void openFileWithPassWord(String fileName, String pwd);

        /**
         * Lets the view decide whether to ask for a password before calling decompressionFiles.
         */
        public abstract boolean checkNeedPassword();

        /**
         * An empty string stands for no password, as both archive managers read it.
         */
        public void decompressionFiles(List<FileModel> entries) {
            decompressionFiles(entries, "");
        }

        public abstract void decompressionFiles(List<FileModel> entries, String pwd);
    }
}

/*
 * Couples the Home tab with its presenter: file actions go to the presenter, which answers through
 * the View with results, dialogs to show and loading state. The four package-private abstract
 * methods can be implemented only by a presenter in this package.
 */
package com.lorvovio.zipone.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvovio.zipone.file_explorer.entity.FileModel;

import java.util.List;

public interface HomeFragmentContract {
    interface View {
        void showFileInfo(List<FileModel> list);

        void deleteFileFinsh(FileModel file);

        void deleteFileWithConfirmDialog(FileModel select);

        void renameFileWithInputDialog(FileModel select);

        void decompressionFileWitPassWordDialog(FileModel select);

        void renameFileSuccess(FileModel fileModel);

        void showMessage(String message);

        void showLoading();

        void dissmiss();
    }

    abstract class Presenter {
        protected Context context;

        public Presenter(Context context) {
            this.context = context;
        }

        /**
         * Handles the bottom-sheet choice named by tag for the file the sheet was opened on.
         */
        abstract void bottomSheetClickWith(String tag, FileModel selectModel);

        abstract void decFileWithPassWord(FileModel fileModel, String pwd);

        abstract void renameFileName(FileModel fileModel, String newName);

        abstract void deleteFile(FileModel fileModel);

        public abstract void takeView(View view, Bundle data);

        public abstract void dropView();

        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

        public abstract void pauseView();

        public abstract void resumeView();
    }
}

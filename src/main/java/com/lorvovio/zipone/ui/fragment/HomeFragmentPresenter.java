/*
 * Carries out HomeFragment's file actions and loads its list. bottomSheetClickWith routes a sheet
 * label to a view dialog, or, for extraction, checks for a password and extracts at once when none
 * is needed. The directory scan and extraction run on RxJava's io scheduler and report on the
 * Android main thread. Rename and delete work on the calling thread. The directory to scan is read
 * from MMKV under a key stored in string resources.
 */
package com.lorvovio.zipone.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.viterbibi.module_common.utils.MmkvUtils;
import com.lorvovio.zipone.App;
import com.lorvovio.zipone.R;
import com.lorvovio.zipone.file_explorer.FileSortHelper;
import com.lorvovio.zipone.file_explorer.entity.FileModel;
import com.lorvovio.zipone.manager.UnRarManager;
import com.lorvovio.zipone.manager.UnZipManager;
import com.lorvovio.zipone.util.FileManager;
import com.lorvovio.zipone.util.FileUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Scans for archives off the main thread and runs the rename, delete and extract actions. Results
 * go back through mView, which is null before takeView and after dropView.
 */
public class HomeFragmentPresenter extends HomeFragmentContract.Presenter {
    private String TAG = HomeFragmentPresenter.class.getSimpleName();
    private HomeFragmentContract.View mView;

    public HomeFragmentPresenter(Context context) {
        super(context);
    }

    @Override
    void bottomSheetClickWith(String tag,FileModel selectModel) {
        // The tags are the item labels that HomeFragment adds to its bottom sheet; a tag matching
        // none of them does nothing.
        if(tag.equals("修改名称")){
            if(mView!=null){
                mView.renameFileWithInputDialog(selectModel);
            }
        }else if(tag.equals("删除文件")){
            if(mView!=null){
                mView.deleteFileWithConfirmDialog(selectModel);
            }
        }else if(tag.equals("解压文件")&&mView!=null){
            //判断文件是否加密 判断是否加密
            boolean isEncrypt=false;
            // A path ending in ".rar", in any case, goes to the RAR manager. Every other path
            // takes the zip route.
            if (selectModel.filePath.toLowerCase().endsWith(".rar")) {
                // The RAR check takes a File and the zip check a path string; each returns whether
                // the archive asks for a password.
                isEncrypt=UnRarManager.getInstance().checkRarFileHasPassword(new File(selectModel.filePath));
            } else {
                isEncrypt=UnZipManager.getInstance().checkZipFileHasPassword(selectModel.filePath);
            }
            if (isEncrypt) {
                if(mView!=null){
                    //输入密码解密
                    mView.decompressionFileWitPassWordDialog(selectModel);
                }
            }else{
                // No password is needed, so extraction starts right away with an empty password
                // and no dialog.
                decFileWithPassWord(selectModel,"");
            }
        }
    }
    //解压文件操作
    @Override
    void decFileWithPassWord(FileModel fileModel,String pwd) {
        String fileName = FileUtils.getFileNameWithOutSuffix(fileModel.filePath);
        if(mView!=null){
            // The loading view is closed by dissmiss in onComplete after a normal result or in
            // onError, so every run that starts loading also ends it.
            mView.showLoading();
        }
        Observable.just(1)
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer i) throws Throwable {
                        // Extraction goes first into a temp folder, and the results are copied to
                        // the unzip directory only when it succeeds.
                        String tempDir = FileUtils.createDirWithoutExist(App.getApp().get_temp_dir(), fileName, 0);
                        try {
                            if(fileModel.filePath.toLowerCase().endsWith(".rar")){
                                UnRarManager.getInstance().unRarAllFile(fileModel.filePath,tempDir,pwd);
                            }else{
                                UnZipManager.getInstance().unZipAllFile(fileModel.filePath,tempDir,pwd);
                            }
                        }catch (Exception e){
                            Log.d(TAG," decom file failed error:"+e.getMessage());
                            //这里认为是解密失败
                            return false;
                        }
                        String unzipDir = FileUtils.createDirWithoutExist(App.getApp().get_unzip_dir(), fileName, 0);
                        FileManager.getInstance().copyFolder(tempDir,unzipDir);
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(Boolean flag) {
                // False only comes from the caught extraction failure; the loading view is not
                // closed here because onComplete follows this call.
                if(flag){
                    if(mView!=null){
                        mView.showMessage("解压完成");
                    }
                }else{
                    if(mView!=null){
                        mView.showMessage("解压失败");
                    }
                }
            }
            @Override
            public void onError(Throwable e) {
                if(mView!=null) {
                    mView.dissmiss();
                    mView.showMessage("解压失败");
                }
            }
            @Override
            public void onComplete() {
                if(mView!=null) {
                    mView.dissmiss();
                }
            }
        });
    }
    //重命名文件名
    @Override
    void renameFileName(FileModel fileModel, String newName) {
        File file=new File(fileModel.filePath);
        // The suffix is kept from the old path: with newName report and a path ending in
        // docs/old.zip, if getFileSuffix yields zip, the new path ends in docs/report.zip.
        String newFileName=newName+"."+FileUtils.getFileSuffix(fileModel.filePath);
        String newFilePath=FileUtils.getFileParentDir(fileModel.filePath)+ File.separator+newFileName;
        File newFile=new File(newFilePath);
        // A file already at the target path stops the rename before renameTo, so that file is
        // never replaced.
        if(newFile.exists()){
            mView.showMessage("已存在相同名称");
            return;
        }
        boolean flag=file.renameTo(newFile);
        if(flag){
            // The same object the list shows is updated in place, so the view only has to refresh.
            fileModel.setFileName(newFileName);
            fileModel.setFilePath(newFilePath);
            mView.renameFileSuccess(fileModel);
        }else{
            mView.showMessage("重命名失败");
        }
    }


    @Override
    void deleteFile(FileModel fileModel) {
        File file=new File(fileModel.filePath);
        // The row is removed when the file is deleted or was already gone from disk.
        if(file.exists()&&!file.delete()){
            if(mView!=null){
                mView.showMessage("删除失败");
            }
            return;
        }
        // On success the message is shown first, then the view removes the row.
        if(mView!=null){
            mView.showMessage("删除成功");
            mView.deleteFileFinsh(fileModel);
        }
    }

    @Override
    public void takeView(HomeFragmentContract.View view, Bundle data) {
        // Each bind starts a new scan, so the list is reloaded whenever HomeFragment creates its
        // view.
        mView=view;
        init();
    }
    @Override
    public void dropView() {
        mView=null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    /**
     * 扫描本地存在的zip/rar 压缩文件
     */
    private void init(){
        //初始化加载数据
        String zipDirKey = context.getResources().getString(R.string.app_zip_dir_ext);
        String zipDirPath = MmkvUtils.mmkv.decodeString(zipDirKey);
        // With no saved directory, or an empty one, nothing is scanned and showFileInfo is never
        // called, so the placeholder keeps the visibility its layout gives it.
        if(zipDirPath!=null&&!zipDirPath.isEmpty()){
            //本地文件排序方法
            FileSortHelper sortHelper = new FileSortHelper();
            Observable.just(1)
                    .map(new Function<Integer, List<FileModel>>() {
                        @Override
                        public List<FileModel> apply(Integer i) throws Exception {
                            // Runs on the io thread; the list is sorted in place with
                            // FileSortHelper's comparator before it reaches the main thread.
                            List<FileModel> data = FileManager.filterFileWith(zipDirPath,null);
                            //文件排序
                            Collections.sort(data, sortHelper.getComparator());
                            return data;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<FileModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(List<FileModel> list) {
                        if(mView!=null){
                            mView.showFileInfo(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
            });
        }
    }

    @Override
    public void pauseView() {

    }

    @Override
    public void resumeView() {

    }
}

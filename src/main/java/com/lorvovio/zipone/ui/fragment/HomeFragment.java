/*
 * Runs the home screen: a header of file categories above a list of archive files that the
 * presenter scans, plus rename, delete and extract actions for a chosen file. A tap on a category
 * or on a row's more button first loads a full-screen ad when Share's isReview flag is false. The
 * navigation or bottom sheet runs only once that ad closes or fails to load. The sheet's choice
 * goes to HomeFragmentPresenter, which calls back here for the name, confirm or password dialog
 * and again with the result. The presenter is bound at the end of initView and released in
 * onDestroyView, where the banner and chapin ad are also destroyed by the keys used to load them.
 */
package com.lorvovio.zipone.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenghuajueli.lib_ad.AdShowUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.viterbibi.module_common.BaseFragment;
import com.viterbibi.module_common.utils.Share;
import com.lorvovio.zipone.R;
import com.lorvovio.zipone.file_explorer.FileCategoryType;
import com.lorvovio.zipone.file_explorer.entity.FileModel;
import com.lorvovio.zipone.ui.activity.local.LocalFileActivity;
import com.lorvovio.zipone.ui.activity.local.LocalMeidaFileListActivity;
import com.lorvovio.zipone.ui.activity.zip.ZipRarFileListActivity;
import com.lorvovio.zipone.ui.activity.zip.ZipRarFilePreviewActivity;
import com.lorvovio.zipone.ui.adapter.FileItemAdapter;
import com.lorvovio.zipone.ui.view.HomeHeadView;

import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class HomeFragment extends BaseFragment implements HomeFragmentContract.View {
    /**
     * Passed both to getChapinAdKey when loading and to destoryChapinAd in onDestroyView, so both
     * calls name the same ad.
     */
    private String TAG=HomeFragment.class.getSimpleName();
    private FileItemAdapter adapter;

    public XRecyclerView recyclerView;
    private ConstraintLayout layout_placehold;

    private HomeFragmentContract.Presenter presenter;
    private FrameLayout layout_ad;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Created before initView because initView ends with presenter.takeView, which starts the
        // archive scan.
        presenter = new HomeFragmentPresenter(getContext());
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG,"onResume");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assigned before super.onViewCreated so the value is already in place while the base
        // class handles that call.
        showStatusBarColor=false;
        super.onViewCreated(view, savedInstanceState);
        StatusBarCompat.translucentStatusBar(getActivity(),true);
    }
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        layout_ad=rootView.findViewById(R.id.layout_ad);
        layout_placehold=rootView.findViewById(R.id.layout_placehold);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //刷新与加载更多的进度样式
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(7);
        // Both callbacks end the indicator at once without reloading anything, so a pull to
        // refresh or load more only shows and hides the spinner.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                recyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                recyclerView.loadMoreComplete();
            }
        });

        //头部视图初始化
        HomeHeadView headView =new HomeHeadView(getActivity());
        headView.setOnItemListener(new HomeHeadView.HomeHeadViewListener(){
            @Override
            public void onItemClick(FileCategoryType type) {
                // With the flag false, navigation waits for the ad: onAdClose and onAdLoadError
                // both open the category, so the user gets there whether or not an ad appears; the
                // other callbacks do nothing.
                if(!Share.getInstance().isReview){
                    String chapinAdKey=AdShowUtils.getInstance().getChapinAdKey(TAG);
                    AdShowUtils.getInstance().loadChapinFull(getActivity(), chapinAdKey, new AdShowUtils.ChapinFullListener() {
                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onSkippedVideo() {

                        }

                        @Override
                        public void onAdClose() {
                            headViewBtnClick(type);
                        }

                        @Override
                        public void onAdLoadError() {
                            headViewBtnClick(type);
                        }

                        @Override
                        public void onVideoComplete() {

                        }
                    });
                }else{
                    headViewBtnClick(type);
                }

            }
        });
        // Added as an XRecyclerView header, so it scrolls with the file rows and stays in place
        // when the list is empty.
        recyclerView.addHeaderView(headView);

        adapter=new FileItemAdapter(getContext(),new FileItemAdapter.FileItemAdapterListener(){
            @Override
            public void onClickItem(int position,FileModel obj) {
                // The archive's path goes to the preview screen under the extra key
                // zipRarFilePath.
                Intent intent=new Intent(getActivity(), ZipRarFilePreviewActivity.class);
                intent.putExtra("zipRarFilePath",obj.getFilePath());
                startActivity(intent);
            }
            //显示更多 点击事件
            @Override
            public void onMoreClick(int position,FileModel obj) {
                // Same ad gate as the header: the sheet opens from onAdClose or onAdLoadError, or
                // at once when the flag is set.
                if(!Share.getInstance().isReview){
                    String chapinAdKey=AdShowUtils.getInstance().getChapinAdKey(TAG);
                    AdShowUtils.getInstance().loadChapinFull(getActivity(), chapinAdKey, new AdShowUtils.ChapinFullListener() {
                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onSkippedVideo() {

                        }

                        @Override
                        public void onAdClose() {
                            showSimpleBottomSheetList(obj,"",true,false);
                        }

                        @Override
                        public void onAdLoadError() {
                            showSimpleBottomSheetList(obj,"",true,false);
                        }

                        @Override
                        public void onVideoComplete() {

                        }
                    });
                }else{
                    showSimpleBottomSheetList(obj,"",true,false);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The interstitial is preloaded and the banner placed in layout_ad under the key
        // HomeFragmentBanner, which onDestroyView passes to destroyBanner.
        if(!Share.getInstance().isReview){
            String chapinAdKey=AdShowUtils.getInstance().getChapinAdKey(TAG);
            AdShowUtils.getInstance().loadChapinAD(getActivity(),chapinAdKey);
            AdShowUtils.getInstance().loadBannerAd(getActivity(),"HomeFragmentBanner",layout_ad);
        }
        // Called last so the adapter and placeholder are set before the scan result comes back
        // through showFileInfo on the main thread.
        presenter.takeView(this,getArguments());
    }
    private void headViewBtnClick(FileCategoryType type){
        // All opens the directory browser, Zip the archive list, every other category the media
        // file list. Each passes the category as the "type" extra.
        if(type==FileCategoryType.All){
            openLocalFileDir(type);
        }else{
            //启动媒体文件列表
            Intent intent=new Intent(getActivity(), type==FileCategoryType.Zip?ZipRarFileListActivity.class:LocalMeidaFileListActivity.class);
            intent.putExtra("type",type);
            startActivity(intent);
        }
    }
    /**
     * 打开文件更多事件弹窗
     */
    private void showSimpleBottomSheetList(FileModel selectModel,CharSequence title, boolean allowDragDismiss, boolean withMark) {
        // Every caller in this class passes an empty title, drag dismiss on and no right mark, so
        // the checked-index branch below is not taken from here.
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getContext());
        builder.setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(getContext()))
                .setTitle(title)
                .setAddCancelBtn(true)
                .setAllowDrag(allowDragDismiss)
                .setNeedRightMark(withMark)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        // The sheet is closed before the presenter runs, so the rename, delete or
                        // password dialog it may open is not stacked on the sheet.
                        dialog.dismiss();
                        if (presenter != null) {
                            presenter.bottomSheetClickWith(tag,selectModel);
                        }
                    }
                });
        if (withMark) {
            builder.setCheckedIndex(40);
        }
        // bottomSheetClickWith compares the clicked item's tag to these exact labels, so changing
        // a label here needs the same change in the presenter.
        builder.addItem("修改名称");
        builder.addItem("删除文件");
        builder.addItem("解压文件");
        builder.build().show();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's view reference, so a scan or extraction that finishes after this
        // point skips its callbacks into this fragment.
        presenter.dropView();
        AdShowUtils.getInstance().destroyBanner("HomeFragmentBanner");
        AdShowUtils.getInstance().destoryChapinAd(TAG);
    }

    /**
     * 打开本地的文件目录
     */
    private void openLocalFileDir(FileCategoryType type){
        Intent intent =new Intent(getActivity(), LocalFileActivity.class);
        intent.putExtra("type",type);
        startActivity(intent);
    }
    /**
     * 显示文件列表
     */
    @Override
    public void showFileInfo(List<FileModel> list) {
        Log.i(TAG,"showFileInfo size:"+list.size());
        // The placeholder is hidden only for a non-empty list; for an empty one it shows, and the
        // adapter gets the list either way.
        if(list!=null&&list.size()>0){
            layout_placehold.setVisibility(View.GONE);
        }else{
            layout_placehold.setVisibility(View.VISIBLE);
        }
        adapter.setData(list);
    }

    /**
     * 删除文件 成功
     */
    @Override
    public void deleteFileFinsh(FileModel file) {
        // The presenter calls this after the file is deleted or was already missing, and the
        // adapter drops the row for this model.
        adapter.deleteItem(file);
    }

    /**确认删除文件*/
    @Override
    public void deleteFileWithConfirmDialog(FileModel select) {
        // Only the confirm action reaches presenter.deleteFile; cancel just closes the dialog and
        // the file is left alone.
        QMUIDialog.MessageDialogBuilder builder =new QMUIDialog.MessageDialogBuilder(getContext())
                .setTitle("是否删除当前选择文件")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        presenter.deleteFile(select);
                    }
                });
        builder.show();
    }
    /**
     * 重命名文件
     */
    @Override
    public void renameFileWithInputDialog(FileModel select) {
        // The dialog can't be closed by back or an outside touch, so only the two buttons end it,
        // and confirm with empty text keeps it open and shows a toast.
        QMUIDialog.EditTextDialogBuilder builder =new QMUIDialog.EditTextDialogBuilder(getContext());
        builder.setTitle("提示")
                .setPlaceholder("请输入新文件名")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("确定", (dialog, index) -> {
                    CharSequence text = builder.getEditText().getText();
                    if (text != null && text.length() > 0) {
                        dialog.dismiss();
                        // Only the base name is passed; the presenter appends the original file's
                        // suffix, so typing report for old.zip gives report.zip.
                        presenter.renameFileName(select,text.toString());
                    } else {
                        Toast.makeText(getActivity(),"请输入文件名", Toast.LENGTH_SHORT).show();
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }
    /**
     * 输入解密密码
     */
    @Override
    public void decompressionFileWitPassWordDialog(FileModel select) {
        // Shown when the presenter finds the archive needs a password; as with renaming, empty
        // input keeps the dialog open.
        QMUIDialog.EditTextDialogBuilder builder =new QMUIDialog.EditTextDialogBuilder(getContext());
        builder.setTitle("提示")
                .setPlaceholder("请输入密码")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction("确定", (dialog, index) -> {
                    CharSequence text = builder.getEditText().getText();
                    if (text != null && text.length() > 0) {
                        dialog.dismiss();
                        // The typed text is used as the archive password for the extraction run.
                        presenter.decFileWithPassWord(select,text.toString());
                    } else {
                        Toast.makeText(getActivity(),"请输入文件名", Toast.LENGTH_SHORT).show();
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**重命名文件成功*/
    @Override
    public void renameFileSuccess(FileModel fileModel) {
        // The presenter has already changed the name and path on the same FileModel from the list,
        // so no new item is passed to the adapter.
        adapter.refreshData();
    }
}

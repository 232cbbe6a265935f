/*
 * Displays a list of archive files and lets the user extract one through a bottom sheet, asking
 * for a password when the archive needs one. The presenter is created with this view, and
 * `takeView` receives the intent extras only after `initView` has built the adapter. As a result,
 * a `showFileInfo` callback arising from `takeView` always finds `fileListAdapter` set. Tapping a
 * row's more button opens the sheet. Choosing its action either waits for an ad via `AdShowUtils`
 * or goes straight to `bottomSheetClickWith`, which picks a RAR or ZIP password check by file
 * suffix. The file and password, empty when none is needed, then go to
 * `presenter.decFileWithPassWord`.
 */
package com.lorvovio.zipone.ui.activity.zip;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenghuajueli.lib_ad.AdShowUtils;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.viterbibi.module_common.activity.BaseActivity;
import com.viterbibi.module_common.utils.Share;
import com.lorvovio.zipone.R;
import com.lorvovio.zipone.file_explorer.entity.FileModel;
import com.lorvovio.zipone.manager.UnRarManager;
import com.lorvovio.zipone.manager.UnZipManager;
import com.lorvovio.zipone.ui.adapter.FileItemAdapter;

import java.io.File;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

/**
 * 解压缩文件管理preview界面
 */
public class ZipRarFileListActivity extends BaseActivity implements ZipRarFileListActivityContract.View {

    private String TAG = ZipRarFileListActivity.class.getSimpleName();

    @BindView(R.id.rv_file_list)
    RecyclerView rvFileList;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.layout_ad)
    FrameLayout layout_ad;
    @BindView(R.id.layout_placehold)
    ConstraintLayout layout_placehold;

    private ZipRarFileListActivityContract.Presenter presenter;
    private FileItemAdapter fileListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showStatusBarColor = false;
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_zip_rar_file_preview);
        ButterKnife.bind(this);
        presenter = new ZipRarFileListActivityPresenter(this);
        initView(null);
        presenter.takeView(this, getIntent().getExtras());

        // The ad loads are skipped when the shared `isReview` flag is set; the same flag decides
        // at the sheet click whether the extract action waits for an ad.
        if (!Share.getInstance().isReview) {
            String key = AdShowUtils.getInstance().getChapinAdKey(TAG);
            AdShowUtils.getInstance().loadChapinAD(this, key);
            AdShowUtils.getInstance().loadBannerAd(this, "ZipRarFileListActivityBanner", layout_ad);
        }

        StatusBarCompat.translucentStatusBar(this,true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These release calls use the same banner key string and `TAG`-derived key as the loads in
        // `onCreate`, so the strings must stay in step.
        AdShowUtils.getInstance().destroyBanner("ZipRarFileListActivityBanner");
        AdShowUtils.getInstance().destoryChapinAd(TAG);

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        rvFileList.setLayoutManager(new LinearLayoutManager(this));
        fileListAdapter = new FileItemAdapter(this, new FileItemAdapter.FileItemAdapterListener() {
            @Override
            public void onClickItem(int position, FileModel obj) {

            }

            @Override
            public void onMoreClick(int position, FileModel obj) {
                // Opens the sheet with an empty title, drag-to-dismiss enabled and the right mark
                // shown, for the file whose more button was tapped.
                showSimpleBottomSheetList(obj, "", true, true);
            }
        });

        rvFileList.setAdapter(fileListAdapter);
    }


    @OnClick({R.id.iv_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

        }

    }

    /**
     * Builds and shows a one-item action sheet for `selectModel`. `allowDragDismiss` and
     * `withMark` pass straight to the builder, and `title` becomes the sheet title.
     */
    private void showSimpleBottomSheetList(FileModel selectModel, CharSequence title, boolean allowDragDismiss, boolean withMark) {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(ZipRarFileListActivity.this);
        builder.setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(this))
                .setTitle(title)
                .setAddCancelBtn(true)
                .setAllowDrag(allowDragDismiss)
                .setNeedRightMark(withMark)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        // The sheet is dismissed before any work starts. With the presenter
                        // missing, the tap does nothing beyond the dismiss.
                        dialog.dismiss();
                        if (presenter != null) {
                            if (!Share.getInstance().isReview) {
                                String key = AdShowUtils.getInstance().getChapinAdKey(TAG);
                                // Only `onAdClose` and `onAdLoadError` run the action. The show,
                                // skip and complete callbacks are empty, so extraction waits until
                                // the ad is closed or fails to load.
                                AdShowUtils.getInstance().loadChapinFull(ZipRarFileListActivity.this, key, new AdShowUtils.ChapinFullListener() {
                                    @Override
                                    public void onAdShow() {
                                    }

                                    @Override
                                    public void onAdClose() {
                                        bottomSheetClickWith(tag, selectModel);
                                    }

                                    @Override
                                    public void onAdLoadError() {
                                        bottomSheetClickWith(tag, selectModel);
                                    }

                                    @Override
                                    public void onSkippedVideo() {
                                    }

                                    @Override
                                    public void onVideoComplete() {
                                    }
                                });
                            } else {
                                bottomSheetClickWith(tag, selectModel);
                            }

                        }
                    }
                });

        if (withMark) {
            builder.setCheckedIndex(40);
        }
        // The sheet's only entry. Its label is the tag that `bottomSheetClickWith` compares
        // against, so both strings must be identical.
        builder.addItem("解压文件");
        builder.build().show();
    }

    // item点击响应
    void bottomSheetClickWith(String tag, FileModel model) {

        // Any tag other than the extract label is ignored.
        if (tag.equals("解压文件")) {
            boolean isFilePassWord;
            // The suffix test ignores case. Any name not ending in ".rar" goes through the zip
            // password check.
            if (model.filePath.toLowerCase().endsWith(".rar")) {
                isFilePassWord = UnRarManager.getInstance().checkRarFileHasPassword(new File(model.filePath));
            } else {
                isFilePassWord = UnZipManager.getInstance().checkZipFileHasPassword(model.filePath);
            }
            // A password-protected archive goes to the input dialog. An open one is passed on at
            // once.
            if (isFilePassWord) {
                decompressionFileWitPassWordDialog(model);
            } else {
                // An empty string is passed here to mean no password is needed.
                presenter.decFileWithPassWord(model, "");
            }
        }
    }

    /**
     * 解压密码输入
     */
    public void decompressionFileWitPassWordDialog(FileModel selectModel) {
        // The dialog cannot be cancelled by back press or an outside touch, so it closes only
        // through its two buttons. Cancel dismisses it without extracting.
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("提示")
                .setPlaceholder("请输入密码")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {

                    CharSequence content = builder.getEditText().getText();
                    // Empty or missing input keeps the dialog open and shows a toast. Only
                    // non-empty text is passed to the presenter.
                    if (content != null && content.length() > 0) {
                        dialog.dismiss();
                        presenter.decFileWithPassWord(selectModel, content.toString());
                    } else {
                        Toast.makeText(this, "请输入文件名", Toast.LENGTH_SHORT).show();
                    }

                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    @Override
    public void showFileInfo(List<FileModel> fileList) {
        // A null or empty list shows the placeholder layout and a non-empty one hides it. The list
        // is handed to the adapter in both cases.
        if(fileList!=null&&fileList.size()>0){
            layout_placehold.setVisibility(View.GONE);
        }else {
            layout_placehold.setVisibility(View.VISIBLE);
        }
        fileListAdapter.setData(fileList);
    }
}

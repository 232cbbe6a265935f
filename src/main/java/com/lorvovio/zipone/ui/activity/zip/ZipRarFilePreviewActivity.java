/*
 * Shows the entries of one archive, as supplied by the presenter from the intent extras, and
 * extracts a selected subset. Tapping an entry asks the presenter to open it, and the presenter
 * may call back for a password. The edit button works as a two-step toggle driven by `isEdit`. The
 * first tap turns on selection mode and relabels the button. The second tap starts extraction of
 * the selected entries, with a password dialog if the presenter reports one is needed.
 * `decompressionFileEnd` brings the adapter's edit mode and the button label back in line with
 * `isEdit`.
 */
package com.lorvovio.zipone.ui.activity.zip;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenghuajueli.lib_ad.AdShowUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.viterbibi.module_common.activity.BaseActivity;
import com.viterbibi.module_common.utils.Share;
import com.lorvovio.zipone.R;
import com.lorvovio.zipone.file_explorer.entity.FileModel;
import com.lorvovio.zipone.ui.adapter.FileItemAdapter;

import java.util.List;

import qiu.niorgai.StatusBarCompat;

/**
 * 解压缩文件管理preview界面
 */
public class ZipRarFilePreviewActivity extends BaseActivity implements ZipRarFilePreviewActivityContract.View {

    private String TAG = ZipRarFilePreviewActivity.class.getSimpleName();

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.layout_ad)
    FrameLayout layout_ad;


    private ZipRarFilePreviewActivityContract.Presenter presenter;
    /**
     * Holds the selection-mode state. It is mirrored by `fileAdapter.setEdit` and by the button
     * label, "完成" while true and "解压" while false.
     */
    private boolean isEdit;
    private FileItemAdapter fileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showStatusBarColor = false;
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_file_preview);
        ButterKnife.bind(this);
        presenter = new ZipRarFilePreviewActivityPresenter(this);
        initView(null);

        if (!Share.getInstance().isReview) {
            String key = AdShowUtils.getInstance().getChapinAdKey(TAG);
            AdShowUtils.getInstance().loadChapinAD(this, key);
            AdShowUtils.getInstance().loadBannerAd(this, "ZipRarFilePreviewActivityBanner", layout_ad);
        }

        StatusBarCompat.translucentStatusBar(this,true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdShowUtils.getInstance().destroyBanner("ZipRarFilePreviewActivityBanner");
        AdShowUtils.getInstance().destoryChapinAd(TAG);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new FileItemAdapter(this, new FileItemAdapter.FileItemAdapterListener() {
            @Override
            public void onClickItem(int position, FileModel obj) {
                // Opening is left to the presenter, which can answer through
                // `openFileWithPassWord` when the entry needs a password.
                presenter.openFileToPreview(obj);
            }

            @Override
            public void onMoreClick(int position, FileModel obj) {

            }
        });

        // Rows here offer no more button; interaction is through tap and edit-mode selection only.
        fileAdapter.setHiddeMoreItem(true);
        rv_content.setAdapter(fileAdapter);
        // `takeView` runs only after the adapter is attached, so a `showFileInfo` or `showTitle`
        // callback from it has views ready.
        presenter.takeView(this, this.getIntent().getExtras());
    }

    @OnClick({R.id.ig_back, R.id.tv_edit})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ig_back:
                // Leaving goes through the presenter, which closes the screen by calling
                // `isFinish`.
                presenter.goBack();
                break;
            case R.id.tv_edit:
                if (isEdit) {
                    // `isEdit` is cleared before the selection check. With nothing selected, the
                    // adapter leaves edit mode at once. With, say, two entries selected, the
                    // adapter stays in edit mode and the label stays "完成" until
                    // `decompressionFileEnd` syncs them.
                    isEdit = false;
                    //点击完成开始解压
                    List<FileModel> selectfiles = fileAdapter.getSelectFile();
                    if (selectfiles.isEmpty()) {
                        fileAdapter.setEdit(isEdit);
                        tv_edit.setText(isEdit?"完成":"解压");
                    } else {
                        //开启解压
                        startDecompressionFile();
                    }
                } else {
                    isEdit = true;
                    fileAdapter.setEdit(isEdit);
                    tv_edit.setText(isEdit?"完成":"解压");
                }
                break;


        }
    }

    @Override
    public void showFileInfo(List<FileModel> data) {
        fileAdapter.setData(data);
    }

    @Override
    public void openFileWithPassWord(String fileName) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("提示")
                .setPlaceholder("在此输入解压密码")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {

                    CharSequence content = builder.getEditText().getText();
                    if (content != null && content.length() > 0) {
                        dialog.dismiss();
                        presenter.openFileWithPassWord(fileName, content.toString());
                    } else {
                        Toast.makeText(this, "在此输入解压密码", Toast.LENGTH_SHORT).show();
                    }

                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    @Override
    public void showTitle(String title) {
        tv_title.setText(title);

    }

    /**
     * Reads the current selection again. It sends the selection to the presenter with a password
     * dialog when `checkNeedPassword` is true, or directly otherwise. A null or empty selection
     * only shows a message.
     */
    private void startDecompressionFile() {

        List<FileModel> selectfiles = fileAdapter.getSelectFile();
        if (selectfiles != null && selectfiles.size() > 0) {
            if (presenter.checkNeedPassword()) {
                showPasswordInputDialog(selectfiles);
            } else {
                presenter.decompressionFiles(selectfiles);
            }
        } else {
            showMessage("请选择需要解压的文件");
        }

    }

    private void showPasswordInputDialog(final List<FileModel> selectfiles) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("提示")
                .setPlaceholder("在此输入解压密码")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", (dialog, index) -> {
                    // Cancelling calls `decompressionFileEnd` because `isEdit` is already false
                    // while the adapter is still in edit mode. Without this call, the list and
                    // button would stay out of sync.
                    dialog.dismiss();
                    decompressionFileEnd();
                })
                .addAction("确定", (dialog, index) -> {

                    CharSequence content = builder.getEditText().getText();
                    if (content != null && content.length() > 0) {
                        dialog.dismiss();
                        // The overload with a password is used here, and the single-argument
                        // overload is used when no password is needed.
                        presenter.decompressionFiles(selectfiles, content.toString());
                    } else {
                        Toast.makeText(this, "在此输入解压密码", Toast.LENGTH_SHORT).show();
                    }

                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    @Override
    public void decompressionFileEnd() {
        isEdit = false;
        fileAdapter.setEdit(isEdit);
        tv_edit.setText(isEdit?"完成":"解压");
    }

    @Override
    public void isFinish() {
        finish();
    }
}

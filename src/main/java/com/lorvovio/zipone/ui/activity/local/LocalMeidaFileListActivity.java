/*
 * Sets up a file list and leaves loading and tapping to two overridable hooks. By default
 * loadFiles hands the intent extras to ZipRarFileListActivityPresenter, which scans storage off
 * the main thread and calls back showFileInfo, while openItem opens the file through FileManager.
 * LocalFileActivity overrides both to browse folders instead.
 */
package com.lorvovio.zipone.ui.activity.local;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvovio.zipone.R;
import com.lorvovio.zipone.file_explorer.entity.FileModel;
import com.lorvovio.zipone.ui.activity.zip.ZipRarFileListActivityContract;
import com.lorvovio.zipone.ui.activity.zip.ZipRarFileListActivityPresenter;
import com.lorvovio.zipone.ui.adapter.FileItemAdapter;
import com.lorvovio.zipone.util.FileManager;
import com.viterbibi.module_common.activity.BaseActivity;

import java.util.List;

/** Every file under external storage of the category in the "type" extra; a tap opens it. */
public class LocalMeidaFileListActivity extends BaseActivity implements ZipRarFileListActivityContract.View {
    private FileItemAdapter adapter;
    private View layout_placehold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showStatusBarColor = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zip_rar_file_preview);
        layout_placehold = findViewById(R.id.layout_placehold);
        RecyclerView list = findViewById(R.id.rv_file_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileItemAdapter(this, new FileItemAdapter.FileItemAdapterListener() {
            @Override
            public void onClickItem(int position, FileModel obj) {
                openItem(obj);
            }

            @Override
            public void onMoreClick(int position, FileModel obj) {
            }
        });
        // onMoreClick does nothing on this screen, so the more button is hidden on every row.
        adapter.setHiddeMoreItem(true);
        list.setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // Runs last, after the adapter and placeholder exist, since showFileInfo uses both.
        loadFiles();
    }

    /**
     * Expects the extras to be present and to hold a FileCategoryType under "type"; the presenter
     * is kept alive only by its own subscription.
     */
    protected void loadFiles() {
        new ZipRarFileListActivityPresenter(this).takeView(this, getIntent().getExtras());
    }

    protected void openItem(FileModel obj) {
        FileManager.openFile(this, obj.filePath);
    }

    @Override
    public void showFileInfo(List<FileModel> fileList) {
        // The placeholder shows only for an empty list; setData replaces the rows and clears any
        // selection.
        layout_placehold.setVisibility(fileList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setData(fileList);
    }
}

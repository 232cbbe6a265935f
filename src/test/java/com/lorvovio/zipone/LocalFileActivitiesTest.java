/*
 * Exercises the folder browser and the per-category list over empty files made under external
 * storage with chosen modification times. Folder rows open subfolders, plain files go to an
 * ACTION_VIEW viewer and archives go to the preview.
 */
package com.lorvovio.zipone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.lorvovio.zipone.file_explorer.FileCategoryType;
import com.lorvovio.zipone.ui.activity.local.LocalFileActivity;
import com.lorvovio.zipone.ui.activity.local.LocalMeidaFileListActivity;
import com.lorvovio.zipone.ui.activity.zip.ZipRarFilePreviewActivity;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class LocalFileActivitiesTest extends AppTestBase {
    /**
     * Creates any missing parents, an empty file and its modification time.
     */
    private static File file(String path, long modified) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        file.setLastModified(modified);
        return file;
    }

    private List<String> rows() {
        return names(root.findViewById(R.id.rv_file_list));
    }

    private void assertViewed(String name) {
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertTrue(viewer.getData().toString().startsWith("content://") && viewer.getData().toString().endsWith(name));
    }

    @Test
    public void browsesFoldersAndOpensFiles() throws Exception {
        // x.txt is set to 2,000,000 ms and y.zip to 1,000,000 ms, both inside docs.
        File zip = zip(new File(file("docs/x.txt", 2_000_000L).getParent(), "y.zip"), null, "a.txt");
        zip.setLastModified(1_000_000L);
        launch(LocalFileActivity.class, null);
        // Storage root holds only the docs folder.
        assertEquals(Arrays.asList("docs"), rows());
        clickText(root, "docs");
        assertEquals(Arrays.asList("x.txt", "y.zip"), rows());
        clickText(root, "x.txt");
        assertViewed("x.txt");
        clickText(root, "y.zip");
        assertEquals(zip.getPath(), started(ZipRarFilePreviewActivity.class).getStringExtra("zipRarFilePath"));

        // Back goes up one folder first and closes the screen only at the root.
        clickText(root, "返回");
        assertEquals(Arrays.asList("docs"), rows());
        clickText(root, "返回");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsEveryFileOfTheCategory() throws Exception {
        // n.txt sits two folders deep and is still found, so the category list searches every
        // depth.
        file("a/b/n.txt", 2_000_000L);
        file("c.pdf", 1_000_000L);
        file("d.jpg", 3_000_000L);
        launch(LocalMeidaFileListActivity.class, new Intent().putExtra("type", FileCategoryType.Doc));
        await(() -> rows().size() == 2);
        // d.jpg is not a document; n.txt (2,000,000) comes before c.pdf (1,000,000), newest first
        // rather than by name.
        assertEquals(Arrays.asList("n.txt", "c.pdf"), rows());
        clickText(root, "n.txt");
        assertViewed("n.txt");
    }
}

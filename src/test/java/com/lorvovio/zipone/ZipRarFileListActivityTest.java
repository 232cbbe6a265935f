/*
 * Checks that the archive list finds every archive under external storage, newest first, and
 * extracts plain and encrypted ones from the more-sheet.
 */
package com.lorvovio.zipone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovio.zipone.file_explorer.FileCategoryType;
import com.lorvovio.zipone.ui.activity.zip.ZipRarFileListActivity;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;

public class ZipRarFileListActivityTest extends AppTestBase {
    @Test
    public void listsEveryArchiveAndExtractsIt() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        new File(storage, "a").mkdirs();
        // x.zip is one folder deep and older; s.zip is encrypted and newer; n.txt is not an
        // archive and stays out.
        zip(new File(storage, "a/x.zip"), null, "a.txt").setLastModified(1_000_000L);
        zip(new File(storage, "s.zip"), "pw", "a.txt").setLastModified(2_000_000L);
        new File(storage, "n.txt").createNewFile();
        launch(ZipRarFileListActivity.class, new Intent().putExtra("type", FileCategoryType.Zip));
        RecyclerView list = root.findViewById(R.id.rv_file_list);
        await(() -> names(list).size() == 2);
        assertEquals(Arrays.asList("s.zip", "x.zip"), names(list));

        more(list, "x.zip", "解压文件");
        awaitToast("解压完成");
        assertTrue(new File(App.getApp().get_unzip_dir(), "x/a.txt").exists());
        // An encrypted zip asks for a password, and a wrong one leaves no "s" folder.
        more(list, "s.zip", "解压文件");
        answer("wrong", "确定");
        awaitToast("解压失败");
        assertFalse(new File(App.getApp().get_unzip_dir(), "s").exists());

        // Back closes the screen.
        clickText(root, "返回");
        assertTrue(activity.isFinishing());
    }
}

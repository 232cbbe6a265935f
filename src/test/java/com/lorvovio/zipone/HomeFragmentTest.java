/*
 * Drives HomeFragment inside MainActivity against archives placed in the public Download folder.
 * Each test writes files first and then calls start, which waits for the list to show the expected
 * number of rows, since the listing arrives asynchronously. It then taps rows, more-sheet actions
 * and dialog buttons, and checks files on disk, started intents and toasts.
 */
package com.lorvovio.zipone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorvovio.zipone.file_explorer.FileCategoryType;
import com.lorvovio.zipone.ui.activity.MainActivity;
import com.lorvovio.zipone.ui.activity.local.LocalFileActivity;
import com.lorvovio.zipone.ui.activity.local.LocalMeidaFileListActivity;
import com.lorvovio.zipone.ui.activity.zip.ZipRarFileListActivity;
import com.lorvovio.zipone.ui.activity.zip.ZipRarFilePreviewActivity;
import com.lorvovio.zipone.ui.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

public class HomeFragmentTest extends AppTestBase {
    private HomeFragment home;

    private void start(int rows) throws Exception {
        // HomeFragment is the first fragment MainActivity adds.
        home = (HomeFragment) launch(MainActivity.class, null).getSupportFragmentManager().getFragments().get(0);
        // Fails after the await loop gives up if the row count never matches, for example when a
        // non-archive file is listed.
        await(() -> names(home.recyclerView).size() == rows);
    }

    @Test
    public void listsArchivesNewestFirst() throws Exception {
        // Setting the time to 1,000,000 ms makes old.zip far older than new.rar, copied just now,
        // so newest first puts new.rar on top; note.txt is not an archive and is left out.
        zip(new File(download(), "old.zip"), null, "a.txt").setLastModified(1_000_000L);
        rar("plain.rar", new File(download(), "new.rar"));
        new File(download(), "note.txt").createNewFile();
        start(2);
        assertEquals(Arrays.asList("new.rar", "old.zip"), names(home.recyclerView));
        assertEquals(View.GONE, root.findViewById(R.id.layout_placehold).getVisibility());
    }

    @Test
    public void showsPlaceholderWithoutArchives() throws Exception {
        start(0);
        // Awaited on its own because the placeholder is checked rather than the row count.
        await(() -> root.findViewById(R.id.layout_placehold).getVisibility() == View.VISIBLE);
    }

    @Test
    public void headerButtonsOpenTheirScreens() throws Exception {
        start(0);
        // Each header tap is checked through the "type" extra the started screen receives.
        clickText(root, "全部");
        assertEquals(FileCategoryType.All, started(LocalFileActivity.class).getSerializableExtra("type"));
        clickText(root, "压缩包");
        assertEquals(FileCategoryType.Zip, started(ZipRarFileListActivity.class).getSerializableExtra("type"));
        clickText(root, "文档");
        assertEquals(FileCategoryType.Doc, started(LocalMeidaFileListActivity.class).getSerializableExtra("type"));
    }

    @Test
    public void tapOpensPreview() throws Exception {
        File zip = zip(new File(download(), "a.zip"), null, "a.txt");
        start(1);
        // Tapping a row opens the preview with that file's path.
        clickText(root, "a.zip");
        assertEquals(zip.getPath(), started(ZipRarFilePreviewActivity.class).getStringExtra("zipRarFilePath"));
    }

    @Test
    public void renameKeepsSuffixAndRefusesEmptyOrTakenNames() throws Exception {
        File zip = zip(new File(download(), "a.zip"), null, "a.txt");
        start(1);
        // Made after start, so the list still has one row while the name check finds taken.zip on
        // disk.
        new File(download(), "taken.zip").createNewFile();
        more(home.recyclerView, "a.zip", "修改名称");
        // The empty name and "taken" each leave a toast and no rename; "taken" clashes because the
        // ".zip" suffix is added back.
        answer("", "确定");
        assertEquals("请输入文件名", ShadowToast.getTextOfLatestToast());
        answer("taken", "确定");
        assertEquals("已存在相同名称", ShadowToast.getTextOfLatestToast());

        more(home.recyclerView, "a.zip", "修改名称");
        // "b" becomes b.zip on disk and in the list without a reload.
        answer("b", "确定");
        assertFalse(zip.exists());
        assertTrue(new File(download(), "b.zip").exists());
        assertEquals(Arrays.asList("b.zip"), names(home.recyclerView));
    }

    @Test
    public void deleteAfterConfirm() throws Exception {
        File zip = zip(new File(download(), "a.zip"), null, "a.txt");
        start(1);
        more(home.recyclerView, "a.zip", "删除文件");
        // The file survives the sheet action until the confirm dialog is accepted.
        clickText(dialog(), "确定");
        assertFalse(zip.exists());
        assertTrue(names(home.recyclerView).isEmpty());
    }

    @Test
    public void extractsPlainArchivesAtOnce() throws Exception {
        zip(new File(download(), "z.zip"), null, "a.txt");
        rar("plain.rar", new File(download(), "r.rar"));
        start(2);
        more(home.recyclerView, "z.zip", "解压文件");
        awaitToast("解压完成");
        // Cleared so the second awaitToast cannot match the first archive's toast.
        ShadowToast.reset();
        more(home.recyclerView, "r.rar", "解压文件");
        awaitToast("解压完成");
        // Output folders are named after the archive without its suffix; plain.rar holds b.txt.
        assertTrue(new File(App.getApp().get_unzip_dir(), "z/a.txt").exists());
        assertTrue(new File(App.getApp().get_unzip_dir(), "r/b.txt").exists());
    }

    @Test
    public void extractsEncryptedZipOnlyWithTheRightPassword() throws Exception {
        zip(new File(download(), "s.zip"), "pw", "a.txt");
        start(1);
        File out = new File(App.getApp().get_unzip_dir(), "s");
        more(home.recyclerView, "s.zip", "解压文件");
        answer("wrong", "确定");
        // After the wrong password no "s" folder exists, so the right one lands in "s" rather than
        // "s(1)".
        awaitToast("解压失败");
        assertFalse(out.exists());
        more(home.recyclerView, "s.zip", "解压文件");
        answer("pw", "确定");
        awaitToast("解压完成");
        assertTrue(new File(out, "a.txt").exists());
    }
}

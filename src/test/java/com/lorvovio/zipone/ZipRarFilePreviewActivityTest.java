/*
 * Checks the archive preview for zip and RAR files: the title and entry list it shows, tapping an
 * entry to extract it to the temp folder and view it, and extracting chosen entries to the unzip
 * folder. Encrypted archives are tried with a wrong password first, then the right one.
 */
package com.lorvovio.zipone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovio.zipone.ui.activity.zip.ZipRarFilePreviewActivity;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;

public class ZipRarFilePreviewActivityTest extends AppTestBase {
    private RecyclerView list;

    /**
     * Each call launches a new preview, and list then points at its entry list.
     */
    private void open(File archive) {
        launch(ZipRarFilePreviewActivity.class, new Intent().putExtra("zipRarFilePath", archive.getPath()));
        list = root.findViewById(R.id.rv_content);
    }

    private void awaitViewer() throws Exception {
        // Peeking first lets the wait poll without taking the intent, which the next line then
        // takes.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** Selects the entries, taps 完成 and, for an encrypted archive, gives the password. */
    private void extract(String password, String... entries) {
        // "解压" switches rows to selection mode, and taps then select entries instead of opening
        // them.
        clickText(root, "解压");
        for (String entry : entries) {
            clickText(list, entry);
        }
        clickText(root, "完成");
        // Only an encrypted archive asks for a password after "完成".
        if (password != null) {
            answer(password, "确定");
        }
    }

    @Test
    public void showsNameAndEntriesOfZipAndRar() throws Exception {
        // The entry "dir/b.txt" is shown by its bare name "b.txt".
        open(zip(new File(download(), "x.zip"), null, "a.txt", "dir/b.txt"));
        assertEquals("x.zip", text(root.findViewById(R.id.tv_title)));
        assertEquals(Arrays.asList("a.txt", "b.txt"), names(list));
        open(rar("plain.rar", new File(download(), "y.rar")));
        assertEquals(Arrays.asList("a.txt", "b.txt"), names(list));
    }

    @Test
    public void tapExtractsEntryToTempAndViewsIt() throws Exception {
        open(rar("plain.rar", new File(download(), "y.rar")));
        clickText(list, "b.txt");
        awaitViewer();
        // A single tapped entry goes to a temp folder named after the archive, then to the viewer.
        assertTrue(new File(App.getApp().get_temp_dir(), "y/b.txt").exists());
    }

    @Test
    public void encryptedEntryOpensOnlyWithTheRightPassword() throws Exception {
        open(zip(new File(download(), "s.zip"), "pw", "a.txt"));
        clickText(list, "a.txt");
        answer("wrong", "确定");
        awaitToast("打开失败");
        // After the wrong password no viewer is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        clickText(list, "a.txt");
        answer("pw", "确定");
        awaitViewer();
    }

    @Test
    public void extractsOnlySelectedEntries() throws Exception {
        open(zip(new File(download(), "x.zip"), null, "a.txt", "b.txt"));
        extract(null, "a.txt");
        awaitToast("解压完成");
        assertTrue(new File(App.getApp().get_unzip_dir(), "x/a.txt").exists());
        // Only the selected entry is written, and the button text returns to "解压" when selection
        // mode ends.
        assertFalse(new File(App.getApp().get_unzip_dir(), "x/b.txt").exists());
        assertEquals("解压", text(root.findViewById(R.id.tv_edit)));
    }

    @Test
    public void encryptedSelectionNeedsTheRightPassword() throws Exception {
        open(zip(new File(download(), "s.zip"), "pw", "a.txt"));
        extract("wrong", "a.txt");
        awaitToast("解压失败");
        // A wrong password leaves no "s" folder, so the right one writes into "s".
        assertFalse(new File(App.getApp().get_unzip_dir(), "s").exists());
        extract("pw", "a.txt");
        awaitToast("解压完成");
        assertTrue(new File(App.getApp().get_unzip_dir(), "s/a.txt").exists());
    }

    @Test
    public void emptySelectionLeavesSelectionMode() throws Exception {
        open(zip(new File(download(), "x.zip"), null, "a.txt"));
        // Tapping "完成" with nothing selected ends selection mode and hides the row checkboxes.
        extract(null);
        assertEquals("解压", text(root.findViewById(R.id.tv_edit)));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.cb_select).getVisibility());
    }

    @Test
    public void backClosesThePreview() throws Exception {
        open(zip(new File(download(), "x.zip"), null, "a.txt"));
        // Back closes the preview.
        clickText(root, "返回");
        assertTrue(activity.isFinishing());
    }
}

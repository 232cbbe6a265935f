/*
 * Checks rules below the screens: numbered folder names for taken names, and password detection
 * for zip and RAR archives.
 */
package com.lorvovio.zipone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvovio.zipone.manager.UnRarManager;
import com.lorvovio.zipone.manager.UnZipManager;
import com.lorvovio.zipone.util.FileUtils;

import org.junit.Test;

import java.io.File;

public class RulesTest extends AppTestBase {
    @Test
    public void numbersTakenFolders() {
        String parent = download().getPath();
        // Each call creates its folder, so the next call with index 0 finds it taken and steps to
        // "a(1)", then "a(2)".
        assertEquals(parent + "/a", FileUtils.createDirWithoutExist(parent, "a", 0));
        assertEquals(parent + "/a(1)", FileUtils.createDirWithoutExist(parent, "a", 0));
        assertEquals(parent + "/a(2)", FileUtils.createDirWithoutExist(parent, "a", 0));
    }

    @Test
    public void detectsPasswords() throws Exception {
        File dir = download();
        assertFalse(UnZipManager.getInstance().checkZipFileHasPassword(zip(new File(dir, "p.zip"), null, "a").getPath()));
        assertTrue(UnZipManager.getInstance().checkZipFileHasPassword(zip(new File(dir, "e.zip"), "pw", "a").getPath()));
        // plain.rar has no password and encrypted.rar has one, as the fixture files hold.
        assertFalse(UnRarManager.getInstance().checkRarFileHasPassword(rar("plain.rar", new File(dir, "p.rar"))));
        assertTrue(UnRarManager.getInstance().checkRarFileHasPassword(rar("encrypted.rar", new File(dir, "e.rar"))));
    }
}

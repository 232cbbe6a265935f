/*
 * Checks the mine screen: the cache size it reports for the temp folder, clearing that folder, and
 * the screens its rows start with their extras.
 */
package com.lorvovio.zipone;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lorvovio.zipone.ui.activity.MainActivity;
import com.viterbibi.module_common.activity.AboutActivity;
import com.viterbibi.module_common.activity.FeedbackActivity;
import com.viterbibi.module_common.activity.UserPrivacyOrAgreementActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class MineFragmentTest extends AppTestBase {
    @Test
    public void showsAndClearsTheCacheSize() throws Exception {
        File temp = new File(App.getApp().get_temp_dir());
        new File(temp, "x").mkdirs();
        // 1000 bytes plus 1500 in a subfolder make 2500, shown as "2.4KB" since 2500 / 1024 ≈
        // 2.44.
        Files.write(new File(temp, "a.txt").toPath(), new byte[1000]);
        Files.write(new File(temp, "x/b.txt").toPath(), new byte[1500]);
        launch(MainActivity.class, null);
        clickText(root, "我的");
        assertEquals("2.4KB", text(root.findViewById(R.id.tv_cache_size)));
        clickText(root, "清除缓存");
        assertEquals("0B", text(root.findViewById(R.id.tv_cache_size)));
        // The temp folder is emptied but kept, so list() is not null.
        assertEquals(0, temp.list().length);
    }

    @Test
    public void rowsOpenTheCommonScreens() {
        launch(MainActivity.class, null);
        clickText(root, "我的");
        clickText(root, "意见反馈");
        started(FeedbackActivity.class);
        clickText(root, "关于");
        started(AboutActivity.class);
        for (String row : new String[]{"用户协议", "隐私政策"}) {
            clickText(root, row);
            Intent intent = started(UserPrivacyOrAgreementActivity.class);
            // Agreement and privacy share one screen and differ only in the "type" extra.
            assertEquals(row.equals("用户协议") ? "agreement" : "privacy", intent.getStringExtra("type"));
            assertEquals("示例企业", intent.getStringExtra("replayCompanyName"));
            assertEquals("zip解压王", intent.getStringExtra("replayAppName"));
        }
    }
}

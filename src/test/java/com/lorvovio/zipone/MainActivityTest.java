/*
 * Checks that MainActivity opens with its home fragment shown and its mine fragment hidden, and
 * that the "我的" tab swaps which is shown.
 */
package com.lorvovio.zipone;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.lorvovio.zipone.ui.activity.MainActivity;
import com.lorvovio.zipone.ui.fragment.HomeFragment;
import com.lorvovio.zipone.ui.fragment.MineFragment;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {
    @Test
    public void startsOnHomeAndSwitchesToMine() {
        Fragment home = launch(MainActivity.class, null).getSupportFragmentManager().getFragments().get(0);
        // The mine fragment is added second and kept hidden, not replaced.
        Fragment mine = ((MainActivity) activity).getSupportFragmentManager().getFragments().get(1);
        assertTrue(home instanceof HomeFragment && home.isVisible());
        assertTrue(mine instanceof MineFragment && mine.isHidden());
        clickText(root, "我的");
        assertTrue(mine.isVisible() && home.isHidden());
    }
}

/*
 * Keeps both tab fragments in one container and switches between them by hiding and showing, so
 * each keeps its views and state while the other tab is on screen. The buttons' selected state
 * follows the visible tab.
 */
package com.lorvovio.zipone.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvovio.zipone.R;
import com.lorvovio.zipone.ui.fragment.HomeFragment;
import com.lorvovio.zipone.ui.fragment.MineFragment;
import com.viterbibi.module_common.activity.BaseActivity;

/** The launcher: the Home and Mine tabs, Home first. */
public class MainActivity extends BaseActivity {
    /**
     * Index order must match tabButtons: 0 is Home, 1 is Mine.
     */
    private final Fragment[] tabs = {new HomeFragment(), new MineFragment()};
    private View[] tabButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Not restored: the tabs are made anew each time.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        tabButtons = new View[]{findViewById(R.id.tab_home), findViewById(R.id.tab_mine)};
        // Both fragments are added once and committed synchronously, so showTab can hide or show
        // them straight after.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, tabs[0]).add(R.id.container, tabs[1]).commitNow();
        tabButtons[0].setOnClickListener(v -> showTab(0));
        tabButtons[1].setOnClickListener(v -> showTab(1));
        showTab(0);
    }

    /**
     * One pass marks only the matching button selected, shows its fragment and hides every other,
     * so exactly one tab is visible.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabButtons[i].setSelected(i == index);
            if (i == index) {
                transaction.show(tabs[i]);
            } else {
                transaction.hide(tabs[i]);
            }
        }
        transaction.commitNow();
    }
}

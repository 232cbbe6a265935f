package com.viterbibi.module_common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Stand-in for the maker's common module: the screens' base, with a message toast and a loading
 * dialog. A screen that clears showStatusBarColor before onCreate keeps the system status bar colour.
 */
public class BaseActivity extends AppCompatActivity {
    protected boolean showStatusBarColor = true;
    private QMUITipDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (showStatusBarColor) {
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    public void initView(View view) {
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        if (loading == null) {
            loading = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("加载中")
                    .create();
        }
        loading.show();
    }

    public void dissmiss() {
        if (loading != null) {
            loading.dismiss();
        }
    }
}

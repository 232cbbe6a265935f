package com.viterbibi.module_common.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the maker's common module: the feedback screen. There is no feedback server here,
 * so a non-empty text just closes the screen.
 */
public class FeedbackActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setHint("请输入您的意见");
        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(v -> {
            if (input.getText().length() == 0) {
                showMessage("请输入内容");
            } else {
                showMessage("提交成功");
                finish();
            }
        });
        root.addView(input);
        root.addView(submit);
        setContentView(root);
    }
}

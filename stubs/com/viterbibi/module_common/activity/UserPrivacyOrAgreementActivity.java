package com.viterbibi.module_common.activity;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the maker's common module: the user agreement or privacy policy, chosen by the
 * "type" extra, naming the company and app the caller hands in.
 */
public class UserPrivacyOrAgreementActivity extends BaseActivity {
    public enum PRIVACY {
        agreement, privacy
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean privacy = PRIVACY.privacy.name().equals(getIntent().getStringExtra("type"));
        String company = getIntent().getStringExtra("replayCompanyName");
        String app = getIntent().getStringExtra("replayAppName");
        setTitle(privacy ? "隐私政策" : "用户协议");
        TextView text = new TextView(this);
        text.setText(getTitle() + "\n\n" + company + "提供的" + app + (privacy
                ? "只在本机读取与解压您选择的文件，不收集或上传个人信息。"
                : "供您浏览、重命名、删除与解压压缩文件，请合法使用。"));
        setContentView(text);
    }
}

package com.viterbibi.module_common.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the maker's common module: the about screen, with the app's label and version name. */
public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        TextView text = new TextView(this);
        text.setText(getApplicationInfo().loadLabel(getPackageManager()) + " " + version);
        setContentView(text);
    }
}

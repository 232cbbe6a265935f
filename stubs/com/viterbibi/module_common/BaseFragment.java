package com.viterbibi.module_common;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.viterbibi.module_common.activity.BaseActivity;

/**
 * Stand-in for the maker's common module: the tabs' base. Messages and the loading dialog go
 * through the hosting BaseActivity.
 */
public class BaseFragment extends Fragment {
    protected boolean showStatusBarColor = true;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (showStatusBarColor) {
            requireActivity().getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    public void initView(View rootView) {
    }

    public void showMessage(String message) {
        host().showMessage(message);
    }

    public void showLoading() {
        host().showLoading();
    }

    public void dissmiss() {
        host().dissmiss();
    }

    private BaseActivity host() {
        return (BaseActivity) requireActivity();
    }
}

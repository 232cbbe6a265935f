/*
 * Binds the Mine page rows to one click listener and shows the cache size text that
 * MineFragmentPresenter reports through showCacheFileSize. The presenter is created in
 * onCreateView, bound at the end of initView, told of each resume in onResume and released in
 * onDestroy.
 */
package com.lorvovio.zipone.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.viterbibi.module_common.BaseFragment;
import com.viterbibi.module_common.activity.AboutActivity;
import com.viterbibi.module_common.activity.FeedbackActivity;
import com.viterbibi.module_common.activity.UserPrivacyOrAgreementActivity;
import com.lorvovio.zipone.R;

import qiu.niorgai.StatusBarCompat;

/**
 * 我的页面
 * "Mine" page: feedback, cache clearing, about, agreement and privacy rows, plus the cache
 * size from the presenter.
 */
public class MineFragment extends BaseFragment implements MineFragmentContract.View {
    private static String TAG = "MineFragment";
    private ConstraintLayout layout_yijian;
    private ConstraintLayout layout_huancun;
    private ConstraintLayout layout_about;
    private TextView tv_cache_size;
    private ConstraintLayout layout_yinsi;
    private ConstraintLayout layout_tiaokuan;
    private MineFragmentContract.Presenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // The presenter gets the host activity as its context and must exist before initView,
        // which ends with takeView.
        presenter = new MineFragmentPresenter(getActivity());
        initView(view);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        showStatusBarColor=false;
        super.onViewCreated(view, savedInstanceState);
        StatusBarCompat.translucentStatusBar(getActivity(),true);
    }
    @Override
    public void onResume() {
        // Guards the case where onResume runs with no presenter created, which is then only
        // logged.
        if (presenter != null) {
            Log.d(TAG, " onResume");
            presenter.resumeView();
        } else {
            Log.d(TAG, " onResume presenter is null");
        }
        super.onResume();
    }
    @Override
    public void onDestroy() {
        // Released in onDestroy, not onDestroyView, so the presenter keeps its view reference
        // while only the view hierarchy is gone.
        if (presenter != null) {
            presenter.dropView();
        }
        super.onDestroy();
    }
    @Override
    public void initView(View rootView) {
        tv_cache_size = rootView.findViewById(R.id.tv_cache_size);
        layout_yijian = rootView.findViewById(R.id.layout_yijian);
        layout_yijian.setOnClickListener(onClickListener);

        layout_huancun = rootView.findViewById(R.id.layout_huancun);
        layout_huancun.setOnClickListener(onClickListener);

        layout_about = rootView.findViewById(R.id.layout_about);
        layout_about.setOnClickListener(onClickListener);

        layout_yinsi = rootView.findViewById(R.id.layout_yinsi);
        layout_yinsi.setOnClickListener(onClickListener);

        layout_tiaokuan = rootView.findViewById(R.id.layout_tiaokuan);
        layout_tiaokuan.setOnClickListener(onClickListener);
        // Bound after every row and tv_cache_size are found, so a size the presenter reports has a
        // TextView to land in.
        presenter.takeView(this,getArguments());
    }

    /**
     * A field initializer runs while the fragment is constructed, so the listener already exists
     * when initView attaches it to each row.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The case for each row's id picks the action; the cache row does nothing when there
            // is no presenter.
            switch (view.getId()) {
                case R.id.layout_yijian:
                    startActivity(new Intent(getContext(), FeedbackActivity.class));
                    break;
                case R.id.layout_huancun:
                    if(presenter!=null){
                        presenter.clearCacheFileSize();
                    }
                    break;
                case R.id.layout_about:
                    startActivity(new Intent(getContext(), AboutActivity.class));
                    break;
                case R.id.layout_tiaokuan:
                    Intent agreementIntent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                    // The agreement and privacy rows open the same activity; only the type extra,
                    // the name of a PRIVACY constant, differs between them.
                    agreementIntent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                    agreementIntent.putExtra("replayCompanyName","示例企业");
                    agreementIntent.putExtra("replayAppName","zip解压王");
                    startActivity(agreementIntent);
                    break;
                case R.id.layout_yinsi:
                    Intent privacyIntent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                    privacyIntent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                    privacyIntent.putExtra("replayCompanyName","示例企业");
                    privacyIntent.putExtra("replayAppName","zip解压王");
                    startActivity(privacyIntent);
                    break;
            }
        }
    };

    @Override
    public void showRecordInfo() {

    }
    @Override
    public void showCacheFileSize(String size) {
        // Shows the size string exactly as the presenter formats it.
        tv_cache_size.setText(size);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG,"onActivityResult requestCode:"+requestCode+" resultCode:"+resultCode);
    }
}

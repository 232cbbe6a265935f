package com.fenghuajueli.lib_ad;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad service, which is not rebuilt: it shows no ad, and a full-screen ad reports
 * onAdLoadError at once, so the action it gates goes on.
 */
public class AdShowUtils {
    private static final AdShowUtils INSTANCE = new AdShowUtils();

    public interface ChapinFullListener {
        void onAdShow();

        void onSkippedVideo();

        void onAdClose();

        void onAdLoadError();

        void onVideoComplete();
    }

    public static AdShowUtils getInstance() {
        return INSTANCE;
    }

    public String getChapinAdKey(String tag) {
        return tag + "Chapin";
    }

    public void loadChapinFull(Activity activity, String key, ChapinFullListener listener) {
        listener.onAdLoadError();
    }

    public void loadChapinAD(Activity activity, String key) {
    }

    public void loadBannerAd(Activity activity, String key, FrameLayout container) {
    }

    public void destroyBanner(String key) {
    }

    public void destoryChapinAd(String tag) {
    }
}

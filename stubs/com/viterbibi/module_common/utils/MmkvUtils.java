package com.viterbibi.module_common.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/** Stand-in for the maker's common module: holds the app's default MMKV store. */
public class MmkvUtils {
    public static MMKV mmkv;

    public static void init(Context context) {
        MMKV.initialize(context);
        mmkv = MMKV.defaultMMKV();
    }
}

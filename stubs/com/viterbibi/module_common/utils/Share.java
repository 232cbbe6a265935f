package com.viterbibi.module_common.utils;

/** Stand-in for the maker's common module: app-wide flags. Not in store review, so ads are asked for. */
public class Share {
    private static final Share INSTANCE = new Share();
    public boolean isReview = false;

    public static Share getInstance() {
        return INSTANCE;
    }
}

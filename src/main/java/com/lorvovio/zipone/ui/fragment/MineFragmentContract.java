/*
 * Couples the Mine tab with its presenter, which pushes the temp folder's size as ready-made text
 * through showCacheFileSize.
 */
package com.lorvovio.zipone.ui.fragment;

import android.content.Context;
import android.os.Bundle;

public interface MineFragmentContract {
    interface View {
        void showRecordInfo();

        /**
         * The size arrives already formatted, such as 12.3KB.
         */
        void showCacheFileSize(String size);
    }

    abstract class Presenter {
        protected Context context;

        public Presenter(Context context) {
            this.context = context;
        }

        public abstract void takeView(View view, Bundle data);

        public abstract void dropView();

        public abstract void resumeView();

        /** Empties the temp folder and shows the size it is left with. */
        public abstract void clearCacheFileSize();
    }
}

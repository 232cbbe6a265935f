/*
 * Builds its buttons once in the constructor, one per FileCategoryType in declaration order, and
 * reports taps through a single listener that can be set or replaced later.
 */
package com.lorvovio.zipone.ui.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvovio.zipone.file_explorer.FileCategoryType;

/** The Home list's header: a button per file category. */
public class HomeHeadView extends LinearLayout {
    public interface HomeHeadViewListener {
        void onItemClick(FileCategoryType type);
    }

    private HomeHeadViewListener listener;

    public HomeHeadView(Context context) {
        super(context);
        // The params type matches a RecyclerView parent, where this view sits as a row.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (FileCategoryType type : FileCategoryType.values()) {
            Button button = new Button(context);
            button.setText(type.title);
            button.setPadding(0, 0, 0, 0);
            button.setOnClickListener(v -> {
                // Taps before setOnItemListener are ignored; the listener is read at tap time, so
                // a replacement takes effect at once.
                if (listener != null) {
                    listener.onItemClick(type);
                }
            });
            // Width 0 with weight 1 splits the row evenly, so each of the six categories gets a
            // sixth.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnItemListener(HomeHeadViewListener listener) {
        this.listener = listener;
    }
}

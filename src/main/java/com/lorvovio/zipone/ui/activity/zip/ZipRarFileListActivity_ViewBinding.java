/*
 * Looks up each required view in the source and assigns it to the activity's fields, failing at
 * once if an id is absent or has the wrong type, and sends back-button clicks to onClickView
 * through a debouncing listener. The target and back view are kept so unbind can null the fields
 * and detach the listener, which may happen only once.
 */
package com.lorvovio.zipone.ui.activity.zip;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvovio.zipone.R;

/**
 * Wires the list screen's fields and back button to views. unbind undoes this.
 */
public class ZipRarFileListActivity_ViewBinding implements Unbinder {
  private ZipRarFileListActivity target;

  private View ivBackView;

  public ZipRarFileListActivity_ViewBinding(ZipRarFileListActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ZipRarFileListActivity_ViewBinding(final ZipRarFileListActivity target, View source) {
    this.target = target;

    target.rvFileList = Utils.findRequiredViewAsType(source, R.id.rv_file_list, "field 'rvFileList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.layout_ad = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layout_ad'", FrameLayout.class);
    target.layout_placehold = Utils.findRequiredViewAsType(source, R.id.layout_placehold, "field 'layout_placehold'", ConstraintLayout.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // does not run onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZipRarFileListActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFileList = null;
    target.progressBar = null;
    target.layout_ad = null;
    target.layout_placehold = null;

    // Detaching the listener stops it from keeping the activity reachable through the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

/*
 * Connects ZipRarFilePreviewActivity's view fields and click handlers as a ButterKnife Unbinder.
 * The constructor finds each required view under the source view (the window's decor view by
 * default), stores it on the target, and sends clicks on tv_edit and ig_back through debouncing
 * listeners to target.onClickView. unbind nulls those fields, removes both listeners and throws if
 * it is called a second time.
 */
package com.lorvovio.zipone.ui.activity.zip;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvovio.zipone.R;

public class ZipRarFilePreviewActivity_ViewBinding implements Unbinder {
  private ZipRarFilePreviewActivity target;

  /**
   * Kept only so that unbind can remove the listener.
   */
  private View tvEditView;

  private View igBackView;

  public ZipRarFilePreviewActivity_ViewBinding(ZipRarFilePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZipRarFilePreviewActivity_ViewBinding(final ZipRarFilePreviewActivity target, View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    // A single lookup serves both as the tv_edit field and as a click source.
    View view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClickView'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.layout_ad = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layout_ad'", FrameLayout.class);
    // ig_back gets no field on the target; it is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.ig_back, "method 'onClickView'");
    igBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZipRarFilePreviewActivity target = this.target;
    // A second unbind fails here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.tv_edit = null;
    target.tv_title = null;
    target.layout_ad = null;

    tvEditView.setOnClickListener(null);
    tvEditView = null;
    igBackView.setOnClickListener(null);
    igBackView = null;
  }
}

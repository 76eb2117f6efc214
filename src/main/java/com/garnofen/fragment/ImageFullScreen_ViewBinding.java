/*
 * Binds the close image view and the photo view of ImageFullScreen and routes close clicks to its
 * onViewClicked. Unlike the other bindings, unbind returns quietly if called twice.
 */
package com.garnofen.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.garnofen.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ImageFullScreen_ViewBinding implements Unbinder {
  private ImageFullScreen target;

  private View closeView;

  public ImageFullScreen_ViewBinding(final ImageFullScreen target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    // The close view is kept so unbind can detach its click listener, which holds a reference to
    // the fragment.
    closeView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has finished
    // handling the current one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mImageName = Utils.findRequiredViewAsType(source, R.id.image_pop_up, "field 'mImageName'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ImageFullScreen target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.close = null;
    target.mImageName = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}

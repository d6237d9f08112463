/*
 * Wraps a profile_zoom_view layout whose root is itself the only bound view. bind does no id
 * lookup: it casts the given view to ImageView and stores that one object as both rootView and
 * ivBgPhoto.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrania.outdoor.R;

public final class ProfileZoomViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Refers to the same object as rootView, so a change made through either affects the one view.
   */
  @NonNull
  public final ImageView ivBgPhoto;

  private ProfileZoomViewBinding(@NonNull ImageView rootView, @NonNull ImageView ivBgPhoto) {
    this.rootView = rootView;
    this.ivBgPhoto = ivBgPhoto;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileZoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileZoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the returned root is the ImageView that bind casts.
    View root = inflater.inflate(R.layout.profile_zoom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileZoomViewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null argument is rejected here with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ImageView.
    ImageView ivBgPhoto = (ImageView) rootView;

    return new ProfileZoomViewBinding((ImageView) rootView, ivBgPhoto);
  }
}

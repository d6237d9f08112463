/*
 * Looks up and holds the views of the error layout. inflate always inflates unattached and then
 * adds the view to the parent itself, so bind receives the layout's own root. bind then finds each
 * required child by id and throws, naming the first id it cannot find.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrania.outdoor.R;

/**
 * Holds every view with an id in layout_error. The root is the LinearLayout llError; an
 * {@code <include>} that gives the layout its own id replaces llError's id, which is why llError is
 * taken from the root and not looked up.
 */
public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ImageView loadingErrorimg;

  @NonNull
  public final TextView tvMsg;

  private LayoutErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llError,
      @NonNull ImageView loadingErrorimg, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.llError = llError;
    this.loadingErrorimg = loadingErrorimg;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent. If
    // attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // missing.
    missingId: {
      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout llError = (LinearLayout) rootView;

      id = R.id.loading_errorimg;
      ImageView loadingErrorimg = ViewBindings.findChildViewById(rootView, id);
      if (loadingErrorimg == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new LayoutErrorBinding((LinearLayout) rootView, llError, loadingErrorimg, tvMsg);
    }
    // For example, if loading_errorimg is absent, the message ends in that view's full resource
    // name and tvMsg is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

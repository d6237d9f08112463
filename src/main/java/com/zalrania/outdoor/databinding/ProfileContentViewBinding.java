/*
 * Binds the profile_content_view layout, whose root is a ConstraintLayout holding six TextViews
 * that are found by id. The two inflate methods inflate that layout and pass the result to bind.
 * bind resolves the six TextViews in alphabetical order of their field names and builds the
 * binding only when all are present. If one is missing it throws an exception naming the first
 * missing id.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrania.outdoor.R;

public final class ProfileContentViewBinding implements ViewBinding {
  /**
   * Root typed as ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAssistant;

  @NonNull
  public final TextView tvDeviceList;

  @NonNull
  public final TextView tvMate;

  @NonNull
  public final TextView tvMyDevice;

  @NonNull
  public final TextView tvNews;

  @NonNull
  public final TextView tvService;

  private ProfileContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAssistant, @NonNull TextView tvDeviceList, @NonNull TextView tvMate,
      @NonNull TextView tvMyDevice, @NonNull TextView tvNews, @NonNull TextView tvService) {
    this.rootView = rootView;
    this.tvAssistant = tvAssistant;
    this.tvDeviceList = tvDeviceList;
    this.tvMate = tvMate;
    this.tvMyDevice = tvMyDevice;
    this.tvNews = tvNews;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.profile_content_view, parent, false);
    // parent must be non-null here or addView throws NullPointerException; the view is attached
    // before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileContentViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each break jumps past the return, leaving id equal to the id of the TextView that was not
    // found.
    missingId: {
      id = R.id.tvAssistant;
      TextView tvAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistant == null) {
        break missingId;
      }

      id = R.id.tvDeviceList;
      TextView tvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceList == null) {
        break missingId;
      }

      id = R.id.tvMate;
      TextView tvMate = ViewBindings.findChildViewById(rootView, id);
      if (tvMate == null) {
        break missingId;
      }

      id = R.id.tvMyDevice;
      TextView tvMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDevice == null) {
        break missingId;
      }

      id = R.id.tvNews;
      TextView tvNews = ViewBindings.findChildViewById(rootView, id);
      if (tvNews == null) {
        break missingId;
      }

      // Example: if tvNews and tvService are both missing, the search stops at tvNews, and
      // tvService is never looked up or reported.
      id = R.id.tvService;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ProfileContentViewBinding((ConstraintLayout) rootView, tvAssistant, tvDeviceList,
          tvMate, tvMyDevice, tvNews, tvService);
    }
    // Resources.getResourceName supplies the "package:type/entry" name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

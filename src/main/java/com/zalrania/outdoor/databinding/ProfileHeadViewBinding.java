/*
 * Binds the profile_head_view layout: a root ConstraintLayout with three nested ConstraintLayouts,
 * two ImageViews and two TextViews, all found by id. inflate produces the view tree and passes its
 * root to bind. bind fills all seven fields or throws an exception naming the first child that is
 * missing. Because every field is final and set only in the private constructor, a binding never
 * points at a different view later.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrania.outdoor.R;

public final class ProfileHeadViewBinding implements ViewBinding {
  /**
   * Root typed as ConstraintLayout, separate from the three ConstraintLayout children below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeadView;

  @NonNull
  public final ConstraintLayout clNoLogin;

  @NonNull
  public final ConstraintLayout clYesLogin;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  private ProfileHeadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeadView, @NonNull ConstraintLayout clNoLogin,
      @NonNull ConstraintLayout clYesLogin, @NonNull ImageView ivPhoto, @NonNull ImageView ivRight,
      @NonNull TextView tvId, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clHeadView = clHeadView;
    this.clNoLogin = clNoLogin;
    this.clYesLogin = clYesLogin;
    this.ivPhoto = ivPhoto;
    this.ivRight = ivRight;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated root is returned, so bind sees the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.profile_head_view, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeadViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A missing child breaks out of this block with id set to that child's id.
    missingId: {
      id = R.id.clHeadView;
      ConstraintLayout clHeadView = ViewBindings.findChildViewById(rootView, id);
      if (clHeadView == null) {
        break missingId;
      }

      id = R.id.clNoLogin;
      ConstraintLayout clNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (clNoLogin == null) {
        break missingId;
      }

      id = R.id.clYesLogin;
      ConstraintLayout clYesLogin = ViewBindings.findChildViewById(rootView, id);
      if (clYesLogin == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      // Example: if all children except tvName are found, id ends as R.id.tvName and the message
      // names it.
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ProfileHeadViewBinding((ConstraintLayout) rootView, clHeadView, clNoLogin,
          clYesLogin, ivPhoto, ivRight, tvId, tvName);
    }
    // Builds the message from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

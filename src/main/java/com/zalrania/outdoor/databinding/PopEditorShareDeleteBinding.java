/*
 * Binds the pop_editor_share_delete layout: the root LinearLayout plus a ConstraintLayout and two
 * ImageViews found by id. The inflate methods create the views and hand the root to bind. bind
 * either returns a binding with every field set or throws an exception naming the first child it
 * could not find.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrania.outdoor.R;

public final class PopEditorShareDeleteBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clShareAndDelete;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivShare;

  private PopEditorShareDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clShareAndDelete, @NonNull ImageView ivDelete,
      @NonNull ImageView ivShare) {
    this.rootView = rootView;
    this.clShareAndDelete = clShareAndDelete;
    this.ivDelete = ivDelete;
    this.ivShare = ivShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopEditorShareDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; layout attributes on the root are not
    // applied without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEditorShareDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so inflate returns the layout root, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.pop_editor_share_delete, parent, false);
    // Attaching needs a non-null parent; a null one makes addView throw NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEditorShareDeleteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // break leaves this block early, so the return is skipped and id still names the child that
    // was not found.
    missingId: {
      id = R.id.clShareAndDelete;
      ConstraintLayout clShareAndDelete = ViewBindings.findChildViewById(rootView, id);
      if (clShareAndDelete == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // Example: with ivDelete present but ivShare missing, id becomes R.id.ivShare, the break
      // fires, and the message names ivShare.
      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new PopEditorShareDeleteBinding((LinearLayout) rootView, clShareAndDelete, ivDelete,
          ivShare);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

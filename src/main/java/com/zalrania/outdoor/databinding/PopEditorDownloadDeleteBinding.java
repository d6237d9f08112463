/*
 * Holds typed references to the root LinearLayout of the pop_editor_download_delete layout and to
 * its six named children: a ConstraintLayout, two ImageViews, a nested LinearLayout and two
 * TextViews. Both inflate methods inflate that layout and pass the result to bind. bind looks up
 * each child by id and only then calls the private constructor, so a returned instance never holds
 * a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrania.outdoor.R;

public final class PopEditorDownloadDeleteBinding implements ViewBinding {
  /**
   * Private root, returned typed as LinearLayout by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clShareAndDelete;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTotalSize;

  private PopEditorDownloadDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clShareAndDelete, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDownload, @NonNull LinearLayout llMsg, @NonNull TextView tvMsg,
      @NonNull TextView tvTotalSize) {
    this.rootView = rootView;
    this.clShareAndDelete = clShareAndDelete;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.llMsg = llMsg;
    this.tvMsg = tvMsg;
    this.tvTotalSize = tvTotalSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopEditorDownloadDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment; the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEditorDownloadDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the addView below does the
    // only attachment and bind receives the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.pop_editor_download_delete, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEditorDownloadDeleteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this block with id left at the failing id, which the code
    // after the block reports.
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

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.llMsg;
      LinearLayout llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Example: if only tvTotalSize is missing, the five earlier lookups succeed, id ends as
      // R.id.tvTotalSize, and the message names that id.
      id = R.id.tvTotalSize;
      TextView tvTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new PopEditorDownloadDeleteBinding((LinearLayout) rootView, clShareAndDelete, ivDelete,
          ivDownload, llMsg, tvMsg, tvTotalSize);
    }
    // Resources.getResourceName gives the "package:type/entry" form of id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

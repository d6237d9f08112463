/*
 * Binds the item_my_device layout: a CheckBox, the ivDownload and ivPhoto images, a tvText text, a
 * plain View named viewPoint and the ConstraintLayout root. inflate builds the layout and calls
 * bind, which finds the five children by ID and throws at the first one absent. clItem is not a
 * child but the root itself, so the binding exposes the root twice, as clItem and through getRoot.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrania.outdoor.R;

public final class ItemMyDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Same object as rootView; bind assigns the root here rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvText;

  /**
   * Typed only as View, so callers get just the base View methods without a cast.
   */
  @NonNull
  public final View viewPoint;

  private ItemMyDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivDownload, @NonNull ImageView ivPhoto,
      @NonNull TextView tvText, @NonNull View viewPoint) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.clItem = clItem;
    this.ivDownload = ivDownload;
    this.ivPhoto = ivPhoto;
    this.tvText = tvText;
    this.viewPoint = viewPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; addView below does any
    // attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_my_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children and would not find the root's own ID,
      // so clItem is taken by casting the root; this step has no ID check and cannot break out.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Checked last; if only viewPoint is missing, id is R.id.viewPoint when the block is left
      // and the message names it.
      id = R.id.viewPoint;
      View viewPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint == null) {
        break missingId;
      }

      return new ItemMyDeviceBinding((ConstraintLayout) rootView, checkBox, clItem, ivDownload,
          ivPhoto, tvText, viewPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

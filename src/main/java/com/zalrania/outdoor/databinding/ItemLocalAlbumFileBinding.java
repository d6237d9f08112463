/*
 * Wraps the item_local_album_file layout, exposing a CheckBox, the ivPhoto image and the
 * tvVideoTime text under a ConstraintLayout root. Views reach a binding through bind, either
 * directly or after inflate builds the layout; bind checks the three IDs in order and stops at the
 * first missing one with an exception naming it.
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

public final class ItemLocalAlbumFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvVideoTime;

  private ItemLocalAlbumFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView ivPhoto, @NonNull TextView tvVideoTime) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivPhoto = ivPhoto;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalAlbumFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the inflater builds no
    // parent-based layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalAlbumFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_album_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalAlbumFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findChildViewById looks only below the root, so these IDs must belong to descendants and the
    // root's own ID is never matched. On break, id holds the first ID not found, checked in the
    // order checkBox, ivPhoto, tvVideoTime.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvVideoTime;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      return new ItemLocalAlbumFileBinding((ConstraintLayout) rootView, checkBox, ivPhoto,
          tvVideoTime);
    }
    // Example: a layout without tvVideoTime gets past checkBox and ivPhoto, leaves id as
    // R.id.tvVideoTime, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the pop_select_animal layout: a root LinearLayout and three ImageViews, ivPig, ivRabbit
 * and ivSheep, that are found by id. inflate creates the views and passes the root to bind. bind
 * returns a binding only when all three ImageViews exist and otherwise throws, naming the first
 * one it could not find.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrania.outdoor.R;

public final class PopSelectAnimalBinding implements ViewBinding {
  /**
   * Private; read through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPig;

  @NonNull
  public final ImageView ivRabbit;

  @NonNull
  public final ImageView ivSheep;

  private PopSelectAnimalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPig,
      @NonNull ImageView ivRabbit, @NonNull ImageView ivSheep) {
    this.rootView = rootView;
    this.ivPig = ivPig;
    this.ivRabbit = ivRabbit;
    this.ivSheep = ivSheep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectAnimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the call returns the inflated root that bind needs.
    View root = inflater.inflate(R.layout.pop_select_animal, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectAnimalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // On any null lookup control breaks out of this block with id holding the missing child.
    missingId: {
      id = R.id.ivPig;
      ImageView ivPig = ViewBindings.findChildViewById(rootView, id);
      if (ivPig == null) {
        break missingId;
      }

      id = R.id.ivRabbit;
      ImageView ivRabbit = ViewBindings.findChildViewById(rootView, id);
      if (ivRabbit == null) {
        break missingId;
      }

      // Example: the lookup order is ivPig, ivRabbit, ivSheep, so if ivPig and ivSheep are both
      // missing only ivPig is reported.
      id = R.id.ivSheep;
      ImageView ivSheep = ViewBindings.findChildViewById(rootView, id);
      if (ivSheep == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PopSelectAnimalBinding((LinearLayout) rootView, ivPig, ivRabbit, ivSheep);
    }
    // Resource name of the missing id, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

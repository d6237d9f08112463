/*
 * Binds the views of the dialog_video_speed_layout resource to typed final fields, so callers can
 * reach them without repeated lookups. Both inflate methods end in bind, and a caller can also
 * pass an already inflated root to bind directly. bind looks up seventeen child views by id in a
 * fixed order. It throws a NullPointerException naming the first id it cannot find, so a returned
 * binding has every field set. The root must be a LinearLayout, which getRoot returns.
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
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;

public final class DialogVideoSpeedLayoutBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed only through getRoot, while the
   * child views are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTabTitle;

  @NonNull
  public final ImageView ivApplyToAll;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final LinearLayout llApplyToAll;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final IndicatorStayLayout llIndicatorStay;

  @NonNull
  public final TextView tvApplyToAllTitle;

  @NonNull
  public final TextView tvSpeed100;

  @NonNull
  public final TextView tvSpeed200;

  @NonNull
  public final TextView tvSpeed25;

  @NonNull
  public final TextView tvSpeed400;

  @NonNull
  public final TextView tvSpeed50;

  @NonNull
  public final TextView tvSpeed75;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final IndicatorSeekBar videoSpeedSeekBar;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before the constructor stores it.
   */
  private DialogVideoSpeedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTabTitle, @NonNull ImageView ivApplyToAll,
      @NonNull ImageView ivCancel, @NonNull ImageView ivFinish,
      @NonNull LinearLayout llApplyToAll, @NonNull LinearLayout llIndicator,
      @NonNull IndicatorStayLayout llIndicatorStay, @NonNull TextView tvApplyToAllTitle,
      @NonNull TextView tvSpeed100, @NonNull TextView tvSpeed200, @NonNull TextView tvSpeed25,
      @NonNull TextView tvSpeed400, @NonNull TextView tvSpeed50, @NonNull TextView tvSpeed75,
      @NonNull TextView tvTitle, @NonNull IndicatorSeekBar videoSpeedSeekBar, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clTabTitle = clTabTitle;
    this.ivApplyToAll = ivApplyToAll;
    this.ivCancel = ivCancel;
    this.ivFinish = ivFinish;
    this.llApplyToAll = llApplyToAll;
    this.llIndicator = llIndicator;
    this.llIndicatorStay = llIndicatorStay;
    this.tvApplyToAllTitle = tvApplyToAllTitle;
    this.tvSpeed100 = tvSpeed100;
    this.tvSpeed200 = tvSpeed200;
    this.tvSpeed25 = tvSpeed25;
    this.tvSpeed400 = tvSpeed400;
    this.tvSpeed50 = tvSpeed50;
    this.tvSpeed75 = tvSpeed75;
    this.tvTitle = tvTitle;
    this.videoSpeedSeekBar = videoSpeedSeekBar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. The parent is used only to
    // build layout parameters for the root, and the view handed to bind is always the layout root.
    View root = inflater.inflate(R.layout.dialog_video_speed_layout, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoSpeedLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // The first null lookup breaks out of this block, skipping the constructor and falling through
    // to the error path, so the order of lookups decides which id is reported. Example: if only
    // ivCancel is absent, the first two lookups succeed, id becomes R.id.ivCancel, the lookup
    // returns null and the message names that id.
    missingId: {
      id = R.id.clTabTitle;
      ConstraintLayout clTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTabTitle == null) {
        break missingId;
      }

      id = R.id.ivApplyToAll;
      ImageView ivApplyToAll = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyToAll == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.llApplyToAll;
      LinearLayout llApplyToAll = ViewBindings.findChildViewById(rootView, id);
      if (llApplyToAll == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      // A view whose XML type does not match the declared field type fails with a
      // ClassCastException on assignment, not with a null.
      id = R.id.llIndicatorStay;
      IndicatorStayLayout llIndicatorStay = ViewBindings.findChildViewById(rootView, id);
      if (llIndicatorStay == null) {
        break missingId;
      }

      id = R.id.tvApplyToAllTitle;
      TextView tvApplyToAllTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyToAllTitle == null) {
        break missingId;
      }

      id = R.id.tvSpeed100;
      TextView tvSpeed100 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed100 == null) {
        break missingId;
      }

      id = R.id.tvSpeed200;
      TextView tvSpeed200 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed200 == null) {
        break missingId;
      }

      id = R.id.tvSpeed25;
      TextView tvSpeed25 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed25 == null) {
        break missingId;
      }

      id = R.id.tvSpeed400;
      TextView tvSpeed400 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed400 == null) {
        break missingId;
      }

      id = R.id.tvSpeed50;
      TextView tvSpeed50 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed50 == null) {
        break missingId;
      }

      id = R.id.tvSpeed75;
      TextView tvSpeed75 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed75 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoSpeedSeekBar;
      IndicatorSeekBar videoSpeedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSpeedSeekBar == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views. The cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new DialogVideoSpeedLayoutBinding((LinearLayout) rootView, clTabTitle, ivApplyToAll,
          ivCancel, ivFinish, llApplyToAll, llIndicator, llIndicatorStay, tvApplyToAllTitle,
          tvSpeed100, tvSpeed200, tvSpeed25, tvSpeed400, tvSpeed50, tvSpeed75, tvTitle,
          videoSpeedSeekBar, viewLine);
    }
    // Runs only after a break and turns the numeric id into its resource name to make the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

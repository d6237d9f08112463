/*
 * Holds typed references to the views of the item_inquiry_list layout so callers can reach them
 * without repeated lookups. A binding is made either by inflate, which builds the layout and hands
 * its root to bind, or by calling bind on a root that was inflated elsewhere. bind looks up
 * twenty-one child views by ID, stops at the first one that is absent, and otherwise passes all of
 * them with the root to the private constructor. Every field is final, so a binding keeps
 * referring to the views it was built with.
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

/**
 * Implements ViewBinding, whose required method is getRoot; the named child views are public final
 * fields rather than getters.
 */
public final class ItemInquiryListBinding implements ViewBinding {
  /**
   * The layout's top view, cast to ConstraintLayout in bind; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final ConstraintLayout clThreeFour;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final ImageView oneLlImageview;

  @NonNull
  public final ImageView threeLlFourImageview;

  @NonNull
  public final ImageView threeLlOneImageview;

  @NonNull
  public final ImageView threeLlThreeImageview;

  @NonNull
  public final ImageView threeLlTwoImageview;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSpecies;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTimeDay;

  @NonNull
  public final LinearLayout twoLl;

  @NonNull
  public final ImageView twoLlOneImageview;

  @NonNull
  public final ImageView twoLlTwoImageview;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found; the constructor itself stores the references without any checks.
   */
  private ItemInquiryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPhoto, @NonNull ConstraintLayout clThreeFour,
      @NonNull LinearLayout llTime, @NonNull LinearLayout oneLl,
      @NonNull ImageView oneLlImageview, @NonNull ImageView threeLlFourImageview,
      @NonNull ImageView threeLlOneImageview, @NonNull ImageView threeLlThreeImageview,
      @NonNull ImageView threeLlTwoImageview, @NonNull TextView tvDay, @NonNull TextView tvEndTime,
      @NonNull TextView tvHour, @NonNull TextView tvLocation, @NonNull TextView tvMonth,
      @NonNull TextView tvMsg, @NonNull TextView tvSpecies, @NonNull TextView tvStartTime,
      @NonNull TextView tvStartTimeDay, @NonNull LinearLayout twoLl,
      @NonNull ImageView twoLlOneImageview, @NonNull ImageView twoLlTwoImageview) {
    this.rootView = rootView;
    this.clPhoto = clPhoto;
    this.clThreeFour = clThreeFour;
    this.llTime = llTime;
    this.oneLl = oneLl;
    this.oneLlImageview = oneLlImageview;
    this.threeLlFourImageview = threeLlFourImageview;
    this.threeLlOneImageview = threeLlOneImageview;
    this.threeLlThreeImageview = threeLlThreeImageview;
    this.threeLlTwoImageview = threeLlTwoImageview;
    this.tvDay = tvDay;
    this.tvEndTime = tvEndTime;
    this.tvHour = tvHour;
    this.tvLocation = tvLocation;
    this.tvMonth = tvMonth;
    this.tvMsg = tvMsg;
    this.tvSpecies = tvSpecies;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeDay = tvStartTimeDay;
    this.twoLl = twoLl;
    this.twoLlOneImageview = twoLlOneImageview;
    this.twoLlTwoImageview = twoLlTwoImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was given to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static ItemInquiryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the inflater applies no
    // parent-based layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInquiryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; passing parent still lets the inflater build layout
    // params for the root from the parent's type, while attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_inquiry_list, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly; attaching by hand keeps root as the item's own view rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemInquiryListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // absent view in the order below. findChildViewById searches the root's children, not the root
    // itself.
    missingId: {
      id = R.id.clPhoto;
      ConstraintLayout clPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      id = R.id.clThreeFour;
      ConstraintLayout clThreeFour = ViewBindings.findChildViewById(rootView, id);
      if (clThreeFour == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.oneLl;
      LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      id = R.id.oneLlImageview;
      ImageView oneLlImageview = ViewBindings.findChildViewById(rootView, id);
      if (oneLlImageview == null) {
        break missingId;
      }

      id = R.id.threeLlFourImageview;
      ImageView threeLlFourImageview = ViewBindings.findChildViewById(rootView, id);
      if (threeLlFourImageview == null) {
        break missingId;
      }

      id = R.id.threeLlOneImageview;
      ImageView threeLlOneImageview = ViewBindings.findChildViewById(rootView, id);
      if (threeLlOneImageview == null) {
        break missingId;
      }

      id = R.id.threeLlThreeImageview;
      ImageView threeLlThreeImageview = ViewBindings.findChildViewById(rootView, id);
      if (threeLlThreeImageview == null) {
        break missingId;
      }

      id = R.id.threeLlTwoImageview;
      ImageView threeLlTwoImageview = ViewBindings.findChildViewById(rootView, id);
      if (threeLlTwoImageview == null) {
        break missingId;
      }

      // Example: if clPhoto through threeLlTwoImageview are all found but tvDay is not, the break
      // here leaves id as R.id.tvDay and the views after it are never searched.
      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvSpecies;
      TextView tvSpecies = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecies == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvStartTimeDay;
      TextView tvStartTimeDay = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeDay == null) {
        break missingId;
      }

      id = R.id.twoLl;
      LinearLayout twoLl = ViewBindings.findChildViewById(rootView, id);
      if (twoLl == null) {
        break missingId;
      }

      id = R.id.twoLlOneImageview;
      ImageView twoLlOneImageview = ViewBindings.findChildViewById(rootView, id);
      if (twoLlOneImageview == null) {
        break missingId;
      }

      id = R.id.twoLlTwoImageview;
      ImageView twoLlTwoImageview = ViewBindings.findChildViewById(rootView, id);
      if (twoLlTwoImageview == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the root is cast after the lookups, so
      // a missing child is reported before a wrong root type would be.
      return new ItemInquiryListBinding((ConstraintLayout) rootView, clPhoto, clThreeFour, llTime,
          oneLl, oneLlImageview, threeLlFourImageview, threeLlOneImageview, threeLlThreeImageview,
          threeLlTwoImageview, tvDay, tvEndTime, tvHour, tvLocation, tvMonth, tvMsg, tvSpecies,
          tvStartTime, tvStartTimeDay, twoLl, twoLlOneImageview, twoLlTwoImageview);
    }
    // getResourceName turns the integer ID into a name of the form package:type/entry, so a
    // missing tvDay gives a message ending in :id/tvDay; it throws NotFoundException if these
    // resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying that name; nothing is returned, so callers
    // never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed binding for the activity_feedback layout. Final fields expose the toolbar include, the
 * description and name inputs, the photo RecyclerView and the labels, while two @Bindable slots
 * hold the title text and the FeedbackActivity.ProxyClick handler. The getters read those slots
 * directly, and the setters are abstract, left to the concrete subclass, which decides how changes
 * reach the views. The static inflate and bind factories resolve to ViewDataBinding with the
 * activity_feedback layout id, using the default component unless one is passed in.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrania.outdoor.ui.activity.FeedbackActivity;

 public abstract class ActivityFeedbackBinding extends ViewDataBinding {
 
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  @NonNull
  public final ConstraintLayout clDescription;

  @NonNull
  public final ConstraintLayout clSelectPhoto;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final TextView etDescriptionNum;

  @NonNull
  public final EditText etNameValue;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDescriptionNum;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvIDValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPresent;

  @NonNull
  public final TextView tvProblemDes;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegionValue;

  @NonNull
  public final TextView tvSelectPhoto;

   /**
    * Title text for the screen, read by getTitle and replaced only through the subclass's
    * setTitle.
    */
   @Bindable
  protected String mTitle;

   /**
    * Click handler object, read by getClick and replaced only through the subclass's setClick.
    */
   @Bindable
  protected FeedbackActivity.ProxyClick mClick;

  /**
   * Receives the views the subclass has already found, in this fixed parameter order;
   * _localFieldCount is passed on to the superclass.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBaseBinding baseTitle, ConstraintLayout clDescription, ConstraintLayout clSelectPhoto,
      EditText etDescription, TextView etDescriptionNum, EditText etNameValue, View line1,
      View line2, View line3, RecyclerView recyclerView, TextView tvDescriptionNum, TextView tvID,
      TextView tvIDValue, TextView tvName, TextView tvPresent, TextView tvProblemDes,
      TextView tvRegion, TextView tvRegionValue, TextView tvSelectPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.clDescription = clDescription;
    this.clSelectPhoto = clSelectPhoto;
    this.etDescription = etDescription;
    this.etDescriptionNum = etDescriptionNum;
    this.etNameValue = etNameValue;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.recyclerView = recyclerView;
    this.tvDescriptionNum = tvDescriptionNum;
    this.tvID = tvID;
    this.tvIDValue = tvIDValue;
    this.tvName = tvName;
    this.tvPresent = tvPresent;
    this.tvProblemDes = tvProblemDes;
    this.tvRegion = tvRegion;
    this.tvRegionValue = tvRegionValue;
    this.tvSelectPhoto = tvSelectPhoto;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Abstract: the subclass stores the title and decides how it reaches the views.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public FeedbackActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Abstract like setTitle: the subclass stores the handler and chooses whether a rebind follows.
   */
  public abstract void setClick(@Nullable FeedbackActivity.ProxyClick click);

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component given, the default component from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: true adds the inflated views to root, while false uses
    // root only for layout parameters.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, com.zalrania.outdoor.R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Standalone inflation: no parent and not attached.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, com.zalrania.outdoor.R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_feedback layout.
    return (ActivityFeedbackBinding)bind(component, view, com.zalrania.outdoor.R.layout.activity_feedback);
  }
}

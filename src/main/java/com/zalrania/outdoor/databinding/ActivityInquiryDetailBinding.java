/*
 * Gives typed, non-null access to every view in the activity_inquiry_detail layout. It also holds
 * two bindable variables: a title string and a ProxyClick handler from InquiryDetailActivity. The
 * static inflate and bind methods get an instance through ViewDataBinding, which supplies the
 * concrete subclass. That subclass implements the abstract setters and reads the protected fields.
 * Callers inflate or bind first and then set the handler, after which taps on the wired views
 * reach it.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.InquiryDetailActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityInquiryDetailBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included toolbar layout rather than a plain view, so the toolbar's
   * own views and variables are reached through this object.
   */
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  @NonNull
  public final ConstraintLayout clDescription;

  @NonNull
  public final EditText etDateValue;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etEndTimeValue;

  @NonNull
  public final EditText etLocationValue;

  @NonNull
  public final EditText etStartTimeValue;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  /**
   * A swipe-capable list from the SwipeRecyclerView library, while recyclerViewFile below is a
   * standard RecyclerView.
   */
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewFile;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescriptionNum;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvHuntingTime;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPhotoAndVideo;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Backing value for getTitle; only the subclass's setTitle writes it, and it stays null until
   * set.
   */
  @Bindable
  protected String mTitle;

  /**
   * Handler that the views' click listeners call into; while it is null, taps are ignored rather
   * than failing.
   */
  @Bindable
  protected InquiryDetailActivity.ProxyClick mClick;

  /**
   * Only stores the view references. _localFieldCount tells ViewDataBinding how many observable
   * fields to track, and the subclass passes 1 for the toolbar binding.
   */
  protected ActivityInquiryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBaseBinding baseTitle, ConstraintLayout clDescription, EditText etDateValue,
      EditText etDescription, EditText etEndTimeValue, EditText etLocationValue,
      EditText etStartTimeValue, ImageView ivLocation, View line1, View line2, View line3,
      View line4, View line5, SwipeRecyclerView recyclerView, RecyclerView recyclerViewFile,
      TextView tvDate, TextView tvDescriptionNum, TextView tvEndTime, TextView tvHuntingTime,
      TextView tvLocation, TextView tvPhotoAndVideo, TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.clDescription = clDescription;
    this.etDateValue = etDateValue;
    this.etDescription = etDescription;
    this.etEndTimeValue = etEndTimeValue;
    this.etLocationValue = etLocationValue;
    this.etStartTimeValue = etStartTimeValue;
    this.ivLocation = ivLocation;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.recyclerView = recyclerView;
    this.recyclerViewFile = recyclerViewFile;
    this.tvDate = tvDate;
    this.tvDescriptionNum = tvDescriptionNum;
    this.tvEndTime = tvEndTime;
    this.tvHuntingTime = tvHuntingTime;
    this.tvLocation = tvLocation;
    this.tvPhotoAndVideo = tvPhotoAndVideo;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Implemented by the subclass, which assigns mTitle.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Implemented by the subclass, which stores the handler, marks it dirty and schedules a rebind.
   */
  public abstract void setClick(@Nullable InquiryDetailActivity.ProxyClick click);

  @Nullable
  public InquiryDetailActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component, which is null unless one was installed through
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ActivityInquiryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInquiryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: root supplies layout params, and the new
    // views are added to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityInquiryDetailBinding>inflateInternal(inflater, R.layout.activity_inquiry_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInquiryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInquiryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is left detached and its root layout params are
    // not resolved against any parent.
    return ViewDataBinding.<ActivityInquiryDetailBinding>inflateInternal(inflater, R.layout.activity_inquiry_detail, null, false, component);
  }

  public static ActivityInquiryDetailBinding bind(@NonNull View view) {
    // Default-component form of the bind method below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInquiryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_inquiry_detail; the cast assumes the view came
    // from that layout.
    return (ActivityInquiryDetailBinding)bind(component, view, R.layout.activity_inquiry_detail);
  }
}

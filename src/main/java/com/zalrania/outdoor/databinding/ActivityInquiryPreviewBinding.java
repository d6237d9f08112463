/*
 * Gives typed, non-null access to the views of the activity_inquiry_preview layout and holds one
 * bindable variable, a ProxyClick handler from InquiryPreviewActivity. The static inflate and bind
 * methods get the concrete binding through ViewDataBinding, and that subclass implements setClick.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.InquiryPreviewActivity;

public abstract class ActivityInquiryPreviewBinding extends ViewDataBinding {
  /**
   * A plain ConstraintLayout here, not an included toolbar binding, so the layout's other views
   * are direct fields of this class.
   */
  @NonNull
  public final ConstraintLayout baseTitle;

  @NonNull
  public final ConstraintLayout clMsg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSpecies;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass reads this only at tap time; it stays null until setClick is called.
   */
  @Bindable
  protected InquiryPreviewActivity.ProxyClick mClick;

  /**
   * Stores the view references; the subclass passes 0 for _localFieldCount because it observes no
   * fields.
   */
  protected ActivityInquiryPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout baseTitle, ConstraintLayout clMsg, ImageView ivBack,
      ImageView ivOther, ConstraintLayout llMain, RecyclerView recyclerView, TextView tvHour,
      TextView tvMsg, TextView tvSpecies, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.clMsg = clMsg;
    this.ivBack = ivBack;
    this.ivOther = ivOther;
    this.llMain = llMain;
    this.recyclerView = recyclerView;
    this.tvHour = tvHour;
    this.tvMsg = tvMsg;
    this.tvSpecies = tvSpecies;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setClick(@Nullable InquiryPreviewActivity.ProxyClick click);

  @Nullable
  public InquiryPreviewActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * The default component is null unless one was installed through
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ActivityInquiryPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInquiryPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the views stay detached.
    return ViewDataBinding.<ActivityInquiryPreviewBinding>inflateInternal(inflater, R.layout.activity_inquiry_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInquiryPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInquiryPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the new view detached, with its root layout params not resolved
    // against a parent.
    return ViewDataBinding.<ActivityInquiryPreviewBinding>inflateInternal(inflater, R.layout.activity_inquiry_preview, null, false, component);
  }

  public static ActivityInquiryPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInquiryPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_inquiry_preview; the cast assumes the view came
    // from that layout.
    return (ActivityInquiryPreviewBinding)bind(component, view, R.layout.activity_inquiry_preview);
  }
}

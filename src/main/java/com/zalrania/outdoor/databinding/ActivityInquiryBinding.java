/*
 * Declares what callers can use for the inquiry screen: the included toolbar binding, a
 * ConstraintLayout named clData, a plain View named line1, a SwipeRecyclerView, a
 * SwipeRefreshLayout and a date TextView, plus title and click variables. All six view fields are
 * final and set by the constructor, so they stay fixed for the binding's life. Every inflate and
 * bind overload ends in ViewDataBinding with R.layout.activity_inquiry. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.InquiryActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityInquiryBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final View line1;

  /**
   * A SwipeRecyclerView from the yanzhenjie library rather than a plain RecyclerView, so its swipe
   * and menu API is available directly.
   */
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The one view here with an expression: the subclass attaches a click listener to it.
   */
  @NonNull
  public final TextView tvDate;

  @Bindable
  protected String mTitle;

  /**
   * Read by the subclass's callback at tap time, so a handler set after binding still takes
   * effect.
   */
  @Bindable
  protected InquiryActivity.ProxyClick mClick;

  /**
   * Parameter order must match the casts the subclass makes from its mapped array; reordering one
   * side without the other mixes up views.
   */
  protected ActivityInquiryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBaseBinding baseTitle, ConstraintLayout clData, View line1,
      SwipeRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.clData = clData;
    this.line1 = line1;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvDate = tvDate;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setClick(@Nullable InquiryActivity.ProxyClick click);

  @Nullable
  public InquiryActivity.ProxyClick getClick() {
    // Null until setClick stores a handler.
    return mClick;
  }

  @NonNull
  public static ActivityInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters and the new view is returned
    // unattached.
    return ViewDataBinding.<ActivityInquiryBinding>inflateInternal(inflater, R.layout.activity_inquiry, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is neither attached nor given container layout
    // parameters.
    return ViewDataBinding.<ActivityInquiryBinding>inflateInternal(inflater, R.layout.activity_inquiry, null, false, component);
  }

  public static ActivityInquiryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInquiryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_inquiry, whose binding the base bind
    // finds by layout id.
    return (ActivityInquiryBinding)bind(component, view, R.layout.activity_inquiry);
  }
}

/*
 * Declares the typed handle for activity_mate_ui_list. The layout has its own title bar of
 * clTitle, ivBack, tvTitle and tvRightText, plus a SwipeRecyclerView, and includes no toolbar
 * layout. It also holds a bindable MateFirmwareUiListActivity click proxy. The static factories
 * inflate or bind through ViewDataBinding with this layout's resource id, and the concrete
 * subclass fills the view fields and wires the back and right-text taps to the proxy.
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

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.MateFirmwareUiListActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

@SuppressWarnings("all")
public abstract class ActivityMateUiListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected MateFirmwareUiListActivity.ProxyClick mClick;

  protected ActivityMateUiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitle, ImageView ivBack, SwipeRecyclerView recyclerView,
      TextView tvRightText, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the subclass can mark itself dirty and request a rebind after storing the proxy.
   */
  public abstract void setClick(@Nullable MateFirmwareUiListActivity.ProxyClick click);

  @Nullable
  public MateFirmwareUiListActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityMateUiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMateUiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMateUiListBinding>inflateInternal(inflater, R.layout.activity_mate_ui_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMateUiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMateUiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is never attached.
    return ViewDataBinding.<ActivityMateUiListBinding>inflateInternal(inflater, R.layout.activity_mate_ui_list, null, false, component);
  }

  public static ActivityMateUiListBinding bind(@NonNull View view) {
    // Binds to an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMateUiListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMateUiListBinding)bind(component, view, R.layout.activity_mate_ui_list);
  }
}

/*
 * Gives the parameter-settings screen a typed handle onto its layout. It holds eight non-null view
 * references, covering the title area, a region block with a location label and value, the back
 * icon, a recycler and a right-side text, plus one bindable click proxy typed to
 * TypeListSelectActivity. All inflate and bind factories resolve R.layout.activity_params_setting
 * through ViewDataBinding. The concrete subclass implements setClick and the listener wiring;
 * getClick returns the protected field, which is null until set.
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
import com.zalrania.outdoor.ui.activity.TypeListSelectActivity;

/**
 * Abstract so the subclass owns dirty tracking and click dispatch; all view fields are final once
 * constructed.
 */
public abstract class ActivityParamsSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRegionFunction;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationValue;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read by the subclass at click time rather than at bind time.
   */
  @Bindable
  protected TypeListSelectActivity.ProxyClick mClick;

  /**
   * The subclass supplies each view from a slot of its mapped array in this parameter order, so
   * the two must stay aligned or views land in the wrong fields.
   */
  protected ActivityParamsSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRegionFunction, ConstraintLayout clTitle, ImageView ivBack,
      RecyclerView recyclerView, TextView tvLocation, TextView tvLocationValue,
      TextView tvRightText, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRegionFunction = clRegionFunction;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvLocation = tvLocation;
    this.tvLocationValue = tvLocationValue;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  /**
   * The concrete subclass decides whether this schedules a rebind.
   */
  public abstract void setClick(@Nullable TypeListSelectActivity.ProxyClick click);

  @Nullable
  public TypeListSelectActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityParamsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this and the four-argument form inflate identically.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityParamsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching only when attachToRoot is true, and returns the
    // layout's binding.
    return ViewDataBinding.<ActivityParamsSettingBinding>inflateInternal(inflater, R.layout.activity_params_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityParamsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless variant, via the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityParamsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false for attach yields a detached view that the caller must place in a
    // parent.
    return ViewDataBinding.<ActivityParamsSettingBinding>inflateInternal(inflater, R.layout.activity_params_setting, null, false, component);
  }

  @NonNull
  public static ActivityParamsSettingBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityParamsSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Lookup is by this layout id, so the view should be inflated from activity_params_setting
    // before the cast.
    return (ActivityParamsSettingBinding)bind(component, view, R.layout.activity_params_setting);
  }
}

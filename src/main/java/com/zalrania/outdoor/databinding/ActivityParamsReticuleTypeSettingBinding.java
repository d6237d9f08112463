/*
 * Gives the reticule-type settings screen a typed handle onto its layout. It holds six non-null
 * view references (title bar, back icon, main container, recycler, right-side text and title text)
 * and one bindable click proxy. Instances come from the inflate or bind factories, which all
 * resolve R.layout.activity_params_reticule_type_setting through ViewDataBinding. The concrete
 * subclass implements setClick and decides how the stored proxy reaches the views; getClick only
 * returns the protected field, which is null until it is set.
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
import com.zalrania.outdoor.ui.activity.ParamsSettingReticuleTypeActivity;

/**
 * Abstract so the subclass owns listener wiring and dirty tracking; the view fields are final
 * after construction.
 */
public abstract class ActivityParamsReticuleTypeSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Protected so the subclass setter writes it directly and its click dispatch reads it at click
   * time.
   */
  @Bindable
  protected ParamsSettingReticuleTypeActivity.ProxyClick mClick;

  /**
   * The subclass passes each view from its slot in the mapped array, in this parameter order;
   * reordering these parameters without matching that call would assign the wrong views.
   */
  protected ActivityParamsReticuleTypeSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTitle, ImageView ivBack, ConstraintLayout llMain,
      RecyclerView recyclerView, TextView tvRightText, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.llMain = llMain;
    this.recyclerView = recyclerView;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  /**
   * The concrete subclass decides whether storing the proxy schedules a rebind.
   */
  public abstract void setClick(@Nullable ParamsSettingReticuleTypeActivity.ProxyClick click);

  @Nullable
  public ParamsSettingReticuleTypeActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityParamsReticuleTypeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both paths inflate the same layout identically.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityParamsReticuleTypeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns the
    // binding created for that layout.
    return ViewDataBinding.<ActivityParamsReticuleTypeSettingBinding>inflateInternal(inflater, R.layout.activity_params_reticule_type_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityParamsReticuleTypeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless variant; it goes through the two-argument overload with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityParamsReticuleTypeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false for attach returns a detached view that the caller must add to a
    // parent.
    return ViewDataBinding.<ActivityParamsReticuleTypeSettingBinding>inflateInternal(inflater, R.layout.activity_params_reticule_type_setting, null, false, component);
  }

  @NonNull
  public static ActivityParamsReticuleTypeSettingBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   */
  @Deprecated
  @NonNull
  public static ActivityParamsReticuleTypeSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by this layout id, so the view should come from
    // activity_params_reticule_type_setting before the cast.
    return (ActivityParamsReticuleTypeSettingBinding)bind(component, view, R.layout.activity_params_reticule_type_setting);
  }
}

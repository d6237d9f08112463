/*
 * Declares the binding for toolbar_main: an ivDayAndNight image, a tvMainTitle text view, and
 * bindable title and EquipmentFragment.ProxyClick values. The inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.toolbar_main, and the bind overloads attach to a
 * view already inflated from that layout. Each overload without a component uses DataBindingUtil's
 * default component. Values enter through the abstract setters; the subclass uses them to schedule
 * the text update and to route clicks.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.fragment.EquipmentFragment;

public abstract class ToolbarMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDayAndNight;

  @NonNull
  public final TextView tvMainTitle;

  @Bindable
  protected String mTitle;

  /**
   * Read by the subclass's click callback at the moment of each click; null makes taps do nothing.
   */
  @Bindable
  protected EquipmentFragment.ProxyClick mClick;

  /**
   * In the subclass's mapping, tvMainTitle is bindings slot 1 and ivDayAndNight is slot 2.
   */
  protected ToolbarMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDayAndNight, TextView tvMainTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDayAndNight = ivDayAndNight;
    this.tvMainTitle = tvMainTitle;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public EquipmentFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setClick(@Nullable EquipmentFragment.ProxyClick click);

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to parent; otherwise parent only supplies layout
    // params.
    return ViewDataBinding.<ToolbarMainBinding>inflateInternal(inflater, R.layout.toolbar_main, parent, attachToRoot, component);
  }

  @NonNull
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no parent layout params.
    return ViewDataBinding.<ToolbarMainBinding>inflateInternal(inflater, R.layout.toolbar_main, null, false, component);
  }

  @NonNull
  public static ToolbarMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarMainBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.toolbar_main chooses the binding ViewDataBinding.bind creates, and the cast narrows
    // it to this type.
    return (ToolbarMainBinding)bind(component, view, R.layout.toolbar_main);
  }
}

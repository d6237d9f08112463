/*
 * Defines the typed view holder for the activity_device_connect_guide layout. Fields expose a
 * LinearLayout wrapping a MagicIndicator, the included toolbar binding and a ViewPager2, and there
 * is one bindable DeviceViewModel variable. Static inflate and bind methods obtain the concrete
 * subclass through ViewDataBinding using this layout id. The view fields are fixed in the
 * constructor, and the view model is supplied later through setViewModel.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.data.model.DeviceViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityDeviceConnectGuideBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMagicIndicator;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ToolbarDeviceConnectGuideBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Written by the subclass's setViewModel; getViewModel returns null until a model has been set.
   */
  @Bindable
  protected DeviceViewModel mViewModel;

  /**
   * Views arrive already located by the subclass; no root field is declared here, so the root
   * layout is held only by the subclass.
   */
  protected ActivityDeviceConnectGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llMagicIndicator, MagicIndicator magicIndicator,
      ToolbarDeviceConnectGuideBinding toolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMagicIndicator = llMagicIndicator;
    this.magicIndicator = magicIndicator;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable DeviceViewModel ViewModel);

  @Nullable
  public DeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDeviceConnectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument form with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceConnectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only provides layout
    // parameters.
    return ViewDataBinding.<ActivityDeviceConnectGuideBinding>inflateInternal(inflater, R.layout.activity_device_connect_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceConnectGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceConnectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached until the caller places it.
    return ViewDataBinding.<ActivityDeviceConnectGuideBinding>inflateInternal(inflater, R.layout.activity_device_connect_guide, null, false, component);
  }

  public static ActivityDeviceConnectGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceConnectGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from this layout and returns the binding stored on it, cast to this
    // type.
    return (ActivityDeviceConnectGuideBinding)bind(component, view, R.layout.activity_device_connect_guide);
  }
}

/*
 * Declares the close icon and the click variable of the device-connect-guide toolbar layout, and
 * offers static inflate and bind entry points that return the concrete binding. All inflate
 * variants call inflateInternal with R.layout.toolbar_device_connect_guide. The forms without a
 * component supply DataBindingUtil's default component.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.DeviceConnectGuideActivity;

/**
 * Binding for toolbar_device_connect_guide. Its close icon calls click.clickClose().
 */
public abstract class ToolbarDeviceConnectGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * The subclass reads this when the close icon is tapped, not when the binding runs, so it may be
   * set at any time.
   */
  @Bindable
  protected DeviceConnectGuideActivity.ProxyClick mClick;

  protected ToolbarDeviceConnectGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
  }

  public abstract void setClick(@Nullable DeviceConnectGuideActivity.ProxyClick click);

  @Nullable
  public DeviceConnectGuideActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ToolbarDeviceConnectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A true attachToRoot adds the inflated toolbar to root; the result still binds the toolbar's
    // own views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarDeviceConnectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarDeviceConnectGuideBinding>inflateInternal(inflater, R.layout.toolbar_device_connect_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarDeviceConnectGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarDeviceConnectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent; the caller attaches its root.
    return ViewDataBinding.<ToolbarDeviceConnectGuideBinding>inflateInternal(inflater, R.layout.toolbar_device_connect_guide, null, false, component);
  }

  public static ToolbarDeviceConnectGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarDeviceConnectGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the toolbar_device_connect_guide layout id, and the result is cast to
    // this type.
    return (ToolbarDeviceConnectGuideBinding)bind(component, view, R.layout.toolbar_device_connect_guide);
  }
}

/*
 * Declares the typed handle for the device list toolbar: the close icon view and the click
 * variable, plus static factories that either inflate toolbar_device_list or attach to a view
 * already inflated from it. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, so the data binding library builds the layout's
 * concrete binding, which supplies setClick. Callers then hand it a DeviceListActivity.ProxyClick.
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
import com.zalrania.outdoor.ui.activity.DeviceListActivity;

/**
 * Binding for toolbar_device_list. Its close icon calls click.clickClose().
 */
public abstract class ToolbarDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * May stay null; the concrete binding reads it only when the icon is tapped, and then skips the
   * call.
   */
  @Bindable
  protected DeviceListActivity.ProxyClick mClick;

  protected ToolbarDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
  }

  public abstract void setClick(@Nullable DeviceListActivity.ProxyClick click);

  @Nullable
  public DeviceListActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ToolbarDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component set through DataBindingUtil, which is null when
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarDeviceListBinding>inflateInternal(inflater, R.layout.toolbar_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root comes back detached, and the caller must add getRoot() to a view
    // tree itself.
    return ViewDataBinding.<ToolbarDeviceListBinding>inflateInternal(inflater, R.layout.toolbar_device_list, null, false, component);
  }

  public static ToolbarDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolbarDeviceListBinding)bind(component, view, R.layout.toolbar_device_list);
  }
}

/*
 * Declares the typed binding for the activity_device_list layout. Public final fields give direct
 * access to its views and to its two included bindings, and a @Bindable view model slot is exposed
 * through a getter and an abstract setter that the concrete subclass implements. The static
 * inflate and bind factories all end in ViewDataBinding.inflateInternal or bind with the
 * activity_device_list layout id, using the default component unless one is passed in.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalrania.outdoor.data.model.DeviceViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

 public abstract class ActivityDeviceListBinding extends ViewDataBinding {
 
  /**
   * Binding for the included error layout, which the subclass wraps from its view.
   */
  @NonNull
  public final LayoutErrorBinding inError;

  @NonNull
  public final ImageView ivDeviceBg;

  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ToolbarDeviceListBinding toolbarDeviceList;

  @NonNull
  public final ViewPager2 viewPager;

   /**
    * Read by getViewModel and written only through the subclass's setViewModel.
    */
   @Bindable
  protected DeviceViewModel mViewModel;

  /**
   * Stores the views the subclass has already found; _localFieldCount sizes the superclass's table
   * of observed fields.
   */
  protected ActivityDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutErrorBinding inError, ImageView ivDeviceBg, ConstraintLayout llMain,
      MagicIndicator magicIndicator, ToolbarDeviceListBinding toolbarDeviceList,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inError = inError;
    this.ivDeviceBg = ivDeviceBg;
    this.llMain = llMain;
    this.magicIndicator = magicIndicator;
    this.toolbarDeviceList = toolbarDeviceList;
    this.viewPager = viewPager;
  }

  @Nullable
  public DeviceViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the subclass, which decides whether setting the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater: when true the inflated views are added to root, and
    // when false root only supplies layout parameters.
    return ViewDataBinding.<ActivityDeviceListBinding>inflateInternal(inflater, com.zalrania.outdoor.R.layout.activity_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ActivityDeviceListBinding>inflateInternal(inflater, com.zalrania.outdoor.R.layout.activity_device_list, null, false, component);
  }

  public static ActivityDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated activity_device_list layout.
    return (ActivityDeviceListBinding)bind(component, view, com.zalrania.outdoor.R.layout.activity_device_list);
  }
}

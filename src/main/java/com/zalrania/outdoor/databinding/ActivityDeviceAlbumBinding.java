/*
 * Declares the binding type for the activity_device_album layout: final references to the included
 * toolbar binding, a LinearLayout, the root ConstraintLayout, a MagicIndicator and a ViewPager2,
 * plus a bindable DeviceAlbumActivity.ProxyClick handler. The static inflate and bind methods pass
 * the layout id to ViewDataBinding, which builds the concrete subclass. setClick is left abstract
 * for that subclass to implement.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.DeviceAlbumActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityDeviceAlbumBinding extends ViewDataBinding {
  
  /**
   * Protected so the subclass's setClick can store the handler; getClick returns the last value
   * stored, null until one is set.
   */
  @Bindable
  protected DeviceAlbumActivity.ProxyClick mClick;

  public final ToolbarBaseBinding baseTitle;

  public final LinearLayout llMagicIndicator;

  public final ConstraintLayout llMain;

  public final MagicIndicator magicIndicator;

  public final ViewPager2 viewPager;

  /**
   * The views arrive already located and cast by the subclass; _localFieldCount is how many child
   * fields the binding observes.
   */
  protected ActivityDeviceAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBaseBinding baseTitle, LinearLayout llMagicIndicator, ConstraintLayout llMain,
      MagicIndicator magicIndicator, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.llMagicIndicator = llMagicIndicator;
    this.llMain = llMain;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  public abstract void setClick(@Nullable DeviceAlbumActivity.ProxyClick Click);

  @Nullable
  public DeviceAlbumActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityDeviceAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used only as the parent for layout parameters unless attachToRoot is true.
    return ViewDataBinding.<ActivityDeviceAlbumBinding>inflateInternal(inflater, R.layout.activity_device_album, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityDeviceAlbumBinding>inflateInternal(inflater, R.layout.activity_device_album, null, false, component);
  }

  public static ActivityDeviceAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which implementation to build for a view that has already
    // been inflated.
    return (ActivityDeviceAlbumBinding)bind(component, view, R.layout.activity_device_album);
  }
}

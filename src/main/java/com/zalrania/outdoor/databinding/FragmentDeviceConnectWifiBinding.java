/*
 * Abstract data-binding class for the fragment_device_connect_wifi layout. It holds that layout's
 * views as final fields and a single bindable ProxyClick variable. Callers get an instance only
 * through the static inflate and bind factories. Each factory passes the layout id to
 * ViewDataBinding's inflateInternal or bind, which builds the concrete subclass for that layout.
 * The subclass supplies the setClick body and fills the view fields through the protected
 * constructor.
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
import com.zalrania.outdoor.app.weight.AutoSplitTextView;
import com.zalrania.outdoor.ui.fragment.DeviceWifiConnectFragment;

public abstract class FragmentDeviceConnectWifiBinding extends ViewDataBinding {
  @NonNull
  public final TextView indexFour;

  @NonNull
  public final ConstraintLayout indexFourContent;

  @NonNull
  public final TextView indexOne;

  @NonNull
  public final ConstraintLayout indexOneContent;

  @NonNull
  public final TextView indexThree;

  @NonNull
  public final ConstraintLayout indexThreeContent;

  @NonNull
  public final TextView indexTwo;

  @NonNull
  public final ConstraintLayout indexTwoContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIndexFour;

  @NonNull
  public final ImageView ivIndexOne;

  @NonNull
  public final ImageView ivIndexThree;

  @NonNull
  public final ImageView ivIndexTwo;

  @NonNull
  public final TextView tvDeviceConnectWifi;

  @NonNull
  public final TextView tvIndexFourTitle;

  @NonNull
  public final TextView tvIndexOneTitle;

  @NonNull
  public final AutoSplitTextView tvIndexThreeSubTitle;

  @NonNull
  public final TextView tvIndexThreeTitle;

  @NonNull
  public final TextView tvIndexTwoTitle;

  @Bindable
  protected DeviceWifiConnectFragment.ProxyClick mClick;

  /**
   * The subclass passes in views it has already located, in exactly this parameter order.
   * _localFieldCount is the number of observable fields the binding tracks, and the concrete class
   * passes 0.
   */
  protected FragmentDeviceConnectWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView indexFour, ConstraintLayout indexFourContent, TextView indexOne,
      ConstraintLayout indexOneContent, TextView indexThree, ConstraintLayout indexThreeContent,
      TextView indexTwo, ConstraintLayout indexTwoContent, ImageView ivIcon, ImageView ivIndexFour,
      ImageView ivIndexOne, ImageView ivIndexThree, ImageView ivIndexTwo,
      TextView tvDeviceConnectWifi, TextView tvIndexFourTitle, TextView tvIndexOneTitle,
      AutoSplitTextView tvIndexThreeSubTitle, TextView tvIndexThreeTitle, TextView tvIndexTwoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexFour = indexFour;
    this.indexFourContent = indexFourContent;
    this.indexOne = indexOne;
    this.indexOneContent = indexOneContent;
    this.indexThree = indexThree;
    this.indexThreeContent = indexThreeContent;
    this.indexTwo = indexTwo;
    this.indexTwoContent = indexTwoContent;
    this.ivIcon = ivIcon;
    this.ivIndexFour = ivIndexFour;
    this.ivIndexOne = ivIndexOne;
    this.ivIndexThree = ivIndexThree;
    this.ivIndexTwo = ivIndexTwo;
    this.tvDeviceConnectWifi = tvDeviceConnectWifi;
    this.tvIndexFourTitle = tvIndexFourTitle;
    this.tvIndexOneTitle = tvIndexOneTitle;
    this.tvIndexThreeSubTitle = tvIndexThreeSubTitle;
    this.tvIndexThreeTitle = tvIndexThreeTitle;
    this.tvIndexTwoTitle = tvIndexTwoTitle;
  }

  /**
   * Abstract so the concrete binding can store the value, mark it dirty and schedule a rebind in
   * one call.
   */
  public abstract void setClick(@Nullable DeviceWifiConnectFragment.ProxyClick Click);

  @Nullable
  public DeviceWifiConnectFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Convenience form that uses the process-wide default binding component. It forwards to the
   * four-argument overload.
   */
  @NonNull
  public static FragmentDeviceConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding created for the new view tree.
    return ViewDataBinding.<FragmentDeviceConnectWifiBinding>inflateInternal(inflater, R.layout.fragment_device_connect_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceConnectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated tree is not attached, and LayoutInflater ignores the root
    // element's layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceConnectWifiBinding>inflateInternal(inflater, R.layout.fragment_device_connect_wifi, null, false, component);
  }

  /**
   * For a view tree that is already inflated. The view must be the root of
   * fragment_device_connect_wifi, or the returned binding is not of this type.
   */
  public static FragmentDeviceConnectWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceConnectWifiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id passed here selects this class's concrete binding.
    return (FragmentDeviceConnectWifiBinding)bind(component, view, R.layout.fragment_device_connect_wifi);
  }
}

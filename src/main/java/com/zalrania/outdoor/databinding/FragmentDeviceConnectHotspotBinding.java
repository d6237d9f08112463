/*
 * Declares the data binding type for the fragment_device_connect_hotspot layout: typed final
 * references to its views plus one bindable variable, mClick, which holds the fragment's click
 * handler. The class is abstract. Its inflate and bind factories go through ViewDataBinding and
 * DataBindingUtil, which resolve the layout id to a concrete subclass that implements setClick and
 * the rebinding logic. The non-deprecated overloads fill in the default binding component, and the
 * deprecated ones let a caller pass a component explicitly.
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
import com.zalrania.outdoor.ui.fragment.DeviceHotspotConnectFragment;

public abstract class FragmentDeviceConnectHotspotBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDeviceName;

  @NonNull
  public final ConstraintLayout clThreeArea;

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
  public final ImageView ivFourIcon;

  @NonNull
  public final ImageView ivFourRight;

  @NonNull
  public final ImageView ivOneRight;

  @NonNull
  public final ImageView ivThreePswRight;

  @NonNull
  public final ImageView ivTwoRight;

  @NonNull
  public final TextView tvDeviceConnectHotspot;

  @NonNull
  public final TextView tvGeneral;

  @NonNull
  public final AutoSplitTextView tvIndexFourTitle;

  @NonNull
  public final AutoSplitTextView tvIndexOneTitle;

  @NonNull
  public final TextView tvIndexThreeLeft;

  @NonNull
  public final TextView tvIndexTwoLeft;

  @NonNull
  public final AutoSplitTextView tvIndexTwoTitle;

  /**
   * The handler the click listener calls into. It is protected so the subclass's setClick can
   * store it, and it stays null until a handler is set.
   */
  @Bindable
  protected DeviceHotspotConnectFragment.ProxyClick mClick;

  /**
   * Called only by a subclass, which finds each view in the inflated tree and passes it in.
   * _localFieldCount tells the base class how many observable fields the layout tracks.
   */
  protected FragmentDeviceConnectHotspotBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clDeviceName, ConstraintLayout clThreeArea,
      TextView indexOne, ConstraintLayout indexOneContent, TextView indexThree,
      ConstraintLayout indexThreeContent, TextView indexTwo, ConstraintLayout indexTwoContent,
      ImageView ivFourIcon, ImageView ivFourRight, ImageView ivOneRight, ImageView ivThreePswRight,
      ImageView ivTwoRight, TextView tvDeviceConnectHotspot, TextView tvGeneral,
      AutoSplitTextView tvIndexFourTitle, AutoSplitTextView tvIndexOneTitle,
      TextView tvIndexThreeLeft, TextView tvIndexTwoLeft, AutoSplitTextView tvIndexTwoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDeviceName = clDeviceName;
    this.clThreeArea = clThreeArea;
    this.indexOne = indexOne;
    this.indexOneContent = indexOneContent;
    this.indexThree = indexThree;
    this.indexThreeContent = indexThreeContent;
    this.indexTwo = indexTwo;
    this.indexTwoContent = indexTwoContent;
    this.ivFourIcon = ivFourIcon;
    this.ivFourRight = ivFourRight;
    this.ivOneRight = ivOneRight;
    this.ivThreePswRight = ivThreePswRight;
    this.ivTwoRight = ivTwoRight;
    this.tvDeviceConnectHotspot = tvDeviceConnectHotspot;
    this.tvGeneral = tvGeneral;
    this.tvIndexFourTitle = tvIndexFourTitle;
    this.tvIndexOneTitle = tvIndexOneTitle;
    this.tvIndexThreeLeft = tvIndexThreeLeft;
    this.tvIndexTwoLeft = tvIndexTwoLeft;
    this.tvIndexTwoTitle = tvIndexTwoTitle;
  }

  /**
   * The shown subclass stores the handler, marks it dirty and schedules a rebind. getClick returns
   * whatever was last stored.
   */
  public abstract void setClick(@Nullable DeviceHotspotConnectFragment.ProxyClick Click);

  @Nullable
  public DeviceHotspotConnectFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentDeviceConnectHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component. When attachToRoot is true, the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceConnectHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step, returning the binding rather
    // than the view.
    return ViewDataBinding.<FragmentDeviceConnectHotspotBinding>inflateInternal(inflater, R.layout.fragment_device_connect_hotspot, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceConnectHotspotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceConnectHotspotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceConnectHotspotBinding>inflateInternal(inflater, R.layout.fragment_device_connect_hotspot, null, false, component);
  }

  /**
   * For a view already inflated from this layout; uses the default component.
   */
  public static FragmentDeviceConnectHotspotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceConnectHotspotBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind resolves the binding for this layout id and the result is cast to this
    // type, so view must come from fragment_device_connect_hotspot.
    return (FragmentDeviceConnectHotspotBinding)bind(component, view, R.layout.fragment_device_connect_hotspot);
  }
}

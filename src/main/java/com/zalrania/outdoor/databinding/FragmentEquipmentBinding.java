/*
 * Declares the typed view holder for the fragment_equipment layout. Its public fields expose the
 * inflated views, including the nested toolbar binding, and its two bindable values, a title
 * string and a click handler, are read through getters while their setters are left to the
 * concrete subclass. Static inflate methods build a fresh hierarchy from the layout, and bind
 * methods attach to a view already inflated from it. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the component-taking overloads, so every path ends
 * in inflateInternal or the base bind with R.layout.fragment_equipment.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.fragment.EquipmentFragment;

public abstract class FragmentEquipmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView cameraView;

  @NonNull
  public final TextView cameraViewSubtitle;

  @NonNull
  public final ConstraintLayout clCameraView;

  @NonNull
  public final ConstraintLayout clDeviceImage;

  @NonNull
  public final TextView deviceImage;

  @NonNull
  public final TextView deviceImageSubtitle;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivDevicePhoto;

  @NonNull
  public final LinearLayout llCameraAndDevice;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final ProgressBar pbDevicePb;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Binding of the included toolbar layout, not a plain view; the subclass forwards the title, the
   * lifecycle owner and rebinds to it.
   */
  @NonNull
  public final ToolbarMainBinding titleBars;

  @NonNull
  public final TextView tvDeviceConnection;

  @NonNull
  public final TextView tvUpdateMsg;

  @NonNull
  public final TextView tvUpdateResult;

  /**
   * Title last handed to setTitle; the subclass pushes it into the toolbar during a binding pass.
   */
  @Bindable
  protected String mTitle;

  /**
   * Click handler read at the moment one of the clickable views is tapped; while it is null, taps
   * do nothing.
   */
  @Bindable
  protected EquipmentFragment.ProxyClick mClick;

  /**
   * Receives views the subclass has already located and only stores them; _localFieldCount tells
   * the base class how many observed slots it tracks.
   */
  protected FragmentEquipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cameraView, TextView cameraViewSubtitle, ConstraintLayout clCameraView,
      ConstraintLayout clDeviceImage, TextView deviceImage, TextView deviceImageSubtitle,
      ImageView ivBg, ImageView ivDevicePhoto, LinearLayout llCameraAndDevice,
      LinearLayout llUpdate, ProgressBar pbDevicePb, RecyclerView recyclerView,
      ToolbarMainBinding titleBars, TextView tvDeviceConnection, TextView tvUpdateMsg,
      TextView tvUpdateResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.cameraViewSubtitle = cameraViewSubtitle;
    this.clCameraView = clCameraView;
    this.clDeviceImage = clDeviceImage;
    this.deviceImage = deviceImage;
    this.deviceImageSubtitle = deviceImageSubtitle;
    this.ivBg = ivBg;
    this.ivDevicePhoto = ivDevicePhoto;
    this.llCameraAndDevice = llCameraAndDevice;
    this.llUpdate = llUpdate;
    this.pbDevicePb = pbDevicePb;
    this.recyclerView = recyclerView;
    this.titleBars = titleBars;
    this.tvDeviceConnection = tvDeviceConnection;
    this.tvUpdateMsg = tvUpdateMsg;
    this.tvUpdateResult = tvUpdateResult;
  }

  /**
   * Abstract so the subclass can mark the value dirty and schedule a rebind as well as store it.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setClick(@Nullable EquipmentFragment.ProxyClick click);

  @Nullable
  public EquipmentFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned view itself.
    return ViewDataBinding.<FragmentEquipmentBinding>inflateInternal(inflater, R.layout.fragment_equipment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached and gets no layout
    // parameters from a container.
    return ViewDataBinding.<FragmentEquipmentBinding>inflateInternal(inflater, R.layout.fragment_equipment, null, false, component);
  }

  public static FragmentEquipmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEquipmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_equipment, since the lookup is
    // keyed by that layout id.
    return (FragmentEquipmentBinding)bind(component, view, R.layout.fragment_equipment);
  }
}

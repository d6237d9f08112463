/*
 * Declares the typed handle for the activity_mate_firmware_ui layout. It holds one final field per
 * view that the layout exposes, plus a bindable click proxy from MateFirmwareUpdateActivity. Every
 * static inflate and bind factory funnels into ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's resource id. The concrete subclass fills the fields and
 * wires the clicks. Callers inflate or bind first, then pass a ProxyClick through setClick so that
 * taps on the language row and the controller text reach the activity.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.MateFirmwareUpdateActivity;

@SuppressWarnings("all")
public abstract class ActivityMateFirmwareUiBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  @NonNull
  public final ConstraintLayout clVersion;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvController;

  @NonNull
  public final TextView tvDownloadProgress;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLanguageInfo;

  @NonNull
  public final TextView tvLanguageValue;

  @NonNull
  public final TextView tvUpdateInfo;

  @NonNull
  public final TextView tvUpdateValue;

  @Bindable
  protected MateFirmwareUpdateActivity.ProxyClick mClick;

  protected ActivityMateFirmwareUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBaseBinding baseTitle, ConstraintLayout clVersion, LinearLayout llLanguage,
      ProgressBar progressBar, TextView tvController, TextView tvDownloadProgress,
      TextView tvLanguage, TextView tvLanguageInfo, TextView tvLanguageValue,
      TextView tvUpdateInfo, TextView tvUpdateValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.clVersion = clVersion;
    this.llLanguage = llLanguage;
    this.progressBar = progressBar;
    this.tvController = tvController;
    this.tvDownloadProgress = tvDownloadProgress;
    this.tvLanguage = tvLanguage;
    this.tvLanguageInfo = tvLanguageInfo;
    this.tvLanguageValue = tvLanguageValue;
    this.tvUpdateInfo = tvUpdateInfo;
    this.tvUpdateValue = tvUpdateValue;
  }

  /**
   * Abstract so that the subclass can mark the binding dirty and request a rebind after storing
   * the value.
   */
  public abstract void setClick(@Nullable MateFirmwareUpdateActivity.ProxyClick click);

  @Nullable
  public MateFirmwareUpdateActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityMateFirmwareUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which stays null unless one has been set
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMateFirmwareUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds the binding in one step; with attachToRoot true the new view
    // is added to root.
    return ViewDataBinding.<ActivityMateFirmwareUiBinding>inflateInternal(inflater, R.layout.activity_mate_firmware_ui, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMateFirmwareUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component lookup as the three-argument form, but with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMateFirmwareUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the root view is never attached and its layout params are not
    // resolved against a container.
    return ViewDataBinding.<ActivityMateFirmwareUiBinding>inflateInternal(inflater, R.layout.activity_mate_firmware_ui, null, false, component);
  }

  public static ActivityMateFirmwareUiBinding bind(@NonNull View view) {
    // Binds to a view of this layout that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMateFirmwareUiBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMateFirmwareUiBinding)bind(component, view, R.layout.activity_mate_firmware_ui);
  }
}

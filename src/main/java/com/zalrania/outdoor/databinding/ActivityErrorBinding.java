/*
 * Typed binding for the activity_error layout, exposing the toolbar include and two buttons as
 * final fields, with no bindable variables. The static inflate and bind factories resolve to
 * ViewDataBinding with the activity_error layout id and, unless given one, the default component.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

 public abstract class ActivityErrorBinding extends ViewDataBinding {
 
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  @NonNull
  public final Button errorRestart;

  @NonNull
  public final Button errorSendError;

  /**
   * Keeps the views the subclass has already found; the subclass also supplies the observed-field
   * count.
   */
  protected ActivityErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBaseBinding baseTitle, Button errorRestart, Button errorSendError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.errorRestart = errorRestart;
    this.errorSendError = errorSendError;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: true adds the views to root, while false only uses root
    // for layout parameters.
    return ViewDataBinding.<ActivityErrorBinding>inflateInternal(inflater, com.zalrania.outdoor.R.layout.activity_error, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates standalone, with no parent.
    return ViewDataBinding.<ActivityErrorBinding>inflateInternal(inflater, com.zalrania.outdoor.R.layout.activity_error, null, false, component);
  }

  public static ActivityErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an inflated activity_error layout.
    return (ActivityErrorBinding)bind(component, view, com.zalrania.outdoor.R.layout.activity_error);
  }
}

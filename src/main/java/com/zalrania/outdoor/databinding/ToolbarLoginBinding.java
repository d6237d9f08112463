/*
 * Declares the binding for toolbar_login: an ivBack image, a tvTitle text view and one bindable
 * title string. The static inflate overloads call ViewDataBinding.inflateInternal with
 * R.layout.toolbar_login, and the bind overloads wrap a view that is already inflated. Overloads
 * without a component argument pass DataBindingUtil's default component. setTitle is abstract; the
 * subclass marks the title dirty and refreshes tvTitle.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;

public abstract class ToolbarLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected String mTitle;

  /**
   * The subclass supplies the views after mapping: ivBack from bindings slot 2, tvTitle from slot
   * 1.
   */
  protected ToolbarLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static ToolbarLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to parent; otherwise parent only lends layout
    // params.
    return ViewDataBinding.<ToolbarLoginBinding>inflateInternal(inflater, R.layout.toolbar_login, parent, attachToRoot, component);
  }

  @NonNull
  public static ToolbarLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no parent layout params.
    return ViewDataBinding.<ToolbarLoginBinding>inflateInternal(inflater, R.layout.toolbar_login, null, false, component);
  }

  @NonNull
  public static ToolbarLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.toolbar_login chooses the binding ViewDataBinding.bind creates, and the cast
    // narrows it to this type.
    return (ToolbarLoginBinding)bind(component, view, R.layout.toolbar_login);
  }
}

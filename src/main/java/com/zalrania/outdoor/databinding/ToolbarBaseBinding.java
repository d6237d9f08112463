/*
 * Declares the views and title variable of the base toolbar layout and offers static inflate and
 * bind entry points. Every inflate path ends in inflateInternal with R.layout.toolbar_base,
 * passing DataBindingUtil's default component when none is given. The subclass maps the views and
 * implements setTitle.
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

/**
 * Binding for toolbar_base, the title bar most screens include as baseTitle. The title variable
 * is shown in tvTitle.
 */
public abstract class ToolbarBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set through setTitle; getTitle returns it as last stored, including null.
   */
  @Bindable
  protected String mTitle;

  protected ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      ImageView ivOther,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivOther = ivOther;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the value and schedules a rebind that writes it to tvTitle.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ToolbarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarBaseBinding>inflateInternal(inflater, R.layout.toolbar_base, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and left unattached; the caller adds the root to a container.
    return ViewDataBinding.<ToolbarBaseBinding>inflateInternal(inflater, R.layout.toolbar_base, null, false, component);
  }

  public static ToolbarBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view under the toolbar_base layout id; the view must come
    // from this layout for the cast to hold.
    return (ToolbarBaseBinding)bind(component, view, R.layout.toolbar_base);
  }
}

/*
 * Declares the typed binding for the toolbar_profile layout. It exposes that layout's image and
 * title views and two bindable variables, a title string and a ProfileFragment.ProxyClick handler.
 * The static inflate and bind methods create or attach an instance through ViewDataBinding. The
 * abstract setters are left to a concrete subclass, which schedules the view updates.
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
import com.zalrania.outdoor.ui.fragment.ProfileFragment;

public abstract class ToolbarProfileBinding extends ViewDataBinding {
  /**
   * Only the subclass setters write these fields; the getters below return whatever was last set,
   * or null until then.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected ProfileFragment.ProxyClick mClick;

  public final ImageView ivSelect;

  public final TextView tvMainTitle;

  protected ToolbarProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelect, TextView tvMainTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvMainTitle = tvMainTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setClick(@Nullable ProfileFragment.ProxyClick click);

  @Nullable
  public ProfileFragment.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default component registered with DataBindingUtil; callers that need a specific
   * component go through the deprecated overload.
   */
  @NonNull
  public static ToolbarProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or whether root only
    // supplies its layout parameters.
    return ViewDataBinding.<ToolbarProfileBinding>inflateInternal(inflater, R.layout.toolbar_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ToolbarProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarProfileBinding>inflateInternal(inflater, R.layout.toolbar_profile, null, false, component);
  }

  @NonNull
  public static ToolbarProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for an already inflated view of
    // this layout.
    return (ToolbarProfileBinding)bind(component, view, R.layout.toolbar_profile);
  }
}

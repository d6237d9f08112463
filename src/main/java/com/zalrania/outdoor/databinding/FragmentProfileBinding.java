/*
 * Declares the typed view fields and the click variable of the profile fragment's layout, and
 * offers static inflate and bind entry points that return the concrete binding. Every inflate
 * variant ends in inflateInternal with R.layout.fragment_profile, and the forms without a
 * component pass DataBindingUtil's default component. The subclass supplies setClick and the
 * mapping from views to fields.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zalrania.outdoor.R;
import com.zalrania.outdoor.app.weight.pullToZoom.PullToZoomScrollViewEx;
import com.zalrania.outdoor.ui.fragment.ProfileFragment;

/**
 * Binding for fragment_profile: the profile toolbar and the pull-to-zoom scroll view that
 * ProfileFragment fills with the header, zoom and content views.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final PullToZoomScrollViewEx scrollView;

  /**
   * The included toolbar layout is held as its own binding rather than a plain view, so its views
   * are reached through titleBar's fields.
   */
  @NonNull
  public final ToolbarProfileBinding titleBar;

  /**
   * Bindable marks the field as a layout variable; it is written by setClick in the subclass.
   */
  @Bindable
  protected ProfileFragment.ProxyClick mClick;

  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PullToZoomScrollViewEx scrollView,
      ToolbarProfileBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  public abstract void setClick(@Nullable ProfileFragment.ProxyClick click);

  @Nullable
  public ProfileFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot behaves as in LayoutInflater: when true, the view is added to root, and the
    // returned binding still refers to the inflated layout.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated unattached, so its root's layout params are not taken
    // from any container.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The bind lookup is keyed by the fragment_profile layout id, and the result is cast to this
    // type.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}

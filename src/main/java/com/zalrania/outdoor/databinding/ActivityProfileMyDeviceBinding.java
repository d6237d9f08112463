/*
 * Gives typed access to the activity_profile_my_device layout: an included toolbar binding, a
 * SwipeRecyclerView and a SwipeRefreshLayout. It also holds bindable title and
 * MyDeviceListActivity.ProxyClick variables. The static inflate and bind methods pass this
 * layout's resource id to ViewDataBinding, which builds the concrete subclass. That subclass fills
 * the fields through the protected constructor. The setters are abstract and the getters return
 * the stored fields.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.MyDeviceListActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityProfileMyDeviceBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view, so the toolbar's variables, lifecycle owner and pending
   * bindings are handled through that object.
   */
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @Bindable
  protected String mTitle;

  @Bindable
  protected MyDeviceListActivity.ProxyClick mClick;

  /**
   * Stores the three references without null checks, so the caller must pass them in this order
   * from this layout.
   */
  protected ActivityProfileMyDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarBaseBinding baseTitle, SwipeRecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Abstract so the subclass decides whether a new handler triggers any rebind.
   */
  public abstract void setClick(@Nullable MyDeviceListActivity.ProxyClick click);

  @Nullable
  public MyDeviceListActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Same as the four-argument form called with DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityProfileMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileMyDeviceBinding>inflateInternal(inflater, R.layout.activity_profile_my_device, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied.
   */
  @NonNull
  public static ActivityProfileMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileMyDeviceBinding>inflateInternal(inflater, R.layout.activity_profile_my_device, null, false, component);
  }

  @NonNull
  public static ActivityProfileMyDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from activity_profile_my_device, because the binding
   * class is chosen by this layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityProfileMyDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProfileMyDeviceBinding)bind(component, view, R.layout.activity_profile_my_device);
  }
}

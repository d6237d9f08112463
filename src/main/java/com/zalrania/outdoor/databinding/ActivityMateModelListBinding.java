/*
 * Declares the typed handle for the activity_mate_model_list layout. It holds the included toolbar
 * binding, a SwipeRefreshLayout and a SwipeRecyclerView, plus a bindable title string and a
 * MateFirmwareModelListActivity click proxy. The static inflate and bind factories resolve this
 * layout's resource id through ViewDataBinding. The setters are left abstract for the concrete
 * subclass, and the getters return whatever was last stored.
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
import com.zalrania.outdoor.ui.activity.MateFirmwareModelListActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

@SuppressWarnings("all")
public abstract class ActivityMateModelListBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @Bindable
  protected String mTitle;

  @Bindable
  protected MateFirmwareModelListActivity.ProxyClick mClick;

  protected ActivityMateModelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBaseBinding baseTitle, SwipeRecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * The subclass decides whether a new title triggers any rebind.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setClick(@Nullable MateFirmwareModelListActivity.ProxyClick click);

  @Nullable
  public MateFirmwareModelListActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityMateModelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default DataBindingComponent, null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMateModelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMateModelListBinding>inflateInternal(inflater, R.layout.activity_mate_model_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMateModelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMateModelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is neither attached nor given parent-based layout params.
    return ViewDataBinding.<ActivityMateModelListBinding>inflateInternal(inflater, R.layout.activity_mate_model_list, null, false, component);
  }

  public static ActivityMateModelListBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMateModelListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMateModelListBinding)bind(component, view, R.layout.activity_mate_model_list);
  }
}

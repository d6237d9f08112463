/*
 * Defines the typed view holder for the activity_device_album_simple layout. Public final fields
 * expose the included toolbar binding, the root ConstraintLayout, a SwipeRecyclerView and a
 * SwipeRefreshLayout, and there is one bindable click-handler variable. Static inflate and bind
 * methods obtain instances through ViewDataBinding, which builds the concrete subclass for this
 * layout id. The view fields are fixed once in the constructor, and the click handler is supplied
 * afterwards through setClick.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.DeviceAlbumSimpleActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityDeviceAlbumSimpleBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Written by the subclass's setClick and read back by getClick, which returns null until a
   * handler has been set.
   */
  @Bindable
  protected DeviceAlbumSimpleActivity.ProxyClick mClick;

  /**
   * Receives views the subclass has already located; _localFieldCount tells ViewDataBinding how
   * many observable slots to allocate.
   */
  protected ActivityDeviceAlbumSimpleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarBaseBinding baseTitle, ConstraintLayout llMain,
      SwipeRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.llMain = llMain;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setClick(@Nullable DeviceAlbumSimpleActivity.ProxyClick Click);

  @Nullable
  public DeviceAlbumSimpleActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityDeviceAlbumSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument form with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceAlbumSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<ActivityDeviceAlbumSimpleBinding>inflateInternal(inflater, R.layout.activity_device_album_simple, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceAlbumSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceAlbumSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached and the caller must add it,
    // for example through setContentView.
    return ViewDataBinding.<ActivityDeviceAlbumSimpleBinding>inflateInternal(inflater, R.layout.activity_device_album_simple, null, false, component);
  }

  public static ActivityDeviceAlbumSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceAlbumSimpleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view already inflated from this layout and returns the binding for its root, cast
    // to this type.
    return (ActivityDeviceAlbumSimpleBinding)bind(component, view, R.layout.activity_device_album_simple);
  }
}

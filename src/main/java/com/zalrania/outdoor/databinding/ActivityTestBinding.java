/*
 * Declares the binding for the test screen: four id-bearing views exposed as fields, the bindable
 * ProxyClick variable and the inflate and bind factories. Callers create it through a factory and
 * then call setClick; the generated subclass implements that setter and routes button clicks to
 * the stored handler.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaygoo.widget.RangeSeekBar;
import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.TestActivity;

/**
 * Binding for activity_test, a developer screen: a draggable image, a range seek bar and a row
 * of test buttons bound to TestActivity.ProxyClick.
 */
public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivChild;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final RangeSeekBar seekbar;

  /**
   * Read by the subclass when a button is clicked; getClick returns it, and it is written through
   * setClick.
   */
  @Bindable
  protected TestActivity.ProxyClick mClick;

  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv,
      ImageView ivChild,
      LinearLayout llGroup,
      RangeSeekBar seekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.ivChild = ivChild;
    this.llGroup = llGroup;
    this.seekbar = seekbar;
  }

  /**
   * Implemented in the subclass, which stores the handler, notifies observers and requests a
   * rebind; null is allowed and makes clicks do nothing.
   */
  public abstract void setClick(@Nullable TestActivity.ProxyClick click);

  /**
   * Returns null until setClick has been called with a handler.
   */
  @Nullable
  public TestActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default component set through DataBindingUtil and inflates R.layout.activity_test
   * under the given parent.
   */
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving it to the caller to add the root.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }

  /**
   * Binds a view that has already been inflated from activity_test, using the default component.
   */
  public static ActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
  }
}

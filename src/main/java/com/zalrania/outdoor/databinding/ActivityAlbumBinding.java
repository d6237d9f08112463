/*
 * Holds typed references to the album screen's views, including a MagicIndicator tab bar and a
 * ViewPager2, plus one click-handler variable. It also offers static factories that inflate or
 * bind the activity_album layout through ViewDataBinding. The concrete subclass resolves the
 * views, passes them to the constructor and implements setClick.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.LocalAlbumPlusActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityAlbumBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar, kept as a nested binding rather than a view.
   */
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  @NonNull
  public final LinearLayout llMagicIndicator;

  @NonNull
  public final ConstraintLayout llMain;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Null until setClick runs; getClick returns it unchanged.
   */
  @Bindable
  protected LocalAlbumPlusActivity.ProxyClick mClick;

  /**
   * The subclass must pass the views in this parameter order; the two LinearLayout-family
   * containers would compile even if swapped.
   */
  protected ActivityAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBaseBinding baseTitle, LinearLayout llMagicIndicator, ConstraintLayout llMain,
      MagicIndicator magicIndicator, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.llMagicIndicator = llMagicIndicator;
    this.llMain = llMain;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  public abstract void setClick(@Nullable LocalAlbumPlusActivity.ProxyClick click);

  @Nullable
  public LocalAlbumPlusActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAlbumBinding>inflateInternal(inflater, R.layout.activity_album, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root.
   */
  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAlbumBinding>inflateInternal(inflater, R.layout.activity_album, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, expected to be the root of activity_album.
   */
  public static ActivityAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAlbumBinding)bind(component, view, R.layout.activity_album);
  }
}

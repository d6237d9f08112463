/*
 * Declares what callers can use for the guide-video playback screen: the included base toolbar and
 * a JzvdStd player view, both fixed at construction, plus title and click variables. All inflate
 * and bind overloads resolve through ViewDataBinding with R.layout.activity_guide_video_play.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(). setTitle and setClick
 * are abstract, so the protected fields are written only by a subclass.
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

import cn.jzvd.JzvdStd;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.GuideVideoPlayActivity;

public abstract class ActivityGuideVideoPlayBinding extends ViewDataBinding {
  /**
   * Child binding for the included base toolbar; final, so the same instance serves the binding's
   * whole life.
   */
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  /**
   * The JzvdStd player from the layout, handed over by the subclass after mapping; callers drive
   * playback on it directly.
   */
  @NonNull
  public final JzvdStd jzVideo;

  @Bindable
  protected String mTitle;

  @Bindable
  protected GuideVideoPlayActivity.ProxyClick mClick;

  /**
   * Stores both views as passed; the local field count is forwarded for ViewDataBinding to size
   * its observer table.
   */
  protected ActivityGuideVideoPlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToolbarBaseBinding baseTitle, JzvdStd jzVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.jzVideo = jzVideo;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Null until a subclass setter stores a title.
    return mTitle;
  }

  public abstract void setClick(@Nullable GuideVideoPlayActivity.ProxyClick click);

  @Nullable
  public GuideVideoPlayActivity.ProxyClick getClick() {
    // Null until setClick stores a handler.
    return mClick;
  }

  @NonNull
  public static ActivityGuideVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, otherwise the same as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is
    // returned unattached.
    return ViewDataBinding.<ActivityGuideVideoPlayBinding>inflateInternal(inflater, R.layout.activity_guide_video_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuideVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root is neither attached nor given container layout
    // parameters.
    return ViewDataBinding.<ActivityGuideVideoPlayBinding>inflateInternal(inflater, R.layout.activity_guide_video_play, null, false, component);
  }

  public static ActivityGuideVideoPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from activity_guide_video_play; the base bind resolves the
    // binding from that layout id and the result is cast.
    return (ActivityGuideVideoPlayBinding)bind(component, view, R.layout.activity_guide_video_play);
  }
}

/*
 * Declares what callers can use for the guide-video screen: two view references fixed at
 * construction, two bindable variables with getters, and static factories that inflate or attach
 * the layout. Every inflate and bind overload ends in a ViewDataBinding helper given
 * R.layout.activity_guide_video. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). Subclasses must supply setTitle and setClick, because
 * only the getters touch the protected fields here.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.GuideVideoActivity;

public abstract class ActivityGuideVideoBinding extends ViewDataBinding {
  /**
   * Child binding for the included toolbar; final and non-null, so it is set once by the
   * constructor and never replaced.
   */
  @NonNull
  public final ToolbarGuideVideoBinding baseTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected String mTitle;

  @Bindable
  protected GuideVideoActivity.ProxyClick mClick;

  /**
   * The local field count goes straight to ViewDataBinding, which sizes its table of observed
   * fields from it; the two view arguments are stored as given.
   */
  protected ActivityGuideVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarGuideVideoBinding baseTitle, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.recyclerView = recyclerView;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns what the last setTitle stored, or null if none was set; reading it never triggers a
    // rebind.
    return mTitle;
  }

  public abstract void setClick(@Nullable GuideVideoActivity.ProxyClick click);

  @Nullable
  public GuideVideoActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the LayoutInflater contract uses root only for layout parameters
    // and does not add the new view to it.
    return ViewDataBinding.<ActivityGuideVideoBinding>inflateInternal(inflater, R.layout.activity_guide_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityGuideVideoBinding>inflateInternal(inflater, R.layout.activity_guide_video, null, false, component);
  }

  public static ActivityGuideVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from activity_guide_video; the base bind looks the
    // binding up by that layout id.
    return (ActivityGuideVideoBinding)bind(component, view, R.layout.activity_guide_video);
  }
}

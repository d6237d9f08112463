/*
 * Declares typed fields for the activity_guide_pdf layout (the included toolbar's binding, the
 * error layout's binding and a PDFView), along with two bindable variables and static factories. A
 * subclass supplies these to the protected constructor, which stores them in final fields. The
 * title and click handler are written through abstract setters and read back through plain
 * getters. Every inflate and bind overload resolves to R.layout.activity_guide_pdf through
 * ViewDataBinding.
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

import com.github.barteksc.pdfviewer.PDFView;
import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.GuidePdfActivity;

public abstract class ActivityGuidePdfBinding extends ViewDataBinding {

  /**
   * The included toolbar is exposed as a nested binding rather than as a plain view.
   */
  @NonNull
  public final com.zalrania.outdoor.databinding.ToolbarBaseBinding baseTitle;
  
  /**
   * activity_guide_pdf always holds the error layout, so the subclass never passes null here.
   */
  @NonNull
  public final com.zalrania.outdoor.databinding.LayoutErrorBinding error;
  
  /**
   * A view type from the com.github.barteksc.pdfviewer library, stored as given.
   */
  @NonNull
  public final PDFView pdfView;
  
  @Bindable
  protected String mTitle;
  @Bindable
  protected GuidePdfActivity.ProxyClick mClick;
  
  /**
   * _localFieldCount is forwarded to ViewDataBinding, and the three other arguments are stored as
   * given.
   */
  protected ActivityGuidePdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBaseBinding baseTitle, LayoutErrorBinding error, PDFView pdfView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.error = error;
    this.pdfView = pdfView;
  }

  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * The subclass decides whether setting a handler marks anything dirty.
   */
  public abstract void setClick(@Nullable GuidePdfActivity.ProxyClick Click);

  @Nullable
  public GuidePdfActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Delegates with the component registered on DataBindingUtil as the default, which may be null.
   */
  @NonNull
  public static ActivityGuidePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuidePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuidePdfBinding>inflateInternal(inflater, R.layout.activity_guide_pdf, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the inflated root is never attached to a view group.
   */
  @NonNull
  public static ActivityGuidePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuidePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGuidePdfBinding>inflateInternal(inflater, R.layout.activity_guide_pdf, null, false, component);
  }

  /**
   * view must be the root of an already inflated activity_guide_pdf layout.
   */
  @NonNull
  public static ActivityGuidePdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuidePdfBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the general ViewDataBinding type.
    return (ActivityGuidePdfBinding)bind(component, view, R.layout.activity_guide_pdf);
  }
}

/*
 * Holds typed references to the about-us layout's views and its two bindable variables, title and
 * click handler. It also offers static factories that inflate or bind the activity_about_us layout
 * through ViewDataBinding. The concrete subclass resolves the views, passes them to the
 * constructor and implements the abstract setters. The getters return whatever those setters last
 * stored.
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
import com.zalrania.outdoor.app.weight.AutoSplitTextView;
import com.zalrania.outdoor.ui.activity.AboutUsActivity;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar layout, kept as a nested binding rather than a plain view.
   */
  @NonNull
  public final ToolbarBaseBinding baseTitle;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvMsgFacebook;

  @NonNull
  public final AutoSplitTextView tvMsgOne;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final TextView tvWhatsAppContact;

  /**
   * Null until setTitle stores a value; getTitle returns it unchanged.
   */
  @Bindable
  protected String mTitle;

  /**
   * Handler whose agreement and privacy methods the subclass calls when those views are tapped.
   */
  @Bindable
  protected AboutUsActivity.ProxyClick mClick;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields to track. The views arrive
   * already resolved from the inflated hierarchy, in the parameter order shown.
   */
  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBaseBinding baseTitle, ImageView ivContact, ImageView ivPhoto1, ImageView ivPhoto2,
      View line, TextView tvAgreement, TextView tvMsgFacebook, AutoSplitTextView tvMsgOne,
      TextView tvPrivacy, TextView tvSupport, TextView tvWhatsAppContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.ivContact = ivContact;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.line = line;
    this.tvAgreement = tvAgreement;
    this.tvMsgFacebook = tvMsgFacebook;
    this.tvMsgOne = tvMsgOne;
    this.tvPrivacy = tvPrivacy;
    this.tvSupport = tvSupport;
    this.tvWhatsAppContact = tvWhatsAppContact;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setClick(@Nullable AboutUsActivity.ProxyClick click);

  @Nullable
  public AboutUsActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters and the caller must add the view.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached to any view group.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; it is expected to be the root of activity_about_us.
   */
  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
  }
}

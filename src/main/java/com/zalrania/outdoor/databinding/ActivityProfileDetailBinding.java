/*
 * Gives typed access to the views of the activity_profile_detail layout and holds two bindable
 * variables: a title string and a ProfileDetailActivity.ProxyClick handler. Callers get an
 * instance only through the static inflate or bind methods. These pass
 * R.layout.activity_profile_detail to ViewDataBinding's inflateInternal or bind, which build the
 * concrete subclass. That subclass looks up each view and stores it through the protected
 * constructor. The setters are abstract, so the subclass decides whether a new value marks
 * bindings dirty, while the getters only read the protected fields.
 */
package com.zalrania.outdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.R;
import com.zalrania.outdoor.ui.activity.ProfileDetailActivity;

public abstract class ActivityProfileDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout baseTitle;

  @NonNull
  public final ConstraintLayout clBaseMsg;

  @NonNull
  public final ConstraintLayout clIdAndPsw;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etWhatUp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNameClear;

  @NonNull
  public final ImageView ivWhatUpClear;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvIdValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPsw;

  @NonNull
  public final TextView tvPswValue;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegionValue;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWhatUp;

  /**
   * Written only by the subclass's setTitle and returned unchanged by getTitle; it stays null
   * until a caller sets it.
   */
  @Bindable
  protected String mTitle;

  /**
   * Handler whose methods receive the layout's clicks in the subclass; null until setClick is
   * called, and clicks with no handler set do nothing there.
   */
  @Bindable
  protected ProfileDetailActivity.ProxyClick mClick;

  /**
   * _localFieldCount goes straight to ViewDataBinding and tells it how many local fields it may
   * observe. Every view argument is stored without a null check, so the caller must pass views
   * from this layout in this exact parameter order.
   */
  protected ActivityProfileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseTitle, ConstraintLayout clBaseMsg, ConstraintLayout clIdAndPsw,
      EditText etName, EditText etWhatUp, ImageView ivBack, ImageView ivIcon, ImageView ivNameClear,
      ImageView ivWhatUpClear, View line1, View line2, View line3, View line4, TextView tvId,
      TextView tvIdValue, TextView tvName, TextView tvPsw, TextView tvPswValue, TextView tvRegion,
      TextView tvRegionValue, TextView tvRightText, TextView tvSignIn, TextView tvTitle,
      TextView tvWhatUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.clBaseMsg = clBaseMsg;
    this.clIdAndPsw = clIdAndPsw;
    this.etName = etName;
    this.etWhatUp = etWhatUp;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.ivNameClear = ivNameClear;
    this.ivWhatUpClear = ivWhatUpClear;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.tvId = tvId;
    this.tvIdValue = tvIdValue;
    this.tvName = tvName;
    this.tvPsw = tvPsw;
    this.tvPswValue = tvPswValue;
    this.tvRegion = tvRegion;
    this.tvRegionValue = tvRegionValue;
    this.tvRightText = tvRightText;
    this.tvSignIn = tvSignIn;
    this.tvTitle = tvTitle;
    this.tvWhatUp = tvWhatUp;
  }

  /**
   * Abstract so the subclass chooses how a new title is recorded; getTitle reads back whatever it
   * stores in mTitle.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Abstract for the same reason as setTitle; the subclass stores the handler in mClick and may
   * request a rebind.
   */
  public abstract void setClick(@Nullable ProfileDetailActivity.ProxyClick click);

  @Nullable
  public ProfileDetailActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Same as the four-argument form called with DataBindingUtil's default component. When
   * attachToRoot is true, the inflated tree is added under root.
   */
  @NonNull
  public static ActivityProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because the component is an untyped Object; inflateInternal inflates
   * activity_profile_detail and returns the binding created for it.
   */
  @NonNull
  @Deprecated
  public static ActivityProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileDetailBinding>inflateInternal(inflater, R.layout.activity_profile_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied to the
   * root view.
   */
  @NonNull
  public static ActivityProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false to inflateInternal, matching the one-argument form apart from the
   * component used.
   */
  @NonNull
  @Deprecated
  public static ActivityProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileDetailBinding>inflateInternal(inflater, R.layout.activity_profile_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_profile_detail, using the default component.
   */
  @NonNull
  public static ActivityProfileDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view was inflated from activity_profile_detail, because
   * ViewDataBinding.bind picks the binding class by the layout id given here.
   */
  @NonNull
  @Deprecated
  public static ActivityProfileDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProfileDetailBinding)bind(component, view, R.layout.activity_profile_detail);
  }
}

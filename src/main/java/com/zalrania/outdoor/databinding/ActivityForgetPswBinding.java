/*
 * Declares typed view fields and two bindable variables for the activity_forget_psw layout, plus
 * static factories that inflate or bind that layout. A subclass collects the views and passes them
 * to the protected constructor, which only stores them in final fields. The title and click
 * handler live in bindable fields whose setters are abstract and are implemented by the subclass.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_forget_psw, so callers get back whatever binding the library maps to that
 * layout.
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
import com.zalrania.outdoor.ui.activity.ForgetPswActivity;

public abstract class ActivityForgetPswBinding extends ViewDataBinding {

  /**
   * The included toolbar is exposed as its own nested binding, not as a plain view; the other
   * fields are views set once and never replaced.
   */
  @NonNull
  public final com.zalrania.outdoor.databinding.ToolbarLoginBinding baseTitle;
  
  @NonNull
  public final ConstraintLayout clEmail;
  
  @NonNull
  public final ConstraintLayout clGetCode;
  
  @NonNull
  public final ConstraintLayout clPsw;
  
  @NonNull
  public final View codeLine;
  
  @NonNull
  public final EditText etCode;
  
  @NonNull
  public final EditText etEmail;
  
  @NonNull
  public final EditText etPsw;
  
  @NonNull
  public final ImageView ivCheck;
  
  @NonNull
  public final ImageView ivEmail;
  
  @NonNull
  public final ImageView ivPsw;
  
  @NonNull
  public final ImageView ivPswSee;
  
  @NonNull
  public final View line;
  
  @NonNull
  public final TextView tvAgreement;
  
  @NonNull
  public final TextView tvEmail;
  
  @NonNull
  public final TextView tvEmailPrompt;
  
  @NonNull
  public final TextView tvGetCode;
  
  @NonNull
  public final TextView tvGetCodeAction;
  
  @NonNull
  public final TextView tvPrivacy;
  
  @NonNull
  public final TextView tvPsw;
  
  @NonNull
  public final TextView tvResetPsw;
  
  @Bindable
  protected String mTitle;
  @Bindable
  protected ForgetPswActivity.ProxyClick mClick;
  
  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields with it.
   * Every view argument is stored exactly as given, in parameter order.
   */
  protected ActivityForgetPswBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarLoginBinding baseTitle, ConstraintLayout clEmail, ConstraintLayout clGetCode,
      ConstraintLayout clPsw, View codeLine, EditText etCode, EditText etEmail, EditText etPsw,
      ImageView ivCheck, ImageView ivEmail, ImageView ivPsw, ImageView ivPswSee, View line,
      TextView tvAgreement, TextView tvEmail, TextView tvEmailPrompt, TextView tvGetCode,
      TextView tvGetCodeAction, TextView tvPrivacy, TextView tvPsw, TextView tvResetPsw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseTitle = baseTitle;
    this.clEmail = clEmail;
    this.clGetCode = clGetCode;
    this.clPsw = clPsw;
    this.codeLine = codeLine;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.etPsw = etPsw;
    this.ivCheck = ivCheck;
    this.ivEmail = ivEmail;
    this.ivPsw = ivPsw;
    this.ivPswSee = ivPswSee;
    this.line = line;
    this.tvAgreement = tvAgreement;
    this.tvEmail = tvEmail;
    this.tvEmailPrompt = tvEmailPrompt;
    this.tvGetCode = tvGetCode;
    this.tvGetCodeAction = tvGetCodeAction;
    this.tvPrivacy = tvPrivacy;
    this.tvPsw = tvPsw;
    this.tvResetPsw = tvResetPsw;
  }

  /**
   * The subclass decides whether a new title marks anything dirty or requests a rebind.
   */
  public abstract void setTitle(@Nullable String Title);

  /**
   * Returns whatever was last stored in mTitle, or null if nothing was set.
   */
  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setClick(@Nullable ForgetPswActivity.ProxyClick Click);

  @Nullable
  public ForgetPswActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Delegates with the component registered on DataBindingUtil as the default, which may be null.
   */
  @NonNull
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_forget_psw into root, attaching it only when attachToRoot is true, and
   * returns the binding built for it.
   */
  @NonNull
  @Deprecated
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPswBinding>inflateInternal(inflater, R.layout.activity_forget_psw, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the inflated root is never attached to a view group.
   */
  @NonNull
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout's root element gets no layout params
    // resolved against a parent.
    return ViewDataBinding.<ActivityForgetPswBinding>inflateInternal(inflater, R.layout.activity_forget_psw, null, false, component);
  }

  /**
   * view must be the root of an already inflated activity_forget_psw layout.
   */
  @NonNull
  public static ActivityForgetPswBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPswBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the general ViewDataBinding type.
    return (ActivityForgetPswBinding)bind(component, view, R.layout.activity_forget_psw);
  }
}

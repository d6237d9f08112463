package com.android.jetpackmvvm.base.activity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.jetpackmvvm.base.TypeArguments;
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel;

/**
 * Data binding activity: the content view is the layout of the binding class named by the second
 * type argument (ActivityLoginBinding: R.layout.activity_login), bound with
 * DataBindingUtil.setContentView and this activity as its lifecycle owner. Kotlin subclasses read
 * the binding as mDatabind or getMDatabind().
 */
public abstract class BaseVmDbActivity<VM extends BaseViewModel, DB extends ViewDataBinding>
        extends BaseVmActivity<VM> {

    public DB mDatabind;

    public DB getMDatabind() {
        return mDatabind;
    }

    @Override
    void initContentView() {
        Class<DB> bindingClass = TypeArguments.find(getClass(), 1, ViewDataBinding.class);
        String layoutName = layoutName(bindingClass);
        int layoutId = getResources().getIdentifier(layoutName, "layout", getPackageName());
        if (layoutId == 0) {
            throw new IllegalStateException("No layout " + layoutName + " for " + bindingClass.getName());
        }
        mDatabind = DataBindingUtil.setContentView(this, layoutId);
        mDatabind.setLifecycleOwner(this);
    }

    /** The layout a binding class was generated from: ActivityProfileDetailBinding -> activity_profile_detail. */
    private static String layoutName(Class<?> bindingClass) {
        String name = bindingClass.getSimpleName();
        if (name.endsWith("Binding")) {
            name = name.substring(0, name.length() - "Binding".length());
        }
        StringBuilder layout = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c)) {
                if (i > 0) {
                    layout.append('_');
                }
                layout.append(Character.toLowerCase(c));
            } else {
                layout.append(c);
            }
        }
        return layout.toString();
    }
}

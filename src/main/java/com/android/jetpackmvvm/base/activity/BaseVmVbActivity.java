package com.android.jetpackmvvm.base.activity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.android.jetpackmvvm.base.TypeArguments;
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel;

import java.lang.reflect.InvocationTargetException;

/**
 * View binding activity: the content view is the root of the binding class named by the second
 * type argument, made by its static inflate(LayoutInflater, ViewGroup, boolean).
 */
public abstract class BaseVmVbActivity<VM extends BaseViewModel, VB extends ViewBinding>
        extends BaseVmActivity<VM> {

    public VB mDatabind;

    @Override
    @SuppressWarnings("unchecked")
    void initContentView() {
        Class<VB> bindingClass = TypeArguments.find(getClass(), 1, ViewBinding.class);
        try {
            mDatabind = (VB) bindingClass
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, getLayoutInflater(), null, false);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Inflating " + bindingClass.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(bindingClass.getName() + " has no static inflate method", e);
        }
        setContentView(mDatabind.getRoot());
    }
}

package com.android.jetpackmvvm.base.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jetpackmvvm.base.TypeArguments;
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel;

import java.lang.reflect.InvocationTargetException;

/**
 * View binding fragment: the view is the root of the binding class named by the second type
 * argument, made by its static inflate(LayoutInflater, ViewGroup, boolean). Subclasses read the
 * binding as mDatabind.
 */
public abstract class BaseVmVbFragment<VM extends BaseViewModel, VB extends ViewBinding>
        extends BaseVmFragment<VM> {

    public VB mDatabind;

    @Override
    @SuppressWarnings("unchecked")
    View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Class<VB> bindingClass = TypeArguments.find(getClass(), 1, ViewBinding.class);
        try {
            mDatabind = (VB) bindingClass
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Inflating " + bindingClass.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(bindingClass.getName() + " has no static inflate method", e);
        }
        return mDatabind.getRoot();
    }
}

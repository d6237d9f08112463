/*
 * Declares the public view references and the two bindable variables of the ballistic-calculation
 * list screen, plus static factories that inflate or bind that layout. A subclass receives the
 * views through the constructor and implements the two setters; the getters return whatever the
 * subclass last stored. Each non-deprecated inflate or bind overload passes DataBindingUtil's
 * default component to a deprecated overload. That overload does the work through inflateInternal
 * or bind, using the activity_ballistic_calculation_list layout id.
 */
package com.zalrania.outdoor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBallisticCalculationListBinding extends ViewDataBinding {

    /**
     * The constructor sets these fields once from the subclass's mapped views. baseTitle is the
     * included toolbar's own binding, not a plain view.
     */
    @NonNull
    public final com.zalrania.outdoor.databinding.ToolbarBaseBinding baseTitle;
    @NonNull
    public final com.yanzhenjie.recyclerview.SwipeRecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    // variables
    @Bindable
    protected String mTitle;
    /**
     * Both variables are protected so the implementing subclass assigns them directly in its
     * setters.
     */
    @Bindable
    protected com.zalrania.outdoor.ui.activity.BallisticCalculationListActivity.ProxyClick mClick;

    /**
     * _localFieldCount is passed unchanged to ViewDataBinding as the number of observed local
     * fields. The three references are stored as given, with no checks.
     */
    protected ActivityBallisticCalculationListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalrania.outdoor.databinding.ToolbarBaseBinding baseTitle
        , com.yanzhenjie.recyclerview.SwipeRecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseTitle = baseTitle;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
    //binding variable getters and abstract setters
    public @Nullable java.lang.String getTitle() {
        return this.mTitle;
    }
    public abstract void setTitle(@Nullable java.lang.String Title);
    public @Nullable com.zalrania.outdoor.ui.activity.BallisticCalculationListActivity.ProxyClick getClick() {
        return this.mClick;
    }
    public abstract void setClick(@Nullable com.zalrania.outdoor.ui.activity.BallisticCalculationListActivity.ProxyClick Click);

    @NonNull
    public static com.zalrania.outdoor.databinding.ActivityBallisticCalculationListBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.zalrania.outdoor.databinding.ActivityBallisticCalculationListBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        // inflateInternal inflates the list layout and returns its binding, cast to this type
        // through the type argument.
        return androidx.databinding.ViewDataBinding.<ActivityBallisticCalculationListBinding>inflateInternal(inflater, com.zalrania.outdoor.R.layout.activity_ballistic_calculation_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.zalrania.outdoor.databinding.ActivityBallisticCalculationListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so the new hierarchy is not attached to anything.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.zalrania.outdoor.databinding.ActivityBallisticCalculationListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // The null root and false flag mean the layout is inflated standalone and left unattached.
        return androidx.databinding.ViewDataBinding.<ActivityBallisticCalculationListBinding>inflateInternal(inflater, com.zalrania.outdoor.R.layout.activity_ballistic_calculation_list, null, false, bindingComponent);
    }
    @NonNull
    public static com.zalrania.outdoor.databinding.ActivityBallisticCalculationListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.zalrania.outdoor.databinding.ActivityBallisticCalculationListBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object bindingComponent) {
        // Looks up or creates the binding for a view that was already inflated from this layout.
        // The cast relies on the view coming from activity_ballistic_calculation_list.
        return (ActivityBallisticCalculationListBinding)bind(bindingComponent, view, com.zalrania.outdoor.R.layout.activity_ballistic_calculation_list);
    }
}

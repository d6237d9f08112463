package com.android.jetpackmvvm.base.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.jetpackmvvm.base.TypeArguments;
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel;
import com.android.jetpackmvvm.network.manager.NetState;
import com.android.jetpackmvvm.network.manager.NetworkStateManager;
import com.zalrania.outdoor.R;

/**
 * Activity base: sets the content view (subclasses), creates the view model named by the first
 * type argument, shows its loading events, then calls initView and createObserver, and passes
 * network changes to onNetworkStateChanged.
 */
public abstract class BaseVmActivity<VM extends BaseViewModel> extends AppCompatActivity {

    /** The view model of the first type argument, from this activity's ViewModelStore. */
    public VM mViewModel;

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void createObserver();

    public abstract void showLoading(@NonNull String message);

    public void showLoading() {
        showLoading(getString(R.string.loading));
    }

    public abstract void dismissLoading();

    /** Sets the content view; called in onCreate before the view model is created. */
    abstract void initContentView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        mViewModel = new ViewModelProvider(this)
                .get(TypeArguments.<VM>find(getClass(), 0, BaseViewModel.class));
        addLoadingObserve(mViewModel);
        initView(savedInstanceState);
        createObserver();
        NetworkStateManager.INSTANCE.getMNetworkStateCallback()
                .observeInActivity(this, this::onNetworkStateChanged);
    }

    /**
     * Shows and closes the loading dialog on the loading events of the given view models (the
     * activity's own view model is already wired).
     */
    protected void addLoadingObserve(BaseViewModel... viewModels) {
        for (BaseViewModel viewModel : viewModels) {
            viewModel.getLoadingChange().getShowDialog().observeInActivity(this, this::showLoading);
            viewModel.getLoadingChange().getDismissDialog()
                    .observeInActivity(this, dismiss -> dismissLoading());
        }
    }

    /** Called when the phone's default network changes. Does nothing here. */
    public void onNetworkStateChanged(@NonNull NetState netState) {
    }
}

package com.android.jetpackmvvm.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.jetpackmvvm.base.TypeArguments;
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel;
import com.android.jetpackmvvm.network.manager.NetState;
import com.android.jetpackmvvm.network.manager.NetworkStateManager;
import com.zalrania.outdoor.R;

/**
 * Fragment base. Once the view exists: creates the view model named by the first type argument,
 * calls initView and createObserver, shows the view model's loading events, calls initData and
 * passes network changes to onNetworkStateChanged. The first time the fragment is resumed with this
 * view, lazyLoadData runs lazyLoadTime() ms later (skipped until the next resume if it is paused
 * before then).
 */
public abstract class BaseVmFragment<VM extends BaseViewModel> extends Fragment {

    /** The view model of the first type argument, from this fragment's ViewModelStore. */
    public VM mViewModel;

    /** True until lazyLoadData has run for the current view. */
    private boolean isFirst = true;

    private final Handler lazyLoadHandler = new Handler(Looper.getMainLooper());

    private final Runnable lazyLoadRunnable = () -> {
        if (isFirst && getView() != null) {
            isFirst = false;
            lazyLoadData();
        }
    };

    public abstract void initView(@Nullable Bundle savedInstanceState);

    /** Runs once per view, lazyLoadTime() ms after the fragment is first resumed. */
    public abstract void lazyLoadData();

    public abstract void createObserver();

    public abstract void showLoading(@NonNull String message);

    public void showLoading() {
        showLoading(getString(R.string.loading));
    }

    public abstract void dismissLoading();

    /** Runs at the end of onViewCreated. Does nothing here. */
    public void initData() {
    }

    /** Delay in ms before lazyLoadData. */
    public long lazyLoadTime() {
        return 300;
    }

    /** Makes the fragment's view; called from onCreateView. */
    abstract View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return createContentView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isFirst = true;
        mViewModel = new ViewModelProvider(this)
                .get(TypeArguments.<VM>find(getClass(), 0, BaseViewModel.class));
        initView(savedInstanceState);
        createObserver();
        addLoadingObserve(mViewModel);
        initData();
        NetworkStateManager.INSTANCE.getMNetworkStateCallback()
                .observeInFragment(this, this::onNetworkStateChanged);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            lazyLoadHandler.removeCallbacks(lazyLoadRunnable);
            lazyLoadHandler.postDelayed(lazyLoadRunnable, lazyLoadTime());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        lazyLoadHandler.removeCallbacks(lazyLoadRunnable);
    }

    /**
     * Shows and closes the loading dialog on the loading events of the given view models while the
     * view exists (the fragment's own view model is already wired).
     */
    protected void addLoadingObserve(BaseViewModel... viewModels) {
        for (BaseViewModel viewModel : viewModels) {
            viewModel.getLoadingChange().getShowDialog().observeInFragment(this, this::showLoading);
            viewModel.getLoadingChange().getDismissDialog()
                    .observeInFragment(this, dismiss -> dismissLoading());
        }
    }

    /** Called when the phone's default network changes. Does nothing here. */
    public void onNetworkStateChanged(@NonNull NetState netState) {
    }
}

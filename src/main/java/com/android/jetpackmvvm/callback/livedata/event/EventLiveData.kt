package com.android.jetpackmvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.kunminx.architecture.ui.callback.UnPeekLiveData

/**
 * A LiveData for one-off events: an observer added later does not receive the value set before it
 * was added, only the ones set after (UnPeekLiveData). setValue and postValue are public.
 */
open class EventLiveData<T> : UnPeekLiveData<T>() {

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<in T>) {
        observe(activity, observer)
    }

    /**
     * Tied to the fragment's view: the observer is removed when the view is destroyed, so call
     * this once the view exists (onViewCreated or later).
     */
    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) {
        observe(fragment.viewLifecycleOwner, observer)
    }
}

package com.android.jetpackmvvm.base

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.android.jetpackmvvm.network.manager.NetworkStateManager

/**
 * The running Application, set in BaseApp.onCreate. Reading it before then throws
 * UninitializedPropertyAccessException.
 */
lateinit var appContext: Application
    private set

/**
 * Application base: holds one ViewModelStore for the whole process, so view models taken from
 * getAppViewModelProvider() are shared by every screen, and starts the network state watch.
 */
open class BaseApp : Application(), ViewModelStoreOwner {

    private val appViewModelStore = ViewModelStore()

    override fun getViewModelStore(): ViewModelStore = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        appContext = this
        NetworkStateManager.register(this)
    }

    /**
     * Application scoped view models. AndroidViewModelFactory also builds AndroidViewModel
     * subclasses with this Application.
     */
    fun getAppViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this))
    }
}

package com.fenbenix.core.base

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

/**
 * A base view model that supports data binding property change callbacks.
 */
abstract class BaseViewModel : ViewModel(), Observable {
    /**
     * Kept out of serialization and created only on the first add.
     */
    @Transient
    var mCallbacks: PropertyChangeRegistry? = null

    /**
     * Adds a callback to be notified of property changes.
     *
     * @param callback The callback to start listening.
     */
    final override fun addOnPropertyChangedCallback(
        callback: Observable.OnPropertyChangedCallback
    ) {
        // The lock covers creating the registry, so concurrent first adds do not each make one.
        synchronized(this) {
            if (mCallbacks == null) {
                mCallbacks = PropertyChangeRegistry()
            }
        }
        mCallbacks?.add(callback)
    }

    /**
     * Removes a callback from receiving property changes.
     *
     * @param callback The callback to stop listening.
     */
    final override fun removeOnPropertyChangedCallback(
        callback: Observable.OnPropertyChangedCallback
    ) {
        synchronized(this) {
            // With no registry nothing was ever added, so removal is a no-op.
            if (mCallbacks == null) {
                return
            }
        }
        mCallbacks?.remove(callback)
    }
}

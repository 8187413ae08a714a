/*
 * A lifecycle observer contract for view models. Once registered on a lifecycle, each annotated
 * method is called by the lifecycle library when its event is dispatched. onAny receives every
 * event together with its owner.
 */
package com.lanberia.common.basic

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/** A view model added as an observer of its page's lifecycle. */
interface ViewModelLifecycle : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE) fun onCreate()
    @OnLifecycleEvent(Lifecycle.Event.ON_START) fun onStart()
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME) fun onResume()
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) fun onPause()
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP) fun onStop()
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) fun onDestroy()
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY) fun onAny(owner: LifecycleOwner, event: Lifecycle.Event)
}

/*
 * Base view model owning the event stream its activity collects. Subclasses emit into the
 * protected mutable flow, and the activity reads the read-only view.
 */
package com.fenbenix.core.base

import com.fenbenix.core.utils.Event

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

abstract class BaseFenbenixWatchViewModel : BaseFenbenixViewModel() {
    /**
     * A replay of one re-delivers the latest event to each new collector. With one extra slot and
     * DROP_OLDEST, emitting never suspends and tryEmit always succeeds by dropping the oldest
     * buffered event.
     */
    protected val _eventFlow: MutableSharedFlow<Event<BaseFenbenixWatchEvent>> = MutableSharedFlow<Event<BaseFenbenixWatchEvent>>(
        replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventFlow: SharedFlow<Event<BaseFenbenixWatchEvent>> = _eventFlow.asSharedFlow()
}

package com.fenbenix.chevron.feature.common

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.io.Serializable

abstract class ChooserViewModel(
    localUserHelper: LocalUserHelper,
) : BaseChevronViewModel(localUserHelper) {
    abstract val itemCount: Int

    /**
     * With replay 0, an emit made while nothing is collecting is lost. With one extra slot and
     * DROP_OLDEST, emitting never suspends, and a newer pending event replaces an unread one.
     */
    val mutableEvents: MutableSharedFlow<Event<Serializable>> =
        MutableSharedFlow(
            replay = 0, // the number of values emitted to new subscribers
            extraBufferCapacity = 1, // how many values will be buffered in addition to replay
            onBufferOverflow = BufferOverflow.DROP_OLDEST, // will drop oldest values for new ones
        )
    /**
     * The type is nullable, so collectors must handle null even though mutableEvents never emits
     * it.
     */
    val chooserEvents: SharedFlow<Event<Serializable>?> = mutableEvents.asSharedFlow()

    abstract fun getItems(): List<ChooserItem<Event<Serializable>>>
}

/*
 * Holds the state for the phone number selection popup. It keeps a list of phone item view models
 * for the dialog to observe, plus a one-shot string event stream. It reports a fixed screen name
 * and a popup category.
 */
package com.fenbenix.chevron.feature.home.account.card

import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import com.fenbenix.core.utils.Event
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class SelectPhoneNumberViewModel @Inject constructor(
    localUserHelper: LocalUserHelper
) : BaseChevronViewModel(localUserHelper) {

    override fun getScreenName(): String = "unspecified"
    override fun getScreenCategory(): String = "popup"
    /**
     * Replay 0 means a collector that subscribes later misses earlier events. The single extra
     * slot with DROP_OLDEST means an emit never suspends. If a second event arrives before
     * collection, the older one is discarded.
     */
    internal val events2 = MutableSharedFlow<Event<String>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventFlow2: SharedFlow<Event<String>> = events2.asSharedFlow()

    /**
     * The list starts empty and is replaced by internal code. Outside readers only see it through
     * the read-only phoneNumbersFlow.
     */
    internal val mutablePhoneNumbers = MutableStateFlow<List<PhoneSelectorItemViewModel>>(emptyList())
    val phoneNumbersFlow = mutablePhoneNumbers.asStateFlow()

}

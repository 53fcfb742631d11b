package com.fenbenix.core.base

import androidx.annotation.StringRes
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.core.utils.Event
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Phone events base view model class. Each phone based view should be a view model subclass of this class
 */
abstract class BaseFenbenixPhoneViewModel : BaseFenbenixViewModel() {

    /**
     * The last 5 events are replayed to new collectors, for example after the activity is
     * recreated. With DROP_OLDEST, tryEmit never suspends or fails: the oldest buffered event is
     * dropped instead.
     */
    val phoneEvents = MutableSharedFlow<Event<BaseFenbenixPhoneEvent>>(
        replay = 5,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val phoneEventsFlow: SharedFlow<Event<BaseFenbenixPhoneEvent>> = phoneEvents.asSharedFlow()

    /**
     * Send a request to the Android keyboard
     */
    @Suppress("unused")
    fun requestKeyboard(state: KeyboardState) {
        phoneEvents.tryEmit(Event(when(state) {
            KeyboardState.SHOW -> BaseFenbenixPhoneEvent.ShowKeyboard
            KeyboardState.HIDE -> BaseFenbenixPhoneEvent.HideKeyboard
        }))
    }

    companion object {
        /**
         * Send a request for the Android Dialer for a given phone number specified by a string resource id
         */
        fun BaseChevronViewModel.requestDialer(@StringRes phoneNumberResId: Int) {
            // Only the resource id is sent, so phoneNumber stays null.
            phoneEvents.tryEmit(Event(BaseFenbenixPhoneEvent.DialerRequested(phoneNumberResId)))
        }
    }

    /**
     * Abstraction of the software keyboard states(enum)
     */
    enum class KeyboardState {
        SHOW, HIDE
    }
}

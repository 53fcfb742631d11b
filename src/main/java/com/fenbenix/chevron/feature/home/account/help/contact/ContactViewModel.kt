/*
 * Backs the contact form, whose observable fields hold the store, topic, request type and message.
 * submit sends these with device details through authApi.contact, then emits one event on
 * eventStream and records analytics. On a FenbenixException it hands handleError a retry of the
 * same submit. The remaining methods handle navigation: popping back, opening the request-type
 * screen, showing the reply dialog, or dialing the contact phone.
 */
package com.fenbenix.chevron.feature.home.account.help.contact

import android.os.Build
import androidx.databinding.ObservableField
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.ReplyChannel
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.type.AboutContactType
import com.fenbenix.chevron.type.CustomerRequestType
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.chevron.extramile.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.reflect.jvm.jvmName
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@HiltViewModel
internal class ContactViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val authApi: AuthApi
) :
    BaseChevronViewModel(localUserHelper)
{
    override fun getScreenName(): String = "contactForm"
    override fun getScreenCategory() = "feedback"

    val store = ObservableField<Store>()
    val topic = ObservableField(ContactTopic.USER_HELP)
    val requestType = ObservableField(RequestType.QUESTION)
    val message = ObservableField("")

    /**
     * With replay 0, a collector that subscribes after the emit misses the event. The spare buffer
     * slot with DROP_OLDEST lets tryEmit always succeed without suspending, replacing an
     * unconsumed older event.
     */
    private val contactEvents = MutableSharedFlow<Event<Unit>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventStream = contactEvents.asSharedFlow()

    /**
     * Phone and email may both be null, which tracks as ReplyChannel.NONE.
     */
    fun submit(phone: String? = null, email: String? = null)
    {
        // Set before the coroutine starts and cleared in finally on both success and failure. A
        // retry re-enters submit and sets it again.
        isLoading.value = true

        launchMain {
            try {
                // The comment is built in order: user-id line, pay-method types, then the message.
                // For example, id 42 and message "Hi" give "UserID: 42 \n" followed by the pay
                // types and then "Hi". Null request type or topic fall back to Question and
                // AppConnectionAndUserHelp.
                authApi.contact(
                    email = email,
                    phone = phone,
                    store = store.get(),
                    comment = StringBuilder()
                        .append(
                            localUserHelper.objectBox.getCurrentUserDecrypted()?.run {
                                // The prefix is added only when a current user with a
                                // backendUserId exists; otherwise it is empty.
                                backendUserId?.let { "UserID: $it \n"}
                            }.orEmpty()
                        )
                        .append(localUserHelper.getPayMethodsAddedTypes())
                        .append(message.get().orEmpty())
                        .toString(),
                    osVersionName = "Android ${Build.VERSION.RELEASE}",
                    deviceName = "${Build.BRAND} ${Build.MODEL}",
                    requestType = requestType.get()?.beType ?: CustomerRequestType.Question,
                    aboutType = topic.get()?.beType ?: AboutContactType.AppConnectionAndUserHelp,
                    photos = null
                )

                // This is reached only after contact returns without throwing, so a failed send
                // emits nothing.
                contactEvents.tryEmit(Event(Unit))

                localUserHelper.analyticsHelper.trackContactSubmit(
                    requestType = (requestType.get() ?: RequestType.QUESTION).beType,
                    aboutType = (topic.get() ?: ContactTopic.USER_HELP).beType,
                    replyChannel = when {
                        // Phone is checked first, so phone wins when both are given.
                        phone != null -> ReplyChannel.PHONE
                        email != null -> ReplyChannel.EMAIL
                        else -> ReplyChannel.NONE
                    },
                    stationId = store.get()?.id
                )
            } catch (error: FenbenixException) {
                // Retrying resubmits the same contact details
                handleError(error) { submit(phone, email) }
            } finally {
                isLoading.value = false
            }
        }
    }

    /** The form's close button: back to the screen under it. */
    fun close(fragment: Fragment) {
        fragment.parentFragmentManager.popBackStack()
    }

    /** The topic row: back to the topic list, which hands the form a new topic. */
    fun onTopicClicked(fragment: Fragment) = close(fragment)

    fun onRequestTypeClicked(fragment: Fragment) {
        // Swaps the form's own container for the request-type screen and adds the change to the
        // back stack, so back returns to the form.
        fragment.parentFragmentManager.beginTransaction()
            .replace(fragment.id, ContactRequestTypeFragment())
            .addToBackStack(null)
            .commit()
    }

    /** Send asks how to reply; the chosen channel comes back to the form. */
    fun onSendButtonClicked(fragment: Fragment) {
        ContactReplyDialog().show(fragment.parentFragmentManager, ContactReplyDialog::class.jvmName)
    }

    /** The footer calls the contact phone instead. */
    fun onFooterClicked(fragment: Fragment, launcher: ActivityResultLauncher<Intent>) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        launcher.launch(Intent(Intent.ACTION_DIAL, "tel:${fragment.getString(R.string.contact_phone)}".toUri()))
    }

    companion object
}

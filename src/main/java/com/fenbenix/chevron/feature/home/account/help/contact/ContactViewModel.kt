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
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ContactViewModel(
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
     * No replay, so a success emitted while nothing collects is lost. One extra slot with
     * DROP_OLDEST means tryEmit never suspends or fails.
     */
    private val events = MutableSharedFlow<Event<Unit>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventStream = events.asSharedFlow()

    fun submit(phone: String? = null, email: String? = null)
    {
        loading.value = true

        launchRequest {
            try {
                authApi.contact(
                    email = email,
                    phone = phone,
                    store = store.get(),
                    messageContent = StringBuilder()
                        .append(
                            localUserHelper.userDataSource.getUser()?.run {
                                // The ID line is added only when the user has a backend ID. The
                                // body order is ID line, app info, then the typed message.
                                backendUserId?.let { "UserID: $it \n"}
                            }.orEmpty()
                        )
                        .append(localUserHelper.getAppInfo())
                        .append(message.get().orEmpty())
                        .toString(),
                    androidVersion = "Android ${Build.VERSION.RELEASE}",
                    deviceType = "${Build.BRAND} ${Build.MODEL}",
                    requesterType = requestType.get()?.beType ?: CustomerRequestType.Question,
                    about = topic.get()?.beType ?: AboutContactType.AppConnectionAndUserHelp
                )

                // Reached only if contact returned without throwing, so failures never signal
                // success.
                events.tryEmit(Event(Unit))

                // Null fields fall back to the same defaults as the request, so analytics matches
                // what was sent.
                localUserHelper.analyticsHelper.trackContact(
                    questionType = (requestType.get() ?: RequestType.QUESTION).beType,
                    topic = (topic.get() ?: ContactTopic.USER_HELP).beType,
                    replyMethod = when {
                        // Phone wins when both phone and email are given.
                        phone != null -> ReplyChannel.PHONE
                        email != null -> ReplyChannel.EMAIL
                        else -> ReplyChannel.NONE
                    },
                    storeId = store.get()?.id
                )
            } catch (error: FenbenixException) {
                // Retrying resubmits the same contact details
                handleError(error) { submit(phone, email) }
            } finally {
                // Runs on success and failure alike, clearing the flag set before launch.
                loading.value = false
            }
        }
    }

    companion object
}

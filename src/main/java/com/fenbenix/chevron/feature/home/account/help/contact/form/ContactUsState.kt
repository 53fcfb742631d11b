/*
 * Holds the contact form's screen state: the store, topic, request type, attached photos and the
 * submit, options sheet and submitting flags. The derived values in the body are computed when
 * each instance is built, so a copy() with new fields recalculates them.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.form

import android.net.Uri
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.account.help.contact.form.requesttype.RequestType
import com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopic
import com.fenbenix.chevron.model.store.Store
import java.io.File

data class ContactUsState(
    val store: Store?,
    val topic: ContactTopic? = null,
    val requestType: RequestType = RequestType.Question,
    val photos: List<Photo> = emptyList(),
    val canSubmit: Boolean = false,
    val isContactOptionsSheetVisible: Boolean = false,
    val isSubmitting: Boolean = false) {

    val contactPhoneResId = R.string.contact_phone
    val addressLine = store?.address?.addressLine
    /**
     * With no topic, this falls back to an empty string resource, so the title always has a
     * resource id.
     */
    val topicTitleResId = topic?.title ?: R.string.empty
    val requestTypeTitleResId = requestType.title

    data class Photo(
        val uri: Uri,
        val compressed: File?,
        val url: String?)

    companion object {
        val DEFAULT = ContactUsState(store = Store.STUB, requestType = RequestType.Compliment, topic = ContactTopic.UserHelp)
    }
}

/*
 * Lists every user action the contact form can raise as one sealed hierarchy, so a `when` over it
 * can be exhaustive. Actions with no payload are singleton data objects. The others carry either
 * the affected ContactUsState.Photo or the new message text.
 */
package com.fenbenix.chevron.feature.home.account.help.contact.form

import com.fenbenix.chevron.feature.home.account.help.contact.form.ContactUsState.Photo

internal sealed class ContactUsInteraction {
    data object Back : ContactUsInteraction()
    data object SelectAbout : ContactUsInteraction()
    data object SelectRequestType : ContactUsInteraction()
    data object SelectStation : ContactUsInteraction()
    data object AddPhotoAttachment : ContactUsInteraction()
    /**
     * Data class equality means two deletes of equal photos compare equal.
     */
    data class DeletePhotoAttachment(val photo: Photo) : ContactUsInteraction()
    data class OpenPhotoAttachment(val photo: Photo) : ContactUsInteraction()
    data class MessageChanged(val message: String) : ContactUsInteraction()
    data object Submit : ContactUsInteraction()
    data object ContactByEmail : ContactUsInteraction()
    data object ContactByPhone : ContactUsInteraction()
    data object DismissContactByBottomSheet : ContactUsInteraction()
    data object Call : ContactUsInteraction()
    data object DoNotContact : ContactUsInteraction()
}

package com.fenbenix.chevron.feature.home.account.help.contact.form

/**
 * What the contact form's views can ask of their host; ContactUsScreen hands each call to
 * interact, which runs it on the host.
 */
interface ContactOptionCallbacks {
    fun onBackClick()
    fun onCallNowClick()
    fun onSelectStationClick()
    fun onSelectAboutClick()
    fun onSelectMessageTypeClick()
    fun onAddPhotoClick()
    fun onPhotoClick(photo: ContactUsState.Photo)
    fun onRemovePhotoClick(photo: ContactUsState.Photo)
    fun onMessageChange(message: String)
    fun onSubmitClick()
    fun onDismissSheetOptionsClick()
    fun onContactByEmailClick()
    fun onContactByPhoneClick()
    fun onDoNotContactClick()
}

/*
 * Lists the events the complete-profile screen sends to its handler. Each text field has a focus
 * event carrying a Boolean and a change event carrying the raw string. The class is sealed, so a
 * when over these events can be exhaustive.
 */
package com.fenbenix.chevron.feature.register.profile

sealed class CompleteProfileInteraction {
    data class FirstNameFocusChanged(val focused: Boolean) : CompleteProfileInteraction()
    data class FirstNameChanged(val value: String) : CompleteProfileInteraction()
    data class LastNameFocusChanged(val focused: Boolean) : CompleteProfileInteraction()
    data class LastNameChanged(val value: String) : CompleteProfileInteraction()
    data class EmailFocusChanged(val focused: Boolean) : CompleteProfileInteraction()
    data class EmailChanged(val value: String) : CompleteProfileInteraction()
    data class DobFocusChanged(val focused: Boolean) : CompleteProfileInteraction()
    data class DobChanged(val value: String) : CompleteProfileInteraction()
    data class ZipFocusChanged(val focused: Boolean) : CompleteProfileInteraction()
    data class ZipChanged(val value: String) : CompleteProfileInteraction()
    /**
     * Carries no checked value, so whoever handles it decides the new agreement state.
     */
    data object AgreementChecked : CompleteProfileInteraction()
    data class ReferralCodeChanged(val value: String) : CompleteProfileInteraction()
    /**
     * Carries a cta string given by the sender alongside the click.
     */
    data class CompleteProfileClicked(val cta: String) : CompleteProfileInteraction()

    data object BackSelected : CompleteProfileInteraction()
}

/*
 * Defines a closed set of events: a bare marker, string values for single fields, focus flags and
 * click strings. Because the class is sealed, a when over these events can be exhaustive.
 */
package com.fenbenix.chevron.feature.home.account.myaccount

internal sealed class MyAccountInteraction {
    /**
     * A singleton data object with no payload, so every use compares equal.
     */
    data object BackSelected : MyAccountInteraction()
    data class FirstNameChanged(val value: String) : MyAccountInteraction()
    data class LastNameChanged(val value: String) : MyAccountInteraction()
    data class EmailChanged(val value: String) : MyAccountInteraction()
    data class DobChanged(val value: String) : MyAccountInteraction()
    data class ZipChanged(val value: String) : MyAccountInteraction()
    data class EmailFocusChanged(val focused: Boolean) : MyAccountInteraction()
    data class DobFocusChanged(val focused: Boolean) : MyAccountInteraction()
    data class ZipFocusChanged(val focused: Boolean) : MyAccountInteraction()
    data class EditNumberClicked(val cta: String) : MyAccountInteraction()
    data class SaveProfileClicked(val cta: String) : MyAccountInteraction()
}

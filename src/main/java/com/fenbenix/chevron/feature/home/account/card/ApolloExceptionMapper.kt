/*
 * Picks one of two actions by the integer given at construction: it supplies the phone number
 * selection dialog for a confirm PLCC activity, or it forwards a back click to an interaction
 * callback and returns Unit.
 */
package com.fenbenix.chevron.feature.home.account.card

import androidx.fragment.app.Fragment
import kotlin.reflect.jvm.jvmName

/**
 * Mode 0 returns the shown phone number dialog or a new one filled with the card's phones;
 * any other mode sends a back click to the wrapped interaction handler.
 */
class ApolloExceptionMapper(
    val target: Any?,
    val switchingField: Int
) : Function0<Any?> {

    /**
     * The cast to Function1 is unchecked because of type erasure, so a wrongly typed target would
     * fail only inside the call and not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (switchingField) {
            0 -> {
                val confirmPlccActivity = target as ConfirmPlccActivity
                // The lookup tag is the dialog class's JVM name, so a dialog already added under
                // that tag is returned instead of a second one being built.
                val findFragmentByTag: Fragment? = confirmPlccActivity.supportFragmentManager
                    .findFragmentByTag(SelectPhoneNumberDialog::class.jvmName)
                var selectPhoneNumberDialog: SelectPhoneNumberDialog? =
                    if (findFragmentByTag is SelectPhoneNumberDialog) findFragmentByTag else null
                if (selectPhoneNumberDialog == null) {
                    // If card data or its phone list is null, the new dialog gets an empty array,
                    // so phones is never left unset.
                    val phones: Array<String> = confirmPlccActivity.viewModel.mutableCardData.value
                        ?.phoneNumbers
                        ?.toTypedArray()
                        ?: emptyArray()
                    selectPhoneNumberDialog = SelectPhoneNumberDialog()
                    selectPhoneNumberDialog.phones = phones
                }
                return selectPhoneNumberDialog
            }
            else -> {
                (target as Function1<ConfirmPlccInteraction, Any?>).invoke(ConfirmPlccInteraction.BackClick)
                // Returning Unit keeps both branches within the Any? return type.
                return Unit
            }
        }
    }
}

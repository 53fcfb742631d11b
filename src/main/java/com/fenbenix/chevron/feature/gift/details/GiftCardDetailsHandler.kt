/*
 * Routes gift card detail screen events in one of two modes chosen by kind. In the activity mode,
 * a back press goes to the view model. A removal first posts an allowed or blocked event for the
 * current pay method and then opens the remove dialog. In the callback mode, a plain string is
 * wrapped as a removal message. Both target and value are cast directly, so the caller must pair
 * each kind with a matching target and value type.
 */
package com.fenbenix.chevron.feature.gift.details

import com.fenbenix.core.utils.Event

/**
 * With [kind] 0, handles the interactions of the [GiftCardDetailsActivity] held in [target].
 * With any other [kind], wraps the given identifier into a [GiftCardDetailsInteractions.RemoveClick]
 * and passes it to the interaction callback held in [target].
 */
class GiftCardDetailsHandler(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val msg = value as GiftCardDetailsInteractions
                val castedActivity = (target as GiftCardDetailsActivity)
                when (msg) {
                    is GiftCardDetailsInteractions.BackClick -> {
                        castedActivity.viewModel.onBackClick()
                    }
                    is GiftCardDetailsInteractions.RemoveClick -> {
                        val vm = (castedActivity.viewModel as GiftCardDetailsViewModel)
                        val pm = vm.screenState.value.payMethod

                        // With no pay method loaded, neither event is posted, yet the dialog below
                        // still opens.
                        if (pm != null) {
                            if (pm.canRemove) {
                                vm.removeAllowedEvent.postValue(Event(pm))
                            } else {
                                vm.removeBlockedEvent.postValue(Event(pm))
                            }
                        }
                        // This runs after any event is posted, for every removal click.
                        castedActivity.openRemoveDialog(msg.text)
                    }
                }
            }
            else -> {
                val identifier = value as String
                @Suppress("UNCHECKED_CAST")
                (target as (GiftCardDetailsInteractions) -> Unit).invoke(
                    GiftCardDetailsInteractions.RemoveClick(identifier)
                )
            }
        }
    }
}

/*
 * Implements one function object whose behavior is chosen by an integer index fixed at
 * construction, so a single class can stand in for many different single-argument lambdas. Each
 * call casts its argument to the type that index expects. It then either returns a computed value,
 * such as a gift card type or a chat item key, or sets a semantics property and returns Unit. Most
 * indices only cast and return Unit. That cast still throws ClassCastException when the argument
 * has another type.
 */
package com.fenbenix.chevron.feature.gift.add

import android.location.Address
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import com.fenbenix.chevron.feature.gift.details.GiftCardDetailsInteractions
import com.fenbenix.chevron.feature.home.account.card.plcc.verify.VerifyPlccInteraction
import com.fenbenix.chevron.feature.home.account.chevroncards.ChevronCardsScreenInteractions
import com.fenbenix.chevron.feature.home.account.delete.DeleteAccountInteractions
import com.fenbenix.chevron.feature.home.account.help.chat.ChatInteraction
import com.fenbenix.chevron.feature.home.account.help.chat.view.ChatViewItem
import com.fenbenix.chevron.feature.home.account.help.contact.enter.EnterContactInfoInteractions
import com.fenbenix.chevron.feature.home.account.help.contact.form.ContactUsInteraction
import com.fenbenix.chevron.feature.home.account.help.contact.form.requesttype.RequestTypeInteractions
import com.fenbenix.chevron.feature.home.account.help.contact.selectstation.SelectStationInteractions
import com.fenbenix.chevron.feature.home.account.help.contact.topic.ContactTopic
import com.fenbenix.chevron.model.store.Store

/**
 * Shared function body selected by [callbackIndex]: no-op screen callbacks, credit card
 * semantics content types, chat item keys and gift card type lookup.
 */
class CallbackDispatcher(@JvmField val callbackIndex: Int) : (Any) -> Any {
    /**
     * The index never changes after construction, so a given instance always runs the same branch
     * on every call.
     */
    override fun invoke(param: Any): Any = when (callbackIndex) {
        // The argument must be a boxed Long; the result of fromAmount is returned unchanged.
        0 -> AddGiftCardViewModel.GiftCardType.fromAmount(param as Long)

        // Two indices share one body, so both expect add-gift-card interactions and yield Unit.
        1, 2 -> { // No-op callbacks for AddGiftCardScreen
            val interactions = param as AddGiftCardInteractions
            Unit
        }

        3, 4 -> { // No-op callbacks for GiftCardDetailsScreen
            val interactions = param as GiftCardDetailsInteractions
            Unit
        }

        // Indices 5 to 7 each write one autofill content type into the semantics receiver: card
        // number, expiration date and security code.
        5 -> {
            (param as SemanticsPropertyReceiver).contentType = ContentType.CreditCardNumber
            Unit
        }
        6 -> {
            (param as SemanticsPropertyReceiver).contentType = ContentType.CreditCardExpirationDate
            Unit
        }
        7 -> {
            (param as SemanticsPropertyReceiver).contentType = ContentType.CreditCardSecurityCode
            Unit
        }
        8 -> {
            val interaction = param as VerifyPlccInteraction
            Unit
        }
        9 -> {
            val interactions = param as ChevronCardsScreenInteractions
            Unit
        }
        10 -> (param as DeleteAccountInteractions).let {
            Unit
        }
        // The key depends on the item's subtype. A message uses its own id, and the suggestion row
        // uses one fixed key. A progress item embeds its incoming flag, so incoming true gives
        // "progress_true", keeping the two progress variants apart. Used as an expression without
        // else, this when must cover every subtype to compile.
        11 -> when (val viewItem = param as ChatViewItem) {
            is ChatViewItem.Message -> viewItem.id
            is ChatViewItem.Progress -> "progress_${viewItem.incoming}"
            is ChatViewItem.InputSuggestions -> "input_suggestions"
        }
        12 -> {
            val interaction = param as ChatInteraction
            Unit
        }
        13, 14 -> {
            val interactions = param as EnterContactInfoInteractions
            Unit
        }
        15 -> {
            val interaction = param as ContactUsInteraction
            Unit
        }
        16 -> {
            (param as ContactUsInteraction).let {
                Unit
            }
        }
        17 -> {
            val interactions = param as RequestTypeInteractions
            Unit
        }
        // A Store argument is cast and discarded; the result is Unit.
        18 -> (param as Store).let {
            Unit
        }
        19 -> {
            val interactions = param as SelectStationInteractions
            Unit
        }
        20 -> (param as String).let {
            Unit
        }
        21 -> { (param as SelectStationInteractions).let {
                Unit
            }
        }
        22 -> {
            (param as SelectStationInteractions).let {
                Unit
            }
        }
        23 -> {
            (param as SelectStationInteractions).let {
                Unit
            }
        }
        24 -> {
            (param as Address).let {
                Unit
            }
        }
        25 -> (param as SelectStationInteractions).let {
            Unit
        }
        // A String is required here; any other type throws before Unit is returned.
        26 -> (param as String).let {
            Unit
        }
        27 -> (param as ContactTopic).let {
            Unit
        }
        28 -> {
            val interactions = param as String
            Unit
        }
        else ->{
            // Any index not listed above, including negatives, lands here and requires an Int
            // argument.
            val id = param as Int
            Unit
        }
    }
}

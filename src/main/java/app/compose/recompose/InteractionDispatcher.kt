/*
 * Turns one untyped callback argument into a typed screen interaction and forwards it to a stored
 * handler, so a single function class can serve many screens. The constructor fixes both the
 * handler and an integer selector, and each call to invoke uses that selector to decide how to
 * cast the argument and which interaction to build. The checks run as several when blocks in a
 * row. Every branch returns, so at most one branch fires per call, and the final else catches any
 * selector that no earlier block handled.
 */
package app.compose.recompose

import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.compose.ui.focus.FocusState

import com.fenbenix.chevron.feature.filter.FilterSelectPeriodScreenInteractions
import com.fenbenix.chevron.feature.filter.FilterSelectPeriodScreenKt
import com.fenbenix.chevron.feature.gift.add.AddGiftCardInteractions
import com.fenbenix.chevron.feature.gift.add.AddGiftCardViewModel
import com.fenbenix.chevron.feature.home.account.card.plcc.verify.VerifyPlccInteraction
import com.fenbenix.chevron.feature.home.account.chevroncards.ChevronCardsScreenInteractions
import com.fenbenix.chevron.feature.home.account.help.contact.enter.EnterContactInfoInteractions
import com.fenbenix.chevron.feature.home.account.help.contact.form.ContactUsInteraction
import com.fenbenix.chevron.feature.home.account.help.support.HelpSupportInteractions
import com.fenbenix.chevron.feature.home.account.myaccount.MyAccountInteraction
import com.fenbenix.chevron.feature.home.account.paymethods.add.AddPayMethodInteractions

/**
 * Wraps a callback value into the interaction picked by [selector] and passes it to [handler].
 * Any selector outside 0..28 saves the profile.
 */
class InteractionDispatcher(
    @JvmField val handler: (Any?) -> Any?,
    @JvmField val selector: Int
) : (Any?) -> Any? {
    /**
     * Each branch casts p1 to the type its interaction needs, so an argument of the wrong type
     * throws a ClassCastException, and a null cast to a non-null type throws too. All branches
     * except selector 7 return Unit and discard whatever the handler returns.
     */
    override fun invoke(p1: Any?): Any? {
        when (selector) {
            // Selector 7 is the only branch that builds no interaction. It hands the handler and
            // p1 (cast to SnapshotIdSet) to the snapshot lambda and returns that lambda's result
            // instead of Unit.
            7 ->
                return SnapshotKt.`takeNewSnapshot$lambda$0`(
                    handler,
                    p1 as SnapshotIdSet
                )
        }
        when (selector) {
            28 -> {
                // Selector 28 sends the date-of-birth text unchanged; p1 must be a String.
                handler(
                    MyAccountInteraction.DobChanged(
                        dob = p1 as String
                    )
                )
                return Unit
            }
        }
        when (selector) {
            27 -> {
                // Selector 27 needs p1 to be a Boolean, which is unboxed into isFocused.
                handler(
                    MyAccountInteraction.DobFocusChanged(
                        isFocused = p1 as Boolean
                    )
                )
                return Unit
            }
        }
        when (selector) {
            // Selector 26 uses an Int id like selectors 21 to 25, but it sits in this block, so it
            // is matched before them.
            26 -> {
                handler(
                    HelpSupportInteractions.YourPrivacyRights(
                        id = p1 as Int
                    )
                )
                return Unit
            }
            // Selectors 0 to 6 each pick a different AddPayMethodInteractions type, and all of
            // them carry p1 as a String target. For example, selector 4 with "x" sends
            // Venmo(target = "x").
            0 -> {
                handler(
                    AddPayMethodInteractions.Techron(
                        target = p1 as String
                    )
                )
                return Unit
            }
            1 -> {
                handler(
                    AddPayMethodInteractions.Ach(
                        target = p1 as String
                    )
                )
                return Unit
            }
            2 -> {
                handler(
                    AddPayMethodInteractions.CreditCard(
                        target = p1 as String
                    )
                )
                return Unit
            }
            3 -> {
                handler(
                    AddPayMethodInteractions.Paypal(
                        target = p1 as String
                    )
                )
                return Unit
            }
            4 -> {
                handler(
                    AddPayMethodInteractions.Venmo(
                        target = p1 as String
                    )
                )
                return Unit
            }
            5 -> {
                handler(
                    AddPayMethodInteractions.GiftCard(
                        target = p1 as String
                    )
                )
                return Unit
            }
            6 -> {
                handler(
                    AddPayMethodInteractions.AddLater(
                        target = p1 as String
                    )
                )
                return Unit
            }
        }
        when (selector) {
            8 -> {
                val monthNames = FilterSelectPeriodScreenKt.monthNames
                // Selector 8 sends SaveClick with p1 as its String target.
                handler(
                    FilterSelectPeriodScreenInteractions.SaveClick(
                        target = p1 as String
                    )
                )
                return Unit
            }
            9 -> {
                // Selector 9 sends the gift-card Proceed interaction with the String p1 as its
                // target.
                handler(
                    AddGiftCardInteractions.Proceed(
                        target = p1 as String
                    )
                )
                return Unit
            }
        }
        // This last block holds selectors 10 to 25. Its else is reached by any selector that was
        // not returned from an earlier block, and that is only a value outside 0..28.
        when (selector) {
            10 -> {
                // Only gaining focus is forwarded. When the card field loses focus, the call
                // returns Unit and the handler is never called.
                if ((p1 as FocusState).isFocused) {
                    handler(
                        AddGiftCardInteractions.FocusChanged(
                            target = AddGiftCardViewModel.AddGiftCardFieldEnum.Card
                        )
                    )
                }
                return Unit
            }
            11 -> {
                // Selectors 11 and 12 build the same ValueChanged interaction and differ only in
                // the field enum. Selector 11 with "1234" sends ValueChanged(Card, "1234"), while
                // selector 12 would send it for Pin.
                handler(
                    AddGiftCardInteractions.ValueChanged(
                        target = AddGiftCardViewModel.AddGiftCardFieldEnum.Card,
                        text = p1 as String
                    )
                )
                return Unit
            }
            12 -> {
                handler(
                    AddGiftCardInteractions.ValueChanged(
                        target = AddGiftCardViewModel.AddGiftCardFieldEnum.Pin,
                        text = p1 as String
                    )
                )
                return Unit
            }
            13 -> {
                // Selector 13 carries the entered code, and selector 14 below carries a Proceed
                // target. Both need a String.
                handler(
                    VerifyPlccInteraction.CodeChanged(
                        code = p1 as String
                    )
                )
                return Unit
            }
            14 -> {
                handler(
                    VerifyPlccInteraction.Proceed(
                        target = p1 as String
                    )
                )
                return Unit
            }
            15 -> {
                // Selectors 15 and 16 pick the account to manage and pass p1 as a String target.
                handler(
                    ChevronCardsScreenInteractions.ManageTechronAdvantageAccount(
                        target = p1 as String
                    )
                )
                return Unit
            }
            16 -> {
                handler(
                    ChevronCardsScreenInteractions.ManageChevronBusinessAccount(
                        target = p1 as String
                    )
                )
                return Unit
            }
            17 -> {
                // Selector 17 forwards the typed identifier, and selector 18 submits with a String
                // target.
                handler(
                    EnterContactInfoInteractions.IdentifierChanged(
                        value = p1 as String
                    )
                )
                return Unit
            }
            18 -> {
                handler(
                    EnterContactInfoInteractions.Submit(
                        target = p1 as String
                    )
                )
                return Unit
            }
            19 -> {
                // Selector 19 forwards the message text as typed.
                handler(
                    ContactUsInteraction.MessageChanged(
                        message = p1 as String
                    )
                )
                return Unit
            }
            20 -> {
                // The cast still runs even though Submit carries no data, so a non-String argument
                // throws before the handler is called.
                p1 as String
                handler(
                    ContactUsInteraction.Submit
                )
                return Unit
            }
            21 -> {
                // Selectors 21 to 25 each send a HelpSupportInteractions type built from an Int
                // id. For example, selector 22 with 5 sends FAQ(id = 5).
                handler(
                    HelpSupportInteractions.Tutorial(
                        id = p1 as Int
                    )
                )
                return Unit
            }
            22 -> {
                handler(
                    HelpSupportInteractions.FAQ(
                        id = p1 as Int
                    )
                )
                return Unit
            }
            23 -> {
                handler(
                    HelpSupportInteractions.ContactUs(
                        id = p1 as Int
                    )
                )
                return Unit
            }
            24 -> {
                handler(
                    HelpSupportInteractions.Terms(
                        id = p1 as Int
                    )
                )
                return Unit
            }
            25 -> {
                handler(
                    HelpSupportInteractions.PrivacyStatement(
                        id = p1 as Int
                    )
                )
                return Unit
            }
            else -> {
                // Selectors such as -1 or 29 land here, and p1 must be a String that becomes the
                // occupation.
                handler(
                    MyAccountInteraction.SaveProfileClicked(
                        occupation = p1 as String
                    )
                )
                return Unit
            }
        }
    }
}

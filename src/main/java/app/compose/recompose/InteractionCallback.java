/*
 * Packs a selector, one String and a one-argument callback into a zero-argument function that,
 * when run, calls the callback exactly once with a payload built from that String. The selector
 * decides the payload: some indexes pass the String itself, and the others first wrap it in an
 * interaction object from one of several feature screens. The fields are set once by the
 * constructor and read on each call. The result is always Unit, whatever the callback returns.
 */
package app.compose.recompose;

import com.fenbenix.chevron.feature.gift.add.AddGiftCardInteractions;
import com.fenbenix.chevron.feature.home.account.card.ConfirmPlccInteraction;
import com.fenbenix.chevron.feature.home.account.card.plcc.verify.VerifyPlccInteraction;
import com.fenbenix.chevron.feature.home.account.chevroncards.ChevronCardsScreenInteractions;
import com.fenbenix.chevron.feature.home.account.help.chat.ChatInteraction;
import com.fenbenix.chevron.feature.home.account.settings.SettingsInteractions;
import com.fenbenix.chevron.feature.offers.wheel.unlock.GameOfferUnlockInteractions;
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessScreenInteractions;
import com.fenbenix.chevron.feature.pay.inside.PayInsideInteraction;
import com.fenbenix.chevron.feature.storelocator.main.content.search.StoreLocatorSearchInteraction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Zero-argument handler that hands one String to a callback, chosen by selector. The String is
 * passed either as-is or wrapped in an interaction type. The index fixes both the payload type and
 * which callback it has to suit.
 */
public final class InteractionCallback implements Function0 {
    /**
     * Values 0 to 25 each pick an explicit branch; any other value sends a chat send-message
     * payload.
     */
    public final int selector;
    /**
     * Receives the single payload; its return value is dropped and replaced by Unit.
     */
    public final Function1 callback;
    /**
     * Copied into each payload without any check or change here.
     */
    public final String argument;

    /**
     * Order is (selector, argument, callback). The callback must accept the payload its index
     * produces: the plain String for the unwrapped cases, the named interaction object otherwise.
     * Nothing here checks that they match.
     */
    public InteractionCallback(int selector, String argument, Function1 callback) {
        this.selector = selector;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // The bare-String indexes are 0, 1, 5, 6, 11 to 15, 18 to 21 and 25, and all others build
        // a wrapper, so moving an index between these groups changes the type the callback
        // receives.
        switch (this.selector) {
            case 0:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(new AddGiftCardInteractions.ContactCustomerService(this.argument));
                return Unit.INSTANCE;
            case 3:
                // Indexes 3 and 4 build two different click types from the same interaction
                // family, so one callback can tell a card-issuer call from a customer-service
                // contact.
                this.callback.invoke(new ConfirmPlccInteraction.CallCardIssuerClick(this.argument));
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(new ConfirmPlccInteraction.ContactCustomerServiceClick(this.argument));
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(new VerifyPlccInteraction.StartOver(this.argument));
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(new ChevronCardsScreenInteractions.LearnMoreAboutChevronCards(this.argument));
                return Unit.INSTANCE;
            case 9:
                // Indexes 9 and 10 share one settings interaction family; the String is carried
                // the same way in both, and only the wrapper class tells the callback which action
                // was chosen.
                this.callback.invoke(new SettingsInteractions.DeleteAccount(this.argument));
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke(new SettingsInteractions.SecurityOpenPinScreen(this.argument));
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke(new GameOfferUnlockInteractions.OpenTerms(this.argument));
                return Unit.INSTANCE;
            case 17:
                // Example: selector 17 with argument "x" calls the callback with a PlayNow object
                // built from "x", while selector 18 with the same argument passes "x" itself.
                this.callback.invoke(new GameOfferUnlockInteractions.PlayNow(this.argument));
                return Unit.INSTANCE;
            case 18:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 19:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 20:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 21:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            case 22:
                this.callback.invoke(new FuelingProcessScreenInteractions.CancelTransaction(this.argument));
                return Unit.INSTANCE;
            case 23:
                this.callback.invoke(new PayInsideInteraction.AuthorizePaymentSelected(this.argument));
                return Unit.INSTANCE;
            case 24:
                this.callback.invoke(new StoreLocatorSearchInteraction.OpenFilters(this.argument));
                return Unit.INSTANCE;
            case 25:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
            default:
                // Selector 26, any higher value and any negative value all end here and send a
                // SendMessage payload, so a mistyped index still calls the callback rather than
                // failing.
                this.callback.invoke(new ChatInteraction.SendMessage(this.argument));
                return Unit.INSTANCE;
        }
    }
}

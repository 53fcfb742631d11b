/*
 * Supplier that returns a value chosen by selector. Values 0 to 6 return serializers from the wear
 * model classes. Value 7 returns the advertising creative repository that matches the configured
 * transaction protocol. Value 8 returns a result from InfiniteTransitionClock, and any other value
 * one from LocalSavedStateRegistryOwnerKt. Each invoke fetches its value again, since this object
 * stores nothing beyond the selector.
 */
package wear.provider;

import androidx.compose.ui.tooling.animation.clock.InfiniteTransitionClock;
import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt;

import com.fenbenix.chevron.wear.model.CheckInResult;
import com.fenbenix.chevron.wear.model.LocalData;
import com.fenbenix.chevron.wear.model.PayMethodWear;
import com.fenbenix.chevron.wear.model.StartTransactionRequest;
import com.fenbenix.chevron.wear.model.WearEvent;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;

import tech.belbedex.advertisingsdk.CommonAdvertising;
import tech.belbedex.advertisingsdk.TechAdvertising;
import tech.belbedex.advertisingsdk.common.domain.model.TransactionProtocol;
import tech.belbedex.advertisingsdk.di.DI;
import tech.belbedex.advertisingsdk.logger.SKLogger;

public final class WearValueSupplier implements Function0 {
    public final int selector;
    public WearValueSupplier(int selector) {
        this.selector = selector;
    }
    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return CheckInResult.carWashesSerializer();
            case 1:
                return LocalData.createStoresSerializer();
            case 2:
                return PayMethodWear.payMethodSerializer();
            case 3:
                return StartTransactionRequest.getPayOriginSerializer();
            case 4:
                return WearEvent.sealedSerializer();
            case 5:
                return WearEvent.FuelingDetailsConfirmed.payMethodTypeSerializer();
            case 6:
                return WearEvent.PaymentSelected.payMethodTypeSerializer();
            case 7:
                {
                    CommonAdvertising advertising = TechAdvertising.instance;
                    // The DI container is fetched before the initialization check, so getDi runs
                    // even when the SDK has not been initialized.
                    DI di = advertising.getDi();
                    // An uninitialized SDK is only logged at this point; ensureInitialized is
                    // still called next, and its behaviour on an uninitialized instance decides
                    // what happens.
                    if (!advertising.initialized) {
                        SKLogger.log("AdvertisingSDK v1.5.0 wasn't initialize");
                    }
                    advertising.ensureInitialized();
                    // The creative repository depends on the configured transaction protocol
                    TransactionProtocol transactionProtocol = di.config.transactionProtocol;
                    Object value;
                    // CUSTOM reads the SSP repository and OPEN_RTB the RTB repository. Any other
                    // constant throws NoWhenBranchMatchedException, and a null protocol throws
                    // NullPointerException at the switch.
                    switch (transactionProtocol) {
                        case CUSTOM:
                            value = di.sspCreativeRepository.getValue();
                            break;
                        case OPEN_RTB:
                            value = di.rtbCreativeRepository.getValue();
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    return value;
                }
            case 8:
                return InfiniteTransitionClock.i02IFpfWzi4g4f8nQ();
            // Every selector above 8, and any negative selector, returns this value.
            default:
                return LocalSavedStateRegistryOwnerKt.i02IFpfWzi4g4f8nQ();
        }
    }
}

/*
 * Supplies one value per kind, for use as a lazy initializer. Several kinds only read a static
 * field and return Unit; reading that field initialises its holder class if this has not happened
 * yet. Other kinds build or look up a value: a date formatter, the current brand and its palette,
 * typography, the Android key store, an expiry-date text watcher, and theme colours. Checked
 * exceptions from any branch are rethrown without being wrapped.
 */
package com.fenbenix.chevron.feature.storelocator.main.content.search.locations;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.text.TextStyle;

import com.fenbenix.chevron.feature.offers.restricted.verification.more.ComposableSingletons$GrownUpVerificationDataRequiredSheetKt;
import com.fenbenix.chevron.feature.storelocator.main.content.search.stores.ComposableSingletons$StoreLocatorSearchNoStoresViewKt;
import com.fenbenix.chevron.feature.tutorial.ComposableSingletons$HowItWorksFuelScreenKt;
import com.fenbenix.chevron.model.Brand;
import com.fenbenix.chevron.model.PaymentMethodWithDiscount;
import com.fenbenix.chevron.utils.DateKt;
import com.fenbenix.chevron.utils.ExtFunKt;
import com.fenbenix.chevron.utils.compose.AppPalette;
import com.fenbenix.chevron.utils.compose.AppThemeKt;
import com.fenbenix.chevron.utils.compose.AppTypography;
import com.fenbenix.chevron.utils.compose.ColorsKt;
import com.fenbenix.chevron.utils.compose.ComposableSingletons$CommonViewsKt;
import com.fenbenix.chevron.utils.compose.ComposableSingletons$ContainerStylesKt;
import com.fenbenix.chevron.utils.compose.ComposableSingletons$HeaderViewKt;
import com.fenbenix.chevron.utils.compose.ComposableSingletons$PaymentMethodViewKt;
import com.fenbenix.chevron.utils.compose.TextStylesKt;
import com.fenbenix.utils.EncryptionUtils;
import com.fenbenix.utils.ExpDateTextWatcher;
import com.fenbenix.utils.ui.compose.CoreThemeKt;
import com.valentinilk.shimmer.ShimmerThemeKt;

import java.security.KeyStore;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SingletonAccessor implements Function0 {
    /**
     * Chooses the branch in invoke; values not listed return Unit.
     */
    public final int kind;

    public SingletonAccessor(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    ComposableLambda composableLambda = ComposableSingletons$StoreLocatorSearchUnrecognizedLocationViewKt.unrecognizedLocationLambda;
                    return Unit.INSTANCE;
                case 1:
                    ComposableLambda composableLambda2 = ComposableSingletons$StoreLocatorSearchNoStoresViewKt.noStoresLambda;
                    return Unit.INSTANCE;
                case 2:
                    ComposableLambda composableLambda3 = ComposableSingletons$HowItWorksFuelScreenKt.howItWorksFuelLambda;
                    return Unit.INSTANCE;
                case 3:
                    return PaymentMethodWithDiscount.getTypeSerializer();
                case 4:
                    TimeZone timeZone = DateKt.utcTimeZone;
                    // The pattern is two-digit month, two-digit day and four-digit year with no
                    // separators, read in UTC. Each call builds a new formatter, and
                    // SimpleDateFormat is not thread-safe, so a formatter should not be shared
                    // across threads.
                    DateFormat simpleDateFormat = new SimpleDateFormat("MMddyyyy", Locale.US);
                    simpleDateFormat.setTimeZone(DateKt.utcTimeZone);
                    // With strict parsing, an out-of-range field such as month 13 fails to parse
                    // instead of rolling over into the next year.
                    simpleDateFormat.setLenient(false);
                    return simpleDateFormat;
                case 5:
                    ProvidableCompositionLocal providableCompositionLocal = AppThemeKt.LocalBrand;
                    return ExtFunKt.currentBrand;
                case 6:
                    AppPalette appPalette = ColorsKt.lightPalette;
                    // A null brand makes the switch throw NullPointerException before any case is
                    // reached.
                    Brand brand = ExtFunKt.currentBrand;
                    AppPalette brandPalette;
                    // CHEVRON maps to the light palette, TEXACO to the Texaco palette and
                    // EXTRAMILE to the Extramile palette. Any other constant throws
                    // NoWhenBranchMatchedException, so adding a brand requires a case here.
                    switch (brand) {
                        case CHEVRON:
                            brandPalette = ColorsKt.lightPalette;
                            break;
                        case TEXACO:
                            brandPalette = ColorsKt.texacoPalette;
                            break;
                        case EXTRAMILE:
                            brandPalette = ColorsKt.extramilePalette;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    return brandPalette;
                case 7:
                    return Unit.INSTANCE;
                case 8:
                    return Unit.INSTANCE;
                case 9:
                    return Unit.INSTANCE;
                case 10:
                    ComposableLambda composableLambda4 = ComposableSingletons$CommonViewsKt.commonViewsLambda;
                    return Unit.INSTANCE;
                case 11:
                    ComposableLambda composableLambda5 = ComposableSingletons$ContainerStylesKt.containerStylesLambda;
                    return Unit.INSTANCE;
                case 12:
                    ComposableLambda composableLambda6 = ComposableSingletons$HeaderViewKt.headerViewLambda;
                    return Unit.INSTANCE;
                case 13:
                    ComposableLambda composableLambda7 = ComposableSingletons$PaymentMethodViewKt.paymentMethodViewLambda;
                    return Unit.INSTANCE;
                case 14:
                    ComposableLambda composableLambda8 = ComposableSingletons$PaymentMethodViewKt.paymentMethodViewLambda;
                    return Unit.INSTANCE;
                case 15:
                    return Unit.INSTANCE;
                case 16:
                    return Unit.INSTANCE;
                case 17:
                    return Unit.INSTANCE;
                case 18:
                    TextStyle textStyle = TextStylesKt.baseTextStyle;
                    // A new AppTypography instance is returned on every call.
                    return new AppTypography();
                case 19:
                    return Unit.INSTANCE;
                case 20:
                    return Unit.INSTANCE;
                case 21:
                    Lazy lazy = EncryptionUtils.keyStoreLazy;
                    KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
                    // The Android key store has to be loaded before use; a null parameter means no
                    // input stream or password. Both this call and getInstance can throw checked
                    // exceptions, which reach the catch below.
                    instance.load(null);
                    return instance;
                case 22:
                    // Each call returns a new watcher.
                    return new ExpDateTextWatcher();
                case 23:
                    return CoreThemeKt.blueColors;
                case 24:
                    return ShimmerThemeKt.i02IFpfWzi4g4f8nQ;
                case 25:
                    return Unit.INSTANCE;
                case 26:
                    return Unit.INSTANCE;
                case 27:
                    ComposableLambda composableLambda9 = ComposableSingletons$GrownUpVerificationDataRequiredSheetKt.dataRequiredSheetLambda;
                    return Unit.INSTANCE;
                case 28:
                    ComposableLambda composableLambda10 = ComposableSingletons$GrownUpVerificationDataRequiredSheetKt.dataRequiredSheetLambda;
                    return Unit.INSTANCE;
                default:
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler's flow
            // analysis. Unchecked exceptions pass through unchanged as well.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from the key store) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is rethrown as it is, even
        // though it may be a checked exception that invoke does not declare.
        throw (T) thrown;
    }
}

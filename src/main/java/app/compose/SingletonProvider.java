/*
 * Returns a value from a fixed table of 29 numbered cases plus a default, keyed by the selector
 * given at construction. Most branches read a static field of a composable-singletons or helper
 * class and return Unit. The others build or fetch objects: a new OkHttpClient, an
 * OkHttpClient.Builder, the MagnesSDK instance, a UUIDHelper, a DefaultGoogleMapsInitializer or a
 * PayOrigin enum serializer, while case 5 returns null. Because invoke() returns Object, each
 * caller must cast the result to whatever its selector produces.
 */
package app.compose;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;

import com.apollographql.apollo.network.OkHttpExtensionsKt;
import com.braintreepayments.api.LocalApiHelper;
import com.braintreepayments.api.core.UUIDHelper;
import com.google.maps.android.compose.internal.DefaultGoogleMapsInitializer;
import com.google.maps.android.compose.internal.GoogleMapsInitializerKt;
import com.fenbenix.chevron.anal.AnalyticsHelper;
import com.fenbenix.chevron.feature.common.customdialog.ComposableSingletons$CustomStyledDialogScreenKt;
import com.fenbenix.chevron.feature.home.account.help.contact.form.ComposableSingletons$ContactUsContactByListItemViewKt;
import com.fenbenix.chevron.feature.home.account.help.contact.form.ComposableSingletons$ContactUsListItemViewKt;
import com.fenbenix.chevron.feature.home.account.help.contact.topic.ComposableSingletons$ContactTopicScreenKt;
import com.fenbenix.chevron.feature.home.account.help.delete.ComposableSingletons$CaDeleteAccountScreenKt;
import com.fenbenix.chevron.feature.home.account.receipts.filter.ComposableSingletons$ReceiptsFiltersScreenKt;
import com.fenbenix.chevron.feature.home.account.settings.ComposableSingletons$SettingsScreenArrowItemViewKt;
import com.fenbenix.chevron.feature.home.account.settings.ComposableSingletons$SettingsScreenToggleItemViewKt;
import com.fenbenix.chevron.model.PayOrigin;
import com.fenbenix.chevron.utils.compose.dialog.ComposableSingletons$DefaultPaymentMethodDialogKt;
import com.fenbenix.chevron.utils.compose.dialog.ComposableSingletons$PhoneUpdatedDialogKt;
import com.fenbenix.chevron.utils.compose.dialog.ComposableSingletons$PinResetDialogKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.EnumsKt;

import lib.android.paypal.com.magnessdk.MagnesSDK;

import okhttp3.OkHttpClient;

/**
 * One Function0 stands in for many unrelated providers; selector picks the branch, and any value
 * above 28 falls to the default.
 */
public final class SingletonProvider implements Function0 {
    public final int selector;

    /**
     * The selector never changes per instance, so one instance always yields the same kind of
     * value, yet cases 4, 6, 8, 9 and 10 create a new object on every call.
     */
    public SingletonProvider(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // The unused static reads below only make sure the holder class is initialized.
        switch (this.selector) {
            // Cases 0, 15 through 19 and 24 return Unit without touching any other class.
            case 0:
                return Unit.INSTANCE;
            case 1:
                {
                    // The caller receives Unit, not the lambda held in this field; the local is
                    // discarded.
                    ComposableLambda lambda = ComposableSingletons$DefaultPaymentMethodDialogKt.contentLambda;
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ComposableLambda lambda = ComposableSingletons$PhoneUpdatedDialogKt.contentLambda;
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ComposableLambda lambda = ComposableSingletons$PinResetDialogKt.contentLambda;
                    return Unit.INSTANCE;
                }
            case 4:
                // A fresh client with OkHttp's default configuration is built on each call, and
                // nothing here caches it.
                return new OkHttpClient();
            case 5:
                // Callers using selector 5 must handle a null result.
                return null;
            case 6:
                {
                    // The delegate is read, but the returned builder is created directly with new,
                    // so it starts from OkHttp's defaults.
                    Lazy lazy = OkHttpExtensionsKt.defaultOkHttpClientBuilder$delegate;
                    return new OkHttpClient.Builder();
                }
            case 7:
                {
                    Lazy lazy = LocalApiHelper.i02IFpfWzi4g4f8nQ;
                    // Returns whatever MagnesSDK.getInstance() gives rather than constructing an
                    // object here.
                    return MagnesSDK.getInstance();
                }
            case 8:
                {
                    Lazy lazy = LocalApiHelper.i02IFpfWzi4g4f8nQ;
                    // Unlike case 7, this builds a new UUIDHelper on each call after the same
                    // LocalApiHelper field read.
                    return new UUIDHelper();
                }
            case 9:
                {
                    ProvidableCompositionLocal local = GoogleMapsInitializerKt.i02IFpfWzi4g4f8nQ;
                    // The composition local read beforehand is discarded, and a new initializer is
                    // returned on every call.
                    return new DefaultGoogleMapsInitializer();
                }
            case 10:
                {
                    AnalyticsHelper.PurchaseData.Companion companion = AnalyticsHelper.PurchaseData.Companion;
                    // Builds a kotlinx.serialization enum serializer whose serial name is the
                    // given fully qualified string and whose entries come from PayOrigin.values(),
                    // so enum constants added later are included without changing this line.
                    return EnumsKt.createSimpleEnumSerializer("com.fenbenix.chevron.model.PayOrigin", PayOrigin.values());
                }
            case 11:
                {
                    // Cases 11 through 14 are identical, each reading the same
                    // CustomStyledDialogScreen field and returning Unit; cases 25 and 26, and 27
                    // and 28, pair up the same way.
                    ComposableLambda lambda = ComposableSingletons$CustomStyledDialogScreenKt.contentLambda;
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    ComposableLambda lambda = ComposableSingletons$CustomStyledDialogScreenKt.contentLambda;
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    ComposableLambda lambda = ComposableSingletons$CustomStyledDialogScreenKt.contentLambda;
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    ComposableLambda lambda = ComposableSingletons$CustomStyledDialogScreenKt.contentLambda;
                    return Unit.INSTANCE;
                }
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                {
                    // Cases 20 through 23 each read a different contact or account screen field
                    // and return Unit.
                    ComposableLambda lambda = ComposableSingletons$ContactUsContactByListItemViewKt.contentLambda;
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    ComposableLambda lambda = ComposableSingletons$ContactUsListItemViewKt.contentLambda;
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    ComposableLambda lambda = ComposableSingletons$ContactTopicScreenKt.contentLambda;
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    ComposableLambda lambda = ComposableSingletons$CaDeleteAccountScreenKt.contentLambda;
                    return Unit.INSTANCE;
                }
            case 24:
                return Unit.INSTANCE;
            case 25:
                {
                    ComposableLambda lambda = ComposableSingletons$ReceiptsFiltersScreenKt.contentLambda;
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    ComposableLambda lambda = ComposableSingletons$ReceiptsFiltersScreenKt.contentLambda;
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    ComposableLambda lambda = ComposableSingletons$SettingsScreenArrowItemViewKt.contentLambda;
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    ComposableLambda lambda = ComposableSingletons$SettingsScreenArrowItemViewKt.contentLambda;
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reached for every selector outside 0 to 28, negative values included, and
                    // returns Unit after reading the toggle-item field.
                    ComposableLambda lambda = ComposableSingletons$SettingsScreenToggleItemViewKt.contentLambda;
                    return Unit.INSTANCE;
                }
        }
    }
}

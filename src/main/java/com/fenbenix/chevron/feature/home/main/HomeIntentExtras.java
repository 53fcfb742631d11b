/*
 * Reads typed values out of intents, bundles and the package manager, each through one static call
 * that pairs a fixed key with the class the value must have. The class-taking getParcelableExtra,
 * getSerializableExtra, getParcelable and getSerializable overloads, and PackageInfoFlags, belong
 * to API level 33, so callers must run on that level or newer. Nothing holds state: each method
 * reads its argument once and returns the result, and the caller casts the Object or Serializable
 * result.
 */
package com.fenbenix.chevron.feature.home.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.fenbenix.chevron.anal.AnalyticsHelper;
import com.fenbenix.chevron.consent.ConsentManager;
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationData;
import com.fenbenix.chevron.feature.misc.webcontent.WebContentFlowType;
import com.fenbenix.chevron.feature.offers.restricted.preferences.ProductPreferencesMode;
import com.fenbenix.chevron.feature.offers.restricted.verification.GrownUpVerificationFlow;
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationArgs;
import com.fenbenix.chevron.feature.offers.restricted.verification.identity.IdentityVerificationArgs;
import com.fenbenix.chevron.feature.pay.inside.PayInsideViewModel;
import com.fenbenix.chevron.feature.rewards.link.LinkRewardsFlowType;
import com.fenbenix.chevron.feature.tutorial.HowItWorksType;
import com.fenbenix.chevron.model.CarWash;
import com.fenbenix.chevron.model.PayMethod;
import com.fenbenix.chevron.model.PayOrigin;
import com.fenbenix.chevron.model.RewardsAccount;
import com.fenbenix.chevron.model.TransactionData;
import com.fenbenix.chevron.model.agerestricted.AgeVerificationData;
import com.fenbenix.chevron.model.agerestricted.GroupedProductPreferences;
import com.fenbenix.chevron.model.agerestricted.ProductPreferencesType;
import com.fenbenix.chevron.model.offer.Offer;
import com.fenbenix.chevron.model.offer.sweepstake.Sweepstake;
import com.fenbenix.chevron.model.receipt.Receipt;
import com.fenbenix.chevron.model.store.Store;
import com.fenbenix.chevron.model.voucher.ActiveVoucher;

import java.io.Serializable;
import java.util.ArrayList;

// Typed (class-checked) readers for intent and bundle extras.
public abstract class HomeIntentExtras {

    /**
     * Returns null when the intent carries no extra under the key; otherwise the caller casts the
     * Object to Offer.
     */
    public static Object getOfferData(Intent intent) {
        return intent.getParcelableExtra("OFFER_DATA_EXTRA_KEY", Offer.class);
    }

    /**
     * Uses a different key from getOfferData, so the two readers see separate extras even though
     * both return an Offer.
     */
    public static Object getOfferFromIntent(Intent offerIntent) {
        return offerIntent.getParcelableExtra("OFFER_KEY", Offer.class);
    }

    public static Object getAgeVerificationData(Intent intent) {
        return intent.getParcelableExtra("KEY_DATA", AgeVerificationData.class);
    }

    /**
     * Shares the KEY_ARGS key with getIdentityVerificationArgs, so one intent can hold only one of
     * the two argument types under it.
     */
    public static Object getAgeVerificationArgs(Intent intent) {
        return intent.getParcelableExtra("KEY_ARGS", AgeVerificationArgs.class);
    }

    public static Object getIdentityVerificationArgs(Intent intent) {
        return intent.getParcelableExtra("KEY_ARGS", IdentityVerificationArgs.class);
    }

    /**
     * Takes a Bundle, not an Intent, and uses SELECT_STORE, which differs from the STORE_EXTRA key
     * read by getStoreExtra.
     */
    public static Object getSelectedStore(Bundle bundle) {
        return bundle.getParcelable("SELECT_STORE", Store.class);
    }

    /**
     * Returned as Serializable; the caller casts it to RewardsAccount.
     */
    public static Serializable getSelectedRewardsAccount(Intent data) {
        return data.getSerializableExtra("SELECTED_REWARDS_EXTRA", RewardsAccount.class);
    }

    public static Object getReceipt(Intent intent) {
        return intent.getParcelableExtra("RECEIPT_EXTRA", Receipt.class);
    }

    /**
     * Returns a typed list, or null when the extra is missing.
     */
    public static ArrayList<CarWash> getCarWashList(Intent intent) {
        return intent.getParcelableArrayListExtra("CAR_WASH_ARRAY_LIST_EXTRA_KEY", CarWash.class);
    }

    public static Serializable getLinkRewardsFlowType(Intent intent) {
        return intent.getSerializableExtra("LINK_REWARDS_FLOW_TYPE", LinkRewardsFlowType.class);
    }

    public static Object getStoreExtra(Intent intent) {
        return intent.getParcelableExtra("STORE_EXTRA", Store.class);
    }

    public static Object getNotAtStationData(Intent intent) {
        return intent.getParcelableExtra("NOT_AT_STATION_EXTRA", NotAtStationData.class);
    }

    /**
     * getPayMethodSelected and getPayOrigin read different keys from a Bundle, so one result
     * bundle can carry the selected method and its origin together.
     */
    public static Serializable getPayMethodSelected(Bundle resultBundle) {
        return resultBundle.getSerializable("PAY_METHOD_SELECTED", PayMethod.class);
    }

    public static Object getTransactionData(Intent intent) {
        return intent.getParcelableExtra("TRANSACTION_DATA", TransactionData.class);
    }

    public static Serializable getPayOrigin(Bundle resultBundle) {
        return resultBundle.getSerializable("PAY_ORIGIN", PayOrigin.class);
    }

    public static Serializable getHowItWorksType(Intent intent) {
        return intent.getSerializableExtra("TYPE_KEY", HowItWorksType.class);
    }

    public static Serializable getConsentCategory(Intent intent) {
        return intent.getSerializableExtra("KEY_CATEGORY", ConsentManager.Category.class);
    }

    public static Object getActiveVoucher(Intent intent) {
        return intent.getParcelableExtra("KEY_VOUCHER", ActiveVoucher.class);
    }

    public static Serializable getWebContentFlowType(Intent onCreate) {
        return onCreate.getSerializableExtra("FLOW_TYPE", WebContentFlowType.class);
    }

    public static Object getPayInsideData(Intent intent) {
        return intent.getParcelableExtra("PAY_INSIDE_DATA", PayInsideViewModel.PayInsideData.class);
    }

    public static Serializable getGrownUpVerificationFlow(Intent intent) {
        return intent.getSerializableExtra("KEY_FLOW", GrownUpVerificationFlow.class);
    }

    public static Object getStoreLocatorAnalyticsData(Intent intent) {
        return intent.getParcelableExtra("STORE_LOCATOR_ANALYTICS_DATA",
                AnalyticsHelper.StoreLocatorAnalyticsData.class);
    }

    public static Object getGroupedProductPreferences(Intent getGroupedProductPreferences) {
        return getGroupedProductPreferences.getParcelableExtra("KEY_PRODUCT_PREFERENCES", GroupedProductPreferences.class);
    }

    /**
     * getProductPreferencesType and getProductPreferencesMode use the distinct keys KEY_TYPE and
     * KEY_MODE, so one intent can carry both values.
     */
    public static Serializable getProductPreferencesType(Intent getProductPreferencesType) {
        return getProductPreferencesType.getSerializableExtra("KEY_TYPE", ProductPreferencesType.class);
    }

    public static Serializable getProductPreferencesMode(Intent getProductPreferencesMode) {
        return getProductPreferencesMode.getSerializableExtra("KEY_MODE", ProductPreferencesMode.class);
    }

    /**
     * getPackageInfo throws NameNotFoundException when the hard-coded package is absent, and this
     * method passes it on instead of returning null. Pair it with getSigningCertificatesFlags so
     * the result includes signing details.
     */
    public static PackageInfo getFacebookLitePackageInfo(PackageManager packageManager, PackageManager.PackageInfoFlags packageInfoFlags) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo("com.facebook.lite", packageInfoFlags);
    }

    /**
     * GET_SIGNING_CERTIFICATES makes the returned PackageInfo carry signingInfo.
     */
    public static PackageManager.PackageInfoFlags getSigningCertificatesFlags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES);
    }

    public static Object getSweepstake(Intent intent) {
        return intent.getParcelableExtra("KEY_SWEEPSTAKE", Sweepstake.class);
    }

    /**
     * Reads a Class object stored as a Serializable, which lets a result name a dialog type; the
     * caller casts it back to Class.
     */
    public static Serializable getDialogClass(Bundle resultBundle) {
        return resultBundle.getSerializable("DIALOG_CLASS_KEY", Class.class);
    }
}

/*
 * Static readers for values stored in Intent extras and Bundles, using the class-checked getters
 * so that each value is checked against an expected class. Most readers fix both the key and the
 * class; the ByKey readers take the key from the caller and accept any Parcelable or Serializable.
 * A reader returns null when its key is absent, so callers check for null before casting the
 * Object or Serializable result to the concrete type. Writers must use the same key strings as
 * these readers.
 */
package androidx.core.text.util;

import android.content.Intent;
import android.icu.text.DateFormat;
import android.os.Bundle;
import android.os.Messenger;
import android.os.Parcelable;

import com.fenbenix.chevron.data.api.FenbenixError;
import com.fenbenix.chevron.feature.common.code.CodeFlowType;
import com.fenbenix.chevron.feature.common.selector.SelectorItem;
import com.fenbenix.chevron.feature.home.account.help.contact.ContactChannel;
import com.fenbenix.chevron.feature.home.account.help.contact.RequestType;
import com.fenbenix.chevron.feature.home.account.receipts.FilterItem;
import com.fenbenix.chevron.model.PayMethod;
import com.fenbenix.chevron.model.PayOrigin;
import com.fenbenix.chevron.model.ReplyChannel;
import com.fenbenix.chevron.model.payment.PlccData;
import com.fenbenix.chevron.model.store.Store;
import com.fenbenix.core.utils.CoreAnalytics;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class IntentExtrasHelper {
    public static Serializable getCodeFlowType(Intent intent) {
        return intent.getSerializableExtra("FLOW_TYPE_EXTRA", CodeFlowType.class);
    }

    public static Serializable getContactChannelExtra(Intent intent) {
        return intent.getSerializableExtra("CHANNEL", ContactChannel.class);
    }

    public static Object getDismissedError(Bundle bundle) {
        return bundle.getParcelable("DISMISSED_ERROR_KEY", FenbenixError.class);
    }

    /**
     * Shares the key SELECTED_ITEM_EXTRA with getSelectedItemSerializable, which accepts any
     * Serializable instead of only FilterItem.
     */
    public static Serializable getFilterItemExtra(Intent intent) {
        return intent.getSerializableExtra("SELECTED_ITEM_EXTRA", FilterItem.class);
    }

    /**
     * Each HourCycle reader returns an enum ordinal, the constant's position in declaration order,
     * so the result is an int that depends on the order of the ICU enum.
     */
    public static int getHourCycle11Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_11.ordinal();
    }

    public static int getHourCycle12Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_12.ordinal();
    }

    public static int getHourCycle23Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_23.ordinal();
    }

    public static int getHourCycle24Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_24.ordinal();
    }

    /**
     * getPayMethod and getSelectedPayMethod both require PayMethod but read different keys,
     * PAY_METHOD_EXTRA and SELECTED_PAY_METHOD_EXTRA.
     */
    public static Serializable getPayMethod(Intent intent) {
        return intent.getSerializableExtra("PAY_METHOD_EXTRA", PayMethod.class);
    }

    public static Serializable getPayOrigin(Intent intent) {
        return intent.getSerializableExtra("PAY_ORIGIN", PayOrigin.class);
    }

    public static Object getPlccData(Intent intent) {
        return intent.getParcelableExtra("CARD_DATA_KEY", PlccData.class);
    }

    public static Serializable getReplyChannel(Bundle bundle) {
        return bundle.getSerializable("REPLY_CHANNEL", ReplyChannel.class);
    }

    public static Serializable getRequestType(Bundle bundle) {
        return bundle.getSerializable("REQUEST_TYPE", RequestType.class);
    }

    public static Object getScreenData(Intent intent) {
        return intent.getParcelableExtra("SCREEN_DATA_EXTRA", CoreAnalytics.ScreenData.class);
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    /**
     * The caller chooses the key; any Parcelable class is accepted, so the caller must cast the
     * result.
     */
    public static Object getParcelableByKey(Bundle bundle, String str) {
        return bundle.getParcelable(str, Parcelable.class);
    }

    public static Object[] getParcelableArrayByKey(Bundle bundle, String str) {
        return bundle.getParcelableArray(str, Parcelable.class);
    }

    public static Serializable getSelectedItemSerializable(Intent intent) {
        return intent.getSerializableExtra("SELECTED_ITEM_EXTRA", Serializable.class);
    }

    public static Serializable getSelectedPayMethod(Intent intent) {
        return intent.getSerializableExtra("SELECTED_PAY_METHOD_EXTRA", PayMethod.class);
    }

    /**
     * The same SELECTED_STATION key is read from an Intent here and from a Bundle in the next
     * method, and both require Store.
     */
    public static Object getSelectedStation(Intent intent) {
        return intent.getParcelableExtra("SELECTED_STATION", Store.class);
    }

    public static Object getSelectedStationFromBundle(Bundle bundle) {
        return bundle.getParcelable("SELECTED_STATION", Store.class);
    }

    /**
     * Returns the list of SelectorItem parcelables, or null when ITEMS_EXTRA is absent.
     */
    public static ArrayList getSelectorItems(Intent intent) {
        return intent.getParcelableArrayListExtra("ITEMS_EXTRA", SelectorItem.class);
    }

    public static Serializable getSerializableByKey(Bundle bundle, String str) {
        return bundle.getSerializable(str, Serializable.class);
    }
}

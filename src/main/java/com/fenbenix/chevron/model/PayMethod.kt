package com.fenbenix.chevron.model

import com.chevron.extramile.R
import com.fenbenix.chevron.fragment.ApiPayMethod
import com.fenbenix.chevron.model.PayMethodType.ACH
import com.fenbenix.chevron.model.PayMethodType.GIFT_PROMO
import com.fenbenix.chevron.model.PayMethodType.GPAY
import com.fenbenix.chevron.model.PayMethodType.PAYPAL
import com.fenbenix.chevron.model.PayMethodType.VENMO
import com.fenbenix.chevron.model.payment.TenderTypeAvailability
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.model.fromApi as typeFromApi
import io.objectbox.annotation.Convert
import io.objectbox.annotation.DefaultValue
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.converter.PropertyConverter
import java.io.Serializable
import java.util.Date

/**
 * Stored with ObjectBox; an id of 0 makes the store assign a new id on put.
 */
@Entity
data class PayMethod(
    @Id
    var id: Long = 0,

    @Convert(converter = PayMethodTypeConverter::class, dbType = Int::class)
    val type: PayMethodType = PayMethodType.UNKNOWN,

    var identifier: String,

    var isDefault: Boolean = false,

    @DefaultValue("")
    var balance: String = "",

    @DefaultValue("")
    var guid: String,

    /**
     * Some gift cards have expiration dates.
     */
    var expDate: Date? = null,

    /**
     * Expiration provided by BE
     */
    var isExpiredOnBe: Boolean = false,


    /**
     * Whether the backend reports the full card number of this method as available.
     */
    var isFullCardNumberAvailable: Boolean = false,

    /**
     * A feature flag from the backend. Controls whether the payment method can be added.
     */
    var canAdd: Boolean = true,

    /**
     * A feature flag from the backend. Controls whether the payment method can be shown.
     */
    var canShow: Boolean = true,

    /**
     * A feature flag from the backend. Controls whether the payment method can be used to pay.
     */
    var canPay: Boolean = true,

    /**
     * A feature flag from the backend. Controls whether the payment method can be used to pay inside.
     */
    var canPayInside: Boolean = true,

    /**
     * A feature flag from the backend. Controls whether the payment method can be removed.
     */
    var canRemove: Boolean = true

) : Serializable {

    val tender: String get() = type.getTender()

    /**
     * Checks whether this method should be treated as the same one as [methodToAdd].
     * PayPal, Venmo, Google Pay and ACH methods match by type; other types match by
     * [PayMethod.guid].
     */
    fun isAdded(methodToAdd: PayMethod): Boolean =
        when (methodToAdd.type) {
            // These types match on type alone, so a second method of the same type counts as
            // already added.
            PAYPAL,
            VENMO,
            GPAY,
            ACH -> type == methodToAdd.type

            else -> guid == methodToAdd.guid
        }

    /**
     * ACH is off unless the preference is explicitly true; a missing key disables it.
     */
    fun isDisabledByFeatureFlag(prefs: PreferencesHelper) =
        type == ACH && !prefs.preferences.getBoolean("ACH_FEATURE_AVAILABLE", false)

    /**
     * Only GIFT_PROMO can expire: either the backend says so or expDate has passed; a null expDate
     * never expires by date.
     */
    val isExpired
        get() = type == GIFT_PROMO &&
                (isExpiredOnBe || (expDate?.let { System.currentTimeMillis() > it.time } ?: false))
    val isGiftCard get() = type.isGiftCard
    val isOpenLoop get() = type.isOpenLoop
    val isPlcc get() = type.isPlcc
    /**
     * The literal "N/A" counts as no balance, same as blank.
     */
    fun hasBalance() = balance.isNotBlank() && balance != "N/A"
    /**
     * Expired gift cards are never fetched, even without a balance.
     */
    fun requiresBalanceFetch() = isGiftCard && !isExpired && !hasBalance()

    fun showBalance() = isGiftCard // when true balance is shown to the user

    companion object {
        class PayMethodTypeConverter : PropertyConverter<PayMethodType, Int> {
            override fun convertToDatabaseValue(entityProperty: PayMethodType): Int =
                entityProperty.id

            /**
             * Any id with no matching entry loads as UNKNOWN instead of failing, so stored ids
             * must keep their meaning.
             */
            override fun convertToEntityProperty(databaseValue: Int): PayMethodType =
                PayMethodType.entries.firstOrNull { it.id == databaseValue } ?: PayMethodType.UNKNOWN
        }

        @JvmStatic
        fun getIcon(payMethod: PayMethod?): Int =
            payMethod?.type?.icon ?: R.drawable.img_card_general

        @JvmStatic
        fun getIcon(type: PayMethodType?): Int =
            type?.icon ?: R.drawable.img_card_general

        /**
         * One shared instance with mutable fields: getSTUB always returns it, so edits to it are
         * seen by every caller.
         */
        private val STUB = PayMethod(
            type = PAYPAL,
            identifier = "some@valid.email",
            balance = "",
            guid = "guid",
            canAdd = true,
            canShow = true,
            canPay = true,
            canPayInside = true,
            canRemove = true,
        )

        fun getSTUB(): PayMethod {
            return STUB
        }

        fun fromApi(
            bePayMethod: ApiPayMethod,
            availabilities: List<TenderTypeAvailability>
        ): PayMethod {
            val type = bePayMethod.paymentMethodType.typeFromApi()
            // If several availabilities share the type, the first wins.
            val availability = availabilities.firstOrNull { it.type == type }
            // Flags default to true: only an explicit false in the matching availability disables
            // an action, so a type with no availability entry is fully allowed.
            return PayMethod(
                type = type,
                identifier = bePayMethod.paymentMethodDetails,
                balance = bePayMethod.balance ?: "",
                guid = bePayMethod.id,
                expDate = bePayMethod.expDate,
                isFullCardNumberAvailable = bePayMethod.isFullCardNumberAvailable,
                isExpiredOnBe = bePayMethod.isExpired,
                isDefault = bePayMethod.isDefault,
                canAdd = availability?.canAdd != false,
                canShow = availability?.canShow != false,
                canPay = availability?.canPay != false,
                canPayInside = availability?.canPayInside != false,
                canRemove = availability?.canRemove != false
            )
        }
    }
}

/*
 * ObjectBox cursor that writes PayMethod entities to the store. put reads each property, skips
 * null ones by passing property id 0, converts strings, the date and the type to stored values,
 * and sends the row in two collect calls; the second call returns the id, which is written back to
 * the entity. Property ids come from PayMethod_ metadata read once per class.
 */
package com.fenbenix.chevron.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.converter.NullToEmptyStringConverter;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class PayMethodCursor extends Cursor<PayMethod> {
    /**
     * Converters belong to each cursor instance and are used only in put.
     */
    private final PayMethod.Companion.PayMethodTypeConverter typeConverter = new PayMethod.Companion.PayMethodTypeConverter();
    private final NullToEmptyStringConverter balanceConverter = new NullToEmptyStringConverter();
    private final NullToEmptyStringConverter guidConverter = new NullToEmptyStringConverter();
    @Override
    public long getId(PayMethod entity) {
        // Reads the id through the shared getter from PayMethod_.
        return ID_GETTER.getId(entity);
    }

    /**
     @see NullToEmptyStringConverter*/
    @Override
    public long put(PayMethod entity) {
        String identifier = entity.getIdentifier();
        // A property id of 0 drops the value from the write; for example a null balance gives
        // balanceId 0, so its converter is never called and null is passed.
        int identifierId = identifier != null ? __ID_identifier : 0;
        String balance = entity.getBalance();
        int balanceId = balance != null ? __ID_balance : 0;
        String guid = entity.getGuid();
        int guidId = guid != null ? __ID_guid : 0;
        Date expDate = entity.getExpDate();
        int expDateId = expDate != null ? __ID_expDate : 0;
        PayMethodType type = entity.getType();
        int typeId = type != null ? __ID_type : 0;

        // First call carries the three strings, the date as epoch milliseconds, the type and four
        // booleans as 1 or 0; unused slots get id 0. It passes id 0 and flag 1.
        collect313311(cursor, 0, 1, identifierId, identifier, balanceId, balanceId != 0 ? balanceConverter.convertToDatabaseValue(balance) : null, guidId, guidId != 0 ? guidConverter.convertToDatabaseValue(guid) : null, 0, null, expDateId, expDateId != 0 ? expDate.getTime() : 0, typeId, typeId != 0 ? typeConverter.convertToDatabaseValue(type) : 0, __ID_isDefault, entity.isDefault() ? 1 : 0, __ID_isExpiredOnBe, entity.isExpiredOnBe() ? 1 : 0, __ID_isFullCardNumberAvailable, entity.isFullCardNumberAvailable() ? 1 : 0, __ID_canAdd, entity.getCanAdd() ? 1 : 0, 0, 0, 0, 0);
        // Second call passes the entity's current id with flag 2 and the last four booleans, and
        // returns the id the store assigned.
        long assignedId = collect004000(cursor, entity.getId(), 2, __ID_canShow, entity.getCanShow() ? 1 : 0, __ID_canPay, entity.getCanPay() ? 1 : 0, __ID_canPayInside, entity.getCanPayInside() ? 1 : 0, __ID_canRemove, entity.getCanRemove() ? 1 : 0);
        entity.setId(assignedId);
        return assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<PayMethod> {
        @Override
        public Cursor<PayMethod> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PayMethodCursor(tx, cursor, boxStore);
        }
    }

    private static final PayMethod_.PayMethodIdGetter ID_GETTER = PayMethod_.__ID_GETTER;

    /**
     * Ids are read from PayMethod_ once when the class loads and stay fixed afterwards.
     */
    private static final int __ID_type = PayMethod_.type.id;
    private static final int __ID_identifier = PayMethod_.identifier.id;
    private static final int __ID_isDefault = PayMethod_.isDefault.id;
    private static final int __ID_balance = PayMethod_.balance.id;
    private static final int __ID_guid = PayMethod_.guid.id;
    private static final int __ID_expDate = PayMethod_.expDate.id;
    private static final int __ID_isExpiredOnBe = PayMethod_.isExpiredOnBe.id;
    private static final int __ID_isFullCardNumberAvailable = PayMethod_.isFullCardNumberAvailable.id;
    private static final int __ID_canAdd = PayMethod_.canAdd.id;
    private static final int __ID_canShow = PayMethod_.canShow.id;
    private static final int __ID_canPay = PayMethod_.canPay.id;
    private static final int __ID_canPayInside = PayMethod_.canPayInside.id;
    private static final int __ID_canRemove = PayMethod_.canRemove.id;

    public PayMethodCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PayMethod_.__INSTANCE, boxStore);
    }
}

/*
 * Describes the User entity to ObjectBox: its names, its entity id, 31 persisted properties with
 * their ordinals, model ids, Java types and converters, two to-many relations, the id getter and
 * the cursor factory. The EntityInfo methods only return these static constants. UserCursor reads
 * the property ids and the id getter from here when it writes objects. The static fields rely on
 * textual initialization order, because every Property and RelationInfo takes __INSTANCE, which
 * must already be set.
 */
package com.fenbenix.chevron.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.converter.NullToEmptyStringConverter;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.Date;
import java.util.List;

/**
 * Properties for entity "User". Can be used for QueryBuilder and for referencing DB names.
 */
public final class User_ implements EntityInfo<User> {

    /**
     * Returned by getDbName, while getEntityName returns __ENTITY_NAME.
     */
    public static final String __DB_NAME = "User";

    /**
     * Model entity id returned by getEntityId, which identifies this entity in the stored schema.
     */
    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "User";

    @SuppressWarnings("unchecked")
    public static final Class<User> __ENTITY_CLASS = User.class;

    /**
     * Creates UserCursor instances for transactions that read or write User.
     */
    public static final CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();

    @Internal
    static final UserIdGetter __ID_GETTER = new UserIdGetter();

    /**
     * Must be initialized before every Property and RelationInfo below. Java runs static
     * initializers in textual order, so a later __INSTANCE would be passed to them as null.
     */
    public static final User_ __INSTANCE = new User_();

    // Leave initializers by-value in same order like in the entity to ensure initialization order is same as the properties
    public static final Property<User> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The arguments are ordinal, model property id, Java type and name. The ordinal follows
     * declaration order, while the id is fixed per property; for example, phone is ordinal 3 but
     * id 12. UserCursor sends that id when writing.
     */
    public static final Property<User> firstName = new Property<>(__INSTANCE, 1, 2, String.class, "firstName");
    public static final Property<User> lastName = new Property<>(__INSTANCE, 2, 3, String.class, "lastName");
    public static final Property<User> phone = new Property<>(__INSTANCE, 3, 12, String.class, "phone");
    public static final Property<User> email = new Property<>(__INSTANCE, 4, 13, String.class, "email");
    public static final Property<User> pendingPhone = new Property<>(__INSTANCE, 5, 22, String.class, "pendingPhone");
    /**
     * Primitive boolean properties cannot be null, so UserCursor always writes them.
     */
    public static final Property<User> hasTransactions = new Property<>(__INSTANCE, 6, 27, boolean.class, "hasTransactions");
    public static final Property<User> registrationCompleted = new Property<>(__INSTANCE, 7, 10, boolean.class, "registrationCompleted");
    public static final Property<User> isPinExist = new Property<>(__INSTANCE, 8, 36, boolean.class, "isPinExist");
    public static final Property<User> current = new Property<>(__INSTANCE, 9, 17, boolean.class, "current");
    public static final Property<User> pin = new Property<>(__INSTANCE, 10, 11, String.class, "pin");
    /**
     * Boxed Boolean properties may be null, and UserCursor omits them in that case.
     */
    public static final Property<User> useBiometric = new Property<>(__INSTANCE, 11, 14, Boolean.class, "useBiometric");
    public static final Property<User> printReceipts = new Property<>(__INSTANCE, 12, 15, Boolean.class, "printReceipts");
    public static final Property<User> emailReceipts = new Property<>(__INSTANCE, 13, 21, Boolean.class, "emailReceipts");
    public static final Property<User> emailNews = new Property<>(__INSTANCE, 14, 24, Boolean.class, "emailNews");
    public static final Property<User> smsNotifications = new Property<>(__INSTANCE, 15, 32, Boolean.class, "smsNotifications");
    public static final Property<User> pushNotifications = new Property<>(__INSTANCE, 16, 33, Boolean.class, "pushNotifications");
    public static final Property<User> pinWasReset = new Property<>(__INSTANCE, 17, 18, boolean.class, "pinWasReset");
    public static final Property<User> backendUserId = new Property<>(__INSTANCE, 18, 20, String.class, "backendUserId");
    /**
     * UserCursor stores Date properties as millisecond longs.
     */
    public static final Property<User> createdAt = new Property<>(__INSTANCE, 19, 28, Date.class, "createdAt");
    public static final Property<User> birthDate = new Property<>(__INSTANCE, 20, 37, Date.class, "birthDate");
    /**
     * The trailing arguments name the converter class and the entity-side type. UserCursor must
     * use a converter of the same class when writing.
     */
    public static final Property<User> zip = new Property<>(__INSTANCE, 21, 38, String.class, "zip", false, "zip", NullToEmptyStringConverter.class, String.class);
    public static final Property<User> rewardPoints = new Property<>(__INSTANCE, 22, 39, int.class, "rewardPoints");
    public static final Property<User> isWatchUser = new Property<>(__INSTANCE, 23, 40, boolean.class, "isWatchUser");
    public static final Property<User> isCarUser = new Property<>(__INSTANCE, 24, 41, boolean.class, "isCarUser");
    public static final Property<User> loyaltyMemberStatus = new Property<>(__INSTANCE, 25, 42, String.class, "loyaltyMemberStatus", false, "loyaltyMemberStatus", NullToEmptyStringConverter.class, String.class);
    /**
     * Stored as a String in the database while the entity holds a FuelRollbackVoucher, with
     * FuelRollbackVoucherConverter translating between the two.
     */
    public static final Property<User> fuelRollbackVoucher = new Property<>(__INSTANCE, 26, 45, String.class, "fuelRollbackVoucher", false, "fuelRollbackVoucher", FuelRollbackVoucherConverter.class, FuelRollbackVoucher.class);
    public static final Property<User> isAgeVerified = new Property<>(__INSTANCE, 27, 46, boolean.class, "isAgeVerified");
    public static final Property<User> isIdentityVerified = new Property<>(__INSTANCE, 28, 47, boolean.class, "isIdentityVerified");
    public static final Property<User> rewardsProviderMemberId = new Property<>(__INSTANCE, 29, 48, String.class, "rewardsProviderMemberId");
    public static final Property<User> referralCode = new Property<>(__INSTANCE, 30, 49, String.class, "referralCode");

    /**
     * Listed in ordinal order, so index i holds the property with ordinal i, from id at 0 to
     * referralCode at 30.
     */
    @SuppressWarnings("unchecked")
    public static final Property<User>[] __ALL_PROPERTIES = new Property[]{
        id,
        firstName,
        lastName,
        phone,
        email,
        pendingPhone,
        hasTransactions,
        registrationCompleted,
        isPinExist,
        current,
        pin,
        useBiometric,
        printReceipts,
        emailReceipts,
        emailNews,
        smsNotifications,
        pushNotifications,
        pinWasReset,
        backendUserId,
        createdAt,
        birthDate,
        zip,
        rewardPoints,
        isWatchUser,
        isCarUser,
        loyaltyMemberStatus,
        fuelRollbackVoucher,
        isAgeVerified,
        isIdentityVerified,
        rewardsProviderMemberId,
        referralCode
    };

    /**
     * The id property, marked by the true flag in its constructor and returned by getIdProperty.
     */
    public static final Property<User> __ID_PROPERTY = id;

    /**
     * To-many relation to PayMethod. The getter exposes the entity's list to the library, and the
     * final argument 2 is passed as the relation id.
     */
    @SuppressWarnings("unchecked")
    public static final RelationInfo<User, PayMethod> paymentMethodsList = new RelationInfo<>(__INSTANCE, PayMethod_.__INSTANCE,
        new ToManyGetter<User, PayMethod>() {
            @Override
            public List<PayMethod> getToMany(User entity) {
                return entity.paymentMethodsList;
            }
        }
        , 2);

    /**
     * Same shape for RewardsAccount with relation id 3. UserCursor.put applies both lists after
     * saving.
     */
    @SuppressWarnings("unchecked")
    public static final RelationInfo<User, RewardsAccount> rewardsList = new RelationInfo<>(__INSTANCE, RewardsAccount_.__INSTANCE,
        new ToManyGetter<User, RewardsAccount>() {
            @Override
            public List<RewardsAccount> getToMany(User entity) {
                return entity.rewardsList;
            }
        }
        , 3);

    @Override
    public Property<User>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<User> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<User> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    public static final class UserIdGetter implements IdGetter<User> {
        /**
         * Reads the id directly from the entity; UserCursor caches this instance as ID_GETTER.
         */
        @Override
        public long getId(User object) {
            return object.getId();
        }
    }

}

/*
 * Writes User objects into the ObjectBox store through the native cursor's batched collect calls.
 * put reads each property from the entity and pairs its value with the numeric property id from
 * User_, using 0 instead when the value is null so that slot is skipped. Six collect calls build
 * one object: the first carries the start flag, and the last carries the entity's id and the
 * completion flag and returns the assigned id. The entity then gets that id and the store
 * reference, and its two to-many lists are applied. The Factory is how User_ hands out this cursor
 * type.
 */
package com.fenbenix.chevron.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.converter.NullToEmptyStringConverter;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor implementation for "User".
 * Note that this is a low-level class: usually you should use {@link User_} and boxes instead.
 */
@SuppressWarnings("unused")
public final class UserCursor extends Cursor<User> {
    /**
     * Converter instances are kept per cursor and are called in put only when the matching value
     * is non-null. User_ declares the same converter classes for these properties, so the two must
     * stay in step.
     */
    private final NullToEmptyStringConverter zipConverter = new NullToEmptyStringConverter();
    private final NullToEmptyStringConverter loyaltyMemberStatusConverter = new NullToEmptyStringConverter();
    private final FuelRollbackVoucherConverter fuelRollbackVoucherConverter = new FuelRollbackVoucherConverter();

    /**
     * Binds the native cursor handle to the User entity info so the base class knows the property
     * layout.
     */
    public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, User_.__INSTANCE, boxStore);
    }

    @Internal
    public static final class Factory implements CursorFactory<User> {
        @Override
        public Cursor<User> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Returned through User_.__CURSOR_FACTORY whenever the store needs a cursor for User
            // inside a transaction.
            return new UserCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Cached so getId reads the id without going through the entity info each time.
     */
    private static final User_.UserIdGetter ID_GETTER = User_.__ID_GETTER;

    /**
     * These are model property ids, not ordinals: each one copies the id argument of the matching
     * User_ property. For example, __ID_phone is 12 while phone's ordinal is 3. In a collect call
     * an id of 0 marks an empty slot, so these ids must stay non-zero.
     */
    private static final int __ID_firstName = User_.firstName.id;
    private static final int __ID_lastName = User_.lastName.id;
    private static final int __ID_phone = User_.phone.id;
    private static final int __ID_email = User_.email.id;
    private static final int __ID_pendingPhone = User_.pendingPhone.id;
    private static final int __ID_hasTransactions = User_.hasTransactions.id;
    private static final int __ID_registrationCompleted = User_.registrationCompleted.id;
    private static final int __ID_isPinExist = User_.isPinExist.id;
    private static final int __ID_current = User_.current.id;
    private static final int __ID_pin = User_.pin.id;
    private static final int __ID_useBiometric = User_.useBiometric.id;
    private static final int __ID_printReceipts = User_.printReceipts.id;
    private static final int __ID_emailReceipts = User_.emailReceipts.id;
    private static final int __ID_emailNews = User_.emailNews.id;
    private static final int __ID_smsNotifications = User_.smsNotifications.id;
    private static final int __ID_pushNotifications = User_.pushNotifications.id;
    private static final int __ID_pinWasReset = User_.pinWasReset.id;
    private static final int __ID_backendUserId = User_.backendUserId.id;
    private static final int __ID_createdAt = User_.createdAt.id;
    private static final int __ID_birthDate = User_.birthDate.id;
    private static final int __ID_zip = User_.zip.id;
    private static final int __ID_rewardPoints = User_.rewardPoints.id;
    private static final int __ID_isWatchUser = User_.isWatchUser.id;
    private static final int __ID_isCarUser = User_.isCarUser.id;
    private static final int __ID_loyaltyMemberStatus = User_.loyaltyMemberStatus.id;
    private static final int __ID_fuelRollbackVoucher = User_.fuelRollbackVoucher.id;
    private static final int __ID_isAgeVerified = User_.isAgeVerified.id;
    private static final int __ID_isIdentityVerified = User_.isIdentityVerified.id;
    private static final int __ID_rewardsProviderMemberId = User_.rewardsProviderMemberId.id;
    private static final int __ID_referralCode = User_.referralCode.id;

    @Override
    public long getId(User entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its ObjectBox database and also fills a new Id value in the
     * entity object's id property, which can be accessed using a getter method.
     *
     * @param entity to be put.
     * @return ID of the inserted entity.
     */
    @Override
    public long put(User entity) {
        String firstName = entity.getFirstName();
        // A null string has its id swapped for 0, which tells the native side to leave that
        // property unset instead of storing a value.
        int __id1 = firstName != null ? __ID_firstName : 0;
        String lastName = entity.getLastName();
        int __id2 = lastName != null ? __ID_lastName : 0;
        String phone = entity.getPhone();
        int __id3 = phone != null ? __ID_phone : 0;
        String email = entity.getEmail();
        int __id4 = email != null ? __ID_email : 0;

        // Flag 1 opens a new object, and key 0 defers the id to the final call. The four slots
        // here take up to four strings.
        collect400000(cursor, 0, 1,
                __id1, firstName, __id2, lastName, __id3, phone, __id4, email);

        String pendingPhone = entity.getPendingPhone();
        int __id5 = pendingPhone != null ? __ID_pendingPhone : 0;
        String pin = entity.getPin();
        int __id11 = pin != null ? __ID_pin : 0;
        String backendUserId = entity.getBackendUserId();
        int __id18 = backendUserId != null ? __ID_backendUserId : 0;
        String zip = entity.getZip();
        int __id21 = zip != null ? __ID_zip : 0;

        // Flag 0 appends to the object opened above. zip goes through its converter only when
        // non-null, so a null zip is skipped rather than converted.
        collect400000(cursor, 0, 0,
                __id5, pendingPhone, __id11, pin, __id18, backendUserId, __id21, __id21 != 0 ? zipConverter.convertToDatabaseValue(zip) : null);

        String loyaltyMemberStatus = entity.getLoyaltyMemberStatus();
        int __id26 = loyaltyMemberStatus != null ? __ID_loyaltyMemberStatus : 0;
        FuelRollbackVoucher fuelRollbackVoucher = entity.getFuelRollbackVoucher();
        int __id27 = fuelRollbackVoucher != null ? __ID_fuelRollbackVoucher : 0;
        String rewardsProviderMemberId = entity.getRewardsProviderMemberId();
        int __id31 = rewardsProviderMemberId != null ? __ID_rewardsProviderMemberId : 0;
        String referralCode = entity.getReferralCode();
        int __id32 = referralCode != null ? __ID_referralCode : 0;

        // Both converted properties are stored as strings, loyaltyMemberStatus through the string
        // converter and fuelRollbackVoucher through its own converter. Each converter runs only
        // when its source value is non-null.
        collect400000(cursor, 0, 0,
                __id26, __id26 != 0 ? loyaltyMemberStatusConverter.convertToDatabaseValue(loyaltyMemberStatus) : null,
                __id27, __id27 != 0 ? fuelRollbackVoucherConverter.convertToDatabaseValue(fuelRollbackVoucher) : null,
                __id31, rewardsProviderMemberId, __id32, referralCode);

        // Dates are written as epoch milliseconds from getTime(). A null date gets id 0 and value
        // 0, so nothing is stored for it.
        Date createdAt = entity.getCreatedAt();
        int __id19 = createdAt != null ? __ID_createdAt : 0;
        Date birthDate = entity.getBirthDate();
        int __id20 = birthDate != null ? __ID_birthDate : 0;

        // The leading zero/null pairs leave the three string slots and the byte-array slot empty.
        // The long slots take the two dates and rewardPoints, and the int slots take primitive
        // booleans as 1 or 0, which are always written. The trailing zeros leave the float and
        // double slots unused.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __id19, __id19 != 0 ? createdAt.getTime() : 0, __id20, __id20 != 0 ? birthDate.getTime() : 0, __ID_rewardPoints, entity.getRewardPoints(),
                __ID_hasTransactions, entity.getHasTransactions() ? 1 : 0, __ID_registrationCompleted, entity.getRegistrationCompleted() ? 1 : 0, __ID_isPinExist, entity.isPinExist() ? 1 : 0,
                0, 0, 0, 0);

        // A null Boolean gets id 0, and the short-circuit && never unboxes it. For example, a null
        // useBiometric yields id 0 and value 0 with no NullPointerException.
        Boolean useBiometric = entity.getUseBiometric();
        int __id14 = useBiometric != null ? __ID_useBiometric : 0;
        Boolean printReceipts = entity.getPrintReceipts();
        int __id15 = printReceipts != null ? __ID_printReceipts : 0;
        Boolean emailReceipts = entity.getEmailReceipts();
        int __id16 = emailReceipts != null ? __ID_emailReceipts : 0;
        Boolean emailNews = entity.getEmailNews();
        int __id17 = emailNews != null ? __ID_emailNews : 0;
        Boolean smsNotifications = entity.getSmsNotifications();
        int __id22 = smsNotifications != null ? __ID_smsNotifications : 0;

        // Same layout as the previous call, except that booleans here fill both the long and the
        // int slots.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_current, entity.getCurrent() ? 1 : 0, __id14, __id14 != 0 && useBiometric ? 1 : 0, __id15, __id15 != 0 && printReceipts ? 1 : 0,
                __id16, __id16 != 0 && emailReceipts ? 1 : 0, __id17, __id17 != 0 && emailNews ? 1 : 0, __id22, __id22 != 0 && smsNotifications ? 1 : 0,
                0, 0, 0, 0);

        Boolean pushNotifications = entity.getPushNotifications();
        int __id23 = pushNotifications != null ? __ID_pushNotifications : 0;

        // Flag 2 closes the object, and entity.getId() is passed as the key. A key of 0 asks the
        // store to assign a new id, while a non-zero id writes over that object. The return value
        // is the id actually used.
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                __id23, __id23 != 0 && pushNotifications ? 1 : 0, __ID_pinWasReset, entity.getPinWasReset() ? 1 : 0, __ID_isWatchUser, entity.isWatchUser() ? 1 : 0,
                __ID_isCarUser, entity.isCarUser() ? 1 : 0, __ID_isAgeVerified, entity.isAgeVerified() ? 1 : 0, __ID_isIdentityVerified, entity.isIdentityVerified() ? 1 : 0,
                0, 0, 0, 0);
        // Written back so that a later put of the same instance updates this object instead of
        // inserting another.
        entity.setId(__assignedId);

        attachEntity(entity);

        // Runs only after the id is assigned, because the relation entries for both lists must
        // refer to the saved User's id.
        checkApplyToManyToDb(entity.paymentMethodsList, PayMethod.class);
        checkApplyToManyToDb(entity.rewardsList, RewardsAccount.class);

        return __assignedId;
    }

    private void attachEntity(User entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}

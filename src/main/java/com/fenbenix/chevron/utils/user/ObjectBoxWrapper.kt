/*
 * Keeps users, payment methods and rewards accounts in three ObjectBox boxes behind suspend
 * functions that run on the IO dispatcher. The user flagged current is cached in a volatile field.
 * Reads of that user go through getCurrentUserEncrypted, which returns the cache or scans the box.
 * Writes either encrypt personal fields first (encryptAndSaveCurrentUser) or store the user as
 * given, and removals of payment methods also edit the cached user's list so the cache stays in
 * step with the box.
 */
package com.fenbenix.chevron.utils.user

import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.RewardsAccount
import com.fenbenix.chevron.model.User
import com.fenbenix.core.base.DispatchersHolder
import com.fenbenix.utils.EncryptionUtils
import com.fenbenix.utils.extensions.NonDigitRegex
import io.objectbox.Box
import kotlinx.coroutines.withContext

class ObjectBoxWrapper(
    private val userBox: Box<User>,
    private val payMethodsBox: Box<PayMethod>,
    private val rewardsBox: Box<RewardsAccount>
){
    /**
     * Null means the next read scans userBox; set by getCurrentUserEncrypted and
     * encryptAndSaveCurrentUser, and reset by clearCurrentUser.
     */
    @Volatile private var currentUser: User? = null

    suspend fun getAllUsers(): MutableList<User> = withContext(DispatchersHolder.ioScheduler) {
        userBox.all
    }

    suspend fun clearNonGPayMethods() {
        withContext(DispatchersHolder.ioScheduler) {
            // With no current user the block returns early and nothing is removed.
            val user = getCurrentUserEncrypted() ?: return@withContext null
            val nonGPayMethods = user.paymentMethodsList.filter {
                it.type != PayMethodType.GPAY
            }
            // The user may be the cached instance itself, so the cached list loses the same
            // entries the box does.
            currentUser?.paymentMethodsList?.removeAll(nonGPayMethods.toSet())
            payMethodsBox.remove(nonGPayMethods)
        }
    }

    suspend fun clearStoredPins() {
        withContext(DispatchersHolder.ioScheduler) {
            val users = userBox.all

            if (users.isNotEmpty()) {
                // Every stored user loses its pin, and all users are written back in a single put.
                users.forEach { user ->
                    user.pin = ""
                }
                userBox.put(users)
            }
        }
    }

    suspend fun getCurrentUserEncrypted(): User? {
        // A cache hit never touches the box, so changes made to the stored current user by other
        // means are not seen until the cache is reset.
        currentUser?.let { return it }

        return withContext(DispatchersHolder.ioScheduler) {
            // Takes the first user whose current flag is set; if none, the cache stays null and
            // null is returned.
            val freshUser = userBox.all.find { it.current }

            freshUser?.also { currentUser = it }
        }
    }

    suspend fun savePaymentMethod(paymentMethod: PayMethod): Long {
        return withContext(DispatchersHolder.ioScheduler) {
            payMethodsBox.put(paymentMethod)
        }
    }

    suspend fun savePayMethods(payMethods: List<PayMethod>) {
        return withContext(DispatchersHolder.ioScheduler) {
            payMethodsBox.put(payMethods)
        }
    }

    suspend fun removePaymentMethod(payMethod: PayMethod): Boolean {
        return withContext(DispatchersHolder.ioScheduler) {
            // The cached user's list shrinks too, so the cache keeps matching the box (the screens
            // read the cached user after a removal).
            currentUser?.paymentMethodsList?.run { removeAll(filter { it.id == payMethod.id }.toSet()) }
            payMethodsBox.remove(payMethod)
        }
    }

    suspend fun removeRewardsAccount(rewardsAccount: RewardsAccount): Boolean {
        return withContext(DispatchersHolder.ioScheduler) {
            rewardsBox.remove(rewardsAccount)
        }
    }

    suspend fun clearRewardsList() {
        withContext(DispatchersHolder.ioScheduler) {
            rewardsBox.removeAll()
        }
    }

    // Stores the user as is; optionally drops all stored payment methods first.
    suspend fun saveWithoutEncryption(user: User, clearPaymentMethods: Boolean = false): Long {
        return withContext(DispatchersHolder.ioScheduler) {
            if (clearPaymentMethods) {
                payMethodsBox.removeAll()
            }
            userBox.put(user)
        }
    }

    suspend fun clearCurrentUser() {
        withContext(DispatchersHolder.ioScheduler) {
            // Runs only when a current user exists: it blanks personal fields, unflags the user
            // and saves it, which also changes the cached object before it is dropped.
            getCurrentUserEncrypted()?.apply {
                firstName = ""
                lastName = ""
                phone = ""
                email = ""
                pendingPhone = ""
                current = false
                paymentMethodsList.clear()
                rewardsList.clear()

                saveWithoutEncryption(this@apply, false)
            }

            currentUser = null
            // Empties both boxes entirely, not just the rows linked to this user.
            payMethodsBox.removeAll()
            rewardsBox.removeAll()
        }
    }

    suspend fun deleteUser(user: User): Boolean {
        return withContext(DispatchersHolder.ioScheduler) {
            // The cache is left as is, even when the removed user is the cached one.
            userBox.remove(user)
        }
    }

    suspend fun encryptAndSaveCurrentUser(user: User): Long {
        return withContext(DispatchersHolder.ioScheduler) {
            user.firstName = EncryptionUtils.encrypt(user.firstName)
            user.lastName = EncryptionUtils.encrypt(user.lastName)
            // Non-digits are stripped and the last 10 digits kept before encrypting; "+1 (555)
            // 123-4567" becomes "15551234567", then "5551234567". Null becomes an empty string.
            user.phone = EncryptionUtils.encrypt(user.phone
                ?.replace(NonDigitRegex, "")
                .orEmpty()
                .takeLast(10))
            user.email = EncryptionUtils.encrypt(user.email)
            user.pendingPhone = EncryptionUtils.encrypt(user.pendingPhone
                ?.replace(NonDigitRegex, "")
                .orEmpty()
                .takeLast(10))

            // The passed object itself is mutated and cached, and stored payment methods and
            // rewards are wiped before the user is put.
            currentUser = user
            payMethodsBox.removeAll()
            rewardsBox.removeAll()
            userBox.put(user)
        }
    }

    suspend fun getCurrentUserDecrypted(): User? {
        return withContext(DispatchersHolder.ioScheduler) {
            // Decryption is applied to the result of clone(), not to the cached instance directly.
            getCurrentUserEncrypted()?.clone()?.apply {
                firstName = EncryptionUtils.decrypt(firstName)
                lastName = EncryptionUtils.decrypt(lastName)
                phone = EncryptionUtils.decrypt(phone)
                email = EncryptionUtils.decrypt(email)
                pendingPhone = EncryptionUtils.decrypt(pendingPhone)
            }
        }
    }
}

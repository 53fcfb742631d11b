/*
 * Caches the token pair in memory and keeps it encrypted in ObjectBox row 1. Reads load and
 * decrypt the row only when the cache is empty; saves and clears change cache and box together
 * under one lock.
 */
package com.fenbenix.chevron.utils.user

import com.fenbenix.chevron.model.login.TokensPair
import com.fenbenix.utils.EncryptionUtils
import io.objectbox.Box
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TokensHolder(private val tokensBox: Box<Tokens>) {

    @Volatile
    private var cachedPair: TokensPair? = null

    suspend fun getTokens(): TokensPair? = mutex.withLock {
        // Returns null when no row exists, leaving the cache empty so a later read tries the box
        // again.
        cachedPair ?: tokensBox.get(1)?.let { tokens ->
            val decryptedAccess = EncryptionUtils.decrypt(tokens.accessToken)
            val decryptedRefresh = EncryptionUtils.decrypt(tokens.refreshToken)
            val tokenPair = TokensPair(decryptedAccess, decryptedRefresh)
            cachedPair = tokenPair
            tokenPair
        }
    }

    suspend fun saveTokens(tokensPair: TokensPair): Unit = mutex.withLock {
        cachedPair = tokensPair
        tokensBox.put(
            Tokens(
                accessToken = EncryptionUtils.encrypt(tokensPair.token),
                refreshToken = EncryptionUtils.encrypt(tokensPair.refreshToken)
            )
        )
    }

    suspend fun clearTokens() = mutex.withLock {
        cachedPair = null
        tokensBox.removeAll()
    }

    companion object {
        /**
         * Held in the companion, so every TokensHolder instance shares this one lock.
         */
        private val mutex = Mutex()
    }
}

package com.fenbenix.chevron.model

data class SupportChatConnection(
    val url: String,
    val id: String,
    val token: String,
    val expiresInSeconds: Int,
    val createdAt: Long,
    val nearestStationId: String?,
){
    /**
     * checks with remaining time considering created time and expire time
     * reports [true] if expired
     */
    fun isExpired(): Boolean {
        // Expired only once strictly past the lifetime; e.g. 60 s expires after createdAt + 60000
        // ms.
        return System.currentTimeMillis() > createdAt + expiresInSeconds * 1000 //'s' as 1000 ms
    }
}

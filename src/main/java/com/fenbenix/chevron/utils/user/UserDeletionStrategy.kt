package com.fenbenix.chevron.utils.user

/**
 * How an account deletion was requested; a state-privacy (California) request is reported apart.
 */
enum class UserDeletionStrategy {
    DEFAULT,
    CALIFORNIA,
}

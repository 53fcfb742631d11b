package tech.belbedex.advertisingsdk.common.exception

/**
 * A repository could not give its result.
 */
class RepositoryException(message: String, cause: Throwable? = null) : Exception(message, cause)

package tech.belbedex.advertisingsdk.common.exception

/**
 * The ad server answered with no advertisement for the request.
 */
class NoAdvertisementException(message: String = "No advertisement") : Exception(message)

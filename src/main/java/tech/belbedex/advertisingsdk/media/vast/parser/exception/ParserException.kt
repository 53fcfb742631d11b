package tech.belbedex.advertisingsdk.media.vast.parser.exception

/**
 * A VAST or VMAP document could not be read; code is the VAST error code.
 */
class ParserException(message: String, val code: Int) : Exception(message)

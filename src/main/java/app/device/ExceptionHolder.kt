/*
 * Wraps an InMobileException as a DatumValue whose text is the exception's string.
 */
package app.device

import com.belnevio.InMobileException

class ExceptionHolder(val exception: InMobileException) : DatumValue {
    override fun toString(): String {
        return exception.toString()
    }
}

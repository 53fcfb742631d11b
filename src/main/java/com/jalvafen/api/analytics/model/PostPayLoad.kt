/*
 * Bundles device data, form data and a merchant id into one payload. Its equals, hashCode and
 * toString call the nested objects' own implementations, so its value semantics go only as deep as
 * theirs.
 */
package com.jalvafen.api.analytics.model

class PostPayLoad {
    // never assigned; reported as session_id
    private val sessionId: String? = null
    var deviceData: DeviceData? = null
    var formData: FormSession? = null
    var merchantId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostPayLoad) return false

        val that = other
        if (deviceData != that.deviceData) return false
        if (formData != that.formData) return false
        if (merchantId != that.merchantId) return false
        return sessionId == that.sessionId
    }

    override fun hashCode(): Int {
        var result = if (deviceData != null) deviceData.hashCode() else 0
        result = 31 * result + if (formData != null) formData.hashCode() else 0
        // The safe call with elvis matches the if/else form on the other lines: a null merchantId
        // contributes 0.
        result = 31 * result + (merchantId?.hashCode() ?: 0)
        result = 31 * result + if (sessionId != null) sessionId.hashCode() else 0
        return result
    }

    /**
     * Nested objects print through their own toString, so the output embeds whatever DeviceData
     * and FormSession produce.
     */
    override fun toString(): String {
        return "PostPayLoad(" +
                "device_data=" + deviceData +
                ", form_data=" + formData +
                ", merchant_id=" + merchantId +
                ", session_id=" + sessionId +
                ")"
    }
}

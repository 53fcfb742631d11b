/*
 * Collects one form screen's data: identifiers, submission and screen timing, device root and
 * sensor flags, and one list per kind of recorded widget session, all nullable and starting as
 * null. The lists are typed ArrayList<*>, so this class fixes no element type. equals, hashCode
 * and toString each hand the lists to the lists' own methods, which work element by element in
 * order. equals and hashCode walk the same properties in the same order, including a
 * login_sessions position that no property backs and that is always treated as null, so equal
 * instances hash alike. Every property is a var, so changing one, or changing the contents of a
 * list, changes hashCode.
 */
package com.jalvafen.api.analytics.model

/**
 * Form session data
 *
 * @property formSessionId String?
 * @property submissionType String?
 * @property submissionTimestamp Long?
 * @property screenStartTimestamp Long?
 * @property screenStopTimestamp Long?
 * @property msScreenTotalTime Int?
 * @property screenName String?
 * @property isRooted Boolean?
 * @property isGyroscope Boolean?
 * @property isDeviceMotion Boolean?
 * @property isMagnetometer Boolean?
 * @property isAccelerometer Boolean?
 * @property touchLocationCoordinates ArrayList<*>?
 * @property inputSessions ArrayList<*>?
 * @property spinnerSessions ArrayList<*>?
 * @property buttonSessions ArrayList<*>?
 * @property textSessions ArrayList<*>?
 * @property imageSessions ArrayList<*>?
 * @property compoundButtonSessions ArrayList<*>?
 * @property progressbarSessions ArrayList<*>?
 * @property batterySessions ArrayList<*>?
 * @property screenOrientationSessions ArrayList<*>?
 */
@Suppress("unused")
class FormSession {
    var formSessionId: String? = null

    var submissionType: String? = null

    var submissionTimestamp: Long? = null

    var screenStartTimestamp: Long? = null

    var screenStopTimestamp: Long? = null

    /**
     * Nothing here derives this value from the two screen timestamps; it is set on its own and
     * compared on its own.
     */
    var msScreenTotalTime: Int? = null

    var screenName: String? = null

    var isRooted: Boolean? = null

    var isGyroscope: Boolean? = null

    var isDeviceMotion: Boolean? = null

    var isMagnetometer: Boolean? = null

    var isAccelerometer: Boolean? = null

    /**
     * Any ArrayList can be assigned here, but through this property its elements read as Any? and
     * none can be added, so a list must be filled before it is assigned.
     */
    var touchLocationCoordinates : ArrayList<*>? = null

    var inputSessions : ArrayList<*>? = null

    var spinnerSessions : ArrayList<*>? = null

    var buttonSessions : ArrayList<*>? = null

    var textSessions : ArrayList<*>? = null

    var imageSessions : ArrayList<*>? = null

    var compoundButtonSessions : ArrayList<*>? = null

    var progressbarSessions : ArrayList<*>? = null

    var batterySessions : ArrayList<*>? = null

    var screenOrientationSessions : ArrayList<*>? = null


    /**
     * Null or any object that is not a FormSession returns false; after that the first property
     * that differs, checked in declaration order, returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormSession) return false

        if (formSessionId != other.formSessionId) return false
        if (submissionType != other.submissionType) return false
        if (submissionTimestamp != other.submissionTimestamp) return false
        if (screenStartTimestamp != other.screenStartTimestamp) return false
        if (screenStopTimestamp != other.screenStopTimestamp) return false
        if (msScreenTotalTime != other.msScreenTotalTime) return false
        if (screenName != other.screenName) return false
        if (isRooted != other.isRooted) return false
        if (isGyroscope != other.isGyroscope) return false
        if (isDeviceMotion != other.isDeviceMotion) return false
        if (isMagnetometer != other.isMagnetometer) return false
        if (isAccelerometer != other.isAccelerometer) return false
        // ArrayList equality needs the same size and pairwise equal elements in order, so [a, b]
        // differs from [b, a], and a null list differs from an empty one.
        if (touchLocationCoordinates != other.touchLocationCoordinates) return false
        if (null != null) return false // login_sessions is always null
        if (inputSessions != other.inputSessions) return false
        if (spinnerSessions != other.spinnerSessions) return false
        if (buttonSessions != other.buttonSessions) return false
        if (textSessions != other.textSessions) return false
        if (imageSessions != other.imageSessions) return false
        if (compoundButtonSessions != other.compoundButtonSessions) return false
        if (progressbarSessions != other.progressbarSessions) return false
        if (batterySessions != other.batterySessions) return false
        if (screenOrientationSessions != other.screenOrientationSessions) return false

        return true
    }

    /**
     * Uses the same fold as CompoundButtonSession: multiply by 31, then add the property's hash or
     * 0 for null. A null list adds 0, but an empty ArrayList adds its hash of 1. With every
     * property null except screenOrientationSessions, set to an empty list, the result is 0 * 31 +
     * 1 = 1.
     */
    override fun hashCode(): Int {
        var result = formSessionId?.hashCode() ?: 0
        result = 31 * result + (submissionType?.hashCode() ?: 0)
        result = 31 * result + (submissionTimestamp?.hashCode() ?: 0)
        result = 31 * result + (screenStartTimestamp?.hashCode() ?: 0)
        result = 31 * result + (screenStopTimestamp?.hashCode() ?: 0)
        // Int? adds its value directly, so a total time of 250 contributes 250 before the next
        // multiply.
        result = 31 * result + (msScreenTotalTime ?: 0)
        result = 31 * result + (screenName?.hashCode() ?: 0)
        result = 31 * result + (isRooted?.hashCode() ?: 0)
        result = 31 * result + (isGyroscope?.hashCode() ?: 0)
        result = 31 * result + (isDeviceMotion?.hashCode() ?: 0)
        result = 31 * result + (isMagnetometer?.hashCode() ?: 0)
        result = 31 * result + (isAccelerometer?.hashCode() ?: 0)
        result = 31 * result + (touchLocationCoordinates?.hashCode() ?: 0)
        result = 31 * result // login_sessions slot, always null
        result = 31 * result + (inputSessions?.hashCode() ?: 0)
        result = 31 * result + (spinnerSessions?.hashCode() ?: 0)
        result = 31 * result + (buttonSessions?.hashCode() ?: 0)
        result = 31 * result + (textSessions?.hashCode() ?: 0)
        result = 31 * result + (imageSessions?.hashCode() ?: 0)
        result = 31 * result + (compoundButtonSessions?.hashCode() ?: 0)
        result = 31 * result + (progressbarSessions?.hashCode() ?: 0)
        result = 31 * result + (batterySessions?.hashCode() ?: 0)
        result = 31 * result + (screenOrientationSessions?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists print through ArrayList.toString as bracketed, comma-separated element strings, so
     * nested session objects appear inline through their own toString; login_sessions always
     * prints as null.
     */
    override fun toString(): String {
        return "FormSession(" +
                "form_session_id=$formSessionId, " +
                "submission_type=$submissionType, " +
                "submission_timestamp=$submissionTimestamp, " +
                "screen_start_timestamp=$screenStartTimestamp, " +
                "screen_stop_timestamp=$screenStopTimestamp, " +
                "ms_screen_total_time=$msScreenTotalTime, " +
                "screen_name=$screenName, " +
                "is_rooted=$isRooted, " +
                "is_gyroscope=$isGyroscope, " +
                "is_device_motion=$isDeviceMotion, " +
                "is_magnetometer=$isMagnetometer, " +
                "is_accelerometer=$isAccelerometer, " +
                "touch_location_coordinates=$touchLocationCoordinates, " +
                "login_sessions=${null as Any?}, " +
                "input_sessions=$inputSessions, " +
                "spinner_sessions=$spinnerSessions, " +
                "button_sessions=$buttonSessions, " +
                "text_sessions=$textSessions, " +
                "image_sessions=$imageSessions, " +
                "compound_button_sessions=$compoundButtonSessions, " +
                "progressbar_sessions=$progressbarSessions, " +
                "battery_sessions=$batterySessions, " +
                "screen_orientation_sessions=$screenOrientationSessions)"
    }

}

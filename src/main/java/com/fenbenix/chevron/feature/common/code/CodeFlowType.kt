package com.fenbenix.chevron.feature.common.code

/** Which phone flow the code screen confirms: a new enrollment or a phone number change. */
enum class CodeFlowType {
    ENROLLMENT,
    CHANGE_PHONE,
}

/*
 * ObjectBox entity for one token pair; assignable id 1 makes each put overwrite one row.
 */
package com.fenbenix.chevron.utils.user

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Tokens(
    @Id(assignable = true)
    var id: Long = 1L,
    var accessToken: String = "",
    var refreshToken: String = ""
)

/*
 * Exposes an Apollo ObjectType named Configuration, built once in the companion.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class Configuration {
    companion object {
        val type: ObjectType = ObjectType.Builder("Configuration").build()
    }
}

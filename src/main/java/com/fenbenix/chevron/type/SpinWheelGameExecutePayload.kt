/*
 * Declares the GraphQL object type SpinWheelGameExecutePayload as a static Apollo ObjectType.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class SpinWheelGameExecutePayload {
    companion object {
        @JvmField
        val objectType: ObjectType = ObjectType.Builder("SpinWheelGameExecutePayload").build()
    }
}

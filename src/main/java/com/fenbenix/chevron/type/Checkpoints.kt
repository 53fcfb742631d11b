/*
 * Exposes an Apollo ObjectType named Checkpoints, built once in the companion.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

class Checkpoints {
    companion object {
        val type: ObjectType = ObjectType.Builder("Checkpoints").build()
    }
}

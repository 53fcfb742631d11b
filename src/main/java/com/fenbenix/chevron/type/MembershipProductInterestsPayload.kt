package com.fenbenix.chevron.type

import com.apollographql.apollo.api.ObjectType

/**
 * A payload result for membership product interests.
 */
class MembershipProductInterestsPayload {
  companion object {
    /**
     * The name string is a literal, so renaming this class leaves it unchanged.
     */
    val objectType: ObjectType = ObjectType.Builder("MembershipProductInterestsPayload").build()
  }
}

/*
 * Describes a GraphQL mutation with no variables whose whole result is one nullable Boolean,
 * resetPinCode. The client sends DOCUMENT or id() and decodes the reply into Data through the
 * adapter from adapter().
 */
package com.fenbenix.chevron

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.fenbenix.chevron.adapter.ResetPin_ResponseAdapter

class ResetPin : Mutation<ResetPin.Data> {
  /**
   * Empty because DOCUMENT declares no variables, so nothing is written.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean): Unit {
  }

  /**
   * Any two ResetPin instances are equal, since the class holds no state. The javaClass check
   * rejects every other type, and hashCode returns the same class-based value for all instances.
   */
  public override fun equals(o: Any?): Boolean {
    if(o == null) return false
    if(javaClass != o.javaClass) return false

    return true
  }

  public override fun hashCode(): Int = ResetPin::class.hashCode()
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = com.fenbenix.chevron.type.Mutation.type).build()

  public override fun adapter(): ObjectAdapter<Data> =
      ResetPin_ResponseAdapter.Data.obj(false)

  public override fun id(): String = "f9c914bb840efbfec9d43efdd1cb8c814c08f93caa9ae539fbaf1b8d01880711"

  public override fun document(): String = DOCUMENT

  public override fun name(): String = "ResetPin"

  public companion object {
    public const val DOCUMENT: String =
        "mutation ResetPin { resetPinCode }"
  }

  public data class Data(
    public val resetPinCode: Boolean?
  ) : Mutation.Data {
    public override fun equals(o: Any?): Boolean {
      if(this === o) return true
      if(o !is Data) return false

      if(resetPinCode != o.resetPinCode) return false

      return true
    }

    public override fun hashCode(): Int {
      // A null resetPinCode hashes to 0, so two null replies are equal and hash alike.
      var result = resetPinCode?.hashCode() ?: 0
      return result
    }
  }
}

/*
 * Gathers stateless helpers in one object. Most build strings from strings, numbers and objects, a
 * few do arithmetic or index a list, and several assemble Apollo compiled GraphQL types and
 * fields. Helpers given a StringBuilder to append into change the caller's builder and return its
 * whole contents, while most other string helpers start a fresh builder. Wherever a nullable value
 * is appended, null becomes the text "null".
 */
package apollo.fields

import android.net.Uri

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.CustomScalarType
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import kotlin.math.sin
import kotlin.reflect.KClass

import org.koin.core.parameter.ParametersHolder

object GraphqlUtils {
    fun sumInts(first: Int, second: Int, third: Int, fourth: Int): Int = first + second + third + fourth

    /**
     * sb is the caller's own builder, so the result includes anything it already held: sb holding
     * "a" with b = true and s = null gives "atruenull".
     */
    fun appendBooleanAndString(sb: StringBuilder, b: Boolean, s: String?): String {
        sb.append(b); sb.append(s); return sb.toString()
    }

    /**
     * Counts from the end with n = 1 as the last element: for [a, b, c], n = 1 gives c and n = 3
     * gives a; n = 0 or n above the size gives an out-of-range index and throws
     * IndexOutOfBoundsException.
     */
    fun <T> getFromEnd(n: Int, list: List<T>): T = list[list.size - n]

    fun concatToBuilder(first: String, second: String?, third: String?): StringBuilder =
        StringBuilder(first).append(second).append(third)

    fun appendCharToString(c: Char, s: String, sb: StringBuilder): String {
        sb.append(c); return sb.toString()
    }

    fun <T : Any> resolveKClass(
        args: ParametersHolder,
        argName: String,
        marker: Int,
        typeName: String,
        c: Class<T>,
    ): KClass<T> = c.kotlin

    /**
     * Wraps from the inside out: t is made non-null, then put in a list, and the list is made
     * non-null, which is the GraphQL type [T!]! for an object type T.
     */
    fun notNullType(t: ObjectType): CompiledNotNullType = t.notNull().list().notNull()

    fun buildFieldList(builder: CompiledField.Builder, selections: List<CompiledSelection>): List<CompiledField> {
        builder.selections(selections)
        return listOf(builder.build())
    }

    fun concatFive(first: String, second: String?, third: String?, fourth: String?, fifth: String?): String =
        StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()

    fun appendLongAndChar(sb: StringBuilder, l: Long, c: Char): String {
        sb.append(l); sb.append(c); return sb.toString()
    }

    /**
     * Example: fraction 0.75, start 0.5, end 2 and offset 1 give (0.75 - 0.5) * 2 + 1 = 1.5, so
     * end acts as a scale factor, not an endpoint.
     */
    fun lerpOffset(fraction: Float, start: Float, end: Float, offset: Float): Float =
        (fraction - start) * end + offset

    fun newBuilderConcat(first: String?, second: String?): StringBuilder =
        StringBuilder().append(first).append(second)

    fun appendLongAndString(l: Long, s: String?, sb: StringBuilder): String {
        sb.append(l); sb.append(s); return sb.toString()
    }

    fun appendTwoStrings(sb: StringBuilder, first: String?, second: String?): String {
        sb.append(first); sb.append(second); return sb.toString()
    }

    fun concatThree(first: String, second: String?, third: String?): String =
        StringBuilder(first).append(second).append(third).toString()

    fun prefixWithInt(n: Int, s: String): String =
        StringBuilder(s).append(n).toString()

    fun newBuilderFrom(s: String?): StringBuilder = StringBuilder().append(s)

    fun concatTwo(first: String, second: String?): String =
        StringBuilder(first).append(second).toString()

    fun scalarField(fieldName: String, type: CustomScalarType): CompiledField =
        CompiledField.Builder(fieldName, type).build()

    fun concatIntBetween(n: Int, s: String, t: String?): String =
        StringBuilder(s).append(n).append(t).toString()

    fun appendListAndChar(sb: StringBuilder, list: List<*>?, c: Char): String {
        sb.append(list); sb.append(c); return sb.toString()
    }

    fun newBuilderIntBetween(n: Int, s: String, t: String?): StringBuilder =
        StringBuilder(s).append(n).append(t)

    /**
     * x is in radians, as kotlin.math.sin expects, so x = 0 gives exactly offset and x = PI / 2
     * gives scale + offset.
     */
    fun sinScaleOffset(x: Double, scale: Double, offset: Double): Double =
        sin(x) * scale + offset

    /**
     * Integer division truncates toward zero: x = 7, a = 2, b = 2, offset = 1 gives 5 / 2 = 2,
     * then 3; x = 1 gives -1 / 2 = 0, then 1; b = 0 throws ArithmeticException.
     */
    fun divideOffset(x: Int, a: Int, b: Int, offset: Int): Int =
        (x - a) / b + offset

    fun concatBuilder(s: String, sb: StringBuilder?): String =
        StringBuilder(s).append(sb).toString()

    /**
     * Kotlin's String?.plus writes null as "null", so concat(null, "x") is "nullx" and
     * concat(null, null) is "nullnull".
     */
    fun concat(first: String?, second: String?): String = first + second

    /**
     * The variable is set on the argument builder before that builder's result is taken. Arguments
     * are set on the field before selections, and build() is called last. Its result is
     * returned as a one-element list.
     */
    fun buildVariableField(
        variableName: String,
        argBuilder: CompiledArgument.Builder,
        fieldBuilder: CompiledField.Builder,
        selections: List<CompiledSelection>,
    ): List<CompiledField> {
        argBuilder.value(CompiledVariable(variableName))
        fieldBuilder.arguments(listOf(argBuilder.build()))
        fieldBuilder.selections(selections)
        return listOf(fieldBuilder.build())
    }

    /**
     * n is appended before s: sb holding "x" with s = "a" and n = 3 gives "x3a".
     */
    fun appendIntAndString(sb: StringBuilder, s: String?, n: Int): String {
        sb.append(n); sb.append(s); return sb.toString()
    }

    fun concatUri(s: String, uri: Uri?): String =
        StringBuilder(s).append(uri).toString()

    fun appendObjectAndChar(sb: StringBuilder, obj: Any?, c: Char): String {
        sb.append(obj); sb.append(c); return sb.toString()
    }
}

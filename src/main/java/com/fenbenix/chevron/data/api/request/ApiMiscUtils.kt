package com.fenbenix.chevron.data.api.request

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.fenbenix.chevron.feature.misc.DeepLinkAction
import com.fenbenix.chevron.utils.compose.FullScreenClickInterceptorView
import com.fenbenix.core.utils.Event
import java.util.Hashtable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonElement
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.jvmName

object ApiMiscUtils {

    @Composable
    fun FullScreenClickInterceptor(modifier: Modifier) {
        FullScreenClickInterceptorView(
            modifier
        )
    }

    fun buildObjectType(name: String): ObjectType {
        return ObjectType.Builder(name).build()
    }

    fun createCompiledArgumentDefinition(name: String): CompiledArgumentDefinition {
        return CompiledArgumentDefinition.Builder(name).build()
    }

    /**
     * With this=2, scale=3, base=10, factor=0.5 the result is (10 - 6) * 0.5 = 2.
     */
    fun Float.scaledDifference(
        scale: Float,
        base: Float,
        factor: Float
    ): Float = (base - this * scale) * factor

    /** Returns the end of [range] shifted by [add] */
    fun addToRangeEnd(add: Int, range: IntRange): Int {
        // For add=2 and 1..5 this gives 7. An empty range such as 5..1 still yields its end, 1 + 2
        // = 3. Int overflow wraps.
        return range.endInclusive + add
    }

    /** Checks the parameters for null and returns the iterator over the given iterable */
    fun <T> Iterable<T>.iterableIterator(iterableName: String, transform: (T) -> Any?, transformName: String): Iterator<T> {
        // Throws if either argument is null, using the given names in the message; transform is
        // checked but never called.
        Intrinsics.checkNotNullParameter(this, iterableName)
        Intrinsics.checkNotNullParameter(transform, transformName)
        return this.iterator()
    }

    /** Checks the parameters for null and returns the iterator over the given sequence */
    fun <T> Sequence<T>.sequenceIterator(sequenceName: String, transform: (T) -> Any?, transformName: String): Iterator<T> {
        Intrinsics.checkNotNullParameter(this, sequenceName)
        Intrinsics.checkNotNullParameter(transform, transformName)
        return this.iterator()
    }

    /** Invokes [operation] with the char at [index] of given [CharSequence] */
    fun CharSequence.invokeWithCharAt(index: Int, operation: (Char) -> Any?): Any? {
        // An index outside 0 until length throws before operation runs.
        return operation(this[index])
    }

    /** Puts [value] into [table] under the boxed [key] */
    fun putIntKeyEntry(key: Int, table: Hashtable<Any?, Any?>, value: String) {
        // Any earlier value under the same key is replaced.
        table.put(key, value)
    }

    /** Appends the JVM name of [type] and the given strings to [builder] and returns its content */
    fun appendJvmName(type: Class<*>, builder: StringBuilder, first: String, second: String, third: String): String {
        // The builder is not cleared, so the result includes whatever it already held.
        builder.append(type.kotlin.jvmName)
        builder.append(first)
        builder.append(second)
        builder.append(third)
        return builder.toString()
    }

    /** Appends the simple names of [type] and of the class of [element] to [builder] */
    fun appendSimpleNames(type: Class<*>, builder: StringBuilder, separator: String, element: JsonElement, suffix: String) {
        builder.append(type.kotlin.simpleName)
        builder.append(separator)
        // This is the runtime class of element, for example JsonObject or JsonPrimitive, not
        // JsonElement.
        builder.append(element::class.simpleName)
        builder.append(suffix)
    }

    /** Joins [first], [second] and the trailing [last] char */
    fun concatWithTrailingChar(first: String, last: Char, second: String): String {
        // The char goes last: "ab", 'z', "cd" gives "abcdz".
        return StringBuilder(first).append(second).append(last).toString()
    }

    /** Puts a new empty list into the map under [key] and returns the list */
    fun MutableMap<Any?, Any?>.putNewListInMap(key: Any?): ArrayList<Any?> {
        // Replaces any value under key; the returned list is the stored one, so later additions
        // show in the map.
        val list = arrayListOf<Any?>()
        this@putNewListInMap.put(key, list)
        return list
    }

    /** Puts a new empty list into the [LinkedHashMap] under [key] and returns the list */
    fun LinkedHashMap<Any?, Any?>.createListForKey(key: Any?): ArrayList<Any?> {
        // Same as putNewListInMap: an earlier value under key is replaced by the returned list.
        return ArrayList<Any?>().also { set(key, it) }
    }

    /** Checks the parameters for null and returns length of provided [CharSequence] */
    fun CharSequence.charSequenceLength(sequenceName: String, transform: (Char) -> Any?, transformName: String): Int {
        Intrinsics.checkNotNullParameter(this, sequenceName)
        Intrinsics.checkNotNullParameter(transform, transformName)
        return this.length
    }

    /** Creates [Bundle] instance and sets it to provided [Fragment] via [Fragment.setArguments] */
    fun createFragmentArguments(fragment: Fragment): Bundle {
        // Any arguments the fragment already had are replaced by the new empty Bundle.
        return Bundle().also { fragment.arguments = it }
    }

    /** Checks the parameters for null and returns the arguments of the [Fragment] */
    fun fragmentArgumentsOrNull(fragment: Fragment, fragmentName: String, property: KProperty<*>, propertyName: String): Bundle? {
        Intrinsics.checkNotNullParameter(fragment, fragmentName)
        Intrinsics.checkNotNullParameter(property, propertyName)
        return fragment.arguments
    }

    fun backgroundWithRoundedCorners(cornerRadius: Float, modifier: Modifier, color: Color): Modifier {
        // cornerRadius is taken in dp, not pixels.
        return modifier.background(color, RoundedCornerShape(cornerRadius.dp))
    }

    /** Creates a [Dp] state and stores it as the composer's remembered value */
    fun rememberDpState(value: Float, policy: SnapshotMutationPolicy<Dp>, composer: Composer): MutableState<Dp> {
        // The returned state is the same instance stored as the remembered value.
        val state = mutableStateOf(value.dp, policy)
        composer.updateRememberedValue(state)
        return state
    }

    fun HashWithOptional(optional: Optional<*>, add: Int, multiplier: Int): Int {
        // Hash 5, add 1, multiplier 31 gives (5 + 1) * 31 = 186. Int overflow wraps.
        return (optional.hashCode() + add) * multiplier
    }

    /** Appends the class name of the receiver and the given strings to [builder] and returns its content */
    fun Any.describeObjectClass(builder: StringBuilder, first: String, second: String, third: String): String {
        // javaClass.name is the JVM binary name, so nested classes show as Outer$Inner.
        builder.append(this.javaClass.name)
        builder.append(first)
        builder.append(second)
        builder.append(third)
        return builder.toString()
    }

    fun UShortArray.invokeWithUShortElement(index: Int, operation: (UShort) -> Any?): Any? {
        // An index outside the array bounds throws before operation runs.
        return operation(this[index])
    }

    fun UIntArray.invokeWithUIntElement(index: Int, operation: (UInt) -> Any?): Any? {
        return operation(this[index])
    }

    fun UByteArray.invokeWithUByteElement(index: Int, operation: (UByte) -> Any?): Any? {
        return operation(this[index])
    }

    fun ULongArray.invokeWithULongElement(index: Int, operation: (ULong) -> Any?): Any? {
        return operation(this[index])
    }

    fun UInt.addToUInt(add: Int): UInt {
        // toUInt() keeps the bits, so a negative add wraps: 5u.addToUInt(-1) is 4u.
        return this + add.toUInt()
    }

    /** Returns the child of [parent] named by [identifier] */
    fun childFqName(identifier: String, expression: String, parent: FqName): FqName {
        val name = Name.identifier(identifier)
        // Throws if the name is null, with expression as the message text.
        Intrinsics.checkNotNullExpressionValue(name, expression)
        return parent.child(name)
    }

    fun emitDeepLinkEvent(action: DeepLinkAction, flow: MutableStateFlow<Event<DeepLinkAction>>) {
        // Replaces the current value; a collector that is behind sees only the latest event.
        flow.value = Event(action)
    }

    /** Returns the cause of the [exception] thrown for the [dataClass] operation */
    fun apolloExceptionCause(dataClass: Class<*>, exception: ApolloException): Throwable? {
        dataClass.kotlin.qualifiedName
        exception.toString()
        exception.localizedMessage
        exception.cause.toString()
        // Null when the exception has no cause.
        return exception.cause
    }

}

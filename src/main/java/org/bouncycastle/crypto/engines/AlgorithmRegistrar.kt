/*
 * Static helpers for registering Bouncy Castle algorithms and building the text keys they are
 * registered under. Several helpers register one algorithm with a ConfigurableProvider and then
 * return a fresh StringBuilder or string for the next key, so callers can chain registrations.
 * Others fill caller-owned sets and maps with identifiers, OID objects and XMSS^MT parameter
 * objects. The object keeps no state of its own, and every collection or builder it changes is
 * passed in by the caller.
 */
package org.bouncycastle.crypto.engines

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.math.ec.ECFieldElement
import org.bouncycastle.pqc.crypto.xmss.DefaultXMSSMTOid
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters
import org.bouncycastle.pqc.jcajce.provider.sphincsplus.SPHINCSPlusKeyFactorySpi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.security.spec.KeySpec
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KClass
import kotlin.reflect.jvm.jvmName

object AlgorithmRegistrar {
    @JvmStatic
    fun combineFieldElements(element: ECFieldElement, element1: ECFieldElement?, element2: ECFieldElement?): ECFieldElement {
        return element.cyGB8jwLiLI().vfX77dt6KY9w8(element1).vfX77dt6KY9w8(element2)
    }

    @JvmStatic
    fun addOidAlgorithmAndStartBuilder(builder: StringBuilder, identifier: ASN1ObjectIdentifier?, provider: ConfigurableProvider, s: String?, s1: String): StringBuilder {
        // The OID text is appended to whatever prefix the caller already put in builder, and the
        // result becomes the algorithm key; builder is left holding that full key.
        builder.append(identifier)
        provider.addAlgorithm(builder.toString(), s)
        // The next key starts in a new builder seeded with s1 instead of the one just used.
        return StringBuilder(s1)
    }

    @JvmStatic
    fun addAlgorithmAndStartBuilder(provider: ConfigurableProvider, s: String?, s1: String?, s2: String): StringBuilder {
        provider.addAlgorithm(s, s1)
        return StringBuilder(s2)
    }

    @JvmStatic
    fun addIdentifiers(hashSet: HashSet<ASN1ObjectIdentifier?>, identifier: ASN1ObjectIdentifier?, identifier1: ASN1ObjectIdentifier?, identifier2: ASN1ObjectIdentifier?, identifier3: ASN1ObjectIdentifier?) {
        // A HashSet ignores duplicates and accepts null, so repeated or null identifiers add at
        // most one entry each.
        hashSet.add(identifier)
        hashSet.add(identifier1)
        hashSet.add(identifier2)
        hashSet.add(identifier3)
    }

    @JvmStatic
    fun checkScopeAndGetKClass(scope: Scope?, s: String?, holder: ParametersHolder?, s1: String?, kClass: Class<*>): KClass<*> {
        // Throws if scope or holder is null, naming s or s1 as the parameter; kClass is converted
        // only after both checks pass.
        Intrinsics.checkNotNullParameter(scope, s)
        Intrinsics.checkNotNullParameter(holder, s1)
        return kClass.kotlin
    }

    @JvmStatic
    fun addAlgorithmAndAppendOid(provider: ConfigurableProvider, s: String?, s1: String?, s2: String, identifier: ASN1ObjectIdentifier?): String {
        provider.addAlgorithm(s, s1)
        // The OID is appended to a new builder seeded with s2, not to a caller builder, so the
        // result is s2 followed by the OID text.
        return StringBuilder(s2).append(identifier).toString()
    }

    @JvmStatic
    fun addSphincsPlusKeyInfoConverter(provider: BouncyCastleProvider, identifier: ASN1ObjectIdentifier?) {
        provider.addKeyInfoConverter(identifier, SPHINCSPlusKeyFactorySpi())
    }

    @JvmStatic
    fun concatParametersClassName(parameters: CipherParameters, s: String): String {
        // Uses the runtime class, so a subclass reports its own name; for example, s "x." gives
        // "x." plus the full class name.
        return s + parameters.javaClass.name
    }

    @JvmStatic
    fun putXmssMtOid(oid: Int, s: String?, hashMap: HashMap<String?, DefaultXMSSMTOid>, key: String?) {
        // Any existing entry under key is replaced.
        hashMap[key] = DefaultXMSSMTOid(oid, s)
    }

    @JvmStatic
    fun addConcatenatedAlgorithmAndStartBuilder(s: String, s1: String, provider: ConfigurableProvider, s2: String?, s3: String): StringBuilder {
        // The registered value is s followed by s1, so s "a" and s1 "b" give "ab"; the returned
        // builder starts from s3.
        provider.addAlgorithm(s2, s + s1)
        return StringBuilder(s3)
    }

    @JvmStatic
    fun putXmssMtParameters(height: Int, layers: Int, identifier: ASN1ObjectIdentifier?, hashMap: HashMap<Int?, XMSSMTParameters>, key: Int?) {
        // Any existing entry under key is replaced.
        hashMap[key] = XMSSMTParameters(height, layers, identifier)
    }

    @JvmStatic
    fun readThrowableInfo(throwable: Throwable) {
        // Both values are read and discarded.
        throwable::class.jvmName
        throwable.message
    }

    @JvmStatic
    fun addOidAlgorithm(builder: StringBuilder, identifier: ASN1ObjectIdentifier?, provider: ConfigurableProvider, s: String?) {
        // Works like addOidAlgorithmAndStartBuilder but returns no new builder, so builder keeps
        // the completed key.
        builder.append(identifier)
        provider.addAlgorithm(builder.toString(), s)
    }

    @JvmStatic
    fun addConcatenatedAlgorithm(s: String, s1: String, provider: ConfigurableProvider, s2: String?, s3: String): String {
        provider.addAlgorithm(s2, s + s1)
        // The prefix s is reused for the next key: s "X", s1 "Y" and s3 "Z" register "XY" and
        // return "XZ".
        return s + s3
    }

    @JvmStatic
    fun appendKeySpecClass(spec: KeySpec, builder: StringBuilder, s: String?): String {
        // A Class object's toString is "class " plus its name, so the builder gets that prefix,
        // unlike the bare name in concatParametersClassName.
        builder.append(spec.javaClass)
        builder.append(s)
        return builder.toString()
    }
}

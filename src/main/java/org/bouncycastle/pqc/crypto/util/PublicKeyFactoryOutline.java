/*
 * Stores a new SPHINCS+ public-key converter in the map under the given identifier, replacing any
 * converter already mapped to it.
 */
package org.bouncycastle.pqc.crypto.util;

import java.util.HashMap;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public abstract class PublicKeyFactoryOutline {
    public static void putSphincsPlusConverter(HashMap map, ASN1ObjectIdentifier identifier) {
        map.put(identifier, new PublicKeyFactory.SPHINCSPlusConverter());
    }
}

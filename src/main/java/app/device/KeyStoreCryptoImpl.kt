/*
 * Keeps one RSA key pair under a fixed alias and any number of named AES keys in the Android
 * keystore, and signs, verifies, encrypts and decrypts with them. Callers create keys with
 * createAesKey and createRsaKeys before use. Every method that needs the RSA pair reads it through
 * obtainKeyPair, which throws if the pair is absent. AES output made with a stored key is laid out
 * as a 12-byte IV followed by the ciphertext and tag, and decryptData splits it the same way. Peer
 * public keys arrive as X.509-encoded bytes and are parsed on each call.
 */
package app.device

import android.annotation.TargetApi
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PSSParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

@TargetApi(Build.VERSION_CODES.M)
internal class KeyStoreCryptoImpl : CryptoKeyStore {
    /**
     * Loaded once with a null parameter, which the Android keystore needs before any entry can be
     * read. Every method shares this one instance.
     */
    @JvmField
    val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    /**
     * The keystore is read on each access, so this throws IllegalArgumentException until
     * createRsaKeys has run.
     */
    override val publicKey: PublicKey
        get() = obtainKeyPair().publicKey

    @Synchronized
    override fun removeKey(keyAlias: String) {
        keyStore.deleteEntry(keyAlias)
    }


    @Synchronized
    override fun createAesKey(keyAlias: String) {
        // Returning early keeps any existing key, so data already encrypted under this alias stays
        // readable, and a repeated call does nothing.
        if (keyStore.containsAlias(keyAlias)) return

        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        // The key material stays inside the keystore, and encryptData and decryptData reach it by
        // alias only. Randomized encryption is turned off, so the caller supplies the IV.
        // encryptData draws a fresh random IV for each call.
        val spec = KeyGenParameterSpec.Builder(
            keyAlias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setCertificateSubject(X500Principal("CN = Secured Preference Store, O = InAuth"))
            .setCertificateSerialNumber(BigInteger.ONE)
            // 256-bit AES key for AES-GCM
            .setKeySize(256)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setRandomizedEncryptionRequired(false)
            .build()
        keyGenerator.init(spec)
        keyGenerator.generateKey()
    }

    @Synchronized
    override fun createRsaKeys() {
        val keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
        // There is no containsAlias check here, unlike createAesKey. The pair always goes under
        // the fixed alias SDK_RSA_KEYS.
        val parameterSpec = KeyGenParameterSpec.Builder("SDK_RSA_KEYS",
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_SIGN).run {
            setKeySize(2048)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
            // The key allows both PKCS#1 and PSS signature padding. The two digests cover SHA-256
            // for signData and SHA-1 for OAEP in decryptWithPrivateKey.
            setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1, KeyProperties.SIGNATURE_PADDING_RSA_PSS)
            setDigests(KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256)
            setRandomizedEncryptionRequired(false)
            build()
        }
        keyPairGenerator.initialize(parameterSpec)
        keyPairGenerator.generateKeyPair()
        // Fails if the generated pair cannot be read back from the keystore
        obtainKeyPair()
    }

    override fun deleteRsaKeys() {
        // The alias is checked first, so deleting a pair that does not exist does nothing.
        if (keyStore.containsAlias("SDK_RSA_KEYS")) {
            keyStore.deleteEntry("SDK_RSA_KEYS")
        }
    }

    @Synchronized
    override fun signData(data: ByteArray): ByteArray {
        return Signature.getInstance("SHA256WithRSA/PSS")
            .apply {
                // The salt length of 32 bytes equals the SHA-256 digest size, and 1 is the
                // standard trailer field. verifyPssSignature uses the same values, and a signature
                // verifies only if both sides agree on them.
                setParameter(PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1))
                initSign(obtainKeyPair().privateKey)
                update(data)
            }
            .sign()
    }

    @Synchronized
    override fun verifySha256Signature(publicKeyBytes: ByteArray, data: ByteArray, signatureBytes: ByteArray): Boolean {
        // publicKeyBytes must be an X.509 SubjectPublicKeyInfo encoding. Any other bytes make
        // generatePublic throw.
        val publicKey = KeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_RSA).generatePublic(X509EncodedKeySpec(publicKeyBytes))
        // This checks PKCS#1 v1.5 signatures with SHA-256. It does not accept the PSS signatures
        // that signData produces.
        return Signature.getInstance("SHA256WithRSAEncryption").run {
            initVerify(publicKey)
            update(data)
            verify(signatureBytes)
        }
    }

    @Synchronized
    override fun verifyPssSignature(publicKeyBytes: ByteArray, data: ByteArray, signatureBytes: ByteArray): Boolean {
        val publicKey = KeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_RSA).generatePublic(X509EncodedKeySpec(publicKeyBytes))
        return Signature.getInstance("SHA256WithRSA/PSS").run {
            setParameter(PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1))
            initVerify(publicKey)
            update(data)
            verify(signatureBytes)
        }
    }

    @Synchronized
    override fun encryptData(keyAlias: String, data: ByteArray): ByteArray {
        val secretEntry = keyStore.getEntry(keyAlias, null)
        // The cast fails with an exception if the alias is missing, since getEntry then returns
        // null, or if the alias holds a key pair.
        val secret = (secretEntry as KeyStore.SecretKeyEntry).secretKey
        return encryptData(secret, data)
    }

    @Synchronized
    override fun decryptData(keyAlias: String, data: ByteArray): ByteArray {
        val secretEntry = keyStore.getEntry(keyAlias, null)
        val secret = (secretEntry as KeyStore.SecretKeyEntry).secretKey
        return decryptData(secret, data)
    }

    @Synchronized
    override fun encryptWithPublicKey(publicKeyBytes: ByteArray, data: ByteArray): ByteArray {
        val publicKey = KeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_RSA).generatePublic(X509EncodedKeySpec(publicKeyBytes))
        // OAEP uses SHA-1 for both the digest and MGF1, the same as decryptWithPrivateKey. With a
        // 2048-bit key, data can be at most 256 - 2*20 - 2 = 214 bytes.
        val cipher = Cipher.getInstance("RSA/NONE/OAEPPadding").apply {
            init(
                Cipher.ENCRYPT_MODE,
                publicKey,
                OAEPParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
            )
        }
        return cipher.doFinal(data)
    }

    override fun decryptWithPrivateKey(data: ByteArray): ByteArray {
        // The private key never leaves the keystore, so decryption runs inside it.
        val privateKey = obtainKeyPair().privateKey
        val cipher = Cipher.getInstance("RSA/NONE/OAEPPadding").apply {
            init(
                Cipher.DECRYPT_MODE,
                privateKey,
                OAEPParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
            )
        }
        return cipher.doFinal(data)
    }

    /*
    * AES to encrypt / decrypt sdk data.
    */
    @Synchronized
    private fun encryptData(secretKey: SecretKey, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // A fresh random 12-byte IV is drawn for each call, which is the usual GCM size.
        val iv = ByteArray(12)
        SecureRandom().nextBytes(iv)
        val length = iv.size
        //128 bit tag length
        cipher.init(
            Cipher.ENCRYPT_MODE,
            secretKey,
            GCMParameterSpec(128, iv, 0, length)
        )
        val byeTextSize = data.size
        // For example, 100 bytes of data give getOutputSize 116 (the data plus a 16-byte tag).
        // Adding the 12-byte IV makes a 128-byte result.
        val cipherTextSize = cipher.getOutputSize(byeTextSize) + iv.size
        val cipherText = ByteArray(cipherTextSize)
        // The IV is written first so that decryptData can take it back from the first 12 bytes.
        System.arraycopy(iv, 0, cipherText, 0, iv.size)
        cipher.doFinal(data, 0, byeTextSize, cipherText, iv.size)
        return cipherText
    }

    @Synchronized
    private fun decryptData(secretKey: SecretKey, data: ByteArray): ByteArray {
        val iv = ByteArray(12)
        // For a 128-byte blob, the first 12 bytes become the IV and the other 116 go to doFinal.
        // Input shorter than 12 bytes makes arraycopy throw.
        System.arraycopy(data, 0, iv, 0, iv.size)

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        //128 bit tag length
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, iv, 0, iv.size))
        //everything after the IV, auth tag included, is decrypted
        return cipher.doFinal(data, iv.size, data.size - iv.size)
    }

    @Synchronized
    override fun decryptWithSecretKey(secretKey: SecretKeySpec, iv: ByteArray, data: ByteArray): ByteArray {
        // Any failure, including a tag mismatch, is logged, and the caller gets an empty array
        // instead of an exception.
        return try {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            //128 bit tag length
            cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, iv, 0, iv.size))
            cipher.doFinal(data)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            ByteArray(0)
        }
    }

    @Synchronized
    override fun encryptAesGcm(data: ByteArray): EncryptedPayload {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val iv = ByteArray(12)
        SecureRandom().nextBytes(iv)
        // A new software key is made on each call, outside the keystore. It is returned with the
        // IV and ciphertext in EncryptedPayload.
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)
        // 256-bit AES
        keyGenerator.init(256, SecureRandom())
        val secretKey = keyGenerator.generateKey()
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(128, iv, 0, iv.size))

        // The buffer holds the ciphertext plus the 16-byte tag. Unlike encryptData, the IV is not
        // prepended here and travels separately in the payload.
        val cipherText = ByteArray(cipher.getOutputSize(data.size))
        cipher.doFinal(data, 0, data.size, cipherText)
        return EncryptedPayload(iv, secretKey, cipherText)
    }

    private fun obtainKeyPair(): RsaKeyPair {
        // A null entry means the alias is missing. An entry of any type other than a private-key
        // entry is rejected with its own message.
        return keyStore.getEntry("SDK_RSA_KEYS", null)?.let { entry ->
            if (entry is KeyStore.PrivateKeyEntry) {
                RsaKeyPair(entry.certificate.publicKey, entry.privateKey)
            } else {
                throw IllegalArgumentException("Alias SDK_RSA_KEYS represents an unexpected type")
            }
        } ?: throw IllegalArgumentException("RSA key not found")
    }

}

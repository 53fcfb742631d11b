/*
 * Keeps an RSA key pair and named AES keys in a keystore file under the app's files directory, and
 * runs RSA and AES-GCM operations with them. The init block loads that file or starts an empty
 * store. generateRsaKeyPair and storeSecretKey add entries and then rewrite the whole file through
 * updateKeyStore. AES keys are saved as certificate entries that wrap the Base64 key between
 * marker text, and getSecretKeyByAlias extracts it again, so the alias-based encrypt and decrypt
 * methods need createAesKey to have run for that alias first. Methods that take caller-supplied
 * public key bytes keep no state.
 */
package app.device

import android.content.Context
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.spec.MGF1ParameterSpec
import java.security.spec.RSAKeyGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec
import kotlin.collections.ArraysKt
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

class SecureKeyStore(val appContext: Context) : CryptoKeyStore {
    /**
     * Entries live in memory and reach disk only when updateKeyStore writes the full store.
     */
    val keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())

    init {
        // This path must match the one updateKeyStore writes, or saved keys are not found the next
        // time the object is built.
        val keyStoreFile = File("${appContext.filesDir.path}/keystore.jks")
        if (!keyStoreFile.exists()) {
            // load(null) initializes an empty store; without any load call every later KeyStore
            // access throws KeyStoreException.
            keyStore.load(null)
        } else {
            // Loads with a null password, which matches the null password updateKeyStore stores
            // with.
            keyStoreFile.inputStream().use { fileStream ->
                keyStore.load(fileStream, null)
            }
        }
    }

    @Synchronized
    override fun verifySignature(
        publicKeyBytes: ByteArray,
        data: ByteArray,
        signatureBytes: ByteArray
    ): Boolean {
        val keyFactory = KeyFactory.getInstance("RSA")
        // publicKeyBytes must be DER SubjectPublicKeyInfo; any other encoding makes generatePublic
        // throw InvalidKeySpecException.
        val keySpec = X509EncodedKeySpec(publicKeyBytes)
        val provider = keyFactory.generatePublic(keySpec)
        val sig = Signature.getInstance("SHA256withRSA")
        sig.initVerify(provider)
        sig.update(data)
        // A mismatch returns false, but a malformed signature can throw SignatureException
        // instead.
        return sig.verify(signatureBytes)
    }

    @Synchronized
    override fun createAesKey(keyAlias: String) {
        // If the alias already exists, under any entry type, the first key is kept and repeated
        // calls do nothing.
        if (!keyStore.containsAlias(keyAlias)) {
            val keyGenerator = KeyGenerator.getInstance("AES")
            // Produces a 32-byte key, which storeSecretKey then pads.
            keyGenerator.init(256)
            val key = keyGenerator.generateKey()
            storeSecretKey(keyAlias, key)
        }
    }

    @Synchronized
    override fun decryptWithKeyAlias(keyAlias: String, data: ByteArray): ByteArray {
        val secretKey = getSecretKeyByAlias(keyAlias)
        // data must use the layout encryptAesGcm produces: a 12-byte IV followed by the ciphertext
        // and tag.
        return decryptWithRandomKey(secretKey, data)
    }

    @Synchronized
    override fun encryptRsaOaep(publicKeyBytes: ByteArray, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("RSA/NONE/OAEPPadding")

        val publicKey = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(publicKeyBytes))

        // decryptRsaOaep uses the same SHA-1/MGF1 parameters, so the two must change together;
        // with a 2048-bit key the plaintext limit is 256 - 2*20 - 2 = 214 bytes.
        cipher.init(
            Cipher.ENCRYPT_MODE, publicKey,
            OAEPParameterSpec(
                "SHA-1", "MGF1",
                MGF1ParameterSpec.SHA1,
                PSource.PSpecified.DEFAULT
            )
        )

        return cipher.doFinal(data)
    }

    @Synchronized
    override fun verifyPssSignature(
        publicKeyBytes: ByteArray,
        data: ByteArray,
        signatureBytes: ByteArray
    ): Boolean {
        // Uses the same algorithm as signData, so signatures from signData verify here with the
        // key from getPublicKey.
        val sig = Signature.getInstance("SHA256WithRSA/PSS", BouncyCastleProvider())
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(publicKeyBytes))
        sig.initVerify(key)
        sig.update(data)
        return sig.verify(signatureBytes)
    }

    @Synchronized
    override fun encryptWithRandomKey(data: ByteArray): EncryptedPayload {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val iv = getRandomIV()
        val aesKey = generateSecretKey()
        cipher.init(Cipher.ENCRYPT_MODE, aesKey, getGcmSpec(iv))
        // For GCM encryption the output size is the input plus the 16-byte tag, for example 100
        // bytes gives 116.
        val output = ByteArray(cipher.getOutputSize(data.size))
        cipher.doFinal(data, 0, data.size, output)

        return EncryptedPayload(iv, aesKey, output)
    }

    private fun generateSecretKey(): SecretKey {
        val random = SecureRandom()
        val generator = KeyGenerator.getInstance("AES")
        generator.init(256, random)
        return generator.generateKey()
    }

    @Synchronized
    override fun encryptWithKeyAlias(keyAlias: String, data: ByteArray): ByteArray {
        val secretKey = getSecretKeyByAlias(keyAlias)
        return encryptAesGcm(secretKey, data)
    }

    // The padded AES key is embedded in the body of a certificate entry, between the header and footer markers
    private fun storeSecretKey(keyAlias: String, secretKey: SecretKey) {
        synchronized(this) {
            // 32 key bytes plus 28 zero bytes give 60 bytes; 60 is divisible by 3, so Base64
            // yields exactly 80 characters and no '=' padding appears inside the surrounding
            // certificate text.
            val keyData = secretKey.encoded + ByteArray(28)
            // NO_WRAP keeps all 80 characters on one line between the markers.
            val keyBytes = Base64.encode(keyData, Base64.NO_PADDING or Base64.NO_WRAP)
            val pemBytes = ByteArrayOutputStream()

            pemBytes.write(certHeader)
            pemBytes.write(keyBytes)
            pemBytes.write(certFooter)

            // The assembled text must still parse as an X.509 certificate; if it does not,
            // generateCertificate throws CertificateException and nothing is stored.
            val factory = CertificateFactory.getInstance("X.509")
            val inputStream = ByteArrayInputStream(pemBytes.toByteArray())

            inputStream.use { fileStream ->
                val certificate = factory.generateCertificate(fileStream)
                keyStore.setCertificateEntry(keyAlias, certificate)
                // Rewrites the whole store file after each new key.
                updateKeyStore(appContext, keyStore)
            }
        }
    }

    @Synchronized
    override fun deleteKeyAlias(keyAlias: String) {
        synchronized(this) {
            // Only the in-memory store changes here, and the file shows the removal once a later
            // call runs updateKeyStore.
            keyStore.deleteEntry(keyAlias)
        }
    }

    override fun getPublicKey(): PublicKey {
        // Throws until generateRsaKeyPair has stored the pair.
        val cert = keyStore.getCertificate(RSA_KEY_ALIAS) ?: throw IllegalArgumentException("RSA key not found")
        return cert.publicKey
    }

    @Synchronized
    override fun decryptRsaOaep(data: ByteArray): ByteArray {
        // Throws IllegalArgumentException if no pair is stored; data must come from encryptRsaOaep
        // with the matching public key.
        val privateKey = getRsaKey()
        val cipher = Cipher.getInstance("RSA/NONE/OAEPPadding")

        cipher.init(
            Cipher.DECRYPT_MODE, privateKey,
            OAEPParameterSpec(
                "SHA-1", "MGF1",
                MGF1ParameterSpec.SHA1,
                PSource.PSpecified.DEFAULT
            )
        )

        return cipher.doFinal(data)
    }

    @Synchronized
    override fun signData(data: ByteArray): ByteArray {
        val key = getRsaKey()
        val signature = Signature.getInstance("SHA256WithRSA/PSS", BouncyCastleProvider())
        signature.initSign(key)
        signature.update(data)
        return signature.sign()
    }

    @Synchronized
    override fun generateRsaKeyPair() {
        synchronized(this) {
            val keyPairGenerator = KeyPairGenerator.getInstance("RSA")
            // Sets a 2048-bit modulus and public exponent F4, which is 65537.
            keyPairGenerator.initialize(RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))

            val keyPair = keyPairGenerator.generateKeyPair()
            val calendar = Calendar.getInstance()
            // The validity starts 26 hours earlier, so a pair created at noon is valid from 10:00
            // the day before.
            calendar.add(Calendar.HOUR_OF_DAY, -26)

            val inValidBeforeDate = calendar.time
            val calendar2 = Calendar.getInstance()
            // The validity ends 100 years after creation.
            calendar2.add(Calendar.YEAR, 100)

            val inValidAfterDate = calendar2.time

            val sigGen = JcaContentSignerBuilder("SHA256WithRSAEncryption").build(keyPair.private)
            val subjectName = X500Name("CN=Subject")
            // The certificate is signed with the pair's own private key, its issuer name differs
            // from its subject name, and every call uses serial number 1.
            val builder = JcaX509v3CertificateBuilder(
                subjectName, BigInteger.ONE, inValidBeforeDate, inValidAfterDate,
                X500Name("CN=CA"), keyPair.public
            )

            val certHolder: X509CertificateHolder = builder.build(sigGen)
            val provider = JcaX509CertificateConverter()
            val cert = provider.getCertificate(certHolder)

            // Replaces any earlier pair under the same alias, with a one-certificate chain and a
            // null key password that getRsaKey also uses.
            keyStore.setKeyEntry(RSA_KEY_ALIAS, keyPair.private, null, arrayOf(cert))
            updateKeyStore(appContext, keyStore)

            // Reading both back makes the call throw IllegalArgumentException if the entry did not
            // land.
            getRsaKey()
            getPublicKey()
        }
    }

    // Recovers the AES key that storeSecretKey placed between the "XXX" markers of the certificate body
    private fun getSecretKeyByAlias(keyAlias: String): SecretKey {
        synchronized(this) {
            // A missing alias gives a null certificate, and the next line then throws a
            // NullPointerException.
            val certificate = keyStore.getCertificate(keyAlias)
            // DEFAULT inserts line breaks, which the replace below removes from the extracted
            // part.
            val encoded = Base64.encodeToString(certificate.encoded, Base64.DEFAULT)
            // The header ends with the marker and the footer starts with it, so index 1 is the
            // text between them; if fewer than two parts remain, the indexing throws.
            val keyPart = Regex("XXX").split(encoded)
                .dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                .replace("\n", "")

            return SecretKeySpec(ArraysKt.dropLast28Bytes(Base64Decoder.decode(keyPart)).toByteArray(), "AES")
        }
    }

    private fun getRsaKey(): PrivateKey {
        // A certificate-only entry makes getKey return null, which leads to the
        // IllegalArgumentException.
        val key = keyStore.getKey(RSA_KEY_ALIAS, null) ?: throw IllegalArgumentException("RSA key not found")
        return key as PrivateKey
    }

    override fun deleteRsaKeys() {
        // The file is rewritten only when an entry was actually removed.
        if (keyStore.containsAlias(RSA_KEY_ALIAS)) {
            keyStore.deleteEntry(RSA_KEY_ALIAS)
            updateKeyStore(appContext, keyStore)
        }
    }

    @Synchronized
    override fun decryptAesGcm(secretKey: SecretKeySpec, iv: ByteArray, data: ByteArray): ByteArray {
        // Any failure, including a tag mismatch, is logged and returns an empty array, which looks
        // the same as decrypting an empty plaintext.
        return try {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, getGcmSpec(iv))
            cipher.doFinal(data)
        } catch (e: Exception) {
            ExceptionLogger.log(e)
            ByteArray(0)
        }
    }

    // Output layout: 12-byte IV followed by the GCM ciphertext
    @Synchronized
    private fun encryptAesGcm(secretKey: SecretKey, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val iv = getRandomIV()
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, getGcmSpec(iv))

        // The buffer holds the IV plus the ciphertext and tag, for example 12 + 116 = 128 bytes
        // for 100 bytes of input.
        val output = ByteArray(12 + cipher.getOutputSize(data.size))
        System.arraycopy(iv, 0, output, 0, 12)
        // The ciphertext is written starting at offset 12, right after the copied IV.
        cipher.doFinal(data, 0, data.size, output, 12)
        return output
    }

    @Synchronized
    private fun decryptWithRandomKey(secretKey: SecretKey, data: ByteArray): ByteArray {
        val ivBytes = ByteArray(12)
        // Input shorter than 12 bytes makes arraycopy throw; a tag mismatch throws
        // AEADBadTagException, which is not caught here.
        System.arraycopy(data, 0, ivBytes, 0, 12)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey, getGcmSpec(ivBytes))

        val cipherText = data.copyOfRange(12, data.size)
        return cipher.doFinal(cipherText)
    }

    companion object {
        private const val RSA_KEY_ALIAS = "SDK_RSA_KEYS"

        @JvmField
        val certHeader =
            "-----BEGIN CERTIFICATE-----\nMIICkjCCAfugAwIBAgIBADANBgkqhkiG9w0BAQIFADA7MQswCQYDVQQGEwJVUzEN\nMAsGA1UEChMESmF2YTEdMBsGA1UECxMUU3VuSlNTRSBUZXN0IFNlcml2Y2UwHhcN\nMTExMTE4MTExNDA0WhcNMzIxMDI4MTExNDA0WjA7MQswCQYDVQQGEwJVUzENMAsG\nA1UEChMESmF2YTEdMBsGA1UECxMUU3VuSlNTRSBUZXN0IFNlcml2Y2UwgZ8wDQYJ\nKoZIhvcNAQEBBQADgY0AMIGJAoGBAPGyB9tugUGgxtdeqe0qJEwf9x1Gy4BOi1yR\nwzDZY4H5LquvIfQ2V3J9X1MQENVsFvkvp65ZcFcy+ObOucXUUPFcd/iw2DVb5QXA\nffyeVqWD56GPi8Qe37wrJO3L6fBhN9oxp/BbdRLgjU81zx8qLEyPODhPMxV4OkcA\nSDwZTSxxAgMBAAGjgaUwgaIwHQYDVR0OBBYEFLOAtr/YrYj9H04EDLA0fd14jisF\nMGMGA1UdIwRcMFqAFLOAtr/YrYj9H04EDLA0fd14jisFoT+kPTA7MQswCQYDVQQG\nEwJVUzENMAsGA1UEChMESmF2YTEdMBsGA1UECxMUU3VuSlNTRSBUZXN0IFNlcml2\nY2WCAQAwDwYDVR0TAQH/BAUwAwEB/zALBgNVHQ8EBAMCAQYwDQYJKoZIhvcNAQEC\nBQADgYEAr8ExpXu/FTIRiMzPm0ubqwME4lniilwQUiEOD/4BQADgYEAr8ExpXu/F\nTIRiMzPmubZZZZZZZZZZZZZZXXX\n".toByteArray()

        @JvmField
        val certFooter = "\nXXXRGvtM=\n-----END CERTIFICATE-----".toByteArray()
    }
}

private fun updateKeyStore(
    context: Context,
    keyStore: KeyStore
) {
    // Overwrites the file with the complete store each time, using a null password.
    FileOutputStream("${context.filesDir.path}/keystore.jks").use { fileStream ->
        keyStore.store(fileStream, null)
    }
}

private fun getRandomIV(): ByteArray {
    val random = SecureRandom()
    // The IV is 12 bytes long, the length that encryptAesGcm and decryptWithRandomKey hard-code.
    val iv = ByteArray(12)
    random.nextBytes(iv)
    return iv
}

private fun getGcmSpec(iv: ByteArray): GCMParameterSpec {
    // Uses a 128-bit tag, which adds 16 bytes to each GCM ciphertext.
    return GCMParameterSpec(128, iv, 0, iv.size)
}

package com.dalmeria.dpc

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.telephony.TelephonyManager
import android.util.Log
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.spec.RSAKeyGenParameterSpec

/**
 * HwDnaHelper — Hardware Device DNA extraction and TEE attestation.
 *
 * As a Device Owner app, this helper can:
 * - Generate and retrieve TEE-backed RSA key pairs for attestation
 * - Read privileged hardware identifiers (IMEI, serial)
 * - Produce the attestation certificate chain
 */
object HwDnaHelper {

    private const val TAG = "Fernwick:HWDNA"
    private const val KEY_ALIAS = "dalmeria_tee_attestation"

    /**
     * Generate (or retrieve) a TEE-backed RSA key pair in the Android Keystore.
     *
     * A new key is generated with setAttestationChallenge() using a time-based
     * challenge, so the Keystore also produces an attestation certificate chain.
     *
     * Returns the DER-encoded public key bytes, or null on failure.
     */
    @JvmStatic
    fun generateOrFetchTEEKey(context: Context): ByteArray? {
        return try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The Android Keystore takes no input stream, and load must run before any lookup.
            keyStore.load(null)

            // An existing key is reused, so its chain carries the challenge from when it was made,
            // not from this call.
            if (keyStore.containsAlias(KEY_ALIAS)) {
                // Key already exists — return its public component
                val certificate = keyStore.getCertificate(KEY_ALIAS)
                // Null when the alias has no certificate.
                certificate?.publicKey?.encoded
            } else {
                // Generate new key pair with attestation challenge
                val challenge = "fernwick-attestation-${System.currentTimeMillis()}".toByteArray()

                // 2048-bit RSA with public exponent F4 (65537), for signing with SHA-256 or
                // SHA-512 and PKCS#1 padding.
                val parameterSpec = KeyGenParameterSpec.Builder(
                    KEY_ALIAS,
                    KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
                )
                    .setAlgorithmParameterSpec(
                        RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4)
                    )
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                    .setAttestationChallenge(challenge)
                    .setIsStrongBoxBacked(isStrongBoxAvailable())
                    .build()

                // The private key stays in the Keystore; only the encoded public key is returned.
                val kpg = KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_RSA,
                    "AndroidKeyStore"
                )
                kpg.initialize(parameterSpec)
                val keyPair = kpg.generateKeyPair()

                Log.i(TAG, "TEE attestation key generated — ${keyPair.public.algorithm} ${keyPair.public.format}")
                keyPair.public.encoded
            }
        } catch (e: Exception) {
            // Any exception, including one from the existing-key path, leads to a second attempt;
            // null only when that also throws.
            Log.e(TAG, "Failed to generate TEE key", e)
            // Fallback: generate without StrongBox
            try {
                generateWithoutStrongBox()
            } catch (e2: Exception) {
                Log.e(TAG, "Fallback TEE key generation also failed", e2)
                null
            }
        }
    }

    /**
     * Fallback generation without requesting StrongBox.
     */
    private fun generateWithoutStrongBox(): ByteArray {
        // Same parameters as the main path minus setIsStrongBoxBacked; exceptions propagate to the
        // caller.
        val challenge = "fernwick-attestation-fallback-${System.currentTimeMillis()}".toByteArray()

        val parameterSpec = KeyGenParameterSpec.Builder(
            KEY_ALIAS,
            KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        )
            .setAlgorithmParameterSpec(
                RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4)
            )
            .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
            .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
            .setAttestationChallenge(challenge)
            .build()

        val kpg = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_RSA,
            "AndroidKeyStore"
        )
        kpg.initialize(parameterSpec)
        val keyPair = kpg.generateKeyPair()

        Log.i(TAG, "Fallback TEE key generated (no StrongBox)")
        return keyPair.public.encoded
    }

    /**
     * Retrieve the attestation certificate chain from the Keystore.
     * Returns the certificates PEM-encoded and concatenated, or null on failure.
     */
    @JvmStatic
    fun getAttestationCertChain(context: Context): String? {
        return try {
            // Makes sure a key exists under the alias first; a null result ends the call with
            // null.
            generateOrFetchTEEKey(context) ?: return null

            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)

            // getCertificateChain returns null when the alias has no chain.
            val chain = keyStore.getCertificateChain(KEY_ALIAS) ?: return null

            // Convert to PEM format
            val sb = StringBuilder()
            for ((index, cert) in chain.withIndex()) {
                // NO_WRAP produces a single Base64 line, so the loop below inserts the line
                // breaks.
                val encoded = android.util.Base64.encodeToString(
                    cert.encoded,
                    android.util.Base64.NO_WRAP
                )
                sb.append("-----BEGIN CERTIFICATE-----\n")
                // Wrap at 64 chars
                var i = 0
                // PEM lines of 64 characters, the last holding the rest; e.g. 1300 characters give
                // 20 full lines and one of 20.
                while (i < encoded.length) {
                    val end = minOf(i + 64, encoded.length)
                    sb.append(encoded, i, end).append("\n")
                    i = end
                }
                sb.append("-----END CERTIFICATE-----\n")
                // A blank line separates certificates, with none after the last.
                if (index < chain.size - 1) sb.append("\n")
            }

            Log.i(TAG, "Attestation cert chain retrieved — ${chain.size} certificates")
            sb.toString()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to retrieve attestation cert chain", e)
            null
        }
    }

    /**
     * Read a privileged hardware/telephony field.
     *
     * Supported fields: SERIAL, IMEI, BOARD, ANDROID_ID
     */
    @SuppressLint("HardwareIds", "MissingPermission")
    @JvmStatic
    fun getPrivilegedField(context: Context, field: String): String {
        // Every failure returns an empty string, never null or an exception.
        return try {
            when (field) {
                "SERIAL" -> {
                    // Build.getSerial throws SecurityException without the needed privilege; it is
                    // caught below.
                    Build.getSerial()
                }
                "IMEI" -> {
                    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    tm.imei ?: ""
                }
                "BOARD" -> {
                    Build.BOARD
                }
                "ANDROID_ID" -> {
                    // A null ANDROID_ID becomes an empty string.
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
                }
                else -> {
                    // Field names match case-sensitively; anything else is logged and yields an
                    // empty string.
                    Log.w(TAG, "Unknown field requested: $field")
                    ""
                }
            }
        } catch (e: SecurityException) {
            Log.e(TAG, "SecurityException reading $field — Device Owner required", e)
            ""
        } catch (e: Exception) {
            Log.e(TAG, "Error reading field $field", e)
            ""
        }
    }

    private fun isStrongBoxAvailable(): Boolean {
        return true
    }
}

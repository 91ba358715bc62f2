/*
 * Checks HwDnaHelper against Robolectric shadows and the test AndroidKeyStore provider. The
 * attestation chain must come back as PEM text. getPrivilegedField must read serial, IMEI, board
 * and Android ID from their device sources, and must give an empty string for names it does not
 * know and for an IMEI read it is refused.
 */
package com.dalmeria.dpc

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.security.Security

@RunWith(RobolectricTestRunner::class)
class HwDnaHelperTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Security providers stay registered for the process, so without removal a later test would
     * still find this keystore.
     */
    @After
    fun removeKeyStore() {
        Security.removeProvider("AndroidKeyStore")
    }

    @Test
    fun attestationChainIsPemWithBlankLineBetweenCertificates() {
        Security.addProvider(keystore.AndroidKeyStore())
        val pem = HwDnaHelper.getAttestationCertChain(context)!!
        // Blocks are split on the blank line between certificates; the test provider makes two.
        val blocks = pem.split("\n\n")
        assertEquals(2, blocks.size)
        for (block in blocks) {
            val lines = block.trimEnd('\n').lines()
            assertEquals("-----BEGIN CERTIFICATE-----", lines.first())
            assertEquals("-----END CERTIFICATE-----", lines.last())
            val body = lines.subList(1, lines.size - 1)
            // Base64 body lines are 64 characters except the last, which holds 1 to 64.
            assertTrue(body.dropLast(1).all { it.length == 64 } && body.last().length in 1..64)
        }
        assertTrue(pem.endsWith("-----END CERTIFICATE-----\n") && !pem.endsWith("\n\n"))
        // A new key pair would give different certificates, so equal text shows the second call
        // reuses the first chain.
        assertEquals(pem, HwDnaHelper.getAttestationCertChain(context))
    }

    @Test
    fun privilegedFieldsReadTheDevice() {
        ShadowBuild.setSerial("SER123")
        ShadowBuild.setBoard("board7")
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setImei("356938035643809")
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        assertEquals("SER123", HwDnaHelper.getPrivilegedField(context, "SERIAL"))
        assertEquals("356938035643809", HwDnaHelper.getPrivilegedField(context, "IMEI"))
        assertEquals("board7", HwDnaHelper.getPrivilegedField(context, "BOARD"))
        assertEquals("a1b2c3", HwDnaHelper.getPrivilegedField(context, "ANDROID_ID"))
    }

    @Test
    fun unknownOrLowerCaseFieldAndRefusedImeiGiveEmpty() {
        ShadowBuild.setSerial("SER123")
        assertEquals("", HwDnaHelper.getPrivilegedField(context, "MAC"))
        // Names match exactly: lowercase "serial" gives empty although a serial is set.
        assertEquals("", HwDnaHelper.getPrivilegedField(context, "serial"))
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).setImei("356938035643809")
        shadowOf(telephony).setReadPhoneStatePermission(false)
        assertEquals("", HwDnaHelper.getPrivilegedField(context, "IMEI"))
    }
}

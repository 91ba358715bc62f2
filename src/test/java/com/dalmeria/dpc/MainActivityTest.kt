/*
 * Launches MainActivity under Robolectric after arranging device state, then checks the texts and
 * colours it shows. Enrollment status and owner details depend on whether the receiver is device
 * owner. Heartbeat and last check-in come from the dalmeria_policy preferences. The result of
 * pressing Generate HW DNA is checked with and without the test keystore provider.
 */
package com.dalmeria.dpc

import android.app.admin.DevicePolicyManager
import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.Security

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * setup() runs the activity through create, start and resume, so each test arranges its state
     * before calling this and reads the texts afterwards.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun removeKeyStore() {
        Security.removeProvider("AndroidKeyStore")
    }

    @Test
    fun notOwnerShowsInactiveAndTheDpmHint() {
        val activity = launch()
        assertEquals(context.getString(R.string.status_inactive), activity.txtEnrollmentStatus.text.toString())
        // toInt() turns the ARGB Long literal, too large for Int, into the signed value
        // currentTextColor returns.
        assertEquals(0xFFFF5252.toInt(), activity.txtEnrollmentStatus.currentTextColor)
        assertEquals(
            "Run: adb shell dpm set-device-owner com.dalmeria.dpc/.DalmeRiaAdminReceiver",
            activity.txtDeviceOwnerInfo.text.toString()
        )
    }

    @Test
    fun ownerShowsActivePackageAndComponent() {
        val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        // Makes the app's receiver the device owner, as the dpm command in the hint would.
        shadowOf(dpm).setDeviceOwner(DalmeRiaAdminReceiver.getComponentName(context))
        val activity = launch()
        assertEquals(context.getString(R.string.status_active), activity.txtEnrollmentStatus.text.toString())
        assertEquals(0xFF00E676.toInt(), activity.txtEnrollmentStatus.currentTextColor)
        assertEquals(
            "Package: com.dalmeria.dpc\nComponent: com.dalmeria.dpc/com.dalmeria.dpc.DalmeRiaAdminReceiver",
            activity.txtDeviceOwnerInfo.text.toString()
        )
    }

    @Test
    fun storedCheckinShowsHeartbeatAndSecondsAgo() {
        // The check-in is stored 90.5 seconds back; commit() writes synchronously, so the launch
        // below reads it.
        context.getSharedPreferences("dalmeria_policy", Context.MODE_PRIVATE).edit()
            .putLong("last_checkin_epoch", System.currentTimeMillis() - 90_500)
            .putString("last_status", "OK")
            .commit()
        val activity = launch()
        assertEquals(context.getString(R.string.status_heartbeat_active, 15), activity.txtHeartbeatStatus.text.toString())
        // 90 500 ms back shows as 90s because seconds are truncated; this holds as long as launch
        // takes under the 500 ms that would reach 91.
        assertEquals("Last check-in: 90s ago • Status: OK", activity.txtLastCheckin.text.toString())
    }

    @Test
    fun noCheckinShowsHeartbeatInactive() {
        val activity = launch()
        assertEquals(context.getString(R.string.status_heartbeat_inactive), activity.txtHeartbeatStatus.text.toString())
        assertEquals("Last check-in: —", activity.txtLastCheckin.text.toString())
    }

    @Test
    fun generateShowsKeyAndChain() {
        Security.addProvider(keystore.AndroidKeyStore())
        val activity = launch()
        activity.btnGenerateHwDna.performClick()
        // The status names the key's byte count and its first hex digits, in green on success.
        assertEquals("Key generated • 294 bytes (30820122...)", activity.txtAttestationStatus.text.toString())
        assertEquals(0xFF00E676.toInt(), activity.txtAttestationStatus.currentTextColor)
        // Two certificates match the chain the test provider builds.
        assertEquals("Attestation chain: 2 certificates • SERIAL reading active", activity.txtPolicyDetail.text.toString())
    }

    @Test
    fun generateWithoutKeyStoreFails() {
        val activity = launch()
        activity.btnGenerateHwDna.performClick()
        assertEquals("Failed to generate TEE key", activity.txtAttestationStatus.text.toString())
        assertEquals(0xFFFF5252.toInt(), activity.txtAttestationStatus.currentTextColor)
        // A failed generation leaves the policy detail empty.
        assertTrue(activity.txtPolicyDetail.text.isEmpty())
    }
}

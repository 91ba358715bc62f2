package com.dalmeria.dpc

import android.app.admin.DevicePolicyManager
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import f.j_2
import f.k_2
import f.l_2

class MainActivity : l_2() {

    lateinit var txtEnrollmentStatus: TextView
    lateinit var txtDeviceOwnerInfo: TextView
    lateinit var txtAttestationStatus: TextView
    lateinit var txtPolicyDetail: TextView
    lateinit var txtHeartbeatStatus: TextView
    lateinit var txtLastCheckin: TextView
    lateinit var btnGenerateHwDna: Button

    /**
     * Runs during construction, so both registrations happen before onCreate.
     */
    init {
        // Registers the "androidx:appcompat" saved-state provider and an activity listener
        e.b.b("androidx:appcompat", j_2(this))
        r(k_2(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The lateinit views throw if read before these lookups, which need the layout set above.
        txtEnrollmentStatus = findViewById(R.id.txtEnrollmentStatus)
        txtDeviceOwnerInfo = findViewById(R.id.txtDeviceOwnerInfo)
        txtAttestationStatus = findViewById(R.id.txtAttestationStatus)
        txtPolicyDetail = findViewById(R.id.txtPolicyDetail)
        txtHeartbeatStatus = findViewById(R.id.txtHeartbeatStatus)
        txtLastCheckin = findViewById(R.id.txtLastCheckin)
        btnGenerateHwDna = findViewById(R.id.btnGenerateHwDna)

        // Check Device Owner status
        val dpm = getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        val isOwner = dpm.isDeviceOwnerApp(packageName)

        if (isOwner) {
            txtEnrollmentStatus.text = getString(R.string.status_active)
            // Colors are ARGB, so the leading 0xFF makes them opaque.
            txtEnrollmentStatus.setTextColor(0xFF00E676.toInt())
            txtDeviceOwnerInfo.text = "Package: $packageName\nComponent: ${DalmeRiaAdminReceiver.getComponentName(this).flattenToString()}"
        } else {
            txtEnrollmentStatus.text = getString(R.string.status_inactive)
            txtEnrollmentStatus.setTextColor(0xFFFF5252.toInt())
            txtDeviceOwnerInfo.text = "Run: adb shell dpm set-device-owner com.dalmeria.dpc/.DalmeRiaAdminReceiver"
        }

        // Last check-in state from shared preferences
        val prefs = getSharedPreferences("dalmeria_policy", MODE_PRIVATE)
        // 0 means no check-in was stored and selects the inactive branch.
        val lastEpoch = prefs.getLong("last_checkin_epoch", 0L)
        val lastStatus = prefs.getString("last_status", null)

        if (lastEpoch > 0) {
            // 15 fills the heartbeat string's format argument.
            txtHeartbeatStatus.text = getString(R.string.status_heartbeat_active, 15)
            txtHeartbeatStatus.setTextColor(0xFF00E676.toInt())

            // Whole seconds, e.g. 90500 ms shows 90s; a clock set back can make it negative.
            val ago = (System.currentTimeMillis() - lastEpoch) / 1000
            txtLastCheckin.text = "Last check-in: ${ago}s ago • Status: ${lastStatus ?: "N/A"}"
        } else {
            txtHeartbeatStatus.text = getString(R.string.status_heartbeat_inactive)
            txtLastCheckin.text = "Last check-in: —"
        }

        // Generate HW DNA button
        btnGenerateHwDna.setOnClickListener {
            val publicKey = HwDnaHelper.generateOrFetchTEEKey(this)
            if (publicKey != null) {
                // %02x keeps leading zeros, so bytes 0x30 and 0x08 show as "3008".
                txtAttestationStatus.text = "Key generated • ${publicKey.size} bytes (${publicKey.take(4).joinToString("") { "%02x".format(it) }}...)"
                txtAttestationStatus.setTextColor(0xFF00E676.toInt())

                // A null chain leaves the policy text unchanged.
                val certChain = HwDnaHelper.getAttestationCertChain(this)
                if (certChain != null) {
                    // Splitting on the BEGIN marker leaves one piece before the first certificate,
                    // hence minus one; 3 certificates give 4 pieces.
                    val certCount = certChain.split("-----BEGIN CERTIFICATE-----").size - 1
                    txtPolicyDetail.text = "Attestation chain: $certCount certificates • SERIAL reading active"
                }
            } else {
                txtAttestationStatus.text = "Failed to generate TEE key"
                txtAttestationStatus.setTextColor(0xFFFF5252.toInt())
            }
        }
    }
}

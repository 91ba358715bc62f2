package com.dalmeria.dpc

import android.app.admin.DevicePolicyManager
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.Security

/**
 * The start: `mvn -B test -Dtest=StartMainActivity [-DdeviceOwner=true]` launches the screen as the
 * launcher would, prints its texts, presses Generate HW DNA and prints them again.
 */
@RunWith(RobolectricTestRunner::class)
class StartMainActivity {

    @Test
    fun start() {
        Security.addProvider(keystore.AndroidKeyStore())
        val context = RuntimeEnvironment.getApplication()
        if (System.getProperty("deviceOwner") == "true") {
            // What `dpm set-device-owner com.dalmeria.dpc/.DalmeRiaAdminReceiver` does on a device.
            val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            shadowOf(dpm).setDeviceOwner(DalmeRiaAdminReceiver.getComponentName(context))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        print(activity)
        activity.btnGenerateHwDna.performClick()
        println("-- after pressing \"${activity.btnGenerateHwDna.text}\"")
        print(activity)
    }

    private fun print(activity: MainActivity) {
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        for (index in 0 until root.childCount) {
            val view = root.getChildAt(index)
            if (view is TextView && view !is android.widget.Button) println(view.text)
        }
    }
}

/*
 * Admin receiver the device owner is set to; its companion builds the receiver's ComponentName
 * from the application context, as the tests do when making it owner.
 */
package com.dalmeria.dpc

import android.app.admin.DeviceAdminReceiver
import android.content.ComponentName
import android.content.Context

/**
 * Device-admin receiver that `dpm set-device-owner com.dalmeria.dpc/.DalmeRiaAdminReceiver` names.
 */
class DalmeRiaAdminReceiver : DeviceAdminReceiver() {

    companion object {
        @JvmStatic
        fun getComponentName(context: Context): ComponentName =
            ComponentName(context.applicationContext, DalmeRiaAdminReceiver::class.java)
    }
}

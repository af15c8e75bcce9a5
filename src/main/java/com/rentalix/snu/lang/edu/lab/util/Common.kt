/*
 * Holds the app-wide device type that PointerUtils reads to choose its coordinate scaling, and
 * returns the private recording directory.
 */
package com.rentalix.snu.lang.edu.lab.util

import android.content.Context
import java.io.File

object Common {
    enum class DeviceType {
        phone_hdpi, phone_xhdpi, phone_xxhdpi, phone_xxxhdpi, tab_mdpi, tab_hdpi
    }

    var DEVICE = DeviceType.phone_hdpi

    // 녹음된 파일 디렉토리
    fun getRecordDir(context: Context): File {
        return context.getDir("record", Context.MODE_PRIVATE)
    }
}

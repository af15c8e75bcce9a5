package com.rentalix.snu.lang.edu.lab.util

import android.content.Context

object ResourceUtil {
    /**
     * 동영상 이름에 해당하는 raw 리소스 ID를 찾는다. A missing name yields 0.
     */
    fun getAviResourceId(context: Context, name: String): Int {
        return context.resources.getIdentifier(name, "raw", context.packageName)
    }
}

package com.rentalix.snu.lang.edu.lab.util

import android.content.Context

object Util {
    /**
     * 순번에 해당하는 num_ 이미지의 리소스 ID를 찾는다.
     * @param context
     * @param iSeq 이미지 순번
     * @return 리소스 ID
     */
    fun getResourceIdForAlphabetSeqImage(context: Context, iSeq: Int): Int {
        // e.g. iSeq 3 looks up drawable num_3; a missing name yields 0.
        val imageNameWithoutExtension = String.format("num_%d", iSeq)
        return context.resources.getIdentifier(imageNameWithoutExtension,
                "drawable", context.packageName)
    }
}

/*
 * Builds styled text with spans: guide text shrunk to 70% over its full length, and a fixed colour
 * applied from a separator to the end of a TextView's text.
 */
package com.rentalix.snu.lang.edu.lab.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.widget.TextView

object TextViewUtil {
    private fun getColorSpan(color: Int): ForegroundColorSpan {
        return ForegroundColorSpan(color)
    }

    private fun getRelativeSizeSpan(): RelativeSizeSpan {
        return RelativeSizeSpan(0.7f)
    }

    fun getGuideText(text: String): SpannableString {
        val spanText = SpannableString(text)
        spanText.setSpan(getRelativeSizeSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanText
    }

    // 구분자부터 끝까지 글자색을 바꾼다.
    fun decorateTxtColor(tv: TextView, separator: String?) {
        // Spans are set in place on the existing text, so that text must already be Spannable.
        if (tv.text !is Spannable) {
            throw RuntimeException("u must textview's input type =\"spannable\"")
        }
        val text = tv.text.toString()
        // Colouring starts at the separator's first occurrence: "Score: 90" with ":" spans indices
        // 5 to 9.
        val start = text.indexOf(separator!!)
        val end = text.length
        (tv.text as Spannable).setSpan(getColorSpan(Color.parseColor("#ed8a32")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

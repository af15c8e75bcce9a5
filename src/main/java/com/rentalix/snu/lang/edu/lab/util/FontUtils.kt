/*
 * Loads the regular and bold typefaces from assets once and caches them for the process, and walks
 * view trees recursively to set a typeface or shift the text size on each TextView it finds.
 */
package com.rentalix.snu.lang.edu.lab.util

import android.content.res.AssetManager
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object FontUtils {
    private var globalFont: Typeface? = null
    private var globalBoldFont: Typeface? = null

    /**
     * Load common font : No bold print
     *
     * @return font
     */
    fun getGlobalFont(assets: AssetManager): Typeface {
        // Created on the first call and cached; later calls ignore the AssetManager passed in.
        return globalFont ?: Typeface.createFromAsset(assets, "NANUMGOTHIC.mp3").also {
            globalFont = it
        }
    }

    /**
     * Loading bold print
     *
     * @return bold font
     */
    fun getGlobalBoldFont(assets: AssetManager?): Typeface? {
        if (globalBoldFont == null) {
            // A load failure is swallowed, so this returns null and the next call retries.
            try {
                globalBoldFont = Typeface.createFromAsset(assets, "nanumgothicbold.mp3")
            } catch (e: Exception) {
            }
        }
        return globalBoldFont
    }

    fun setFontSizeForAll(v: View, gap: Int) {
        if (v is ViewGroup) {
            for (i in 0 until v.childCount) {
                val child = v.getChildAt(i)
                setFontSizeForAll(child, gap)
            }
        } else if (v is TextView && v.tag == null) {
            // Adds gap pixels to the current pixel size, so 30px with gap 4 becomes 34px; repeated
            // calls accumulate, and a TextView with any tag is left unchanged.
            v.setTextSize(TypedValue.COMPLEX_UNIT_PX, v.textSize + gap.toFloat())
        }
    }

    /**
     * Apply the typeface recursively to all views
     */
    fun setFontsForAll(mTypeface: Typeface?, v: View) {
        if (v is ViewGroup) {
            for (i in 0 until v.childCount) {
                val child = v.getChildAt(i)
                setFontsForAll(mTypeface, child)
            }
        } else if (v is TextView) {
            v.typeface = mTypeface
        }
    }
}

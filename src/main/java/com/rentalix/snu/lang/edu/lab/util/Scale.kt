/*
 * Fits a 460-unit square font area, defined against a 600-unit reference, into the smaller of the
 * given width and height, and centres it there. init must call setScaleValue before setPosition,
 * because setPosition reads mBaseSize and mScale.
 */
package com.rentalix.snu.lang.edu.lab.util

import android.graphics.Rect

class Scale(val mNewWidth: Int, val mNewHeight: Int) {
    val ORIGINAL_WIDTH_AND_HEIGHT = 600f
    val DEFAULT_FONT_X = 460f
    val DEFAULT_FONT_Y = 460f

    var mPositionX: Int = 0
    var mPositionY: Int = 0
    var mScaledGapX: Int = 0
    var mScaledGapY: Int = 0
    var fontRect = Rect()

    var mBaseSize = -1
    var mScale = 1.0f

    init {
        setScaleValue(mNewWidth, mNewHeight)
        setPosition()
    }

    /**
     * 단위 비율 설정
     */
    private fun setScaleValue(width: Int, height: Int) {
        mBaseSize = Math.min(width, height)
        mScale = mBaseSize / ORIGINAL_WIDTH_AND_HEIGHT
    }

    /**
     * 가로,세로 시작 위치 설정
     */
    private fun setPosition() {
        mPositionX = ((ORIGINAL_WIDTH_AND_HEIGHT - DEFAULT_FONT_X) / 2).toInt()
        mPositionY = DEFAULT_FONT_Y.toInt()

        val scaledFontX = (DEFAULT_FONT_X * mScale).toInt()
        val scaledFontY = (DEFAULT_FONT_Y * mScale).toInt()


        // With 1200x900: base 900, scale 1.5 and scaled font 690, so fontRect is (105, 105, 795,
        // 795).
        mPositionX = (mBaseSize - scaledFontX) / 2
        mPositionY = (mBaseSize - scaledFontY) / 2 + scaledFontY

        fontRect.set(mPositionX, (mBaseSize-scaledFontY)/2, mPositionX + scaledFontX, mPositionY)
    }
}

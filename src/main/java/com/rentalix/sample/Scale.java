/*
 * Fits a glyph box designed for a 600-unit square into the given view size. The smaller side
 * becomes the base size, and mScale is that size divided by 600. The 460-unit box is scaled by
 * mScale and centred in a square of the base size whose top left is the origin; fontRect holds
 * that box.
 */
package com.rentalix.sample;

import android.graphics.Rect;

public class Scale {
	static final float DEFAULT_FONT_X = 460F;
	static final float DEFAULT_FONT_Y = 460F;
	static final float ORIGINAL_WIDTH_AND_HEIGHT = 600F; // 이미지가 만들어진 단말 정보

	public int mNewWidth;
	public int mNewHeight;
	public int mPositionX; // 터치 Block의 시작 x값
	public int mPositionY; // 터치 Block의 시작 y값
	public int mScaledGapX; // DEFAULT_FONT_X(e.g. 460) 와의 거리..
	public int mScaledGapY; // DEFAULT_FONT_Y(e.g. 460) 와의 거리..
	public int mBaseSize = -1; // 변환된 사이즈를 얻어냄. (e.g. 240,2400 => 240)
	public float mScale = 1.0F; // 최종 변환 스케일..
	public Rect fontRect;

	public Scale(int _newWidth, int _newHeight) {
		this.fontRect = new Rect();
		mNewWidth = _newWidth;
		mNewHeight = _newHeight;

		setScaleValue(mNewWidth, mNewHeight);
		setPosition(mNewWidth, mNewHeight);
	}

	// 주어진 높이와 너비로 한자의 스케일 값을 조정한다.
	private void setScaleValue(int _width, int _height) {
		mBaseSize = Math.min(_width, _height);
		mScale = (float) mBaseSize / ORIGINAL_WIDTH_AND_HEIGHT;
	}

	private void setPosition(int _width, int _height) {
		mPositionX = 70;
		mPositionY = (int) DEFAULT_FONT_Y;

		int scaledFontSizeX = (int) (DEFAULT_FONT_X * mScale);
		int scaledFontSizeY = (int) (DEFAULT_FONT_Y * mScale);

		// Example: 480 by 800 gives a base of 480 and a scale of 0.8, so the box is 368 px,
		// mPositionX is 56, mPositionY is 424 as the box's bottom, and fontRect is (56, 56, 424,
		// 424).
		mPositionX = (mBaseSize - scaledFontSizeX) / 2;
		mPositionY = (mBaseSize - scaledFontSizeY) / 2 + scaledFontSizeY;

		fontRect.set(mPositionX, (mBaseSize - scaledFontSizeY) / 2,
				mPositionX + scaledFontSizeX, mPositionY);
	}

	@Override
	public String toString() {
		return "Scale [mNewWidth=" + mNewWidth + ", mNewHeight=" + mNewHeight
				+ ", mPositionX=" + mPositionX + ", mPositionY=" + mPositionY
				+ ", mScaledGapX=" + mScaledGapX + ", mScaledGapY="
				+ mScaledGapY + ", mBaseSize=" + mBaseSize + ", mScale="
				+ mScale + ", fontRect=" + fontRect + "]";
	}

}

/*
 * A finger-drawing pad. Touch events build a smoothed Path, and onDraw paints it live over an
 * off-screen bitmap. When the finger lifts, the path is drawn permanently into that bitmap.
 * clearText sets a flag so the next onDraw swaps in a blank bitmap. A zero value in mX or mY
 * serves as the marker for "no active stroke", and touch, draw and clear all test it.
 */
package com.rentalix.snu.lang.edu.lab.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.rentalix.snu.lang.edu.lab.util.log
import kotlin.math.abs

// Drawing pad on which letters are written by finger.
class AlphabetWriteView : View {
    private val MINP = 0.25f
    private val MAXP = 0.75f
    /**
     * True from touch_start until touch_up or clearText; only then does onDraw paint the
     * unfinished path.
     */
    private var bIsDrawStart = false
    /**
     * Set by clearText; the next onDraw consumes it and resets it.
     */
    private var bIsClear = false

    private var mContext: Context? = null
    private var mOrgBitmap: Bitmap? = null

    /**
     * Holds every finished stroke; mCanvas draws into it, and onDraw copies it to the screen.
     */
    private var mBitmap: Bitmap? = null
    private var mCanvas: Canvas? = null
    private var mPath: Path? = null
    private var mBitmapPaint: Paint? = null

    private var mCanvasWidth = 0
    private var mCanvasHeight = 0

    private var mPaint: Paint? = null
    private var mX = 0f
    private var mY = 0f
    /**
     * Multiplies the width and height when bitmaps are sized.
     */
    private var mDensity = 1f
    private var mWidth = 0
    private var mHeight = 0

    /**
     * Density is read before init because init uses it to size the bitmap.
     */
    constructor(context: Context) : super(context) {
        mDensity = getContext().resources.displayMetrics.density
        init(getContext())
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mDensity = getContext().resources.displayMetrics.density
        init(getContext())
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mDensity = getContext().resources.displayMetrics.density
        init(getContext())
    }

    /**
     * Starts at 300 × 300 times density, for example 600 × 600 pixels at density 2, with a 30 px
     * stroke. onSizeChanged replaces all of this through init().
     */
    private fun init(context: Context) {
        mPaint = Paint()
        mPaint!!.apply {
            setAntiAlias(true)
            setDither(true)
            setColor(Color.BLACK)
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 30F
        }

        mCanvasWidth = 300
        mCanvasHeight = 300
        mBitmap = Bitmap.createBitmap(
            (300 * mDensity).toInt(), (300 * mDensity).toInt(),
            Bitmap.Config.ALPHA_8
        )
        mCanvas = Canvas(mBitmap!!)
        mPath = Path()
        mBitmapPaint = Paint(Paint.DITHER_FLAG)

        mContext = context
    }

    /**
     * Rebuilds the paint with a 60 px stroke, along with the bitmap, canvas and path, for the
     * current mCanvasWidth and mCanvasHeight. Any strokes drawn before are lost because the new
     * bitmap is blank.
     */
    private fun init() {
        mPaint = Paint()
        mPaint!!.apply {
            setAntiAlias(true)
            setDither(true)
            setColor(Color.BLACK)
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 60F
        }

        mBitmap = Bitmap.createBitmap(
            (mCanvasWidth * mDensity).toInt(), (mCanvasHeight * mDensity).toInt(),
            Bitmap.Config.ALPHA_8
        )
        mCanvas = Canvas(mBitmap!!)
        mPath = Path()
        mBitmapPaint = Paint(Paint.DITHER_FLAG)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        mCanvasWidth = w
        mCanvasHeight = h
        init()
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDraw(canvas: Canvas) {
        // Clearing replaces the bitmap with a blank one of the same size and rebinds mCanvas to
        // it.
        if (bIsClear) {
            mBitmap!!.recycle()
            mBitmap = null
            mBitmap = Bitmap.createBitmap(
                (mCanvasWidth * mDensity).toInt(), (mCanvasHeight * mDensity).toInt(),
                Bitmap.Config.ALPHA_8
            )
            mCanvas!!.setBitmap(mBitmap)
            bIsClear = false
        }
        canvas.drawBitmap(mBitmap!!, 0f, 0f, mBitmapPaint)
        if (bIsDrawStart) {
            // A zero coordinate means there is no current point, so the live path is skipped.
            if (mX == 0F) return
            if (mY == 0F) return
            canvas.drawPath(mPath!!, mPaint!!)
            canvas.drawPoint(mX, mY, mPaint!!)
        }
    }

    /**
     * Zeroing mX and mY makes later move and up events do nothing until the next down event starts
     * a stroke.
     */
    fun clearText() {
        bIsClear = true
        bIsDrawStart = false
        mPath!!.reset()
        mX = 0F
        mY = 0F
        invalidate()
    }

    private fun touch_start(x: Float, y: Float) {
        log("touch_start")
        mPath!!.reset()
        mPath!!.moveTo(x, y)
        mX = x
        mY = y
        bIsDrawStart = true
    }

    private fun touch_move(x: Float, y: Float) {
        val dx = abs(x - mX)
        val dy = abs(y - mY)
        // Moves shorter than 4 px on both axes are dropped: going from (100,100) to (102,103) adds
        // nothing, while going to (105,101) adds a curve.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // The previous point is the control point and the midpoint is the end point, which
            // smooths the line between samples.
            mPath!!.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2)

            mX = x
            mY = y
        }
    }

    /**
     * Ends the path at the last point, draws it into the bitmap, then resets it so onDraw stops
     * drawing it live.
     */
    private fun touch_up() {
        log("touch_up")
        if (mX == 0F) return
        if (mY == 0F) return

        mPath!!.lineTo(mX, mY)
        mCanvas!!.drawPath(mPath!!, mPaint!!)
        // Without this, a tap with no movement would leave no mark.
        mCanvas!!.drawPoint(mX, mY, mPaint!!)

        mPath!!.reset()
        bIsDrawStart = false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val pointerCount = event.pointerCount
        // Only index 0 is processed, and event.x and event.y read the first pointer anyway.
        for (i in 0 until pointerCount) {
            if (i != 0) continue
            val x = event.x
            val y = event.y

            // Other actions, such as ACTION_CANCEL or events from additional pointers, match no
            // branch and do nothing.
            val action = event.action
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    touch_start(x, y)
                    invalidate()
                }
                MotionEvent.ACTION_MOVE -> {
                    if(mX != 0F) {
                        if(mY != 0F) {
                            touch_move(x, y)
                            invalidate()
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if(mX != 0F) {
                        if(mY != 0F) {
                            touch_up()
                            invalidate()
                        }
                    }
                }
            }
        }
        // Consumes every event, so the view keeps receiving the move and up events that follow a
        // down.
        return true
    }

    companion object {
        /**
         * Measured in pixels, the same units as the touch coordinates.
         */
        private val TOUCH_TOLERANCE = 4f
    }
}

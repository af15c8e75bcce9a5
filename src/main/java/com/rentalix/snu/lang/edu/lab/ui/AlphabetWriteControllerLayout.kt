/*
 * Overlay that guides tracing of a letter stroke by stroke. setAlphabetSeq parses a JSON
 * "guideline" of strokes into screen points, places numbered marker images over the current
 * stroke's points and animates them in a stagger. When the first marker's intro animation ends,
 * writing is unlocked. Each touch is then hit-tested against the current point, advancing point by
 * point and stroke by stroke, and every event is also forwarded to the AlphabetWriteView that
 * draws the ink. Shared counters and the flags mbIsTouchCheck, mbIsWriteEnable and
 * enableWriteWhenActionUp link the animation callback to the touch path, and setAlphabetWriteView
 * must be called before writing unlocks.
 */
package com.rentalix.snu.lang.edu.lab.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.os.Handler
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import com.rentalix.snu.lang.edu.lab.R
import com.rentalix.snu.lang.edu.lab.util.Common
import com.rentalix.snu.lang.edu.lab.util.Scale
import com.rentalix.snu.lang.edu.lab.util.Util
import com.rentalix.snu.lang.edu.lab.util.log
import org.json.JSONException
import org.json.JSONObject

class AlphabetWriteControllerLayout : FrameLayout {
    //PROMPT LAYOUT
    private val SEQ_IMG_RES_ID = 0x80000
    private val SEQ_NUMBER_SOUND = "seq_num_sound"
    private var mContext: Context? = null
    /**
     * Half-width of the hit square in isSeqNumImageViewTouched (multiplied by the scale), and
     * twice the offset used to place each marker, which sits 30 px up and left of its point.
     */
    private var TOUCH_AREA_PX = 60

    private var scale: Scale? = null

    //PadX & PadY for drawing
    private var paddingLeft: Int = 0
    /**
     * Both paddings are written only by setScale and are added to converted points; until setScale
     * runs they stay 0.
     */
    private var paddingTop: Int = 0

    //기본 프롬프트생성
    private var miAlphabetPartCount: Int = 0 //부분개수
    /**
     * Number of strokes from the last parse; isLastAlphabetSeq compares the 1-based stroke counter
     * with it.
     */
    private var miAlphabetTotalSeqCount: Int = 0 //시퀸스 개수
    private var miCurrAlphabetIndex: Int = 0
    /**
     * Both counters are 1-based, so they are reduced by 1 before indexing mArrAlphabetPointList
     * and its inner lists.
     */
    private var miCurrentAlphabetSeq = 1 //현재 시퀀스
    private var miCurrentAlphabetPointNum = 1 //현재 좌표
    /**
     * Passed to the completion listener; as a val it is always "a".
     */
    private val mStrCurrAlphabet: String = "a"

    //글자인식 프롬프트 및 점검
    private var mbIsTouchCheck = false
    /**
     * mbIsWriteEnable gates touchMove and the forwarding to the write view, while mbIsTouchCheck
     * above gates only the hit test, so it can be cleared between strokes while ink still flows.
     */
    private var mbIsWriteEnable: Boolean = false
    /**
     * True only while the latest event is ACTION_MOVE, which tells the animation listener that a
     * finger is dragging.
     */
    private var isActionDownNow = false
    /**
     * Set by the animation listener during a drag; the next ACTION_UP turns it into enabled
     * checking and writing, so a drag already in progress is not fed to the write view partway
     * through.
     */
    private var enableWriteWhenActionUp = false

    //컨트롤러 세팅
    private var mWriteCompletionListener: OnWriteCompletionListener? = null
    /**
     * Outer list holds strokes in guideline order; each inner list holds the converted points of
     * one stroke.
     */
    private var mArrAlphabetPointList: ArrayList<ArrayList<Point>>? = null
    private var mAlphabetWriteView: AlphabetWriteView? = null

    /**
     * Ten intro animations, one per marker slot, built once in setAlphabetSeqImgList and reused
     * for every stroke.
     */
    private var mArrSeqAnimationList: ArrayList<Animation>? = null


    companion object {
        /**
         * Downward shift in pixels added to y in the scaled conversion and in the xhdpi/xxhdpi
         * branch of the unscaled conversion.
         */
        private const val POSITION_Y_ADJUST = 60
    }

    private val miPointConversion = 1f
    /**
     * Marker views in id order, so removeSeqImgViews can hide them without lookups.
     */
    private val sequenceNumberViews: MutableList<ImageView> = mutableListOf()

    constructor(context: Context) : super(context) {
        initLayout(context)
    } //constructor

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initLayout(context)
    }

    fun setOnWriteCompletionListener(listener: OnWriteCompletionListener?) {
        mWriteCompletionListener = listener
    }

    fun setAlphabetWriteView(alphabetWriteView: AlphabetWriteView?) {
        mAlphabetWriteView = alphabetWriteView
    }

    /**
     * Called by every constructor. The layout stays hidden until setAlphabetSeq shows it, and the
     * marker views are built here before any stroke refers to their ids.
     */
    private fun initLayout(context: Context) {
        mContext = context
        TOUCH_AREA_PX = 60
        this.visibility = View.GONE

        //진짜 중요
        setAlphabetSeqImgList()
        // Writes the shared Common.DEVICE that both getCurrentPointArray overloads branch on, so
        // it must run before any parse.
        setDeviceType()
    }

    /**
     * Maps screen density to a device type: mdpi gives tab_mdpi, and xhdpi, xxhdpi and xxxhdpi
     * give the phone types. Any other density gives tab_hdpi when the height is exactly 600 px,
     * else phone_hdpi; for example, a 240 dpi screen 1280 px tall becomes phone_hdpi.
     */
    private fun setDeviceType() {
        val dm: DisplayMetrics = context.resources.displayMetrics

        //해당 기기의 device density 얻어내기!
        val density = dm.densityDpi
        val height = dm.heightPixels
        when (density) {
            DisplayMetrics.DENSITY_MEDIUM -> Common.DEVICE = Common.DeviceType.tab_mdpi
            DisplayMetrics.DENSITY_XHIGH -> Common.DEVICE = Common.DeviceType.phone_xhdpi
            DisplayMetrics.DENSITY_XXHIGH -> Common.DEVICE = Common.DeviceType.phone_xxhdpi
            DisplayMetrics.DENSITY_XXXHIGH -> Common.DEVICE = Common.DeviceType.phone_xxxhdpi
            else -> if (height == 600) Common.DEVICE =
                Common.DeviceType.tab_hdpi else Common.DEVICE = Common.DeviceType.phone_hdpi
        }
    }

    /**
     * Always returns true so the whole gesture keeps arriving here. The deferred enable on
     * ACTION_UP runs before the write check, so that same UP event already reaches touchMove.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        isActionDownNow = event.action == MotionEvent.ACTION_MOVE
        if (event.action == MotionEvent.ACTION_UP && enableWriteWhenActionUp) {
            enableWriteWhenActionUp = false
            mbIsTouchCheck = true
            mbIsWriteEnable = true
        }
        if (mbIsWriteEnable && !enableWriteWhenActionUp) {
            touchMove(event)
        }
        return true
    }

    /**
     * 터치가 움직였을때 의 이벤트를 적용하는 메소드
     * @param event
     */
    private fun touchMove(event: MotionEvent) {
        Log.i(
            "터치좌표", event.x.toInt().toString() + "," + event.y
                .toInt()
        )

        val point = Point(event.x.toInt(), event.y.toInt())
        // The hit test runs only while mbIsTouchCheck is on; a hit hides the reached marker and
        // advances the counters.
        if (mbIsTouchCheck && isSeqNumImageViewTouched(point)) { //이전 이미지뷰 없애줘
            val imageView = findViewById<ImageView>(SEQ_IMG_RES_ID + miCurrentAlphabetPointNum)
            imageView.clearAnimation()
            imageView.visibility = View.GONE

            //마지막 부분번호와 합치되면서, 현재 부분번호 갱신하고, 성공 보여주고.
            if (isLastAlphabetPoint(miCurrentAlphabetPointNum)) { //마지막 파트번호인지 알려줌.

                //마지막시 처리해주고,
                if (isLastAlphabetSeq(miCurrentAlphabetSeq)) { //마지막 a의 시퀀스
                    // Completion is posted 400 ms later through a Handler on the current thread's
                    // looper. Clearing mbIsTouchCheck stops further hits from counting, while
                    // writing stays enabled.
                    if (mWriteCompletionListener != null) {
                        Handler().postDelayed(
                            {
                                mWriteCompletionListener!!.onWriteCompletionListener(
                                    mStrCurrAlphabet,
                                    miCurrAlphabetIndex
                                )
                            },
                            400
                        )
                    }
                    mbIsTouchCheck = false
                } else {
                    // Moving to the next stroke pauses checking until the new stroke's first
                    // marker animation ends and its listener turns checking back on. Example: with
                    // 2 strokes of 3 points each, reaching point 3 of stroke 1 moves to point 1 of
                    // stroke 2.
                    mbIsTouchCheck = false
                    miCurrentAlphabetSeq++
                    miCurrentAlphabetPointNum = 1
                    val arrAlphabetPoints = mArrAlphabetPointList!![miCurrentAlphabetSeq - 1]
                    addAlphabetWriteSeqView(arrAlphabetPoints)
                }
            } else {
                // Not the last point, so the next marker in this stroke becomes the target and
                // gets the grow animation.
                miCurrentAlphabetPointNum++
                playAnimationSeqImgGrowth(miCurrentAlphabetPointNum)
            }
        }

        if (mbIsWriteEnable) {
            // Once writing is on, every event goes to the write view, hit or not; this needs
            // setAlphabetWriteView to have been called.
            mAlphabetWriteView!!.dispatchTouchEvent(event)
        }
    }

    /**
     * 마지막 알파벳 좌표인지 알려준다. 부분포인트 개수와, 포인트넘버가 같으면 됨.
     * @param iPointNum
     * @return
     */
    private fun isLastAlphabetPoint(iPointNum: Int): Boolean {
        // Relies on miAlphabetPartCount holding the current stroke's point count, which
        // addAlphabetWriteSeqView sets each time a stroke is shown.
        return miAlphabetPartCount == iPointNum
    }

    /**
     * 마지막 알파벳 인지 알려줌! 시퀀스 개수와 시퀀스 넘버가 같으면 됨
     * @param iSeqNum
     * @return
     */
    private fun isLastAlphabetSeq(iSeqNum: Int): Boolean {
        return miAlphabetTotalSeqCount == iSeqNum
    }

    /**
     * 시퀀스이미지뷰가 터치되었는지 알려줌! - 기록된 알파벳점 좌표들과 현재 좌표 거리가 픽셀 안에들면
     * @param point
     * @return
     */
    private fun isSeqNumImageViewTouched(point: Point): Boolean {
        // Only the current point of the current stroke is tested; earlier or later points never
        // count as hits.
        val pDefaultAlphabet = mArrAlphabetPointList!![miCurrentAlphabetSeq - 1] //현재 시퀀스만 필요해
        val defaultPoint = pDefaultAlphabet[miCurrentAlphabetPointNum - 1]
        // The hit area is a square of half-width TOUCH_AREA_PX * mScale around the target. With
        // mScale 1.5 that is ±90 px. Without a scale the points use the fixed 0.8 conversion, and
        // so does the hit area.
        val fScale = scale?.mScale ?: 0.8f
        // The Int coordinates are widened to Float and the bounds are inclusive. Example without a
        // scale: a target x of 120 accepts 72 to 168.
        val isRangeRightAccess =
            point.x >= defaultPoint.x - TOUCH_AREA_PX * fScale && point.x <= defaultPoint.x + TOUCH_AREA_PX * fScale
        val isRangeBottomAccess =
            point.y >= defaultPoint.y - TOUCH_AREA_PX * fScale && point.y <= defaultPoint.y + TOUCH_AREA_PX * fScale
        return isRangeRightAccess && isRangeBottomAccess
    }

    /**
     * Centres the base square: each padding is half the difference between the new size and
     * mBaseSize. Example: mNewWidth 1080 and mBaseSize 900 give paddingLeft 90. Throws on a null
     * scale because of the !! operator.
     */
    fun setScale(_scale: Scale?) {
        scale = _scale
        paddingTop = (scale!!.mNewHeight - scale!!.mBaseSize) / 2
        paddingLeft = (scale!!.mNewWidth - scale!!.mBaseSize) / 2
    }

    /**
     * 그려주기
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * 알파벳 점들 들어왔을때, 설정해주기 (스케일이 없으면 기본 변환 사용)
     * @param points
     */
    fun setAlphabetSeq(points: String) {
        // Without a stored scale, points go through the fixed 0.8 conversion; otherwise the
        // two-argument overload does the work.
        val scale = this.scale
        if (scale == null) {
            // Checking is on but writing is off, so touchMove is not reached until the first
            // marker animation ends.
            mbIsTouchCheck = true
            mbIsWriteEnable = false
            miCurrAlphabetIndex = 0
            removeSeqImgViews() //시퀀스뷰 삭제
            this.visibility = View.VISIBLE
            // The parse must happen before addAlphabetWriteSeqView, which overwrites
            // miAlphabetPartCount with the first stroke's point count.
            mArrAlphabetPointList = getCurrentPointArray(points)
            miCurrentAlphabetSeq = 1 //현재 알파벳 시퀀스 번호
            val arrAlphabetPoints = mArrAlphabetPointList!![miCurrentAlphabetSeq - 1]
            addAlphabetWriteSeqView(arrAlphabetPoints)
            return
        }
        setAlphabetSeq(points, scale)
    }

    /**
     * 알파벳 점들 들어왔을때, 설정해주기
     * @param points
     */
    fun setAlphabetSeq(points: String, scale: Scale) {
        // Stores the scale and paddings first, because the conversion adds paddingLeft and
        // paddingTop.
        setScale(scale)
        mbIsTouchCheck = true
        mbIsWriteEnable = false
        miCurrAlphabetIndex = 0
        // Hides leftover markers and resets the point counter to 1 before the first stroke is
        // shown.
        removeSeqImgViews() //시퀀스뷰 삭제
        this.visibility = View.VISIBLE
        mArrAlphabetPointList = getCurrentPointArray(points, scale)
        miCurrentAlphabetSeq = 1 //현재 알파벳 시퀀스 번호
        val arrAlphabetPoints = mArrAlphabetPointList!![miCurrentAlphabetSeq - 1]
        addAlphabetWriteSeqView(arrAlphabetPoints)
    }

    /**
     * 애니메이션 시작할 오프셋 설정해주기
     */
    private fun initAnimationOffset() {
        // Restores the 0, 200, ..., 1800 ms start offsets on all ten animations; this needs ten
        // entries in the list, which setAlphabetSeqImgList always adds.
        val iAnimationOffsetCount = 10 //말도 안되는 값을 넣는다.
        for (i in 0 until iAnimationOffsetCount) {
            val mAnimation = mArrSeqAnimationList!![i]
            mAnimation.startOffset = (i * 200).toLong() //오프셋 설정
        }
    }

    /**
     * Builds ten hidden marker ImageViews, each with its id, a background from Util chosen by its
     * 1-based number, and a growth_rotation animation.
     */
    private fun setAlphabetSeqImgList() {
        val iAlphabetSeqCount = 10
        val mArrSeqAnimationList: ArrayList<Animation> = ArrayList()
        var iAlphabetCount = 1 //시작 알파벳부터
        for (i in 0 until iAlphabetSeqCount) {
            // iAlphabetCount runs from 1 to 10, so both the id and the image lookup use the same
            // 1-based numbers as the point counter.
            val mImageResId = SEQ_IMG_RES_ID + iAlphabetCount //  각각 다른 아이디를 주어서 구별
            val resourceId = Util.getResourceIdForAlphabetSeqImage(mContext!!, iAlphabetCount++) // 순서 이미지

            val mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.growth_rotation)
            // Stagger: marker 1 starts at once and marker 10 after 1800 ms.
            mAnimation.startOffset = (i * 200).toLong() //오프셋 설정

            //리스너 - 현재 시퀀스의 첫번째 애니메이션에만 적용
            if (i == 0) {
                mAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        // During a drag, enabling is deferred to the next ACTION_UP in
                        // onTouchEvent.
                        if (isActionDownNow) {
                            enableWriteWhenActionUp = true
                        } else {
                            mbIsTouchCheck = true
                            mbIsWriteEnable = true
                        }
                        // After the intro, the current target marker is highlighted.
                        playAnimationSeqImgGrowth(miCurrentAlphabetPointNum)
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }
            val mImageView = ImageView(mContext)
            mImageView.id = mImageResId
            mImageView.setBackgroundResource(resourceId)
            mImageView.visibility = GONE
            mArrSeqAnimationList.add(mAnimation)
            addView(mImageView) // 뷰 추가
            sequenceNumberViews.add(mImageView)
        }

        this.mArrSeqAnimationList = mArrSeqAnimationList
    }

    /**
     * Highlights marker iSeqNum (1-based) with a freshly loaded grow animation and brings it to
     * the front so it draws above the other markers.
     */
    private fun playAnimationSeqImgGrowth(iSeqNum: Int) {
        log("playAnimationSeqImgGrowth - $iSeqNum")
        val imageView = findViewById<ImageView>(SEQ_IMG_RES_ID + iSeqNum)
        val animation = AnimationUtils.loadAnimation(mContext, R.anim.grow)
        imageView.clearAnimation()
        imageView.animation = animation
        imageView.bringToFront()
        animation.start()
    }

    /**
     * Shows one stroke: point k reuses marker id base+k, is placed with its top-left 30 px up and
     * left of the point, and gets animation k-1 with offset (k-1)*200 ms. Example: a point at
     * (138, 310) gives margins 108 and 280.
     */
    private fun addAlphabetWriteSeqView(arrAlphabetPoints: ArrayList<Point>) {
        initAnimationOffset()
        var iAlphabetPartNum = 1
        var iAnimationOffsetCount = 0 //오프셋 계속 커질 것
        // Resets the count to this stroke's points, replacing the all-strokes total from
        // getCurrentPointArray; isLastAlphabetPoint depends on this.
        miAlphabetPartCount = 0
        for (alphabetPoints in arrAlphabetPoints) { //현재 알파벳 시퀀스의 점만 추가한다
            val mImageResId = SEQ_IMG_RES_ID + iAlphabetPartNum++
            val mLayoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            mLayoutParams.width = LayoutParams.WRAP_CONTENT
            mLayoutParams.height = LayoutParams.WRAP_CONTENT
            mLayoutParams.gravity = Gravity.TOP or Gravity.LEFT // 왼쪽 기준으로, 이동, 최초 상단에 있으니까
            mLayoutParams.leftMargin = alphabetPoints.x - TOUCH_AREA_PX / 2 // 왼쪽 여백을 해당 x좌표 - 시퀀스인식크기(반지름개념) 만큼
            mLayoutParams.topMargin = alphabetPoints.y - TOUCH_AREA_PX / 2
            val mImageView = findViewById<ImageView>(mImageResId)
            mImageView.visibility = VISIBLE
            val mAnimation = mArrSeqAnimationList!![iAnimationOffsetCount]
            mImageView.animation = mAnimation
            mImageView.layoutParams = mLayoutParams // 레이아웃 파라미터 추가해준다.
            miAlphabetPartCount++ //알파벳 부분개수,
            iAnimationOffsetCount++
        } // 급격히 커지다가, 점점작아질것

        // The animations start only after every marker has its layout params, and their stored
        // offsets produce the stagger.
        for (i in 0 until miAlphabetPartCount) {
            val mAnimation = mArrSeqAnimationList!![i]
            mAnimation.start()
        }
    }

    private fun isDuplicatePoint(strAlphabet: String): Boolean {
        val isDuplicate: Boolean
        val arrDuplicatePoints =
            arrayOf("ㅇ", "아", "야", "어", "여", "오", "요", "우", "유", "으", "이", "엄", "인", "원", "얼", "일", "음", "위", "용", "울", "의", "약", "연") //중복됨
        val arrDuplicatePointList = ArrayList<String?>() // 변환
        for (i in arrDuplicatePoints.indices) arrDuplicatePointList.add(arrDuplicatePoints[i])
        isDuplicate = arrDuplicatePointList.contains(strAlphabet)
        return isDuplicate
    }

    /**
     * Resets all ten animations, hides every marker and returns miCurrentAlphabetPointNum to 1;
     * the stroke counter is left for the caller to set.
     */
    fun removeSeqImgViews() {
        log("removeSeqImgViews()")
        mArrSeqAnimationList?.forEach {
            it.reset()
        }
        sequenceNumberViews.forEach { imageView ->
            imageView.clearAnimation()
            imageView.visibility = GONE
        }
        miCurrentAlphabetPointNum = 1
    }

    // JSONArray -> ArrayList 2차원배열로 반환
    private fun getCurrentPointArray(point: String, _scale: Scale): ArrayList<ArrayList<Point>> {
        // Parses {"guideline": [[{x,y},...],...]}: x times mScale, truncated, minus a per-device
        // offset (48 xxxhdpi, 32 xxhdpi, 16 xhdpi, 11 otherwise), plus paddingLeft; y times
        // mScale, plus 60 and paddingTop. Example for xxhdpi with mScale 1.5 and paddings 20 and
        // 100: (100, 100) becomes (138, 310). optInt turns a missing x or y into 0.
        val arrAlphabetPoints: ArrayList<ArrayList<Point>> = ArrayList()
        var iAlphabetTotalSeqCount = 0
        var iAlphabetPartCount = 0
        // A JSONException from a malformed string or a missing guideline key is caught; the
        // strokes read so far are returned, possibly none, and the counters match them.
        try {
            val mJsonAlphabetArray = JSONObject(point).getJSONArray("guideline")

            for (i in 0 until mJsonAlphabetArray.length()) {
                iAlphabetTotalSeqCount++
                val partPoints = ArrayList<Point>()
                if (Common.DEVICE === Common.DeviceType.phone_xxxhdpi) {
                    for (j in 0 until mJsonAlphabetArray.optJSONArray(i).length()) {
                        val targetJsonObject =
                            mJsonAlphabetArray.optJSONArray(i).optJSONObject(j)
                        val partPoint = Point()
                        partPoint.x =
                            (targetJsonObject.optInt("x") * _scale.mScale).toInt() - 48 + paddingLeft
                        partPoint.y = (targetJsonObject.optInt("y") * _scale.mScale).toInt() +
                                POSITION_Y_ADJUST + paddingTop
                        partPoints.add(partPoint)
                        iAlphabetPartCount++
                    }
                } else if (Common.DEVICE === Common.DeviceType.phone_xxhdpi) {
                    for (j in 0 until mJsonAlphabetArray.optJSONArray(i).length()) {
                        val targetJsonObject =
                            mJsonAlphabetArray.optJSONArray(i).optJSONObject(j)
                        val partPoint = Point()
                        partPoint.x =
                            (targetJsonObject.optInt("x") * _scale.mScale).toInt() - 32 + paddingLeft
                        partPoint.y = (targetJsonObject.optInt("y") * _scale.mScale).toInt() +
                                POSITION_Y_ADJUST + paddingTop
                        partPoints.add(partPoint)
                        iAlphabetPartCount++
                    }
                } else if (Common.DEVICE === Common.DeviceType.phone_xhdpi) {
                    for (j in 0 until mJsonAlphabetArray.optJSONArray(i).length()) {
                        val targetJsonObject =
                            mJsonAlphabetArray.optJSONArray(i).optJSONObject(j)
                        val partPoint = Point()
                        partPoint.x =
                            (targetJsonObject.optInt("x") * _scale.mScale).toInt() - 16 + paddingLeft
                        partPoint.y = (targetJsonObject.optInt("y") * _scale.mScale).toInt() +
                                POSITION_Y_ADJUST + paddingTop
                        partPoints.add(partPoint)
                        iAlphabetPartCount++
                    }
                } else {
                    for (j in 0 until mJsonAlphabetArray.optJSONArray(i).length()) {
                        val targetJsonObject =
                            mJsonAlphabetArray.optJSONArray(i).optJSONObject(j)
                        val partPoint = Point()
                        partPoint.x =
                            (targetJsonObject.optInt("x") * _scale.mScale).toInt() - 11 + paddingLeft
                        partPoint.y = (targetJsonObject.optInt("y") * _scale.mScale).toInt() +
                                POSITION_Y_ADJUST + paddingTop
                        partPoints.add(partPoint)
                        iAlphabetPartCount++
                    }
                }

                arrAlphabetPoints.add(partPoints)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The part count is the total across all strokes, until addAlphabetWriteSeqView replaces
        // it with one stroke's count.
        miAlphabetTotalSeqCount = iAlphabetTotalSeqCount
        miAlphabetPartCount = iAlphabetPartCount
        return arrAlphabetPoints
    }

    // JSONArray -> ArrayList 2차원배열로 반환
    private fun getCurrentPointArray(point: String): ArrayList<ArrayList<Point>> {
        // Unscaled variant with a fixed 0.8 factor. tab_mdpi adds 40 to both axes, and xhdpi and
        // xxhdpi subtract 16 from x and add 60 plus the stored paddings. Other types keep plain
        // 0.8 multiples. Example for tab_mdpi: (100, 50) becomes (120, 80).
        val arrAlphabetPoints: ArrayList<ArrayList<Point>> = ArrayList()
        var iAlphabetTotalSeqCount = 0
        var iAlphabetPartCount = 0
        // Same failure handling as the scaled overload: a parse error leaves the strokes gathered
        // so far, possibly none, with matching counters.
        try {
            val mJsonAlphabetArray = JSONObject(point).getJSONArray("guideline")

            for (i in 0 until mJsonAlphabetArray.length()) {
                iAlphabetTotalSeqCount++
                val partPoints = ArrayList<Point>()
                if (Common.DEVICE === Common.DeviceType.tab_mdpi) {
                    for (j in 0 until mJsonAlphabetArray.optJSONArray(i).length()) {
                        val targetJsonObject =
                            mJsonAlphabetArray.optJSONArray(i).optJSONObject(j)
                        val partPoint = Point()
                        partPoint.x = (targetJsonObject.optInt("x") * 0.8).toInt() + 40
                        partPoint.y = (targetJsonObject.optInt("y") * 0.8).toInt() + 40
                        partPoints.add(partPoint)
                        iAlphabetPartCount++
                    }
                } else if (Common.DEVICE === Common.DeviceType.phone_xhdpi
                    || Common.DEVICE === Common.DeviceType.phone_xxhdpi
                ) {
                    for (j in 0 until mJsonAlphabetArray.optJSONArray(i).length()) {
                        val targetJsonObject =
                            mJsonAlphabetArray.optJSONArray(i).optJSONObject(j)
                        val partPoint = Point()
                        partPoint.x =
                            (targetJsonObject.optInt("x") * 0.8).toInt() - 16 + paddingLeft
                        partPoint.y = (targetJsonObject.optInt("y") * 0.8).toInt() + POSITION_Y_ADJUST + paddingTop
                        partPoints.add(partPoint)
                        iAlphabetPartCount++
                    }
                } else {
                    for (j in 0 until mJsonAlphabetArray.optJSONArray(i).length()) {
                        val targetJsonObject =
                            mJsonAlphabetArray.optJSONArray(i).optJSONObject(j)
                        val partPoint = Point()
                        partPoint.x =
                            (targetJsonObject.optInt("x") * 0.8).toInt()
                        partPoint.y =
                            (targetJsonObject.optInt("y") * 0.8).toInt()
                        partPoints.add(partPoint)
                        iAlphabetPartCount++
                    }
                }
                arrAlphabetPoints.add(partPoints)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        miAlphabetTotalSeqCount = iAlphabetTotalSeqCount
        miAlphabetPartCount = iAlphabetPartCount
        return arrAlphabetPoints
    }
}

/*
 * Guides stroke-by-stroke tracing of a character as an overlay: a JSON "guideline" of strokes,
 * each a list of points, is converted to view pixels, and numbered ImageViews are placed on the
 * points of the current stroke. Each touch is matched against the current point inside a square
 * box. A hit hides that marker and either grows the next one, moves to the next stroke, or, after
 * the last point of the last stroke, calls the completion listener 400 ms later. Once the first
 * marker's entrance animation ends, touches are also forwarded to the AlphabetWriteView, so
 * setAlphabetWriteView must be called before then. Each run starts with setAlphabetSeq; once a
 * Scale is set, the scaled conversion path is used.
 */
package com.rentalix.sample.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalix.sample.Scale;
import com.rentalix.sample.util.Common;
import com.rentalix.sample.util.Util;
import com.rentalix.snu.lang.edu.lab.R;
import com.rentalix.snu.lang.edu.lab.ui.AlphabetWriteView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlphabetWriteControllerLayout extends FrameLayout {
	private static final String SEQ_NUMBER_SOUND = "seq_num_sound";
	/**
	 * One entry per stroke, each holding that stroke's marker centres in view pixels; it is
	 * indexed with the 1-based counters minus one.
	 */
	private ArrayList<ArrayList<Point>> mArrAlphabetPointList;
	/**
	 * Ten animations, one per marker slot; index i starts 200*i ms late so the markers appear in
	 * turn, and only index 0 carries the end listener that enables touch handling.
	 */
	private ArrayList<Animation> mArrSeqAnimationList;
	private ArrayList<ImageView> mArrSeqImageList;
	/**
	 * Half-width of the touch box (before scaling) and the offset from a marker's centre to its
	 * top-left corner; initLayout sets it to 36.
	 */
	private static int TOUCH_AREA_PX = 60; // 터치 영역 에러
	/**
	 * Centering offsets computed by setScale and added by the point conversion; they stay 0 until
	 * setScale runs.
	 */
	int paddingLeft = 0;
	int paddingTop = 0;
	/**
	 * Base for marker view IDs: marker n (1 to 10) has ID SEQ_IMG_RES_ID + n, and every
	 * findViewById here relies on that.
	 */
	private static final int SEQ_IMG_RES_ID = 0x00080000;

	private int miAlphabetTotalSeqCount = 0; // 자음 혹은 모음 정보를 저장하고 있는 모음, 자음의 획수 값을 가지고 있는 변수
	/**
	 * getCurrentPointArray first sets this to the point total across all strokes.
	 * addAlphabetWriteSeqView then replaces it with the point count of the shown stroke, which is
	 * the value isLastAlphabetPoint compares against.
	 */
	private int miAlphabetPartCount = 0; // 자모음의 각 획의 세부 획수 값을 가진다.
	private int miCurrentAlphabetSeq = 1; // 현재 몇획 쓰고 있는지에 관한 변수
	private int miCurrentAlphabetPointNum = 1; // 현재 몇획의 몇 부분을 쓰고 있는지를 나타내는 변수
	private String mStrCurrAlphabet = "a";
	private int miCurrAlphabetIndex = 0;

	private OnWriteCompletionListener mWriteCompletionListener = null;
	private boolean mbIsTouchCheck = false; // 터치를 멈추기 위한 플래그.
	/**
	 * Gates forwarding of touches to mAlphabetWriteView; it is turned on only when the first
	 * marker's entrance animation ends.
	 */
	private boolean mbIsWriteEnable = false;
	private float miPointConversion = 1.0f;
	private AlphabetWriteView mAlphabetWriteView;
	private Context mContext;
	private Scale scale;
	int mWidth, mHeight;

	/**
	 * 쓰기 동작을 마쳤을때 동작하는 리스너.
	 *
	 */
	public interface OnWriteCompletionListener{
		/**
		 * Receives mStrCurrAlphabet and miCurrAlphabetIndex as they are when the delayed callback
		 * runs.
		 */
		public void OnWriteCompletionListener(String strAlphabet, int iCurrAlphabetIndex);
	}

	public AlphabetWriteControllerLayout(Context context){
		super(context);
		initLayout(context);
	}

	public AlphabetWriteControllerLayout(Context context, AttributeSet attrs){
		super(context, attrs);
		initLayout(context);
	}

	public AlphabetWriteControllerLayout(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initLayout(context);
	}

	public void setOnWriteCompletionListener(OnWriteCompletionListener listener){
		mWriteCompletionListener = listener;
	}

	public void setAlphabetWriteView(AlphabetWriteView alphabetWriteView){
		mAlphabetWriteView = alphabetWriteView;
	}

	/**
	 * The layout starts hidden with all ten markers already added as hidden children. The device
	 * type written to the shared Common.DEVICE decides which offsets both point conversions apply.
	 */
	private void initLayout(Context context) {
		this.mContext = context;
		TOUCH_AREA_PX = 36;
		setVisibility(View.GONE);
		mArrSeqImageList = getAlphabetSeqImgList();
		setDeviceType();
	}

	/**
	 * Only exact density matches pick a type. For example, 420 dpi or 240 dpi falls through to the
	 * height test, where a display height of exactly 600 px gives tab_hdpi and anything else gives
	 * phone_hdpi.
	 */
	private void setDeviceType(){
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		float density  = dm.density;
		int densityDpi = dm.densityDpi;

		if(densityDpi == DisplayMetrics.DENSITY_XXXHIGH) {
			Common.DEVICE = Common.DeviceType.phone_xxxhdpi;
		}
		else if(densityDpi == DisplayMetrics.DENSITY_XXHIGH) {
			Common.DEVICE = Common.DeviceType.phone_xxhdpi;
		}
		else if(densityDpi == DisplayMetrics.DENSITY_XHIGH) {
			Common.DEVICE = Common.DeviceType.phone_xhdpi;
		}
		else if(densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
			Common.DEVICE = Common.DeviceType.tab_mdpi;
		}
		else if (height == 600) {
			Common.DEVICE = Common.DeviceType.tab_hdpi;
		}
		else {
			Common.DEVICE = Common.DeviceType.phone_hdpi;
		}
		Log.e("IntroActivity", "setDeviceType() result, Device is " + Common.DEVICE);
	}

	/**
	 * Every event (down, move and up) is tested, so a drag passing over consecutive markers
	 * advances through them one by one. Returning true keeps the whole gesture coming to this
	 * layout.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.i("터치좌표", (int)event.getX() + "," + (int)event.getY());
		Point point = new Point((int)event.getX(), (int)event.getY());

		if(mbIsTouchCheck){
			if(isSeqNumImageViewTouched(point)){
				// 터치된 순서번호 뷰를 숨긴다.

				ImageView oldSeqNumImg = (ImageView) findViewById(SEQ_IMG_RES_ID + miCurrentAlphabetPointNum);
				oldSeqNumImg.clearAnimation();
				oldSeqNumImg.setVisibility(View.GONE);

				// Example with three points in a stroke: hits on points 1 and 2 grow markers 2 and
				// 3, and a hit on point 3 ends the stroke.
				if(isLastAlphabetPoint(miCurrentAlphabetPointNum)){ // 이전의 점이 마지막 점이었을때 동작

					if(isLastAlphabetSeq(miCurrentAlphabetSeq)){ // 자모음의 순서가 마지막 획인지 비교
						if(mWriteCompletionListener != null){
							new Handler().postDelayed(new Runnable(){
								@Override
								public void run() {
									mWriteCompletionListener.OnWriteCompletionListener(mStrCurrAlphabet, miCurrAlphabetIndex);				
								}
							}, 400);							
						}
						// After the last stroke, touch matching stays off until the next
						// setAlphabetSeq call.
						mbIsTouchCheck = false;
					}
					else{ // 마지막 획이 아닌 중간획이라면 다음 획을 쓸수 있게함
						// Matching pauses until the new stroke's first marker finishes its
						// entrance. Its end listener turns matching back on and grows the marker
						// at miCurrentAlphabetPointNum, which is why that counter is reset to 1
						// first.
						mbIsTouchCheck = false;
						miCurrentAlphabetSeq++;
						miCurrentAlphabetPointNum = 1;
						addAlphabetWriteSeqView(mArrAlphabetPointList.get(miCurrentAlphabetSeq-1));
					}
				}
				else{ // 이전점이 마지막이 아닐때는 다음 점 애니메이션 실행
					// The pre-increment moves the counter to the next point before its marker is
					// grown, so the touch box moves along with it.
					playAnimationSeqImgGrowth(++miCurrentAlphabetPointNum);				
				}
			}
		}

		if(mbIsWriteEnable){
			mAlphabetWriteView.dispatchTouchEvent(event);
		}


		return true;
	}

	/**
	 * 자모음의 한 획안에 있는 작은 점 정보를 비교한다.
	 * @param iPointNum
	 * @return
	 */
	private boolean isLastAlphabetPoint(int iPointNum){
		boolean bIsLastPoint = false;
		if(miAlphabetPartCount == iPointNum){
			bIsLastPoint = true;
		}
		return bIsLastPoint;
	}

	/**
	 * 전체 자모음의 획 정보를 비교한다.
	 * @param iSeqNum
	 * @return
	 */
	private boolean isLastAlphabetSeq(int iSeqNum){
		boolean bIsLastSeq = false;

		if(miAlphabetTotalSeqCount == iSeqNum){
			bIsLastSeq = true;
		}
		return bIsLastSeq;
	}

	/**
	 * TOUCH_AREA_PX픽셀 크기 만큼 네모박스 형태로 터치 영역을 인식.
	 * @param point
	 * @return
	 */
	private boolean isSeqNumImageViewTouched(Point point) {
		boolean bIsTouched = false;
		boolean bIsTouchedX = false;
		boolean bIsTouchedY = false;
		Point targetPoint = mArrAlphabetPointList.get(miCurrentAlphabetSeq-1).get(miCurrentAlphabetPointNum-1);		
		
		// The target is a square of half-width TOUCH_AREA_PX * mScale around the point. For
		// example, 36 * 1.5 gives ±54 px, a 108 px box. Without a scale the points use the fixed
		// 0.8 conversion, and so does the target.
		float fScale = scale != null ? scale.mScale : 0.8f;
		if(point.x >= targetPoint.x - TOUCH_AREA_PX * fScale && point.x <= targetPoint.x + TOUCH_AREA_PX * fScale){
			bIsTouchedX = true;
		}
		else{
			bIsTouchedX = false;
		}

		if(point.y >= targetPoint.y - TOUCH_AREA_PX * fScale && point.y <= targetPoint.y + TOUCH_AREA_PX * fScale){
			bIsTouchedY = true;
		}
		else{
			bIsTouchedY = false;
		}

		if(bIsTouchedX && bIsTouchedY){
			bIsTouched = true;
		}
		return bIsTouched;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mWidth = w;
		mHeight = h;
	}
	
	/**
	 * setScale must run before point conversion, because the conversion reads paddingLeft and
	 * paddingTop. For example, mNewWidth 1200 and mBaseSize 1000 give paddingLeft 100.
	 */
	public void setScale(Scale newScale){
		this.scale = newScale;
		int paddingTop = (scale.mNewHeight - scale.mBaseSize) / 2;
		int paddingLeft = (scale.mNewWidth - scale.mBaseSize) / 2;
		this.paddingLeft = paddingLeft;
		this.paddingTop = paddingTop;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * 해당 자음 혹은 모음의 순서너비와 점의 좌표을 받아 와
	 * 해당 뷰를 띄워주는 함수.
	 * @param strAlphabetSeq
	 */
	public void setAlphabetSeq(String strAlphabetSeq){
		if(scale == null) {
			mbIsTouchCheck = true;
			mbIsWriteEnable = false;
			miCurrAlphabetIndex = 0;
			// removeSeqImgViews also resets the point counter to 1, so the first marker of the
			// first stroke is the touch target.
			removeSeqImgViews();
			setVisibility(View.VISIBLE);
			mArrAlphabetPointList = getCurrentPointArray(strAlphabetSeq);
			miCurrentAlphabetSeq = 1;
			// The guideline must parse and contain at least one stroke. Otherwise the list is
			// empty and get(0) throws.
			addAlphabetWriteSeqView(mArrAlphabetPointList.get(miCurrentAlphabetSeq - 1));						
		}
		else {
			setAlphabetSeq(strAlphabetSeq, scale);
		}

	}

	public void setAlphabetSeq(String strAlphabetSeq, Scale scale){
		// Must precede getCurrentPointArray so that the new centering offsets are applied to the
		// points.
		setScale(scale);
		mbIsTouchCheck = true;
		mbIsWriteEnable = false;
		miCurrAlphabetIndex = 0;
		removeSeqImgViews();
		setVisibility(View.VISIBLE);
		mArrAlphabetPointList = getCurrentPointArray(strAlphabetSeq, scale);
		miCurrentAlphabetSeq = 1;
		addAlphabetWriteSeqView(mArrAlphabetPointList.get(miCurrentAlphabetSeq - 1));						
	}

	/**
	 * 순서 이미지 애니메이션에 delay를 준다.
	 * 이 함수는 순서번호 이미지뷰를 추가할때마다 호출한다.
	 */
	private void initAnimationOffset(){
		for (int i = 0; i < 10; i++) {
			int iStartOffset = 200;

			Animation animation = mArrSeqAnimationList.get(i);
			animation.setStartOffset(iStartOffset * i);								
		}
	}

	/**
	 * 미리 순서 이미지 뷰들을 레이아웃에 add 시켜주는 작업을 한다.
	 * @return
	 */
	private ArrayList<ImageView> getAlphabetSeqImgList(){
		ArrayList<ImageView> arrAlphabetSeqImgList = new ArrayList<ImageView>();
		ArrayList<Animation> arrSeqAnimationList = new ArrayList<Animation>();


		for (int i = 0; i < 10; i++) {
			int iImageViewID = SEQ_IMG_RES_ID + (i + 1); // 이미지 뷰의 고유 id 값은 리소스 아이디 + 순서번호이미지 인덱스
			int iSeqImgRes = Util.getResourceIdForAlphabetSeqImage(mContext, i+1);
			int iStartOffset = 200;

			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.growth_rotation);

			animation.setStartOffset(iStartOffset * i);


			// 스케일 고정 증가 애니메이션이 끝을 캐치하는 리스너.
			if(i == 0){
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Enables matching and forwarding, then grows the current marker to show
						// where tracing starts.
						mbIsTouchCheck = true;
						mbIsWriteEnable = true;
						playAnimationSeqImgGrowth(miCurrentAlphabetPointNum);
					}
				});
			}

			ImageView image = new ImageView(mContext);
			image.setId(iImageViewID);
			
			image.setBackgroundResource(iSeqImgRes);
			image.setVisibility(View.GONE);

			arrSeqAnimationList.add(animation);

			addView(image);
		}

		mArrSeqAnimationList = arrSeqAnimationList;

		return arrAlphabetSeqImgList;
	}


	/**
	 * Android Animation 을 통해서 순서 이미지를 애니메이션 하여 출력해주는 함수
	 */
	private void playAnimationSeqImgGrowth(int iSeqNum) {
		// 다음 순서 표시 이미지 출력하기 

		ImageView newSeqNumImg = (ImageView) findViewById(SEQ_IMG_RES_ID + iSeqNum);
		Animation growthAni = AnimationUtils.loadAnimation(mContext, R.anim.grow);

		newSeqNumImg.clearAnimation();
		newSeqNumImg.setAnimation(growthAni);
		newSeqNumImg.bringToFront();

		growthAni.start();
	}

	/**
	 * 자모음의 순서 번호이미지를 애니메이션이 적용된 애니메이션작업리스트를 통해 띄워준다.
	 * 자모음의 획수를 출력한다. 그리고 순서 이미지 뷰의 좌표를 세팅한다.
	 * @param arrAlphabetPoints
	 */
	private void addAlphabetWriteSeqView(ArrayList<Point> arrAlphabetPoints) {
		initAnimationOffset();

		// 레이아웃 파라미터 설정, 뷰의 레이아웃 위치를 다시 설정하기 위해서 필요한 과정.
		miAlphabetPartCount = 0;
		int i = 1;
		for (Point point : arrAlphabetPoints) {

			int iImageViewID = SEQ_IMG_RES_ID + (i); // 이미지 뷰의 고유 id 값은 리소스 아이디 + 순서번호이미지 인덱스
			ImageView imageview = (ImageView) findViewById(iImageViewID);

			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			params.width = LayoutParams.WRAP_CONTENT;
			params.height = LayoutParams.WRAP_CONTENT;

			params.gravity = Gravity.LEFT | Gravity.TOP;

			// 텍스트뷰 중점을 기준으로 작성된 좌표이기 때문에 뷰의 좌측상단 기준으로 좌표를 새로 계산해 주게끔 코드를 새롭게 써줌.
			// 동시에 반지름 값을 이용하여 중점좌표로 부터 좌측, 상단좌표로 이동한다.
			params.leftMargin = point.x - (TOUCH_AREA_PX / 2); 
			params.topMargin = point.y - (TOUCH_AREA_PX / 2);

			imageview.setVisibility(View.VISIBLE);

			// Marker i gets animation i-1, whose start offset staggers its appearance.
			imageview.setAnimation(mArrSeqAnimationList.get(miAlphabetPartCount));
			imageview.setLayoutParams(params);
			miAlphabetPartCount++;
			i++;
		}
		int iMaxAnimationCount = miAlphabetPartCount;
		// The animations are started only after every marker has its layout params, and only as
		// many as there are points.
		for (int j = 0; j < iMaxAnimationCount; j++) {
			mArrSeqAnimationList.get(j).start();
		}
	}
	
	/**
	 * 주어진 자모음이 겹치는 점을 가진 경우에 해당하는지 확인한다.
	 * @param strAlphabet
	 */
	private boolean isDuplicatePoint(String strAlphabet){
		boolean bIsDuplicatePoint = false;

		String[] duplicateString = {"ㅇ", "아", "야", "어", "여", "오", "요", "우", "유", "으",
				"이", "엄", "인", "원", "얼", "일", "음", "위","용", "울", "의", "약", "연"};
		ArrayList<String> data = new ArrayList<String>();

		
		for (String str : duplicateString) {
			data.add(str);
		}
		
		if (data.contains(strAlphabet)) {
			bIsDuplicatePoint = true;
		}
		else {
			bIsDuplicatePoint = false;			
		}
		return bIsDuplicatePoint;
	}

	/**
	 * Hides and stops all ten markers and resets the point counter; the stroke counter is left for
	 * the caller to reset.
	 */
	public void removeSeqImgViews(){
		for (int i = 0; i < 10; i++) {
			int iImageViewID = SEQ_IMG_RES_ID + (i + 1); // 이미지 뷰의 고유 id 값은 리소스 아이디 + 순서번호이미지 인덱스
			ImageView imageview = (ImageView) findViewById(iImageViewID);
			imageview.setVisibility(View.GONE);
			imageview.clearAnimation();
		}

		miCurrentAlphabetPointNum = 1; // 알파벳 쓰기 좌표를 1로 초기화 시켜줌
	}

	/**
	 * 자모음 이미지를 쓰기 위한 카테시안 좌표를 설정한다.
	 */
	private ArrayList<ArrayList<Point>> getCurrentPointArray(String strAlphabetSeq){
		ArrayList<ArrayList<Point>> arrList = new ArrayList<ArrayList<Point>>();
		ArrayList<Point> arrPointRowList;
		int iAlphabetTotalSeqCount = 0;
		int iAlphabetPartCount = 0;

		try {
			JSONObject jsonObj = new JSONObject(strAlphabetSeq);

			String strGuidelineName = "guideline"; 
			JSONArray jsonArr = jsonObj.getJSONArray(strGuidelineName);

			for (int i = 0; i < jsonArr.length(); i++) {
				arrPointRowList = new ArrayList<Point>();

				if(Common.DEVICE == Common.DeviceType.tab_mdpi){
					for (int j = 0; j < jsonArr.optJSONArray(i).length(); j++) {
						JSONObject pointjObj = jsonArr.optJSONArray(i).optJSONObject(j);
						Point point = new Point();
						point.x = (int) (pointjObj.optInt("x") * 0.8) + 40;
						point.y = (int) (pointjObj.optInt("y") * 0.8) + 40;
						arrPointRowList.add(point);
						iAlphabetPartCount++;
					}
				}
				else if(Common.DEVICE == Common.DeviceType.phone_xhdpi || Common.DEVICE == Common.DeviceType.phone_xxhdpi){
					for (int j = 0; j < jsonArr.optJSONArray(i).length(); j++) {
						JSONObject pointjObj = jsonArr.optJSONArray(i).optJSONObject(j);
						Point point = new Point();
						// The padding values here are 0 unless setScale has been called.
						point.x = (int) (pointjObj.optInt("x") * 0.8) - 16 + paddingLeft;
						point.y = (int) (pointjObj.optInt("y") * 0.8) + 11 + paddingTop;
						arrPointRowList.add(point);
						iAlphabetPartCount++;
					}					
				}
				else {
					for (int j = 0; j < jsonArr.optJSONArray(i).length(); j++) {
						JSONObject pointjObj = jsonArr.optJSONArray(i).optJSONObject(j);
						Point point = new Point();
						point.x = (int) (pointjObj.optInt("x") * 0.8);
						point.y = (int) (pointjObj.optInt("y") * 0.8);
						arrPointRowList.add(point);
						iAlphabetPartCount++;
					}
				}

				arrList.add(arrPointRowList);
				iAlphabetTotalSeqCount++;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// miAlphabetPartCount here is the total over all strokes. addAlphabetWriteSeqView later
		// replaces it with the current stroke's count.
		miAlphabetTotalSeqCount = iAlphabetTotalSeqCount;
		miAlphabetPartCount = iAlphabetPartCount;

		return arrList;
	}
	
	/**
	 * Same parsing as the unscaled form, but each coordinate is multiplied by scale.mScale, then
	 * shifted by a per-device offset and the centering padding. For example, on phone_xxhdpi with
	 * mScale 1.5, x=100 and paddingLeft 100, the result is 150-32+100=218.
	 */
	private ArrayList<ArrayList<Point>> getCurrentPointArray(String strAlphabetSeq, Scale scale){
		ArrayList<ArrayList<Point>> arrList = new ArrayList<ArrayList<Point>>();
		ArrayList<Point> arrPointRowList;
		int iAlphabetTotalSeqCount = 0;
		int iAlphabetPartCount = 0;

		try {
			JSONObject jsonObj = new JSONObject(strAlphabetSeq);

			String strGuidelineName = "guideline"; 
			JSONArray jsonArr = jsonObj.getJSONArray(strGuidelineName);

			for (int i = 0; i < jsonArr.length(); i++) {
				arrPointRowList = new ArrayList<Point>();

				// Unlike the unscaled form, phone_xxxhdpi has its own branch here, and every other
				// device type that is not matched gets the final offsets.
				if(Common.DEVICE == Common.DeviceType.phone_xxxhdpi){
					for (int j = 0; j < jsonArr.optJSONArray(i).length(); j++) {
						JSONObject pointjObj = jsonArr.optJSONArray(i).optJSONObject(j);
						Point point = new Point();
						point.x = (int) (pointjObj.optInt("x") * scale.mScale) -48 + paddingLeft;
						point.y = (int) (pointjObj.optInt("y") * scale.mScale) + 11 + paddingTop;
						arrPointRowList.add(point);
						iAlphabetPartCount++;
					}					
				}
				else if(Common.DEVICE == Common.DeviceType.phone_xxhdpi){
					for (int j = 0; j < jsonArr.optJSONArray(i).length(); j++) {
						JSONObject pointjObj = jsonArr.optJSONArray(i).optJSONObject(j);
						Point point = new Point();
						
						point.x = (int) (pointjObj.optInt("x") * scale.mScale) -32 + paddingLeft;
						point.y = (int) (pointjObj.optInt("y") * scale.mScale) + 11 + paddingTop;
						arrPointRowList.add(point);
						iAlphabetPartCount++;
					}					
				}
				else if(Common.DEVICE == Common.DeviceType.phone_xhdpi){
					for (int j = 0; j < jsonArr.optJSONArray(i).length(); j++) {
						JSONObject pointjObj = jsonArr.optJSONArray(i).optJSONObject(j);
						Point point = new Point();
						point.x = (int) (pointjObj.optInt("x") * scale.mScale) - 16 + paddingLeft;
						point.y = (int) (pointjObj.optInt("y") * scale.mScale) + 11 + paddingTop;
						arrPointRowList.add(point);
						iAlphabetPartCount++;
					}					
				}
					
				else {
					for (int j = 0; j < jsonArr.optJSONArray(i).length(); j++) {
						JSONObject pointjObj = jsonArr.optJSONArray(i).optJSONObject(j);
						Point point = new Point();
						point.x = (int) (pointjObj.optInt("x") * scale.mScale) - 11 + paddingLeft;
						point.y = (int) (pointjObj.optInt("y") * scale.mScale) + 11 + paddingTop;
						arrPointRowList.add(point);
						iAlphabetPartCount++;
					}					
				}

				arrList.add(arrPointRowList);
				iAlphabetTotalSeqCount++;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		miAlphabetTotalSeqCount = iAlphabetTotalSeqCount;
		miAlphabetPartCount = iAlphabetPartCount;

		return arrList;
	}




}

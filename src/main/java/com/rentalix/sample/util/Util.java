package com.rentalix.sample.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class Util {

    /**
     * 특정자음(소리값) 포인터 resId 를 return
     *
     * @param context
     * @param strKorAlphabet : 특정자음명
     * @return
     */
    public static int getResourceIdForKorAlphabetPoint(final Context context, final String strKorAlphabet) {
        // "ㄱ" gives array points_ㄱ; getIdentifier returns 0 when no such resource exists.
        String strResName = String.format("points_%s",strKorAlphabet);
        return context.getResources().getIdentifier(strResName, "array", context.getPackageName());
    }

    /**
     * 글자순서 이미지 resId
     *
     * @param context
     * @param iSeq : 순서번호
     * @return
     */
    public static int getResourceIdForAlphabetSeqImage(final Context context, final int iSeq) {
        // iSeq 3 gives drawable num_3; 0 if it does not exist.
        String strResName = String.format("num_%d", iSeq);
        return context.getResources().getIdentifier(strResName, "drawable", context.getPackageName());
    }


    /**
     * 성공이미지 resId
     *
     * @param context
     * @param iRandomIndex
     * @return
     */
    public static int getResourceIdForSuccessImage(final Context context, final int iRandomIndex) {
        // iRandomIndex 2 gives drawable write_good_2; 0 if it does not exist.
        String strResName = String.format("write_good_%d",iRandomIndex);
        return context.getResources().getIdentifier(strResName, "drawable", context.getPackageName());
    }

    /**
     * 스펠링테스트 성공 사운드 resId
     *
     * @param context
     * @param iIndex
     * @return
     */
    public static int getResourceIdForWordSuccessSound(final Context context, final int iIndex) {
        // iIndex 1 gives raw success_1; 0 if it does not exist.
        String strResName = String.format("success_%d", iIndex);
        return context.getResources().getIdentifier(strResName, "raw", context.getPackageName());
    }

    /**
     * 사용자 정보 (어플 버전, 단말, 안드로이드 버전)
     *
     * @param context
     * @return : 사용자 정보
     */
    public static String getUserInformation(Context context) {

        String strOsVersion = Build.VERSION.RELEASE;
        String strDeviceName = Build.MODEL;
        String strMarketName = "ANDROID";             // FIXME : 설치해 놓은 market 명 확인
        String strAppVersion = "Not Found";

        try {
            // On lookup failure the version stays "Not Found".
            strAppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) { }

        // Starts with three newlines so the block sits apart from any text before it.
        String strUserInfo = String.format("\n\n\n- Android : %s\n- Device  : %s\n- Market  : %s\n- Version : %s\n", strOsVersion,
                strDeviceName, strMarketName, strAppVersion);

        return strUserInfo;
    }
}

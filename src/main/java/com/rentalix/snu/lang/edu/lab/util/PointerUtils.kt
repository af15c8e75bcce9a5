/*
 * Parses a JSON object whose "guideline" array holds inner arrays of {x, y} points. It scales each
 * point by a factor chosen from Common.DEVICE and grows one bounding Rect around every scaled
 * point in every inner array. The three device branches differ only in factor and offset. A
 * JSONException stops the scan, and the Rect built so far is returned.
 */
package com.rentalix.snu.lang.edu.lab.util

import android.graphics.Point
import android.graphics.Rect
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object PointerUtils {
    fun getCurrentPointRect(points: String): Rect {
        // Starts inverted, with left and top at Int.MAX_VALUE and right and bottom at 0, so the
        // first point sets every edge; with no points the Rect stays in this state.
        val result = Rect()
        result.left = Int.MAX_VALUE
        result.top = Int.MAX_VALUE
        result.bottom = 0
        result.right = 0
        try {
            val json = JSONObject(points)
            val guideline = json.getJSONArray("guideline")
            var guidelineCount = guideline.length()

            var m = 0
            while (m < guidelineCount) {
                // 기기 종류에 따라 좌표 배율을 다르게 적용한다.
                if (Common.DEVICE == Common.DeviceType.tab_mdpi) {
                    val pointCount = guideline.optJSONArray(m).length()
                    for (p in 0 until pointCount) {
                        val pointer = guideline.optJSONArray(m).optJSONObject(p)
                        var point = Point()

                        // tab_mdpi scales by 0.8 and then shifts by 40: x=100 gives 80+40=120.
                        point.x = (pointer.optInt("x") * 0.8).toInt() + 40
                        point.y = (pointer.optInt("y") * 0.8).toInt() + 40

                        // Each edge is compared on its own, so one point can set several edges;
                        // right and bottom never drop below 0 because they start there.
                        if (point.x < result.left) {
                            result.left = point.x
                        }
                        if (point.y < result.top) {
                            result.top = point.y
                        }
                        if (point.x > result.right) {
                            result.right = point.x
                        }
                        if (point.y > result.bottom) {
                            result.bottom = point.y
                        }
                    }
                } else if (Common.DEVICE == Common.DeviceType.phone_xhdpi) {
                    val pointCount = guideline.optJSONArray(m).length()
                    for (p in 0 until pointCount) {
                        val pointer = guideline.optJSONArray(m).optJSONObject(p)
                        var point = Point()
                        // phone_xhdpi scales by 1.1 with no offset, and toInt truncates: x=200
                        // gives 220 and x=15 gives 16.
                        point.x = (pointer.optInt("x") * 1.1).toInt()
                        point.y = (pointer.optInt("y") * 1.1).toInt()

                        if (point.x < result.left) {
                            result.left = point.x
                        }
                        if (point.y < result.top) {
                            result.top = point.y
                        }
                        if (point.x > result.right) {
                            result.right = point.x
                        }
                        if (point.y > result.bottom) {
                            result.bottom = point.y
                        }
                    }
                } else {
                    // All other device types, including the default phone_hdpi, scale by 0.8 with
                    // no offset: x=100 gives 80 and x=7 gives 5.
                    val pointCount = guideline.optJSONArray(m).length()
                    for (p in 0 until pointCount) {
                        val pointer = guideline.optJSONArray(m).optJSONObject(p)
                        var point = Point()

                        // optInt yields 0 for a missing coordinate, and that 0 still takes part in
                        // the bounds.
                        point.x = (pointer.optInt("x") * 0.8).toInt()
                        point.y = (pointer.optInt("y") * 0.8).toInt()

                        if (point.x < result.left) {
                            result.left = point.x
                        }
                        if (point.y < result.top) {
                            result.top = point.y
                        }
                        if (point.x > result.right) {
                            result.right = point.x
                        }
                        if (point.y > result.bottom) {
                            result.bottom = point.y
                        }
                    }
                }

                m++
            }
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }

        return result
    }
}

package com.rentalix.snu.lang.edu.lab.util

import android.util.Log

/* 코틀린에서는 Any의 확장을 사용하면  Any 형식의 변수가 .log 인자를 사용할 수 있다. */
fun Any.log(msg: String) {
    Log.d(javaClass.simpleName, msg)
}

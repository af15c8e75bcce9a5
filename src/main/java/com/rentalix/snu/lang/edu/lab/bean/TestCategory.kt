/*
 * A mutable holder pairing a nullable testGubun with two integer counts that start at 0.
 */
package com.rentalix.snu.lang.edu.lab.bean

class TestCategory {
    var testGubun: String? = null
    var quizMaxNum = 0
    var quizNum = 0
}

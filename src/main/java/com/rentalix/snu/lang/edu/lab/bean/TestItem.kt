/*
 * A mutable holder for one test entry, with its answer, five question fields, media file names and
 * scores; text fields start null and the two scores start at 0.
 */
package com.rentalix.snu.lang.edu.lab.bean

class TestItem {
    var title: String? = null
    var testType: String? = null

    var answer: String? = null
    var question1: String? = null
    var question2: String? = null
    var question3: String? = null
    var question4: String? = null
    var question5: String? = null

    var badchim: String? = null
    var characters: String? = null
    var imgFile: String? = null
    var sndFile: String? = null
    /**
     * Nothing in this class keeps score within maxScore.
     */
    var score = 0
    var maxScore = 0
    var langEng: String? = null
    var langJpn: String? = null
    var langChn: String? = null

    /**
     * The string leaves out langEng, langJpn and langChn, so those three values never show here.
     */
    override fun toString(): String {
        return "TestItem [title=" + title + ", testType=" + testType + ", answer=" + answer + ", question1=" + question1 + ", question2=" + question2 + ", question3=" + question3 + ", question4=" + question4 + ", question5=" + question5 + ", badchim=" + badchim + ", characters=" + characters + ", imgFile=" + imgFile + ", sndFile=" + sndFile + ", score=" + score + ", maxScore=" + maxScore + "]"
    }
}

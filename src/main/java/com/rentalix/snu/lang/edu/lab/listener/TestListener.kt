/*
 * Callbacks a host implements; TestResultFragment invokes redo and doOtherGame.
 */
package com.rentalix.snu.lang.edu.lab.listener

interface TestListener {
    fun onEverySecond(second : Int)
    fun pauseTest()
    fun resumeTest()
    fun redo()
    fun doOtherGame()
}

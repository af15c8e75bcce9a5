/*
 * Callback that receives a letter string and its integer index.
 */
package com.rentalix.snu.lang.edu.lab.ui

interface OnWriteCompletionListener {
    fun onWriteCompletionListener(strAlphabet: String, iAlphabetIndex: Int)
}

/*
 * Single no-argument callback, onLanguageChanged, for implementers to handle.
 */
package com.rentalix.snu.lang.edu.lab.listener

interface LanguageChangedListener {
    fun onLanguageChanged()
}

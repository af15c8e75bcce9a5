/*
 * A plain mutable holder for one study entry: rowId starts at 0 and every text field stays null
 * until it is assigned.
 */
package com.rentalix.snu.lang.edu.lab.bean

class StudyItem {
    var rowId = 0
    var title: String? = null
    var jaum: String? = null
    var moum: String? = null
    var badchim: String? = null
    var characters: String? = null
    var related: String? = null
    var sndFile: String? = null
    var imgFile: String? = null
    var mp4File: String? = null
    var point: String? = null

    /**
     * The string lists every field except point, so point never appears in this output.
     */
    override fun toString(): String {
        return "StudyItem [rowId=" + rowId + ", title=" + title + ", jaum=" + jaum + ", moum=" + moum + ", badchim=" + badchim + ", characters=" + characters + ", related=" + related + ", sndFile=" + sndFile + ", imgFile=" + imgFile + ", mp4File=" + mp4File + "]"
    }
}

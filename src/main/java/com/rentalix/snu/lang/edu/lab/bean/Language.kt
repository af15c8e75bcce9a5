package com.rentalix.snu.lang.edu.lab.bean

/**
 * Lookups index values() by position, so languageNum must equal declaration order; reordering
 * entries breaks them.
 */
enum class Language(val languageNum:Int, val languageName:String, val languageCode:String) {
    KR(0, "한글", "ko"),
    EN(1, "영어", "en"),
    JP(2, "일본어", "ja"),
    CH(3, "중국어", "zh");

    // Looks up by position in values(); null when the index is out of range
    fun getLanguageCode(languageNum: Int): String? {
        return values().getOrNull(languageNum)?.languageCode
    }

    fun getLanguage(languageNum: Int): Language? {
        return values().getOrNull(languageNum)
    }
}

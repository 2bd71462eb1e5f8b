/*
 * Maps each character of a string to one upper-case index letter using pinyin4j, with one shared
 * format: upper case and no tone marks.
 */
package com.example.tanwanmaoproject.utils

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

object PinYinStringHelper {
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    /** The upper-case first letter of each character's pinyin, "#" for a character that gives no letter. */
    fun getFirstPinYin(text: String?): String {
        if (text.isNullOrEmpty()) return "#"
        return text.map { c ->
            val first = PinyinHelper.toHanyuPinyinStringArray(c, format)?.firstOrNull()?.firstOrNull() ?: c.uppercaseChar()
            if (first in 'A'..'Z') first else '#'
        }.joinToString("")
    }
}

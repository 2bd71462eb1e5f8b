/*
 * A TextWatcher that trims extra decimals after each edit and notifies the owner only once the
 * text is settled.
 */
package com.example.tanwanmaoproject.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** Keeps a number field to at most [setInputNum] decimals (a leading "." becomes "0."), then runs afterChanged. */
class OnlyOneEditText(editText: EditText, private val afterChanged: () -> Unit) : TextWatcher {
    /**
     * No decimal limit until setInputNum is called; setInputNum returns this, so it chains after
     * the constructor.
     */
    private var inputNum = Int.MAX_VALUE

    fun setInputNum(num: Int) = apply { inputNum = num }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val dot = s.indexOf('.')
        // Each edit below re-enters this method, which then runs afterChanged once.
        when {
            // For example, ".5" becomes "0.5".
            dot == 0 -> s.insert(0, "0")
            // With inputNum 2, "3.1415" has 4 decimals, so everything from index 4 is deleted,
            // leaving "3.14".
            dot > 0 && s.length - dot - 1 > inputNum -> s.delete(dot + inputNum + 1, s.length)
            else -> afterChanged()
        }
    }
}

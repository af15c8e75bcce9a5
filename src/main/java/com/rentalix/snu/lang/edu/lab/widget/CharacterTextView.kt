package com.rentalix.snu.lang.edu.lab.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.rentalix.snu.lang.edu.lab.util.Scale

/**
 * 학습 글자를 보여주는 TextView. scale maps the 600-unit stroke design onto its laid-out size.
 */
class CharacterTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    val scale: Scale
        get() = Scale(width, height)
}

/*
 * A text-entry block with a title, a field and a copy button, configured by setData and read back
 * by getResult. setData sets the field up in one of two ways. With a positive limit, the field
 * keeps its default layout and, when isNum is set, becomes a six-digit number field. Otherwise,
 * the field is seven lines tall and, if editable, watched for more than 1000 characters. getResult
 * reads the field and cuts it to 1000 characters. A non-editable view shows the hint as its text
 * and hands it to the copy listener.
 */
package cn.garbevel.bxtapp.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.garbevel.bxtapp.aichat.AppHelpers
import cn.garbevel.bxtapp.home.presentation.creator.data.CreatorContentResult
import cn.garbevel.bxtapp.main.R

import com.android.base.utils.android.views.onClick
import com.android.base.utils.android.views.visible
import com.app.base.widget.dialog.MessageDialog

import app.log.Logger

import kotlinx.android.synthetic.main.creator_content_view.view.*

class CreatorContentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    // Set by setData; getResult returns it instead of the content when the field is empty.
    private var title = ""

    init {
        View.inflate(context, R.layout.creator_content_view, this)
    }

    // Empty input gives (false, title); otherwise (true, text), keeping only the first 1000
    // characters, so 1200 typed characters come back as characters 0 to 999.
    fun getResult(): CreatorContentResult {
        var content = etContent.text.toString()
        if (content.isEmpty()) {
            return CreatorContentResult(false, title)
        }
        if (content.length > 1000) {
            content = etContent.text.toString().subSequence(0, 1000).toString()
        }
        return CreatorContentResult(true, content)
    }

    // Meant to be called once; every call with a non-positive limit and editable set adds the
    // watcher again.
    fun setData(title: String, hint: String, limit: Int, isNum: Boolean = false, editable: Boolean = true, onCopyListener: OnCopyListener? = null) {
        this.title = title
        tvTitle.text = title
        val type = etContent.inputType
        if (!editable) {
            // 禁止输入
            etContent.isFocusableInTouchMode = false
            etContent.isCursorVisible = false
            etContent.clearFocus()
        }
        // A positive limit shows the size limit in the hint, and the number field only applies
        // with isNum.
        if (limit > 0) {
            if (isNum) {
                etContent.inputType = InputType.TYPE_CLASS_NUMBER
                etContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
            }
        } else {
            // A non-positive limit gives a fixed seven-line field, and only this branch attaches
            // the 1000-character watcher.
            etContent.setLines(7)
            if (editable) {
                etContent.addTextChangedListener(textWatcher)
            }
        }
        // Read-only mode puts the hint in as real text so it can be seen and copied; editable mode
        // shows it as a hint, such as "Name(<20)" for limit 20.
        if (!editable) {
            tvCopy.visible()
            etContent.setText(hint)
        } else {
            etContent.hint = if (limit > 0) "$hint(<$limit)" else hint
        }

        // Registered in both modes, but the button is only made visible in read-only mode; the
        // listener gets the hint, not what is typed.
        tvCopy.onClick {
            onCopyListener?.onCopy(hint)
        }
    }

    // Does not block input; every change that leaves more than 1000 characters shows the message
    // again.
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            AppHelpers.ifNotNull(editable) {
                try {
                    if (length > 1000) {
                        MessageDialog.show("最多输入1000个字")
                    }
                } catch (e: Exception) {
                    Logger.d("error: $e")
                }
            }
        }
    }

    interface OnCopyListener {
        fun onCopy(text: String)
    }
}

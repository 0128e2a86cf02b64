/*
 * Full-screen speech-input dialog with a record button, a result EditText, and cancel/OK buttons
 * handled by VoiceDialogClickListener. init wires the layout, registers this dialog's listener on
 * the shared VoiceRecognizer singleton and clears it on dismiss. The first non-empty recognizer
 * result replaces the field text, and later results are appended. firstResult, resultIndex and
 * lastClickTime are shared by the touch listener, the recorder listener and the recognizer
 * callbacks. refreshResultViews switches between the record-button layout and the keyboard layout.
 */
package cn.garbevel.bxtapp.aichat.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.garbevel.bxtapp.main.R
import com.android.base.utils.android.views.gone
import com.android.base.utils.android.views.isVisible
import com.android.base.utils.android.views.visible
import com.android.base.utils.android.views.visibleOrGone
import com.app.base.voice.RecordVoiceView
import com.app.base.voice.VoiceRecognizer
import com.app.base.widget.dialog.BaseDialog
import com.app.base.widget.dialog.MessageDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Value of resultIndex when no result is chosen for replacement.
 */
private const val UNSET_CODE = 0

class AIChatVoiceDialog(builder: SpeechResultDialog) : BaseDialog(builder.context, true, builder.style) {

    /**
     * 点击的时间
     */
    private var lastClickTime = 0L

    /**
     * 需要替换的结果ID
     */
    var resultIndex = UNSET_CODE

    /**
     * 是否首次返回结果
     */
    private var firstResult = false

    init {
        setContentView(R.layout.dialog_ai_chat_voice)
        // Width and height ratios of 1 make the dialog fill the screen.
        setWidthRatio(1f)
        setHeightRatio(1f)
        // kind 0 is cancel and kind 1 is OK in VoiceDialogClickListener.
        findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener(VoiceDialogClickListener(0, this, builder))
        findViewById<TextView>(R.id.tvOK)!!.setOnClickListener(VoiceDialogClickListener(1, this, builder))
        val mAnimVoice1 = findViewById<ImageView>(R.id.ivAnimVoice1)!!
        initRecognizer(mAnimVoice1)
        val mRecorder = findViewById<RecordVoiceView>(R.id.ivRecordVoice)!!
        // Keeps the base VoiceAnimListener behaviour by calling super, then shows the bottom
        // controls and the result area.
        mRecorder.setRecordListener(object : VoiceAnimListener(this) {
            override fun onRecordStart() {
                super.onRecordStart()
                refreshResultViews(true, true)
            }
        })
        //编辑框获得焦点事件
        findViewById<EditText>(R.id.etResult)!!.setOnTouchListener { _, motionEvent ->
            if (MotionEvent.ACTION_UP == motionEvent.action && firstResult) {
                // Only while firstResult is still true, a tap on the field clears resultIndex and
                // selects all the text.
                resultIndex = UNSET_CODE
                findViewById<EditText>(R.id.etResult)!!.selectAll()
            }
            // Returning false lets the EditText still handle the touch itself.
            false
        }
        //监听键盘打开关闭事件
        findViewById<View>(R.id.rootViewVoice)!!.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (oldBottom - bottom > 50) {// 键盘打开
                //底部不显示录音按钮，显示底部的结果布局
                refreshResultViews(false, true)
            } else if (bottom - oldBottom > 50) {// 键盘关闭
                //底部显示录音按钮
                refreshResultViews(true, true)
            }
        }
        // The shared recognizer lets go of this dialog's listener once it is closed.
        setOnDismissListener { VoiceRecognizer.instance?.setRecognizerListener(null) }
        // Set last in init. The first non-empty result then replaces the field text, and taps
        // select all until that happens.
        firstResult = true
    }


    /**
     *   isShowBottom 是否显示录音的底部布局
     *   isShowResult 是否显示录音结果布局
     */
    fun refreshResultViews(isShowBottom: Boolean, isShowResult: Boolean = true) {
        // One flag toggles cancel, OK and the record button together.
        findViewById<TextView>(R.id.tvCancel)!!.visibleOrGone(isShowBottom)
        findViewById<TextView>(R.id.tvOK)!!.visibleOrGone(isShowBottom)
        findViewById<RecordVoiceView>(R.id.ivRecordVoice)!!.visibleOrGone(isShowBottom)
        // The area under the results turns black when the bottom controls are hidden.
        findViewById<View>(R.id.viewResultBottom)!!.setBackgroundColor(if (isShowBottom) Color.TRANSPARENT else Color.BLACK)
        if (isShowResult) {
            // With isShowResult true the container is hidden and shown again 300 ms later. The
            // delayed call uses ?., so it is skipped if the view is gone by then.
            findViewById<LinearLayout>(R.id.containerResult)!!.gone()
            findViewById<LinearLayout>(R.id.containerResult)!!.postDelayed({
                findViewById<LinearLayout>(R.id.containerResult)?.visible()
            }, 300L)
        } else {
            findViewById<LinearLayout>(R.id.containerResult)!!.gone()
        }
    }

    /**
     * 准备语音识别引擎
     */
    fun initRecognizer(animView: ImageView) {
        // 识别器是共享的单例，首次使用时创建
        if (VoiceRecognizer.instance == null) {
            // Creation is checked again under the class lock so that concurrent callers create
            // only one instance. VoiceDialogClickListener uses the same pattern.
            synchronized(VoiceRecognizer::class.java) {
                if (VoiceRecognizer.instance == null) {
                    VoiceRecognizer.instance = VoiceRecognizer()
                }
            }
        }
        // Registers this dialog's callbacks on the singleton. The dismiss listener sets them back
        // to null.
        VoiceRecognizer.instance!!.setRecognizerListener(object : VoiceRecognizer.RecognizerListener() {
            override fun onBeginOfSpeech() {
                // DiskCacheStrategy.DATA makes Glide keep the GIF's source data on disk.
                Glide.with(context).asGif().load(R.drawable.anim_voice).diskCacheStrategy(DiskCacheStrategy.DATA).into(animView)
                animView.visible()
            }

            override fun onResult(resultBuffer: StringBuffer) {
                // Results arriving within 500 ms of the last accepted one are dropped before any
                // view changes.
                if (isRepeatedClick()) return
                // 录音结束，重置提示内容
                if (findViewById<LinearLayout>(R.id.containerResult)!!.visibility == View.GONE) {
                    findViewById<LinearLayout>(R.id.containerDefaultRecord)!!.gone()
                    findViewById<LinearLayout>(R.id.containerResult)!!.visible()
                }

                // An empty buffer still switches the layout but leaves the text and firstResult as
                // they were.
                if (resultBuffer.isEmpty()) {
                    return
                }
                // Example: field "hello", buffer " world". The first result sets " world", and any
                // later one sets "hello world".
                val appended = findViewById<EditText>(R.id.etResult)!!.text.toString().plus(resultBuffer.toString())
                val input = if (firstResult) {
                    firstResult = false
                    resultBuffer.toString()
                } else {
                    appended
                }
                findViewById<EditText>(R.id.etResult)!!.setText(input)
                // Moves the cursor to the end of the new text.
                findViewById<EditText>(R.id.etResult)!!.setSelection(findViewById<EditText>(R.id.etResult)!!.length())
            }


            override fun onError(errorCode: Int) {
                when (errorCode) {
                    10118 -> {
                        // With the permission held, this code shows the
                        // long-press hint and the result area; otherwise it asks for the record
                        // permission. Other codes are ignored.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                            MessageDialog.show("请长按按钮")
                            findViewById<LinearLayout>(R.id.containerDefaultRecord)!!.gone()
                            // Shows the result area only if it is not already visible.
                            if (!findViewById<LinearLayout>(R.id.containerResult)!!.isVisible()) {
                                findViewById<LinearLayout>(R.id.containerResult)!!.visible()
                            }
                        } else {
                            MessageDialog.show("请打开录音权限")
                        }
                    }
                    10114 -> {
                        MessageDialog.show("网络异常")
                    }
                }
            }
        })
    }

    /**
     * 是否重复点击，是就返回true,不是就返回false
     */
    fun isRepeatedClick(): Boolean {
        // lastClickTime starts at 0, so the first call returns false. Example: accepted at 10000;
        // at 10400 the gap is 400 ms, so true, and the time is not updated; at 10600 the gap is
        // 600 ms, so false, and 10600 is stored.
        return if (System.currentTimeMillis() - lastClickTime <= 500) {
            true
        } else {
            lastClickTime = System.currentTimeMillis()
            false
        }
    }
}

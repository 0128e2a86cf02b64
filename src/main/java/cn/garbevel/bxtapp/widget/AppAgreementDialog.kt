/*
 * Presents the user agreement as a modal dialog that can be closed only through its two buttons.
 * onStart makes the window transparent, centered and 60dp narrower than the screen. onViewCreated
 * wires the buttons and turns two ranges of the description text into links that open the in-app
 * browser route. Agreeing stores a flag, calls the optional listener and dismisses; declining
 * dismisses and finishes the hosting activity.
 */
package cn.garbevel.bxtapp.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.log.Logger
import cn.garbevel.bxtapp.aichat.AppHelpers
import cn.garbevel.bxtapp.main.R
import com.android.base.utils.BaseUtils
import com.app.base.AppContext

class AppAgreementDialog : DialogFragment() {

    /**
     * Called only from the agree button, after the agreement flag has been stored.
     */
    private var listener: View.OnClickListener? = null

    fun setOnAgreeListener(listener: View.OnClickListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_agreement, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background leaves only the inflated layout's own shape visible. The
        // width is the screen width minus 60dp; for example, 1080px minus 180px at 3x density
        // gives 900px.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)

        val params = dialog!!.window!!.attributes
        params.gravity = Gravity.CENTER
        params.width = (BaseUtils.getDisplayMetrics().widthPixels - AppHelpers.dpToPx(60))
        dialog!!.window!!.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both buttons use one listener class, and the kind argument selects agree (0) or decline
        // (1).
        requireView().findViewById<TextView>(R.id.dialogDesTvOk)
            .setOnClickListener(AgreementClickListener(0, this))

        requireView().findViewById<TextView>(R.id.dialogDesTvCancel)
            .setOnClickListener(AgreementClickListener(1, this))

        val agreementText = SpannableString(getString(R.string.agreement_des))

        // The span offsets are fixed character indices into the agreement_des string, so editing
        // that text means moving both ranges. End indices are exclusive, so each range covers six
        // characters.
        agreementText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppContext.appRouter()
                    .build("/app_browser/browser")
                    .withString(
                        "url_key",
                        "https://www.app.example/legal/privacy_policy_android"
                    )
                    .navigation()
            }

            // Keeps the link text in the common green color without an underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = AppHelpers.colorOf(requireContext(), R.color.common_green)
            }
        }, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        agreementText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppContext.appRouter()
                    .build("/app_browser/browser")
                    .withString(
                        "url_key",
                        "https://www.app.example/legal/user_protocol"
                    )
                    .navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.bgColor = AppHelpers.colorOf(requireContext(), R.color.transparent)
                ds.color = AppHelpers.colorOf(requireContext(), R.color.common_green)
            }
        }, 21, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        requireView().findViewById<TextView>(R.id.dialogDesTvDes).text = agreementText
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not respond to
        // taps.
        requireView().findViewById<TextView>(R.id.dialogDesTvDes).movementMethod =
            LinkMovementMethod.getInstance()

        // Back presses and outside touches no longer close the dialog, so the user must choose
        // agree or decline.
        isCancelable = false
    }

    class AgreementClickListener(private val kind: Int, private val dialog: AppAgreementDialog) :
        View.OnClickListener {
        override fun onClick(view: View) {
            // Any kind other than 0 or 1 throws.
            when (kind) {
                0 -> {
                    // The flag is written before the listener runs, so the listener already sees
                    // the agreement as read.
                    AppContext.storageManager().stableStorage()
                        .putBoolean("is_read_agreement", true)
                    dialog.listener?.onClick(view)
                    dialog.dismiss()
                }

                1 -> {
                    // Dismisses first, then finishes the activity. A failure there, such as the
                    // fragment no longer being attached, is only logged.
                    dialog.dismiss()
                    try {
                        dialog.requireActivity().finishAfterTransition()
                    } catch (e: Exception) {
                        Logger.d("error: $e")
                    }
                }

                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

}

/*
 * Asks the local user for a password and may send a request to become host of the current ConfRoom
 * through MsgSendTransferStation. On confirm it reads the EditText and rejects empty input with a
 * toast. It sends applyHost only when the local user's peer id differs from the current host's.
 * Both buttons close the dialog and then empty the password field.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.media.createLogger
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.fenronix.khbuilib.R
import com.fenronix.media.Logger
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

class DialogInputPassword : CompatBaseDialogFragment() {

    private var mRootView: View? = null
    private val logger: Logger by lazy { createLogger() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun configDialog() {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window!!
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        lp.windowAnimations = R.style.BottomDialogAnimation
        window.attributes = lp
        window.setBackgroundDrawable(ColorDrawable())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        configDialog()
        mRootView = inflater.inflate(R.layout.dialog_host_input_password, null)
        mRootView?.findViewById<TextView>(R.id.mTvSure)
            ?.setOnClickListener {
                val mEtPassword = mRootView?.findViewById<EditText>(R.id.mEtPassword)
                val passwd = mEtPassword?.text.toString()
                if (passwd.isEmpty()) {
                    Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show()
                } else {
                    // localUser is asserted non-null, so the confirm path throws if ConfRoom has
                    // no local user yet.
                    val selfPeerId = ConfRoom.getInstance().localUser!!.id
                    val currentHost = ConfRoom.getInstance().currentHostPeerId

                    // Example: a local id equal to currentHostPeerId means the user already holds
                    // the role, so a toast is shown instead of a request.
                    if (selfPeerId != currentHost) {
                        // Sends the fixed role "user", the user's own id, the typed password and
                        // the current host id; this dialog neither waits for nor shows any result.
                        MsgSendTransferStation.getInstance().applyHost(
                            "user",
                            selfPeerId,
                            passwd,
                            currentHost
                        )
                    } else {
                        Toast.makeText(context, "您已经是主持人", Toast.LENGTH_SHORT).show()
                    }
                }
                // Dismiss runs after all three branches, so an empty password also closes the
                // dialog once the toast is shown.
                dismiss()
                // Clearing after dismiss still reaches the view, because mRootView keeps a
                // reference to it.
                mRootView?.findViewById<EditText>(R.id.mEtPassword)?.setText("")
            }
        mRootView?.findViewById<TextView>(R.id.mTvCancel)
            ?.setOnClickListener {
                dismiss()
                mRootView?.findViewById<EditText>(R.id.mEtPassword)?.setText("")
            }
        return mRootView
    }

}

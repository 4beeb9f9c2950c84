/*
 * Builds the in-meeting "more" dialog. onCreateView inflates the layout, shows or hides rows based
 * on the ConfRoom singleton's roles and function switches, and wires each row so that a tap passes
 * a string key to the registered DialogMoreOnClickListener and then dismisses the dialog.
 * notifyHostView runs at the end of onCreateView and sets the host-role buttons. onResume
 * re-checks the audio rows each time the dialog returns to the foreground. setSmallVideo and
 * setDialogMoreOnClickListener are called from outside, and the first only has an effect after the
 * view exists.
 */
package com.fenronix.khbuilib.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.fenronix.khbuilib.R
import com.fenronix.media.Logger
import com.fenronix.media.handlers.dcenter.MsgSendTransferStation

class DialogMore : BaseDialogFragment() {
    /**
     * Holds the inflated layout. Every lookup goes through it with ?., so a call made before
     * onCreateView, such as setSmallVideo, does nothing.
     */
    private var mRootView: View? = null
    private val logger: Logger by lazy { Logger() }
    /**
     * Created on first use and then reused, so every apply-host tap in the non-seltIsOW branch
     * shows this same DialogInputPassword instance.
     */
    private val mPasswordDialog by lazy { DialogInputPassword() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent. The result is returned from onCreateView and kept in
        // mRootView for later visibility changes.
        mRootView = inflater.inflate(R.layout.dialog_more, null)
        // First pass on the apply-host button. notifyHostView, called at the end of this method,
        // sets its final visibility, text and click action.
        if (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost()) {
            mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.visibility = View.VISIBLE
        } else {
            mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.visibility = View.GONE
        }

        // The VR row appears only when the hosting app's package name equals this literal exactly.
        // Any other package hides it.
        if (activity?.packageName == "com.ralnoren.khbvrglass"){
            mRootView?.findViewById<LinearLayout>(R.id.ll_vr)?.visibility = View.VISIBLE
        }else{
            mRootView?.findViewById<LinearLayout>(R.id.ll_vr)?.visibility = View.GONE
        }
        mRootView?.findViewById<TextView>(R.id.mTIMoreClose)?.setOnClickListener { dismiss() }
        //会议设置
        mRootView?.findViewById<TextView>(R.id.tv_meeting_set)?.setOnClickListener {
            println("————成功 ${ConfRoom.getInstance().confConfig!!.isRealWait}")
            // Passes the current isRealWait flag as the "iswait" extra, then closes this dialog
            // right after starting MeetingSetActivity.
            startActivity(
                Intent(
                    this.context,
                    MeetingSetActivity::class.java
                ).putExtra("iswait", ConfRoom.getInstance().confConfig!!.isRealWait)
            )
            dismiss()
        }

        //多语同传及速记
        mRootView?.findViewById<TextView>(R.id.meeting_more_language_and_shorthand)?.setOnClickListener {
            // The listener tells rows apart by this exact string. Changing a key here needs the
            // matching change wherever the listener compares it.
            mDialogMoreOnClickListener?.onClick("多语同传及速记")
            dismiss()
        }

        //AI中文会议速记
        mRootView?.findViewById<TextView>(R.id.meeting_more_ai_chinese_shorthand)?.setOnClickListener {
            mDialogMoreOnClickListener?.onClick("AI中文会议速记")
            dismiss()
        }

        //VR直播
        mRootView?.findViewById<TextView>(R.id.tv_meeting_vr)?.setOnClickListener {
            mDialogMoreOnClickListener?.onClick("在会议中导入VR直播")
            dismiss()
        }

        //小窗
        mRootView?.findViewById<TextView>(R.id.tv_meeting_small)?.setOnClickListener {
            // Unlike the neighbouring rows, this key is a short ASCII token rather than a display
            // label.
            mDialogMoreOnClickListener?.onClick("showsmall")
            dismiss()
        }

        //AI识别翻译
        mRootView?.findViewById<TextView>(R.id.meeting_more_ai_recognition_translation)?.setOnClickListener {
            mDialogMoreOnClickListener?.onClick("AI识别翻译")
            dismiss()
        }

        mRootView?.findViewById<TextView>(R.id.meeting_more_subtitle)?.setOnClickListener {
            mDialogMoreOnClickListener?.onClick("字幕")
            dismiss()
        }

        mRootView?.findViewById<TextView>(R.id.tv_add_current_conf_file)?.setOnClickListener {
            mDialogMoreOnClickListener?.onClick("添加当前会议文件")
            dismiss()
        }

        mRootView?.findViewById<TextView>(R.id.tv_add_file_cloud)?.setOnClickListener {
            mDialogMoreOnClickListener?.onClick("添加文件到云盘")
            dismiss()
        }

        //语音插话
        mRootView?.findViewById<TextView>(R.id.tv_interrupt_audio)?.setOnClickListener {
            // Here the key is the button's current text rather than a fixed literal. The listener
            // therefore gets whatever text the layout or resources put on the button.
            mDialogMoreOnClickListener?.onClick(mRootView?.findViewById<TextView>(R.id.tv_interrupt_audio)?.text.toString())
            dismiss()
        }
        //语音排除
        mRootView?.findViewById<TextView>(R.id.tv_paichu_audio)?.setOnClickListener {
            mDialogMoreOnClickListener?.onClick(mRootView?.findViewById<TextView>(R.id.tv_paichu_audio)?.text.toString())
            dismiss()
        }

        //能力开关
        val multilingual = ConfRoom.getInstance()
                .functionSwitch("multilingual")
        // These flags are applied after the listeners were attached. setOnClickListener makes a
        // view clickable again, so setting isClickable to false afterwards is what stops taps on a
        // row whose switch is off, while the row stays visible.
        val chineseShorthand = ConfRoom.getInstance()
                .functionSwitch("chineseShorthand")
        val aiTranslate = ConfRoom.getInstance()
                .functionSwitch("aiTranslate")
        //多语同传及速记
        mRootView?.findViewById<TextView>(R.id.meeting_more_language_and_shorthand)?.isClickable =
                multilingual
        //AI中文会议速记
        mRootView?.findViewById<TextView>(R.id.meeting_more_ai_chinese_shorthand)?.isClickable =
                chineseShorthand
        //AI识别翻译
        mRootView?.findViewById<TextView>(R.id.meeting_more_ai_recognition_translation)?.isClickable =
                aiTranslate

        // Runs last, so its host-role decisions override the apply-host visibility set near the
        // top of this method.
        notifyHostView()
        return mRootView
    }

    override fun onResume() {
        super.onResume()


        // The interrupt and exclude audio rows show only when audio is not disconnected and the
        // local user is host or joint host. This is re-checked on every resume, so changes made
        // while the dialog was paused show up.
        if (!ConfRoom.getInstance()
                        .isDisconnectAudio && (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance()
                        .seltIsJointHost())
        ) {
            mRootView?.findViewById<TextView>(R.id.tv_interrupt_audio)?.visibility = View.VISIBLE
            mRootView?.findViewById<TextView>(R.id.tv_paichu_audio)?.visibility = View.VISIBLE
        } else {
            mRootView?.findViewById<TextView>(R.id.tv_interrupt_audio)?.visibility = View.GONE
            mRootView?.findViewById<TextView>(R.id.tv_paichu_audio)?.visibility = View.GONE
        }

        ConfRoom.getInstance().functionSwitch("private")
        //更多功能区始终隐藏
        mRootView?.findViewById<LinearLayout>(R.id.mMoreFunction)?.visibility = View.GONE

    }

    /**
     * Toggles the small-video row. It has no effect until onCreateView has set mRootView.
     */
    fun setSmallVideo(show:Boolean){
        if (show){
            mRootView?.findViewById<LinearLayout>(R.id.ll_small_video)?.visibility = View.VISIBLE
        }else{
            mRootView?.findViewById<LinearLayout>(R.id.ll_small_video)?.visibility = View.GONE
        }
    }

    /**
     * Enabled views get the khb_text_blue color and disabled ones light_grey. With no attached
     * context, the color falls back to 0xffffff.
     */
    private fun setEnableTextViewStatus(textView: TextView?, enable: Boolean) {
        if (enable) {
            textView?.setTextColor(context?.resources?.getColor(R.color.khb_text_blue)?:0xffffff)
            textView?.isEnabled = true
        } else {
            textView?.setTextColor(context?.resources?.getColor(R.color.light_grey)?:0xffffff)
            textView?.isEnabled = false
        }
    }

    /**
     * Stays null until setDialogMoreOnClickListener is called. Every row handler calls it with ?.,
     * so a tap before then only dismisses the dialog.
     */
    private var mDialogMoreOnClickListener: DialogMoreOnClickListener? = null


    fun setDialogMoreOnClickListener(listener: DialogMoreOnClickListener) {
        mDialogMoreOnClickListener = listener
    }

    /**
     * Picks how the apply-host button behaves. If seltIsOW is true and the user is not host, the
     * button shows with the take-host label when hasHost() is true, or the apply-host label
     * otherwise, and a tap sends applyHost immediately. If seltIsOW is false, the button shows
     * only when the user is neither host nor joint host and hasHost() is false, and a tap opens
     * the password dialog instead. For example, with seltIsOW false, not host and no host present,
     * the apply-host label is shown.
     */
    private fun notifyHostView() {

        //非主持人显示申请/接管主持按钮
        if (ConfRoom.getInstance().seltIsOW()) {
            if (ConfRoom.getInstance().seltIsHost() == false) {
                mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.visibility = View.VISIBLE

                if (ConfRoom.getInstance().hasHost()) {
                    mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.text =
                            context?.resources?.getString(R.string.user_list_bottom_take_host)
                    mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.setOnClickListener {
                        val instance = MsgSendTransferStation.getInstance()
                        // If the local user id is missing, the tap does nothing and the dialog
                        // stays open. A missing current host peer id is sent as an empty string.
                        val id = ConfRoom.getInstance().localUser?.id
                        if (id != null) {
                            instance.applyHost("user", id, "", ConfRoom.getInstance().currentHostPeerId ?: "")
                            dismiss()
                        }
                    }
                } else {
                    mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.text =
                            context?.resources?.getString(R.string.user_list_bottom_apply_host)
                    mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.setOnClickListener {
                        val instance = MsgSendTransferStation.getInstance()
                        val id = ConfRoom.getInstance().localUser?.id
                        if (id != null) {
                            instance.applyHost("user", id, "", ConfRoom.getInstance().currentHostPeerId ?: "")
                            dismiss()
                        }
                    }
                }
            } else {
                mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.visibility = View.GONE
            }
        } else {
            if (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance()
                            .seltIsJointHost() || ConfRoom.getInstance().hasHost()) {
                mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.visibility = View.GONE
            } else {
                mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.visibility = View.VISIBLE
                mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.text =
                        context?.resources?.getString(R.string.user_list_bottom_apply_host)
                mRootView?.findViewById<TextView>(R.id.tv_apply_host)?.setOnClickListener {
                    // Shown on the parent fragment manager before this dialog dismisses, so the
                    // password dialog is not tied to this dialog's own fragment manager.
                    mPasswordDialog.show(parentFragmentManager, "DialogInputPassword")
                    dismiss()
                }
            }
        }

        // The video-mode entry is shown only to the host or a joint host.
        if (ConfRoom.getInstance().seltIsHost() || ConfRoom.getInstance().seltIsJointHost()) {
            mRootView?.findViewById<TextView>(R.id.tvUserListBottomVideoMode)?.visibility =
                    View.VISIBLE
        } else {
            mRootView?.findViewById<TextView>(R.id.tvUserListBottomVideoMode)?.visibility =
                    View.GONE
        }
    }
}

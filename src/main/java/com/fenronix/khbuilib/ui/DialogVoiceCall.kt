/*
 * Presents a full-screen voice-call panel that slides up from the bottom and turns button taps
 * into string commands, each tagged "ACTION_CLICK", sent to an IKHBMenu. Callers set the menu with
 * setMenuActionListener; until then, taps only change local state. Hang-up and the back key send
 * "end", and the conference-user button sends "user" with the tapped view. The mic and speaker
 * buttons first flip their flag and icon through changeButtonUI, then send their mode command.
 * setActiveSpeaker fills in the current speaker label once the view exists.
 */
package com.fenronix.khbuilib.ui

import com.fenronix.media.createLogger
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.wm.IKHBMenu
import com.fenronix.khbuilib.utils.DisplayUtils
import com.fenronix.media.IContent
import com.fenronix.media.IUser
import com.fenronix.media.Logger

class DialogVoiceCall : CompatBaseDialogFragment() {

    private val logger: Logger by lazy {
        createLogger()
    }

    /**
     * main root view
     */
    private var mRootView: View? = null

    /**
     * Receives every button command. It stays null until setMenuActionListener is called.
     */
    private var iKHBMenu: IKHBMenu? = null

    /**
     * title name
     */
    private var mTitleString = ""

    /**
     * room id
     */
    private var mRoomId = ""

    /**
     * Both flags start true and are flipped only by changeButtonUI. Within this class they only
     * choose which icon the mic and speaker buttons show.
     */
    private var isOpenSpeaker = true

    private var isOpenMic = true

    private var audioContent: IContent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Although the window fills the screen, it keeps BOTTOM gravity, and BottomDialogAnimation is
     * applied to it. Its background is transparent.
     */
    private fun configDialog() {
        this.dialog!!.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE);
            it.window!!.let { window ->
                window.decorView.setPadding(0, 0, 0, 0)
                val attr = window.attributes
                attr.width = WindowManager.LayoutParams.MATCH_PARENT
                attr.height = WindowManager.LayoutParams.MATCH_PARENT
                attr.gravity = Gravity.BOTTOM
                attr.windowAnimations = R.style.BottomDialogAnimation
                window.attributes = attr
                window.setBackgroundDrawable(ColorDrawable())
            }
            // The back key is consumed on both the down and up events, so it never closes the
            // dialog. "end" is sent once, on the up event, and other keys fall through.
            it.setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        iKHBMenu?.onMenuAction(null, "end", "ACTION_CLICK")
                    }
                    true
                } else {
                    false
                }

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        configDialog();
        mRootView = inflater.inflate(R.layout.dialog_voice_call, null);

        mRootView?.findViewById<TextView>(R.id.tvVoiceCallHangUp)?.let {
            it.setOnClickListener {
                logger.debug("close")

                iKHBMenu?.onMenuAction(null, "end", "ACTION_CLICK")
            }
        }

        // changeButtonUI runs first, so for one tap the menu receives "safe_mode_video_close"
        // before "voice_mode_audio".
        mRootView?.findViewById<TextView>(R.id.tvVoiceCallMicDes)?.let {
            it.setOnClickListener {
                logger.debug("voice call mic")
                changeButtonUI(R.id.tvVoiceCallMicDes)
                iKHBMenu?.onMenuAction(null, "voice_mode_audio", "ACTION_CLICK")
            }
        }

        mRootView?.findViewById<TextView>(R.id.tvVoiceCallSound)?.let {
            it.setOnClickListener {
                logger.debug("voice call speaker")
                changeButtonUI(R.id.tvVoiceCallSound)
                iKHBMenu?.onMenuAction(null, "voice_mode_speaker", "ACTION_CLICK")
            }
        }

        // This passes the tapped view to the menu, whereas the other buttons here pass null.
        mRootView?.findViewById<TextView>(R.id.tvVoiceCallConfUser)?.let {
            it.setOnClickListener { view ->
                logger.debug("voice call conf users")
                iKHBMenu?.onMenuAction(view, "user", "ACTION_CLICK")
            }
        }

        return mRootView
    }

    override fun dismiss() {
        super.dismiss()

    }

    fun setMenuActionListener(ikhbMenu: IKHBMenu) {
        this.iKHBMenu = ikhbMenu
    }


    //room id
    fun setTitile(title: String) {
        // Keeps both the raw id and the string DisplayUtils.wrapRoomID returns for it.
        mRoomId = title
        mTitleString = DisplayUtils.wrapRoomID(title)
    }

    fun setContent(audioContent: IContent?) {
        this.audioContent = audioContent
    }


    /**
     * Engine callbacks call this whether the dialog is on screen or not; without a view there is
     * nothing to update.
     */
    fun setActiveSpeaker(user: IUser?) {
        val view = view ?: return
        // A null user clears the name and hides both speaker views. Otherwise both views are shown
        // and the name comes from getINickname.
        if (user == null) {
            view!!.findViewById<TextView>(R.id.tvVoiceCallCurrentSpeaker).text = ""
            view!!.findViewById<TextView>(R.id.tvVoiceCallCurrentSpeaker).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tvVoiceCallCurrentSpeakerDes).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.tvVoiceCallCurrentSpeaker).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvVoiceCallCurrentSpeakerDes).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvVoiceCallCurrentSpeaker).text = user.getINickname()
        }
    }

    /**
     * Only the mic and speaker ids are handled; any other id does nothing. On the first mic tap
     * isOpenMic goes from true to false, so the closed-mic icon appears. On the first speaker tap
     * isOpenSpeaker goes from true to false, so the normal sound icon appears. Both branches send
     * "safe_mode_video_close" with the root view before swapping the icon.
     */
    private fun changeButtonUI(whichId: Int) {
        if (whichId == R.id.tvVoiceCallMicDes) {
            isOpenMic = !isOpenMic
            var micImg = if (!isOpenMic) R.mipmap.khb_voice_call_mic_close else R.mipmap.khb_voice_call_mic_open;
            val drawable = resources.getDrawable(micImg)
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to its intrinsic size; with empty bounds the icon would not show.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            iKHBMenu?.onMenuAction(view, "safe_mode_video_close", "ACTION_CLICK")

            view!!.findViewById<TextView>(R.id.tvVoiceCallMicDes).setCompoundDrawables(null, drawable, null, null)
        } else if (whichId == R.id.tvVoiceCallSound) {
            isOpenSpeaker = !isOpenSpeaker
            var soundImg = if (isOpenSpeaker) R.mipmap.khb_voice_call_sound_open else R.mipmap.khb_voice_call_sound_normal;
            val drawable = resources.getDrawable(soundImg)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            iKHBMenu?.onMenuAction(view, "safe_mode_video_close", "ACTION_CLICK")

            view!!.findViewById<TextView>(R.id.tvVoiceCallSound).setCompoundDrawables(null, drawable, null, null)
        }
    }
}

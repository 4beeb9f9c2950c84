/*
 * Builds a full-screen "safe mode" dialog for push-to-talk in a meeting room, with chat,
 * user-list, video, mute and camera buttons. A long press on the speak button starts a looping
 * press animation and asks the SafeModeListener whether the microphone opened. Releasing or
 * cancelling the touch stops the loop, shows the microphone as muted and reports eventUp. Most
 * other buttons pass a named action with "ACTION_CLICK" to the IKHBMenu, while chat starts an
 * activity for the room id. setTitile, setListener and setMenuActionListener should be called
 * before the view is created, because the title is read only once and clicks do nothing while the
 * callbacks are null.
 */
package com.fenronix.khbuilib.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.view.TabItem
import com.fenronix.khbuilib.ui.wm.IKHBMenu
import com.fenronix.khbuilib.utils.AnimationHelper
import com.fenronix.khbuilib.utils.DisplayUtils
import com.fenronix.khbuilib.utils.ViewShotCallback
import com.fenronix.media.Logger
import com.fenronix.media.Producer
import com.fenronix.media.handlers.webRtc.CLVideoView
import org.webrtc.RendererCommon

/**
 * 安全模式设置界面
 */
class DialogSafeMode : CompatBaseDialogFragment() {

    /**
     * Created on first use, and tags every debug message of this dialog.
     */
    internal val logger: Logger by lazy { Logger("DialogSafeMode") }

    /**
     * Receives the action names from the bottom buttons; while it is null those clicks only change
     * this dialog's own UI.
     */
    private var iKHBMenu: IKHBMenu? = null

    /** 视频是不是打开, 安全模式用 */
    private var isOpenVideo = false


    /**
     * Set in onCreateView; the public update methods reach views through it, so calls made before
     * the view exists change nothing.
     */
    private var mRootView: View? = null

    /**
     * The press animation in progress, replaced by a new set on each long press; animatorListener
     * reads it to restart or stop the loop.
     */
    internal var viewAnimator: AnimatorSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * listener接口, 对外回调接口
     */
    interface SafeModeListener {
        /**
         * The returned value tells whether the microphone is now open and is shown at once through
         * updateSelfMicStatus.
         */
        fun onLongClick(): Boolean
        /**
         * 当按住按键松开的时候调用
         */
        fun eventUp()

        /**
         * 点击关闭
         */
        fun close()
    }






    /**
     * Null until setListener is called; every use goes through ?. so a missing listener turns
     * close, press and release into no-ops.
     */
    private var mListener: SafeModeListener? = null

    /**
     * 设置回调接口
     */
    fun setListener(safeModeListener: SafeModeListener) {
        this.mListener = safeModeListener
    }

    /**
     * 更新当前的发言人
     *
     * @param currentSpeaker 发言人显示的name
     */
    fun upDateCurrentSpeaker(currentSpeaker: String) {
        // An empty name hides the speaker row and brings back the status text; any other name does
        // the reverse and fills in the name.
        if (currentSpeaker.isEmpty()) {
            mRootView?.findViewById<LinearLayout>(R.id.llCurrentSpeakerGroup)?.visibility = View.GONE
            mRootView?.findViewById<TextView>(R.id.tv_speaker_status)?.visibility = View.VISIBLE
        } else {
            mRootView?.findViewById<TextView>(R.id.tv_speaker_status)?.visibility = View.GONE
            mRootView?.findViewById<LinearLayout>(R.id.llCurrentSpeakerGroup)?.visibility = View.VISIBLE
            mRootView?.findViewById<TextView>(R.id.tv_current_speaker)?.text = currentSpeaker
        }
    }

    private var mTitleString = ""
    private var mRoomId = ""

    /**
     * 更新当前用户是否有麦克风
     *
     * @param isOpen 是否有麦克风 true : 有,false:没有
     */
    fun updateSelfMicStatus(isOpen: Boolean) {
        // Only the open case makes the status text visible; the closed case changes just its text
        // and colour, so the text keeps the visibility it had, for example hidden after a
        // non-empty speaker update.
        if (isOpen) {
            mRootView?.findViewById<TextView>(R.id.tv_speaker_status)?.visibility = View.VISIBLE
            mRootView?.findViewById<TextView>(R.id.tv_speaker_status)?.text = "您的麦克风已被打开"
            mRootView?.findViewById<TextView>(R.id.tv_speaker_status)?.setTextColor(resources.getColor(R.color.colorAccent))
        } else {
            mRootView?.findViewById<TextView>(R.id.tv_speaker_status)?.text = "您的麦克风已被静止"
            mRootView?.findViewById<TextView>(R.id.tv_speaker_status)?.setTextColor(Color.parseColor("#ffffff"))
        }

    }

    private fun configDialog() {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE);
        val window = dialog?.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        // The !! throws if the dialog or its window is absent, so this only works while the
        // fragment is shown as a dialog.
        val layoutParams: WindowManager.LayoutParams = window?.attributes!!
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT    //宽，全屏
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT   //高
        layoutParams.gravity = Gravity.BOTTOM                       //位于底部
        layoutParams.windowAnimations = R.style.BottomDialogAnimation   //动画效果
        window?.attributes = layoutParams
        //设置背景色透明
        window?.setBackgroundDrawable(ColorDrawable())

        //返回键交给监听器处理关闭
        dialog?.setOnKeyListener { dialog, keyCode, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back is consumed on both down and up, but close is sent only on up, so one press
                // closes once.
                if (event.action == KeyEvent.ACTION_UP) {
                    mListener?.close()
                }
                true
            } else {//其他按键不拦截
                false
            }
        }
    }

    private val animatorListener: AnimatorListenerAdapter by lazy {
        object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                logger.debug("onAnimationStart")
            }

            override fun onAnimationEnd(animation: Animator) {
                // Starting the same set again when it ends is what makes the press animation loop
                // for as long as the button is held.
                viewAnimator?.start()
                logger.debug("onAnimationEnd")
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                logger.debug("onAnimationCancel")
                // Removing the listeners first means the end() that follows no longer reaches
                // onAnimationEnd, so the loop cannot restart itself.
                viewAnimator?.removeAllListeners()
                viewAnimator?.end()
            }

            override fun onAnimationRepeat(animation: Animator) {
                super.onAnimationRepeat(animation)
                logger.debug("onAnimationRepeat")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Runs before the view is returned, so the no-title feature is requested before the dialog
        // gets its content.
        configDialog()

        // Inflated without a parent, so the window size set in configDialog governs how large the
        // content is.
        val view = inflater.inflate(R.layout.dialog_safe_mode, null)

        mRootView = view

        view?.findViewById<TextView>(R.id.mTIMoreClose)?.setOnClickListener {
            logger.debug("close")
            mListener?.close()
        }

        view?.findViewById<FrameLayout>(R.id.flPressSpeakGroup)?.setOnLongClickListener { v: View ->
            logger.debug("OnLongClick")
            changeButtonUI(true, v)
            // With no listener the result falls back to false and the microphone is shown as
            // muted.
            updateSelfMicStatus(mListener?.onLongClick() ?: false)
            // Returning false leaves the long press unconsumed.
            false
        }

        // 安全模式按钮的触摸事件
        view?.findViewById<FrameLayout>(R.id.flPressSpeakGroup)?.setOnTouchListener { v: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                logger.debug("ACTION_UP")
                // Every release (or cancelled gesture) shows the microphone as muted, whatever
                // onLongClick returned.
                updateSelfMicStatus(false)
                changeButtonUI(false, v)
                mListener?.eventUp()
            }
            // Returning false lets the view handle the touch itself as well, which is what lets
            // the long press be detected at all.
            false
        }

        // 加载底部操作按钮的点击回调--聊天室
        view?.findViewById<TextView>(R.id.ivSafeModeChat)?.setOnClickListener { _: View ->
            if (mRoomId != "") {
                // Any exception from starting the activity, such as no activity matching the
                // action, is printed and the click then does nothing.
                try {
                    val intent = Intent("com.ralnoren.khb.nextActivity")
                    val bundle = Bundle()
                    // The room id set by setTitile goes into the extras unchanged, not the wrapped
                    // form shown in the title.
                    bundle.putBoolean("isGroup", true) // true表示群聊,false表示单聊
                    bundle.putString("id", mRoomId) // 群聊的id
                    bundle.putBoolean("isFromConf", true) // 从会议中打开
                    intent.putExtras(bundle)
                    intent.putExtra("tag", "ChatFragment") // 设置类型为ChatFragment
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // 点击查看用户列表
        view?.findViewById<TextView>(R.id.ivSafeModeConfUser)?.setOnClickListener { v: View ->
            iKHBMenu?.onMenuAction(v, "user", "ACTION_CLICK")
        }


        //视频模式点击
        view?.findViewById<TextView>(R.id.ivSafeVideo)?.setOnClickListener { v: View ->
            if (isOpenVideo) {
                view.findViewById<TextView>(R.id.ivSafeVideo)?.text = context?.getText(R.string.safe_mode_send_video)
                val mDrawable = resources.getDrawable(R.mipmap.khb_safe_mode_video_icon)
                // Bounds are set by hand because setCompoundDrawables draws with the drawable's
                // current bounds.
                mDrawable.setBounds(0, 0, mDrawable.intrinsicWidth, mDrawable.intrinsicHeight)
                iKHBMenu?.onMenuAction(v, "safe_mode_video_close", "ACTION_CLICK")
                view.findViewById<TextView>(R.id.ivSafeVideo)?.setCompoundDrawables(null, mDrawable, null, null)
            } else {
                //打开视频的操作
                view.findViewById<TextView>(R.id.ivSafeVideo)?.text = context?.getText(R.string.safe_mode_close_video)
                val mDrawable = resources.getDrawable(R.mipmap.khb_safe_mode_video_selected_icon)
                mDrawable.setBounds(0, 0, mDrawable.intrinsicWidth, mDrawable.intrinsicHeight)
                // In the closed state the label switches to the close text and the selected icon,
                // and "safe_mode_video" is sent; the flag is flipped only after either branch.
                iKHBMenu?.onMenuAction(v, "safe_mode_video", "ACTION_CLICK")
                view.findViewById<TextView>(R.id.ivSafeVideo)?.setCompoundDrawables(null, mDrawable, null, null)
            }
            isOpenVideo = !isOpenVideo
        }


        //视频拍照
        view?.findViewById<ImageView>(R.id.ivTakePicture)?.setOnClickListener { v: View ->
        }


        //视频关闭
        view?.findViewById<ImageView>(R.id.mTIVideoClose)?.setOnClickListener { v: View ->
            iKHBMenu?.onMenuAction(v, "safe_mode_video_close", "ACTION_CLICK")
        }


        // 静音
        view?.findViewById<TabItem>(R.id.mTISound)?.setOnClickListener { v: View ->
            iKHBMenu?.onMenuAction(v, "sound", "ACTION_CLICK")
            (v as TabItem).autoChangeStatus(!v.mIsDefault)
        }

        // 切换镜头
        view?.findViewById<TabItem>(R.id.mTISCamera)?.setOnClickListener { v: View ->
            iKHBMenu?.onMenuAction(v, "switch_camera", "ACTION_CLICK")
            (v as TabItem).autoChangeStatus(!v.mIsDefault)
        }

        // The title is copied once here, so a later setTitile changes mRoomId for the chat button
        // but not the text shown.
        view?.findViewById<TextView>(R.id.tvSafeModeTitle)?.text = mTitleString
        return view
    }

    /**
     * 设置是否开启视频UI
     */
    private fun changeUI(isVideo: Boolean) {
        // Video mode uses 10 sp text and the video background; otherwise 18 sp and the plain
        // background.
        requireView().findViewById<TextView>(R.id.tvPressSpeakDes).textSize = if (isVideo) 10f else 18f
        requireView().findViewById<ImageView>(R.id.ivPressSpeakBG).setImageResource(if (isVideo) R.mipmap.khb_safe_mode_video_press_speak_bg else R.mipmap.khb_safe_mode_press_speak_bg)

        // These four lines flip each view's current visibility rather than follow isVideo, so the
        // views stay in step only if calls alternate between video and plain mode.
        requireView().findViewById<ImageView>(R.id.mTIVideoClose).visibility = if (requireView().findViewById<ImageView>(R.id.mTIVideoClose).visibility == View.VISIBLE) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.mTIMoreClose).visibility = if (requireView().findViewById<TextView>(R.id.mTIMoreClose).visibility == View.VISIBLE) View.GONE else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivTakePicture).visibility = if (requireView().findViewById<ImageView>(R.id.ivTakePicture).visibility == View.VISIBLE) View.GONE else View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llSafeModeMoreGroup).visibility = if (requireView().findViewById<LinearLayout>(R.id.llSafeModeMoreGroup).visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * 修改UI
     */
    private fun changeButtonUI(b: Boolean, view: View) {
        val tvPressSpeakDes = requireView().findViewById<TextView>(R.id.tvPressSpeakDes)
        // A press sets the release label and builds and starts a fresh looping set for the pressed
        // view. A release sets the press label and cancels it, which stops the loop through
        // animatorListener.
        if (b) {
            tvPressSpeakDes.text = context?.getText(R.string.safe_mode_loosen_end_speak)
            viewAnimator = AnimationHelper.translate(1800, view)
            viewAnimator?.addListener(animatorListener)
            viewAnimator?.start()
        } else {
            tvPressSpeakDes.text = context?.getText(R.string.safe_mode_press_speak)
            viewAnimator?.cancel()
        }

    }

    override fun dismiss() {
        // Resets the video flag so the next open starts from the video-off branch; the button
        // label is not reset here.
        isOpenVideo = false
        super.dismiss()
    }

    fun setMenuActionListener(ikhbMenu: IKHBMenu) {
        this.iKHBMenu = ikhbMenu
    }

    fun setVieo(producer: Producer?) {
        // Engine callbacks call this whether the dialog is on screen or not; without a view there
        // is nothing to show.
        val clVideoView = view?.findViewById<CLVideoView>(R.id.clvvVideoView)
        // Fills the view and keeps the aspect ratio, cropping any overflow.
        clVideoView?.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        // When producer is null, its track is null too, and that null is passed to the view as is.
        clVideoView?.setVideoTrack(producer?.track)
        clVideoView?.content = producer
    }

    fun setTitile(title: String) {
        // The raw title is kept as the room id for the chat intent, and DisplayUtils.wrapRoomID
        // builds the text shown as the title.
        mRoomId = title
        mTitleString = DisplayUtils.wrapRoomID(title)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only logs the new orientation; the base class then handles the change.
        logger.debug("onConfigurationChanged ${newConfig?.orientation}")
        super.onConfigurationChanged(newConfig)
    }

    private val viewShotCallback: ViewShotCallback by lazy {
        object : ViewShotCallback {
            override fun onShotComplete(bitmap: Bitmap) {
                // Puts the finished bitmap on the take-picture button; requireView throws if the
                // fragment has no view at that moment.
                requireView().findViewById<ImageView>(R.id.ivTakePicture)?.setImageBitmap(bitmap)
            }
        }
    }
}

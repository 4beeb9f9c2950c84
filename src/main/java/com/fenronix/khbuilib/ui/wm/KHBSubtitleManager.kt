/*
 * Drives a subtitle overlay inflated from a ViewStub. Callers push the speaker's own text, plus a
 * second speaker's source and translated text, and each is trimmed by ellipsizeString to the
 * newest one or two rows that fit the view width. setting() reads display preferences through
 * SPUtils. It applies placement via layout() and text size only when they differ from the cached
 * mCurrent* values, and it toggles each subtitle row's visibility. Every public method touches
 * mRootView, so whichever runs first inflates the stub; open() and close() then only flip the
 * root's visibility.
 */
package com.fenronix.khbuilib.ui.wm

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.utils.SPUtils

import java.util.ArrayList

class KHBSubtitleManager(private val context: Context,viewStub: ViewStub){

    /**
     * lazy makes inflate() run once, on first use; a ViewStub can be inflated only once, and the
     * inflated view replaces it in its parent.
     */
    private val mRootView by lazy {
        viewStub.inflate()
    }

    /**
     * The mCurrent* fields keep the last values setting() applied. The empty show way and zero
     * text size make the first setting() call apply placement and size, unless the stored values
     * equal them.
     */
    private var mCurrentSelfLanguage = ""
    private var mCurrentSubtitleShowWay = ""
    private var mCurrentTextSize = 0
    private var mCurrentSelfLanguageTextIsShow = false
    private var mCurrentConfUserSrcTextIsShow = false
    private var mCurrentConfUserTranslateTextIsShow = false
    private var mCurrentIsSaveShorthand = false
    private var mCurrentMenuState = false

    companion object{
        /**
         * Stored values of the subtitle position preference; layout() compares its argument
         * against them.
         */
        const val TOP = "顶部显示"
        const val BOTTOM = "底部显示"
    }


    fun addSrcContent(content: String, nickname:String = "我:"){
        // Empty content clears both the label and the text instead of leaving the previous line on
        // screen.
        if (content.isEmpty()){
            mRootView.findViewById<TextView>(R.id.mSubtitleSrcViewNickname).text = ""
            mRootView.findViewById<TextView>(R.id.mSubtitleSrcView).text = ""
            return
        }
        mRootView.findViewById<TextView>(R.id.mSubtitleSrcViewNickname).text = nickname
        // One row is kept. The width is read at call time; before layout it is 0, and then
        // ellipsizeString returns the text untouched.
        mRootView.findViewById<TextView>(R.id.mSubtitleSrcView).text =
            ellipsizeString(mRootView.findViewById<TextView>(R.id.mSubtitleSrcView), content,mRootView.findViewById<TextView>(R.id.mSubtitleSrcView).width,1)
    }

    fun setToolMenuState(isShow: Boolean){
        mCurrentMenuState = isShow
        changeBottomViewVisibility(isShow)
    }

    /**
     * A non-empty source sets the label to the nickname plus a colon. An empty one clears both
     * views, and the ellipsized empty string written below is also empty.
     */
    fun addTranslateSrcContent(nickname: String = "",srcContent: String = ""){
        if (srcContent.isNotEmpty()){
            mRootView.findViewById<TextView>(R.id.mSubtitleTranslateSrcViewNickname).text = "$nickname:"
        }else{
            mRootView.findViewById<TextView>(R.id.mSubtitleTranslateSrcView).text = ""
            mRootView.findViewById<TextView>(R.id.mSubtitleTranslateSrcViewNickname).text = ""
        }
        mRootView.findViewById<TextView>(R.id.mSubtitleTranslateSrcView).text = ellipsizeString(mRootView.findViewById<TextView>(R.id.mSubtitleTranslateSrcView), srcContent,mRootView.findViewById<TextView>(R.id.mSubtitleTranslateSrcView).width,2)
    }

    fun addTranslateContent(nickname: String = "",translateContent: String = ""){
        if (translateContent.isNotEmpty()){
            mRootView.findViewById<TextView>(R.id.mSubtitleTranslateTranslateViewNickname).text = "$nickname:"
        }else{
            mRootView.findViewById<TextView>(R.id.mSubtitleTranslateTranslateView).text = ""
            mRootView.findViewById<TextView>(R.id.mSubtitleTranslateTranslateViewNickname).text = ""
        }
        mRootView.findViewById<TextView>(R.id.mSubtitleTranslateTranslateView).text = ellipsizeString(mRootView.findViewById<TextView>(R.id.mSubtitleTranslateTranslateView), translateContent,mRootView.findViewById<TextView>(R.id.mSubtitleTranslateTranslateView).width,2)
    }

    /**
     * Two positional arguments resolve to the two-parameter overload, because it uses no defaults,
     * so this is not recursion; both rows share one nickname.
     */
    fun addTranslateContent(nickname: String = "",srcContent: String = "",translateContent: String = ""){
        addTranslateSrcContent(nickname,srcContent)
        addTranslateContent(nickname,translateContent)
    }

    private fun ellipsizeString(textView: TextView, text: String,viewWidth: Int,line: Int): String {
        val textPaint = textView.paint

        // Text narrower than the whole area is returned as is. With viewWidth 0, non-empty text
        // fails this test and breakText returns 0 below, so the full text comes back. Empty text
        // leaves the list empty and yields an empty result.
        if (textPaint.measureText(text) < line * viewWidth) {
            return text
        }

        val strings = ArrayList<String>()
        var start = 0
        while (start < text.length) {
            // breakText counts how many characters from start fit in one row, measuring forward. A
            // zero count would never advance start, hence the early return.
            val count = textPaint.breakText(text, start, text.length, true, viewWidth.toFloat(), null)
            if (count <= 0) {
                return text
            }
            strings.add(text.substring(start, start + count))
            start += count
        }
        if (strings.isEmpty()) {
            return ""
        } else if (strings.size > 1) {
            val lastLine = strings[strings.size - 2]
            val lastLineNext = strings[strings.size - 1]
            var str = ""
            // Each pass appends one chunk, so the last `line` chunks are kept in order. In the
            // example, that is the second ~100px piece followed by the ~50px piece.
            for (i in line downTo 1) {
                str += getStringFromLineList(strings, i)
            }
            return str
        } else {
            return strings[0]
        }
    }

    private fun getStringFromLineList(list: ArrayList<String>, line: Int): String {
        if (line == 0) {
            return ""
        }
        if (list.size < 1) {
            return ""
        }
        if (list.size == 1) {
            return list[0]
        }
        if (list.size == line) {
            return list[0]
        }
        var string = ""
        if (line != 0) {
            string = list[list.size - line]
        }
        return string
    }

    private fun changeBottomViewVisibility(isShow: Boolean){

    }

    /**
     * Builds fresh full-width, wrap-height params, so a rule from an earlier call does not linger.
     * TOP aligns the subtitle block to the parent's top and BOTTOM to its bottom; any other string
     * adds no rule. The rules only take effect when the block's parent is a RelativeLayout.
     */
    fun layout(position: String){
        val layout =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        if (position == TOP) {
            layout.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        } else if (position == BOTTOM) {
            layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }

        mRootView.findViewById<LinearLayout>(R.id.mSubtitleLayout).layoutParams = layout

        mRootView.findViewById<LinearLayout>(R.id.mSubtitleLayout).requestLayout()
        mRootView.findViewById<LinearLayout>(R.id.mSubtitleLayout).invalidate()
    }

    fun setting(){
        // 是否显示bottom menu
        changeBottomViewVisibility(mCurrentMenuState)

        // A null stored language becomes the empty string.
        val language = SPUtils.getString(context, "key_s_self_language", "简体中文")
        mCurrentSelfLanguage = language ?: ""

        val subtitleWay = SPUtils.getString(context, "key_s_subtitle_way", BOTTOM)
        val subtitleWayString = subtitleWay ?: ""
        // Re-layout happens only when the stored position changed since the last call.
        if (mCurrentSubtitleShowWay != subtitleWayString){
            layout(subtitleWayString)
        }
        mCurrentSubtitleShowWay = subtitleWayString

        val textSize = SPUtils.getInt(context, "key_i_subtitle_text_size", 13)
        // Text size is re-applied only when it changed.
        if (mCurrentTextSize != textSize){
            subtitleTextSize(textSize)
        }
        mCurrentTextSize = textSize

        val isOpenSelfText = SPUtils.getBoolean(context, "key_b_self_language_text", false)
        mCurrentSelfLanguageTextIsShow = isOpenSelfText
        mRootView.findViewById<LinearLayout>(R.id.mSubtitleSrcViewLayout).visibility =
            if (isOpenSelfText) View.VISIBLE else View.GONE

        val isOpenConferenceUserSrcLanguage = SPUtils.getBoolean(context, "key_b_other_src_language_text", false)
        // The source row shows when either the conference-user option or the AI source option is
        // on; the translation row below follows the same rule.
        val isShow = isOpenConferenceUserSrcLanguage || SPUtils.getBoolean(context, "key_b_ai_src_text", false)
        mCurrentConfUserSrcTextIsShow = isShow
        mRootView.findViewById<LinearLayout>(R.id.mSubtitleTranslateSrcViewLayout).visibility =
            if (isShow) View.VISIBLE else View.GONE


        val isOpenConferenceUserTranslateLanguage = SPUtils.getBoolean(
            context,
            "key_b_other_translate_language_text",
            false
        )
        val isOpenTranslate = isOpenConferenceUserTranslateLanguage || SPUtils.getBoolean(context, "key_b_ai_translate_text", false)
        mCurrentConfUserTranslateTextIsShow = isOpenTranslate
        mRootView.findViewById<LinearLayout>(R.id.mSubtitleTranslateTranslateViewLayout).visibility =
            if (isOpenTranslate) View.VISIBLE else View.GONE

        // This value is only cached; nothing in this class acts on it.
        val isSaveShorthand = SPUtils.getBoolean(context, "key_b_save_shorthand", false)
        mCurrentIsSaveShorthand = isSaveShorthand
        // The visibility changes above need a new layout pass before the rows reflow.
        mRootView.requestLayout()
        mRootView.invalidate()
    }

    fun close(){
        mRootView.visibility = View.GONE
    }

    fun open(){
        mRootView.visibility = View.VISIBLE
    }

    private fun subtitleTextSize(textSize: Int) {
        // setTextSize with a float takes the value in sp units. Only the speaker's own text view
        // is resized.
        mRootView.findViewById<TextView>(R.id.mSubtitleSrcView).setTextSize(textSize.toFloat())
    }
}

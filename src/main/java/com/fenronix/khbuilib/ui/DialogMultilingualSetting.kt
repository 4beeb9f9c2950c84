/*
 * Builds a speech and subtitle settings panel in which every control reads its starting value from
 * SPUtils and writes it back on each change. Settings are therefore stored at once, and Save only
 * tells the listener which mode was being edited. setFrom must be called before the view is
 * created. The mode picks the title, hides the speech section in mode 4 and decides which of the
 * start and end buttons appear. Those buttons also depend on whether speech recognition was
 * running when the view was built; the state is read once and not watched afterwards.
 */
package com.fenronix.khbuilib.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import com.fenronix.khbuilib.R
import com.fenronix.khbuilib.ui.wm.KHBSubtitleManager
import com.fenronix.khbuilib.ui.wm.SpeechManager
import com.fenronix.khbuilib.utils.SPUtils

/**
 * Settings of speech recognition and subtitles, opened in a mode ([setFrom]: 1 interpretation and
 * shorthand, 2 AI shorthand, 3 AI translation, 4 subtitles only). The choices are stored with
 * [SPUtils] under the keys the subtitle manager and the recognition listeners read; start, end and
 * save go to the listener.
 */
class DialogMultilingualSetting : BaseDialogFragment() {
    private var mListener: DialogMultilingualSettingListener? = null
    /**
     * Mode passed to the listener's start and setting calls; it stays 1 unless setFrom changes it.
     */
    private var from = 1

    fun setMDialogMultilingualSettingListener(listener: DialogMultilingualSettingListener) {
        mListener = listener
    }

    fun setFrom(from: Int) {
        this.from = from
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent; the dialog window sizes the root.
        val root = inflater.inflate(R.layout.dialog_multilingual_setting, null)
        val ctx = requireContext().applicationContext
        // An empty click handler consumes taps inside the panel, so they do not fall through to
        // whatever handles taps outside it.
        root.findViewById<View>(R.id.multilingualPanel).setOnClickListener { }
        root.findViewById<TextView>(R.id.mTIMoreClose).setOnClickListener { dismiss() }
        // The mode is clamped into the four titles: 4 gives index 3, and an out-of-range 0 or 7
        // gives index 0 or 3.
        root.findViewById<TextView>(R.id.tvMultilingualTitle).text =
            resources.getStringArray(R.array.multilingual_setting_titles)[(from - 1).coerceIn(0, 3)]

        val languages = resources.getStringArray(R.array.multilingual_languages)
        fun bindLanguage(spinner: Spinner, key: String) {
            spinner.adapter = ArrayAdapter(requireContext(), R.layout.simple_spinner_item2, languages)
            // A stored language missing from the current list gives indexOf -1, which is raised to
            // 0, so the first language is shown. With nothing stored, the default is also the
            // first language.
            spinner.setSelection(languages.indexOf(SPUtils.getString(ctx, key, languages[0])).coerceAtLeast(0))
            // The listener is attached after setSelection. When the spinner reports its initial
            // selection, it writes back the value that was just read.
            spinner.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                    SPUtils.putString(ctx, key, languages[position])
                }

                override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
            }
        }
        bindLanguage(root.findViewById(R.id.spSelfLanguage), "key_s_self_language")
        bindLanguage(root.findViewById(R.id.spTranslateLanguage), "key_s_self_translate_language")

        val top = root.findViewById<RadioButton>(R.id.rbSubtitleTop)
        val bottom = root.findViewById<RadioButton>(R.id.rbSubtitleBottom)
        // Any stored value other than TOP, including a missing one, checks Bottom.
        if (SPUtils.getString(ctx, "key_s_subtitle_way", KHBSubtitleManager.BOTTOM) == KHBSubtitleManager.TOP) top.isChecked = true else bottom.isChecked = true
        // Each button writes only when it becomes checked. Unchecking the other button in the pair
        // does not overwrite the value, and the initial check above happens before the listeners
        // exist.
        top.setOnCheckedChangeListener { _, checked -> if (checked) SPUtils.putString(ctx, "key_s_subtitle_way", KHBSubtitleManager.TOP) }
        bottom.setOnCheckedChangeListener { _, checked -> if (checked) SPUtils.putString(ctx, "key_s_subtitle_way", KHBSubtitleManager.BOTTOM) }

        val sizeText = root.findViewById<TextView>(R.id.tvSubtitleTextSize)
        root.findViewById<SeekBar>(R.id.sbSubtitleTextSize).apply {
            // The bar runs from 0 to 20 and is shifted by MIN_TEXT_SIZE to cover sizes 10 to 30.
            // For example, a stored 13 becomes progress 3, and the label shows 3 + 10 = 13.
            max = MAX_TEXT_SIZE - MIN_TEXT_SIZE
            // max is set before progress, so the value is clamped to this range. A stored 5 gives
            // -5, which the bar clamps to 0, so 10 is shown while 5 stays stored until the bar is
            // moved.
            progress = SPUtils.getInt(ctx, "key_i_subtitle_text_size", 13) - MIN_TEXT_SIZE
            sizeText.text = (progress + MIN_TEXT_SIZE).toString()
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    sizeText.text = (progress + MIN_TEXT_SIZE).toString()
                    // Stores the size shown, not the bar position, so readers of the key get 10 to
                    // 30 directly.
                    SPUtils.putInt(ctx, "key_i_subtitle_text_size", progress + MIN_TEXT_SIZE)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
        }

        // Each switch defaults to off when its key was never stored, and writes on every toggle.
        fun bindSwitch(id: Int, key: String) {
            root.findViewById<CompoundButton>(id).apply {
                isChecked = SPUtils.getBoolean(ctx, key, false)
                setOnCheckedChangeListener { _, checked -> SPUtils.putBoolean(ctx, key, checked) }
            }
        }
        bindSwitch(R.id.swSelfLanguageText, "key_b_self_language_text")
        bindSwitch(R.id.swOtherSrcText, "key_b_other_src_language_text")
        bindSwitch(R.id.swAiSrcText, "key_b_ai_src_text")
        bindSwitch(R.id.swOtherTranslateText, "key_b_other_translate_language_text")
        bindSwitch(R.id.swAiTranslateText, "key_b_ai_translate_text")
        bindSwitch(R.id.swSaveShorthand, "key_b_save_shorthand")

        // Mode 4 only sets up the subtitles; the speech part needs a recognition mode.
        root.findViewById<LinearLayout>(R.id.llSpeechSettings).visibility = if (from == 4) View.GONE else View.VISIBLE
        // Read once when the view is built; if recognition starts or stops while the dialog is
        // open, the buttons are not updated.
        val running = SpeechManager.getInstance().isRunning
        root.findViewById<TextView>(R.id.tvMultilingualStart).apply {
            // Outside mode 4, exactly one of Start and End is visible, chosen by the running
            // state. In mode 4, both are hidden.
            visibility = if (from == 4 || running) View.GONE else View.VISIBLE
            setOnClickListener {
                mListener?.start(from)
                dismiss()
            }
        }
        root.findViewById<TextView>(R.id.tvMultilingualEnd).apply {
            visibility = if (from != 4 && running) View.VISIBLE else View.GONE
            setOnClickListener {
                mListener?.end()
                dismiss()
            }
        }
        // The values are already stored; this only tells the listener the mode so it can apply
        // them.
        root.findViewById<TextView>(R.id.tvMultilingualSave).setOnClickListener {
            mListener?.setting(from)
            dismiss()
        }
        return root
    }

    private companion object {
        /**
         * Bounds of the subtitle text size; the bar's range and offset both come from them.
         */
        const val MIN_TEXT_SIZE = 10
        const val MAX_TEXT_SIZE = 30
    }
}

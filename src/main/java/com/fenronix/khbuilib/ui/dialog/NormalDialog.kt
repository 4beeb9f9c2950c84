/*
 * The chainable setters only store settings; show() builds the whole layout in code each time and
 * then sizes the window from the screen. Button texts, colours and listeners sit in three-slot
 * arrays indexed by LEFT, RIGHT and MIDDLE. spread maps the arguments of btnText, btnTextColor and
 * setOnBtnClickL into those slots, and btnNum picks which slots become buttons, so a value stored
 * in a slot that is not shown has no effect.
 */
package com.fenronix.khbuilib.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.fenronix.khbuilib.ui.dialog.listener.OnBtnClickL

/**
 * A centred message dialog: title, content and one to three buttons. Buttons are given in the
 * order left, right, middle (one button: middle only). A button without a listener dismisses.
 * Style 1 centres the title and the content, style 0 aligns them left.
 */
class NormalDialog(context: Context) : Dialog(context) {
    private var title = ""
    private var content = ""
    private var style = 0
    private var titleTextSize = 18f
    private var titleTextColor = Color.parseColor("#333333")
    /**
     * A fraction of the screen width, e.g. 0.8 on a 1080 px wide screen gives 864 px.
     */
    private var widthScale = 0.8f
    /**
     * At 0 or below, the height wraps the content.
     */
    private var heightScale = 0f
    private var btnNum = 2
    /**
     * The default texts, one per slot, in the order left, right, middle.
     */
    private val btnTexts = arrayOf("取消", "确定", "继续")
    private val btnColors = intArrayOf(Color.parseColor("#8a000000"), Color.parseColor("#8a000000"), Color.parseColor("#8a000000"))
    private val btnListeners = arrayOfNulls<OnBtnClickL>(3)

    fun content(content: String) = apply { this.content = content }

    fun style(style: Int) = apply { this.style = style }

    fun title(title: String) = apply { this.title = title }

    fun titleTextSize(size: Float) = apply { titleTextSize = size }

    fun titleTextColor(color: Int) = apply { titleTextColor = color }

    fun widthScale(scale: Float) = apply { widthScale = scale }

    fun heightScale(scale: Float) = apply { heightScale = scale }

    /**
     * Values outside 1..3 are clamped, e.g. 0 becomes 1 and 5 becomes 3.
     */
    fun btnNum(num: Int) = apply { btnNum = num.coerceIn(1, 3) }

    /** Texts in the order left, right, middle; a single text is the middle button's. */
    fun btnText(vararg texts: String) = apply { spread(texts.size) { i, slot -> btnTexts[slot] = texts[i] } }

    fun btnTextColor(vararg colors: Int) = apply { spread(colors.size) { i, slot -> btnColors[slot] = colors[i] } }

    fun setOnBtnClickL(vararg listeners: OnBtnClickL) {
        spread(listeners.size) { i, slot -> btnListeners[slot] = listeners[i] }
    }

    /**
     * One argument goes to MIDDLE; otherwise argument i goes to slot i for at most three, so two
     * fill LEFT and RIGHT and three fill LEFT, RIGHT and MIDDLE. Arguments past the third are
     * ignored.
     */
    private inline fun spread(count: Int, put: (Int, Int) -> Unit) {
        if (count == 1) put(0, MIDDLE) else for (i in 0 until minOf(count, 3)) put(i, i)
    }

    override fun show() {
        // The content is rebuilt on every show, so setters called after an earlier show take
        // effect the next time.
        setContentView(buildView())
        super.show()
        val metrics = context.resources.displayMetrics
        window?.setLayout(
            (metrics.widthPixels * widthScale).toInt(),
            if (heightScale > 0) (metrics.heightPixels * heightScale).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun buildView(): LinearLayout {
        // Any style other than 1 aligns left.
        val gravity = if (style == 1) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply { setColor(Color.WHITE); cornerRadius = dp(5f) }
        }
        root.addView(TextView(context).apply {
            text = title
            setTextColor(titleTextColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize)
            this.gravity = gravity
            setPadding(dp(15f).toInt(), dp(10f).toInt(), dp(15f).toInt(), 0)
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(TextView(context).apply {
            text = content
            setTextColor(Color.parseColor("#383838"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.5f)
            this.gravity = gravity
            setPadding(dp(15f).toInt(), dp(10f).toInt(), dp(15f).toInt(), dp(10f).toInt())
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // With btnNum 2, the middle slot is not shown even if a text or listener was set for it;
        // with 3, the screen order is LEFT, MIDDLE, RIGHT.
        val shown = when (btnNum) {
            1 -> intArrayOf(MIDDLE)
            2 -> intArrayOf(LEFT, RIGHT)
            else -> intArrayOf(LEFT, MIDDLE, RIGHT)
        }
        for (slot in shown) {
            buttons.addView(TextView(context).apply {
                text = btnTexts[slot]
                setTextColor(btnColors[slot])
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                this.gravity = Gravity.CENTER
                setPadding(0, dp(12f).toInt(), 0, dp(12f).toInt())
                // A listener replaces the default dismiss; it receives this dialog and must
                // dismiss it itself if the dialog should close.
                setOnClickListener { btnListeners[slot]?.onBtnClick(this@NormalDialog) ?: dismiss() }
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }

    /**
     * dp to pixels, e.g. 5 dp is 15 px at density 3.
     */
    private fun dp(value: Float) = value * context.resources.displayMetrics.density

    private companion object {
        const val LEFT = 0
        const val RIGHT = 1
        const val MIDDLE = 2
    }
}

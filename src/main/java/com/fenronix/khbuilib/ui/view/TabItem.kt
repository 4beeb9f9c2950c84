/*
 * A tab view that holds an ImageView followed by a TextView and switches both between a default
 * look and a status look, each with its own image, text and text color. XML attributes seed both
 * looks, initView adds the children and applies the default look, and every visible change goes
 * through exechangeS, which also records the current look in mIsDefault. changeStatus also pushes
 * the same look to an optionally bound TabItem through bindStatusRelevance. That call does not
 * forward any further, so two items bound to each other do not loop.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.fenronix.khbuilib.R

/**
 * Tab item
 */
class TabItem : LinearLayoutCompat {
    private val mImageView: ImageView by lazy { ImageView(context) }
    private val mTextView: TextView by lazy { TextView(context) }
    /**
     * A resource id of 0 means no image: exechangeS hides the ImageView when the chosen id is 0.
     */
    private var mDefaultImage = 0
    private var mStatusImage = 0
    private var mDefaultText = ""
    private var mStatusText = ""
    /**
     * Only exechangeS updates this flag, and assigning it directly changes nothing on screen.
     */
    var mIsDefault = true
    private var mDefaultTextColor = 0xFFFFFFFF.toInt()
    private var mStatusTextColor = 0xFFFFFFFF.toInt()
    private var mIsAutoChange = false
    private var mBindView: TabItem? = null
    private var elementMargin = 0

    /**
     * This constructor skips initAttr, so every field keeps its initializer: no images, empty
     * texts (label hidden), white text, auto change off and zero margin.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttr(context, attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttr(context, attrs)
        initView()
    }

    /**
     * Inits the attr
     *
     * @param context
     * @param attrs
     */
    private fun initAttr(context: Context, attrs: AttributeSet?) {
        // Each lookup below falls back to the field's current value or an empty string when the
        // attribute is absent.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabItem)
        mDefaultImage =
            typedArray.getResourceId(R.styleable.TabItem_default_img, mDefaultImage)
        mStatusImage =
            typedArray.getResourceId(R.styleable.TabItem_status_img, mStatusImage)
        mDefaultText = typedArray.getString(R.styleable.TabItem_default_text) ?: ""
        mStatusText = typedArray.getString(R.styleable.TabItem_status_text) ?: ""
        mDefaultTextColor =
            typedArray.getColor(R.styleable.TabItem_default_text_color, mDefaultTextColor)
        mStatusTextColor =
            typedArray.getColor(R.styleable.TabItem_status_text_color, mStatusTextColor)
        mIsAutoChange = typedArray.getBoolean(R.styleable.TabItem_isChangeStatus, mIsAutoChange)
        // A pixel size that setElementMargin splits evenly between the image and the text.
        elementMargin = typedArray.getDimensionPixelSize(R.styleable.TabItem_element_margin, 0)
    }

    /**
     * Inits the view
     *
     */
    private fun initView() {
        addView(mImageView)
        addView(mTextView)
        // The label shows only when both texts are non-empty; for example, default "Home" with an
        // empty status text hides it in either look.
        if (mDefaultText.isEmpty() || mStatusText.isEmpty()) {
            mTextView.visibility = GONE
        }
        // mBindView is still null during construction, so only this view is updated.
        changeStatus(true)
        // setElementMargin reads the children's layoutParams, which addView assigned, so it must
        // follow the addView calls.
        setElementMargin(elementMargin)
    }

    /**
     * Set default status
     *
     * @param isDefault
     */
    fun setDefaultStatus(isDefault: Boolean) {
        exechangeS(isDefault)
    }

    /**
     * Set default image
     *
     * @param resId
     */
    fun setDefaultImage(resId: Int): TabItem {
        mDefaultImage = resId
        exechangeS(false)
        return this
    }

    /**
     * Set default text
     *
     * @param text
     */
    fun setDefaultText(text: String): TabItem {
        this.mDefaultText = text
        // This only recomputes visibility; the new text appears on the next exechangeS(true).
        mTextView.visibility = if (mDefaultText.isEmpty() || mStatusText.isEmpty()) GONE else VISIBLE
        return this
    }

    /**
     * Set default text color
     *
     * @param defaultTextColor
     */
    fun setDefaultTextColor(defaultTextColor: Int) {
        // The color is only stored and takes effect on the next exechangeS(true).
        this.mDefaultTextColor = defaultTextColor
    }

    /**
     * Set status image
     *
     * @param resId
     */
    fun setStatusImage(resId: Int): TabItem {
        mStatusImage = resId
        exechangeS(true)
        return this
    }

    /**
     * Set status text
     *
     * @param text
     */
    fun setStatusText(text: String): TabItem {
        this.mStatusText = text
        mTextView.visibility = if (mDefaultText.isEmpty() || mStatusText.isEmpty()) GONE else VISIBLE
        return this
    }

    /**
     * Auto change status
     *
     * @param isDefaultStatus
     */
    fun autoChangeStatus(isDefaultStatus: Boolean) {
        // This does nothing unless the isChangeStatus attribute was true.
        if (mIsAutoChange) {
            changeStatus(isDefaultStatus)
        }
    }

    /**
     * Change status
     *
     * @param isDefaultStatus
     */
    fun changeStatus(isDefaultStatus: Boolean) {
        exechangeS(isDefaultStatus)
        // The bound item gets the same flag but applies its own images, texts and colors.
        mBindView?.bindStatusRelevance(isDefaultStatus)
    }

    /**
     * Applies the default or the status image, text and text color
     *
     * @param isDefaultStatus
     */
    private fun exechangeS(isDefaultStatus: Boolean) {
        if (isDefaultStatus) {
            if (mDefaultImage != 0) {
                mImageView.visibility = VISIBLE
                mImageView.setImageResource(mDefaultImage)
            } else {
                mImageView.visibility = GONE
            }
            mTextView.setTextColor(mDefaultTextColor)
            mTextView.text = mDefaultText
        } else {
            if (mStatusImage != 0) {
                mImageView.visibility = VISIBLE
                mImageView.setImageResource(mStatusImage)
            } else {
                mImageView.visibility = GONE
            }
            mTextView.setTextColor(mStatusTextColor)
            mTextView.text = mStatusText
        }
        mIsDefault = isDefaultStatus
    }

    /**
     * Set element margin
     *
     * @param margin
     */
    fun setElementMargin(margin: Int): TabItem {
        // The cast relies on the children having been added to this layout, which initView does.
        val textParams = mTextView.layoutParams as LayoutParams
        textParams.height = LayoutParams.WRAP_CONTENT
        textParams.width = LayoutParams.WRAP_CONTENT

        val imgParams = mImageView.layoutParams as LayoutParams
        imgParams.height = LayoutParams.WRAP_CONTENT
        imgParams.width = LayoutParams.WRAP_CONTENT

        // Orientation is read at call time. With a margin of 10, the image gets 5 and the text
        // gets 5; with 11, integer division still gives 5 and 5.
        if (orientation == HORIZONTAL) {
            imgParams.rightMargin = margin / 2
            textParams.leftMargin = margin / 2
        } else {
            imgParams.bottomMargin = margin / 2
            textParams.topMargin = margin / 2
        }
        mTextView.layoutParams = textParams
        mImageView.layoutParams = imgParams
        return this
    }

    /**
     * Bind view
     *
     * @param tiSound
     */
    fun bindView(tiSound: TabItem?) {
        // The link is one-way, and passing null removes it.
        this.mBindView = tiSound
    }

    /**
     * Bind status relevance
     *
     * @param isDefaultStatus
     */
    fun bindStatusRelevance(isDefaultStatus: Boolean) {
        // This calls exechangeS rather than changeStatus, so the update stops here and does not
        // reach this item's own bound view.
        exechangeS(isDefaultStatus)
    }

}

/*
 * Draws a divider under each visible RecyclerView child for a vertical list, or to the right of it
 * otherwise, and reserves room below each item. An initConfig overload must run first. Each one
 * checks the orientation and reads the theme's listDivider drawable, then may replace that
 * drawable with a resource or add a filled Paint with a given thickness. onDraw picks the pass by
 * orientation, and each pass paints the drawable, the paint or both into the same rectangle.
 */
package com.fenronix.khbuilib.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewDivider : RecyclerView.ItemDecoration() {
    //分割线绘制
    private var mDivider: Drawable? = null

    //画笔
    private var mPaint: Paint? = null

    //线性方向
    private var mOrientation = 0

    //分隔线的高度
    private var mDividerHeight = 0

    private var mContext: Context? = null

    //通过AttrArray获取分割线父类ListDivider属性
    private val attrs = intArrayOf(
        android.R.attr.listDivider
    )

    /*
     * @param orientation 分隔线的方向
     */
    private fun init(orientation: Int, context: Context) {
        // Only RecyclerView.VERTICAL or HORIZONTAL are accepted; anything else throws before any
        // field changes.
        if (orientation != RecyclerView.VERTICAL && orientation != RecyclerView.HORIZONTAL) {
            throw IllegalArgumentException("请输入正确参数")
        }
        mContext = context
        mOrientation = orientation
        //获取分隔线属性
        val array = context.obtainStyledAttributes(attrs)
        mDivider = array.getDrawable(0)
        //释放TypedArray
        array.recycle()
    }

    fun initConfig(context: Context, orientation: Int) {
        init(orientation, context)
    }

    /*
     * 设置分隔线方向 和其资源文件
     */
    fun initConfig(context: Context, orientation: Int, drawableId: Int) {
        init(orientation, context)
        // Replaces the theme drawable, and the thickness is taken from this resource's intrinsic
        // height.
        mDivider = ContextCompat.getDrawable(context, drawableId)
        mDividerHeight = mDivider?.intrinsicHeight!!
    }
    /*
     * 设置分割线 和 其高度属性
     */

    fun initConfig(context: Context, orientation: Int, mDividerHeight: Int, mDividerColor: Int) {
        init(orientation, context)
        this.mDividerHeight = mDividerHeight
        // init has already loaded the theme divider, so when the theme sets one, it is drawn along
        // with this solid paint in the same rectangle.
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint!!.color = mDividerColor
        mPaint!!.style = Paint.Style.FILL
    }


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        //调用相应方法绘制
        if (mOrientation == RecyclerView.VERTICAL) {
            drawHorizontal(c, parent)
        } else {
            drawVertical(c, parent)
        }
    }

    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.measuredWidth - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val lp = child.layoutParams as RecyclerView.LayoutParams
            // Example: a child with bottom 200, a bottom margin of 8 and mDividerHeight 2 gets a
            // bar from y 208 to 210. The bar spans the parent's width inside its padding.
            val top = child.bottom + lp.bottomMargin
            val bottom = top + mDividerHeight
            if (mDivider != null) {
                mDivider!!.setBounds(left, top, right, bottom)
                mDivider!!.draw(c)
            }
            if (mPaint != null) {
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint!!)
            }
        }
    }

    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.measuredHeight - parent.paddingBottom
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val lp = child.layoutParams as RecyclerView.LayoutParams
            // This is the horizontal pass turned sideways: the bar starts at the child's right
            // edge plus its right margin and spans the parent's height inside its padding.
            val left = child.right + lp.rightMargin
            val right = left + mDividerHeight
            if (mDivider != null) {
                mDivider!!.setBounds(left, top, right, bottom)
                mDivider!!.draw(c)
            }
            if (mPaint != null) {
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint!!)
            }
        }
    }

    /**
     * 设置item的偏移量以便有绘制空间
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Kotlin's indexed set calls Rect.set(0, 0, 0, mDividerHeight), so only the bottom offset
        // gets mDividerHeight pixels, in either orientation.
        outRect[0, 0, 0] = mDividerHeight
    }
}

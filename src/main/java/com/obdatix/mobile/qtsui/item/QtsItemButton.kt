/*
 * A list item view built on QtsItem that shows a title, content text, a right-side arrow icon and
 * a dot badge with text. Each constructor inflates the button layout into this view and binds the
 * four child views. Only when attributes are given does it read the QtsItem styleable to set up
 * the title, content, background, arrow and dot. Afterwards, each property and setter stores its
 * value and applies it to the bound child view.
 */
package com.obdatix.mobile.qtsui.item

import android.content.Context
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.obdatix.mobile.qtsui.R

/**
 * model 一个通用的Item实现
 * <Button样式>
 * @desc 特点：具备按钮属性
 */
class QtsItemButton : QtsItem {

    private var arrowRightView: ImageView?= null
    private var dotView: AppCompatTextView?= null

    /**
     * The getter reads the arrow view's live visibility and falls back to 0 (View.VISIBLE) if the
     * view is missing, so the backing field is only ever written.
     */
    var isArrowVisible: Int = 0
        get() = arrowRightView?.visibility ?: 0
        set(value) {
            field = value
            arrowRightView?.visibility = value
        }
    var dotNum: String? = null
        get() = dotView?.text?.toString()
        set(value) {
            field = value
            dotView?.text = value
        }

    fun getArrowIconSrc(): Int = arrowIconSrc
    fun setArrowIconSrc(@DrawableRes src: Int) {
        arrowIconSrc = src
        arrowRightView?.setImageResource(src)
    }
    /**
     * Setting the dot to View.VISIBLE hides contentView, and any other value, such as
     * View.INVISIBLE, shows contentView again.
     */
    var isDotVisible: Int = View.GONE
        get() {
            return dotView?.visibility ?: View.GONE
        }
        set(value) {
            field = value
            // 红点显示时隐藏内容文字
            contentView?.visibility = if(value == View.VISIBLE) View.GONE else View.VISIBLE
            dotView?.visibility = value
        }

    fun getDotBackgroundRes(): Int = dotBackgroundRes
    fun setDotBackgroundRes(@DrawableRes src: Int) {
        dotBackgroundRes = src
        dotView?.setBackgroundResource(dotBackgroundRes)
    }

    fun getDotTextColorInt(): Int = dotTextColorInt
    fun setDotTextColorInt(@ColorInt color: Int) {
        dotTextColorInt = color
        dotView?. setTextColor(color)
    }

    /**
     * These initializers run after the super constructor and before each constructor body calls
     * init, so the values that init sets are not overwritten. Here, context is the View's own
     * context, which exists because super has already run.
     */
    @DrawableRes
    private var arrowIconSrc = R.drawable.qts_ui_arrow_right
    @DrawableRes
    private var dotBackgroundRes = R.drawable.qts_ui_item_dot_bg
    @ColorInt
    private var dotTextColorInt = ContextCompat.getColor(context, android.R.color.white)

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * 初始化布局
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.qts_ui_item_button_layout, this, true)

        titleView = findViewById(R.id.titleView)
        contentView = findViewById(R.id.contentView)
        arrowRightView = findViewById(R.id.arrowRightView)
        dotView       = findViewById(R.id.dotView)
        // Without attrs, the child views keep their layout defaults.
        attrs?.let {
            val ar = context.obtainStyledAttributes(attrs, R.styleable.QtsItem)
            val showArrow = ar.getBoolean(R.styleable.QtsItem_qtsArrowVisible, true)
            val arrowSrc = ar.getResourceId(R.styleable.QtsItem_qtsArrowSrc, R.drawable.qts_ui_arrow_right)

            val dotBackground = ar.getResourceId(R.styleable.QtsItem_qtsDotBackground, R.drawable.qts_ui_item_dot_bg)
            // The color is read as a resource id and then resolved through ContextCompat.getColor,
            // so a literal color with no resource id falls back to white.
            val dotTextColor  = ar.getResourceId(R.styleable.QtsItem_qtsDotTextColor, android.R.color.white)
            initTitle(ar)
            initContent(ar)
            initBackground(ar)
            setArrowIconSrc(arrowSrc)
            arrowRightView?.visibility = if(showArrow) View.VISIBLE else View.GONE
            arrowRightView?.setImageResource(arrowSrc)

            setDotBackgroundRes(dotBackground)
            dotView?.setBackgroundResource(dotBackground)
            setDotTextColorInt(ContextCompat.getColor(context, dotTextColor))
            dotView?.setTextColor(dotTextColorInt)

            // Recycle only after initTitle, initContent and initBackground have read their
            // attributes from ar.
            ar.recycle()
        }

    }
}

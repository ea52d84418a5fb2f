package com.obdatix.mobile.qtsui.item

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater

import com.obdatix.mobile.qtsui.R

/**
 * model 一个通用的Item实现
 * <EditText样式>
 * @desc 特点：内容可输入，contentText 读写输入框的文字
 */
class QtsItemEditText : QtsItem {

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
     * 监听输入框的文字变化
     */
    fun addTextChangedListener(watcher: TextWatcher) {
        etContent?.addTextChangedListener(watcher)
    }

    /**
     * 初始化布局
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.qts_ui_item_edit_text_layout, this, true)

        titleView = findViewById(R.id.titleView)
        etContent = findViewById(R.id.etContent)
        attrs?.let {
            val ar = context.obtainStyledAttributes(attrs, R.styleable.QtsItem)
            initTitle(ar)
            initContent(ar)
            initBackground(ar)
            ar.recycle()
        }
    }
}

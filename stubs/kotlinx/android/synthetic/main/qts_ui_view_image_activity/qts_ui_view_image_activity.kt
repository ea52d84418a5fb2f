// Stands in for the accessors that the Kotlin Android Extensions plugin generates from the layout
// qts_ui_view_image_activity (src/main/res/layout); no such plugin runs under Maven. Only the views
// ViewImageActivity uses.
@file:Suppress("UsePropertyAccessSyntax")

package kotlinx.android.synthetic.main.qts_ui_view_image_activity

import android.app.Activity
import android.support.v4.view.ViewPager
import android.widget.RelativeLayout
import android.widget.TextView
import com.obdatix.mobile.qtsui.R
import com.obdatix.mobile.qtsui.image.component.QtsGestureView

val Activity.viewPager: ViewPager
    get() = findViewById(R.id.viewPager)

val Activity.tvNum: TextView
    get() = findViewById(R.id.tvNum)

val Activity.gestureView: QtsGestureView
    get() = findViewById(R.id.gestureView)

val Activity.rlBlackBg: RelativeLayout
    get() = findViewById(R.id.rlBlackBg)

/*
 * Shows a full-screen, swipeable gallery of image paths or URLs, with a page counter, pinch zoom,
 * drag-down-to-close and a long-press menu to save or delete. onCreate sets the window flags,
 * reads the options from the launch Intent or a saved Bundle, then wires the pager and gesture
 * listeners. The inner adapter inflates one PhotoView page per entry and keeps the page the pager
 * treats as current in primaryItem, which the swipe check and the save action both read. Deleting
 * returns the chosen image to the caller under a caller-supplied result key and closes the screen.
 */
package com.obdatix.mobile.qtsui.image

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.obdatix.mobile.qtsui.R
import com.obdatix.mobile.qtsui.dialog.QtsBottomListDialog
import com.obdatix.mobile.qtsui.image.component.QtsGestureView
import kotlinx.android.synthetic.main.qts_ui_view_image_activity.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class ViewImageActivity : AppCompatActivity() {

    private var index = 0 //默认图片位置
    private var images: MutableList<String>? = null  //图片数组
    private var adapter: ViewImageAdapter? = null  //图片适配器
    /**
     * Also gates the delete option: the long-press menu offers delete only when this key is
     * non-empty, because the result extra is stored under it.
     */
    private var delImageKey: String? = null //删除图片后回传结果所用的Intent key

    private var isShowDel: Boolean = false //长按是否显示删除选项
    private var isShowSave: Boolean = true //长按是否显示保存图片选项
    private var delImage: String? = null //要删除的图片

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window feature request must come before setContentView, so this call stays ahead of
        // it.
        setWindowFullScreen()
        setContentView(R.layout.qts_ui_view_image_activity)
        initData(savedInstanceState)
        initView()
    }

    /**
     * 设置Window全屏
     */
    private fun setWindowFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }
    }

    private fun initData(savedInstanceState: Bundle?) {
        // A non-null Bundle means the activity is being recreated, so saved values take precedence
        // over the launch Intent. Both paths use the same defaults: page 0, save shown and delete
        // hidden.
        if (savedInstanceState == null) {
            index = intent.getIntExtra(QTS_UI_INDEX, 0)
            images = intent.getStringArrayListExtra(QTS_UI_IMAGES)
            delImageKey = intent.getStringExtra(QTS_UI_DEL_IMG)
            isShowSave = intent.getBooleanExtra(QTS_IS_SHOW_SAVE, true)
            isShowDel = intent.getBooleanExtra(QTS_IS_SHOW_DEL, false)
        } else {
            index = savedInstanceState.getInt(QTS_UI_INDEX, 0)
            images = savedInstanceState.getStringArrayList(QTS_UI_IMAGES)
            delImageKey = savedInstanceState.getString(QTS_UI_DEL_IMG)
            isShowSave = savedInstanceState.getBoolean(QTS_IS_SHOW_SAVE, true)
            isShowDel = savedInstanceState.getBoolean(QTS_IS_SHOW_DEL, false)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {

        // When no image list was supplied, the adapter stays null and the pager has no pages.
        images?.let {
            adapter = ViewImageAdapter(it)
        }

        viewPager?.adapter = adapter
        viewPager?.currentItem = index

        // The listener is registered after currentItem is set, so it does not fire for the
        // starting page. The counter for that page is written at the end of this method instead.
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                tvNum?.text = "" + (position + 1) + "/" + adapter?.count
            }
        })

        gestureView?.setOnGestureListener(object : QtsGestureView.OnGestureListener {
            override fun canSwipe(): Boolean {
                // A swipe may start only when the current page is at scale 1.0, that is, not
                // zoomed, so a drag on a zoomed image pans it instead. Before any page is primary,
                // this returns false.
                return adapter?.primaryItem?.findViewById<PhotoView?>(R.id.imageView)
                    ?.let { it.scale == 1.0f } ?: false
            }

        })
        gestureView?.setOnSwipeListener(object : QtsGestureView.OnSwipeListener {
            override fun downSwipe() {
                finishViewImage()
            }

            override fun overSwipe() {
                tvNum?.visibility = View.VISIBLE
                rlBlackBg?.alpha = 1.0f
            }

            override fun onSwiping(cancelio: Float) {
                tvNum?.visibility = View.GONE
                // Maps drag distance to background opacity. A distance of 250 gives 0.5. A
                // distance of 400 gives 0.2, which is raised to the 0.3 floor. A distance of -100
                // gives 1.2, which is capped at 1.0.
                var alpha = 1 - cancelio / 500
                alpha = if (alpha < 0.3f) 0.3f else alpha
                alpha = if (alpha > 1) 1.0f else alpha
                rlBlackBg?.alpha = alpha


            }

        })

        // For example, index 2 with five images shows "3/5".
        tvNum?.text = "" + (index + 1) + "/" + images?.size

    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.putInt(QTS_UI_INDEX, index)
        // The list came from getStringArrayListExtra or getStringArrayList, both of which return
        // an ArrayList, so the cast holds.
        outState?.putStringArrayList(QTS_UI_IMAGES, images as ArrayList<String>?)
        outState?.putString(QTS_UI_DEL_IMG, delImageKey)
        outState?.putBoolean(QTS_IS_SHOW_SAVE, isShowSave)
        outState?.putBoolean(QTS_IS_SHOW_DEL, isShowDel)
    }

    private fun finishViewImage() {
        // Hiding the counter and clearing the background before finish leaves only the image
        // visible during the exit animation.
        tvNum?.visibility = View.GONE
        rlBlackBg.alpha = 0f
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        finish()
        // overridePendingTransition must follow finish to replace the default exit transition. The
        // 0 means no enter animation for the screen underneath.
        overridePendingTransition(0, R.anim.qts_ui_view_image_exit_anim)
    }

    override fun onBackPressed() {
        finishViewImage()
    }

    private fun showLongPressDialog(position: Int): Boolean {
        // Items and click listeners are added in the same order, so each text matches the listener
        // at the same index. With both options off, no dialog is shown.
        if (isShowDel || isShowSave) {
            val items = mutableListOf<String>()
            val clicks = mutableListOf<QtsBottomListDialog.OnClickListener>()
            if (isShowSave) {
                items.add("保存图片")
                val saveClick = object : QtsBottomListDialog.OnClickListener {
                    override fun onClick(v: View) {
                        savePhoto()
                    }
                }
                clicks.add(saveClick)
            }

            if (isShowDel && !TextUtils.isEmpty(delImageKey)) {
                items.add("删除")
                val delClick = object : QtsBottomListDialog.OnClickListener {
                    override fun onClick(v: View) {
                        // The position was captured when the page was instantiated, so the image
                        // reported is the one on the page that was long-pressed.
                        delImage = images?.get(position)//获取删除的图片(以便长按删除刷新界面)
                        val result = Intent()
                        result.putExtra(delImageKey, delImage)
                        // The result is set before finishing so the caller receives RESULT_OK with
                        // the removed image under delImageKey.
                        this@ViewImageActivity.setResult(Activity.RESULT_OK, result)
                        finishViewImage()
                    }
                }
                clicks.add(delClick)
            }
            QtsBottomListDialog.with(this)
                    .withItemTexts(*items.toTypedArray())
                    .withItemClicks(*clicks.toTypedArray())
                    .show()
        }
        return false
    }


    // 保存当前图片到系统图库
    private fun savePhoto() {
        // 首先保存图片
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            try {
                val contentResolver = this.contentResolver
                // The gallery title is qts_, then the current date, an underscore, ten random
                // draws and .jpg. Each draw is Math.random()*10+1 truncated, so it falls between 1
                // and 10.
                val sdf = SimpleDateFormat("yyyy_MM_dd")
                val date = sdf.format(Date(System.currentTimeMillis()))
                val randomDigits = StringBuffer()
                for (i in 0..9) {
                    randomDigits.append((Math.random() * 10 + 1).toInt().toString())
                }
                val fileName = "qts_" + date + "_" + randomDigits.toString() + ".jpg"
                // The bitmap comes from the page currently shown. If its drawable is not a
                // BitmapDrawable, the cast throws and the catch below reports failure.
                val imageView = adapter?.primaryItem?.findViewById<PhotoView>(R.id.imageView)
                val drawable = imageView?.drawable as BitmapDrawable?
                val bitmap = drawable?.bitmap

                // 下面这句话可以将该图片加入媒体库，这样的话，我们相册里面就能找到了
                val imgSaveLocalPath =
                    MediaStore.Images.Media.insertImage(contentResolver, bitmap, fileName, "")

                // 最后通知图库更新
                if (!TextUtils.isEmpty(imgSaveLocalPath)) {
                    // insertImage returns the new entry's URI string, or an empty result on
                    // failure. That URI is then broadcast to the media scanner.
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.parse(imgSaveLocalPath)
                    sendBroadcast(intent)
                    Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
                }

            } catch (e: Exception) {
                // Any exception thrown above ends in the same failure toast as an empty insert
                // result.
                e.printStackTrace()
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
            }

        } else {
            // Without mounted external storage, nothing is written.
            Toast.makeText(this, "保存失败，请插入存储卡!", Toast.LENGTH_SHORT).show()
        }

    }


    /**
     * Pages are created on demand from the list, and each page's key object is its own root view.
     */
    inner class ViewImageAdapter(private val images: List<String>) : PagerAdapter() {

        /**
         * Set by the pager through setPrimaryItem to the page it treats as current, and read by
         * canSwipe and savePhoto. It is null until the first such call.
         */
        var primaryItem:View? = null
            private set

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return images.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context)
                .inflate(R.layout.qts_ui_view_image_item_view, container, false)
            val imageView = view.findViewById<PhotoView>(R.id.imageView)
            Glide.with(container.context)
                .load(if (images[position].contains("https://") || images[position].contains("http://") || images[position].contains("file://")) images[position] else "file://" + images[position])
                .into(imageView)
            // A single tap closes the viewer, and a long press opens the menu for this page's
            // position.
            imageView.setOnClickListener { finishViewImage() }
            imageView.setOnLongClickListener { showLongPressDialog(position) }
            // The page is added to the container and returned as its own key, which matches the
            // identity check in isViewFromObject.
            container.addView(view)
            return view
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            this.primaryItem = obj as View
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removing the view here lets the pager discard pages that move out of its kept range.
            container.removeView(obj as View)
        }
    }

    companion object {
        /**
         * These keys are shared by initData and onSaveInstanceState, which read the launch Intent
         * and write the saved Bundle, so renaming one changes both paths.
         */
        private const val QTS_UI_INDEX = "qts_ui_index"
        private const val QTS_UI_IMAGES = "qts_ui_images"
        private const val QTS_UI_DEL_IMG = "qts_ui_delImageKey"
        private const val QTS_IS_SHOW_DEL = "qts_is_show_del"
        private const val QTS_IS_SHOW_SAVE = "qts_is_show_save"
    }

}

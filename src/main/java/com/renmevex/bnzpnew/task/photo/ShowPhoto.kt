package com.renmevex.bnzpnew.task.photo

import android.content.Context
import com.obdatix.mobile.qtsui.image.QtsViewImage
import com.renmevex.bnzpnew.task.entity.PhotoBean

/**
 * Opens the image viewer on the large versions of the given photos, starting at index, without the
 * save option. The viewer needs an Activity as context.
 */
fun showPhoto(context: Context, photos: List<PhotoBean>, index: Int) {
    val urls = ArrayList<String>()
    for (photo in photos) {
        urls.add(photo.imageMax)
    }
    QtsViewImage.with(context).images(urls).index(index).isShowSave(false).show()
}

package photopicker

import androidx.fragment.app.FragmentActivity
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.melnobex.qifo.utils.ImageEngine

/** Opens the in-app album for one picture; the pick goes to [callback]. */
fun openPhotoAlbum(activity: FragmentActivity, callback: SelectCallback) {
    EasyPhotos.createAlbum(activity, false, false, ImageEngine.getInstance())
        .setCount(1)
        .start(callback)
}

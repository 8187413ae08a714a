/*
 * Stand-in for EasyPhotos' AlbumBuilder (not served): start() lets the user pick up to `count`
 * pictures in the system's picker (a result fragment added to the activity) and hands them to the
 * callback as Photos; a cancelled pick calls onCancel. No camera.
 */
package com.huantansheng.easyphotos.Builder

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.engine.ImageEngine
import com.huantansheng.easyphotos.models.album.entity.Photo

class AlbumBuilder(
    private val activity: FragmentActivity,
    private val isShowCamera: Boolean,
    private val useWidth: Boolean,
    private val imageEngine: ImageEngine
) {
    private var count = 1
    private var authority: String? = null

    fun setCount(selectorMaxCount: Int): AlbumBuilder = apply { count = selectorMaxCount }

    fun setFileProviderAuthority(fileProviderAuthority: String?): AlbumBuilder = apply { authority = fileProviderAuthority }

    fun start(callback: SelectCallback) {
        val fragment = ResultFragment()
        fragment.callback = callback
        fragment.count = count
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        fragment.pick()
    }

    /** Starts the system picker and turns its answer into Photos. */
    class ResultFragment : Fragment() {
        var callback: SelectCallback? = null
        var count = 1

        fun pick() {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            if (count > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            startActivityForResult(intent, REQUEST_ALBUM)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode != REQUEST_ALBUM) return
            val uris = mutableListOf<Uri>()
            data?.clipData?.let { clip: ClipData -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
            if (uris.isEmpty()) data?.data?.let { uris.add(it) }
            val cb = callback
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (resultCode != Activity.RESULT_OK || uris.isEmpty()) {
                cb?.onCancel()
                return
            }
            val photos = ArrayList<Photo>()
            for (uri in uris.take(count)) {
                val name = requireContext().contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                    ?.use { if (it.moveToFirst()) it.getString(0) else null }
                photos.add(Photo(name, uri, uri.path, System.currentTimeMillis(), 0, 0, 0, 0L, 0L,
                    requireContext().contentResolver.getType(uri)))
            }
            cb?.onResult(photos, false)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            retainInstance = true
        }
    }

    companion object {
        private const val TAG = "com.huantansheng.easyphotos.album"
        private const val REQUEST_ALBUM = 0x1E5
    }
}

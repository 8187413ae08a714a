/*
 * Runs the feedback screen: it shows earlier feedback in a list or an empty-state form, lets the
 * user attach up to three images and posts the text, phone number and image Uris through
 * FeedBackViewModel. initView wires the clicks and requests the list, and observeViewModel turns
 * list and submit results into view state. selectedImages is the shared state: onActivityResult
 * appends to it, removeImageAt removes from it, and refreshImages redraws the three preview slots
 * from it. The bottom button's label decides whether a click opens the form or submits it.
 */
package com.melnobex.qifo.view

import appinfo.AppUtils
import ext.clickDebounce as setClick
import device.DensityUtils
import com.bumptech.glide.Glide as ImageLoader
import toast.ToastUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundCornerTransformation
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.lifecycle.observeValue
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.aop.permission.Permissions
import com.melnobex.qifo.databinding.ActivityFeedBackBinding
import com.melnobex.qifo.exts.asRequestBuilder
import com.melnobex.qifo.model.FeedbackBean
import com.melnobex.qifo.utils.ImageCompressor
import com.melnobex.qifo.view.adapter.FeedbackAdapter
import com.melnobex.qifo.viewmodel.FeedBackViewModel
import java.io.File
import kotlinx.coroutines.launch

@Route(path = "/app/FeedBackActivity")
class FeedBackActivity :
    BaseAppBVMActivity<ActivityFeedBackBinding, FeedBackViewModel>(ActivityFeedBackBinding::inflate) {

    private val adapter by lazy { FeedbackAdapter(this) }
    /**
     * Order matters: the image at index i is shown in slot i+1 (ivBg1..ivBg3), and the delete
     * buttons address images by these indices.
     */
    private val selectedImages = arrayListOf<Uri>()

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun createViewModel() = FeedBackViewModel()

    override fun initView() {
        binding.apply {
            tvAppDesc.text = "感谢您使用 ${AppUtils.getAppName(this@FeedBackActivity)}"

            recyclerView.layoutManager = LinearLayoutManager(this@FeedBackActivity)
            recyclerView.adapter = adapter

            clAddImg.setClick { selectImage() }
            ivDelete1.setClick { removeImageAt(0) }
            ivDelete2.setClick { removeImageAt(1) }
            ivDelete3.setClick { removeImageAt(2) }

            etIme.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The button is enabled only when the content is non-blank after trimming, so
                    // spaces alone keep it disabled.
                    binding.tvNext.isEnabled = !s?.trim().isNullOrEmpty()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit
            })

            tvNext.setClick {
                // A label containing "提交" means the form is showing and the click submits. Any
                // other label, such as "去反馈" set by the list observer, switches from the list to
                // the empty form.
                if (it.text.contains("提交")) {
                    val content = etIme.text?.trim().toString()
                    val phone = etPhone.text?.trim().toString()
                    // Accepts exactly 11 characters starting with "1": "13800000000" passes, while
                    // "1380000000" (10 characters) or "23800000000" shows the toast and stops.
                    if (phone.length != 11 || !phone.startsWith("1")) {
                        ToastUtils.show("请输入正确手机号")
                        return@setClick
                    }
                    // Stays disabled during the request and is enabled again only when
                    // feedbackSuccess reports false. On success the screen finishes.
                    tvNext.isEnabled = false
                    viewModel?.postFeedBack(content, phone, selectedImages)
                } else {
                    showEmptyState()
                    tvNext.text = "确认提交"
                    // Stays disabled until the user types content, through the text watcher above.
                    tvNext.isEnabled = false
                }
            }

            // Hides the bottom button while the soft keyboard is visible and returns the insets
            // unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { v, insets ->
                val isKeyboardVisible =
                    insets.isVisible(WindowInsetsCompat.Type.ime())
                tvNext.visibility = if (isKeyboardVisible) View.GONE else View.VISIBLE
                insets
            }
            // The result arrives in the feedbackList observer, which chooses between the list and
            // the empty form.
            viewModel?.getFeedBackList()
        }
    }

    override fun observeViewModel() {
        binding.etIme.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Counts raw characters, including whitespace, so 15 typed characters show
                // "15/200".
                binding.tvNum.text = "${s.toString().length}/200"
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit
        })

        viewModel?.apply {
            feedbackList?.observeValue(this@FeedBackActivity) {
                // A null or empty list leaves the form visible and does not touch the button. Its
                // enabled state then follows the content watcher.
                if (it == null || it.isEmpty()) showEmptyState()
                else {
                    // The cast requires the emitted list to be a MutableList<FeedbackBean>.
                    adapter.setData(it as MutableList<FeedbackBean>)
                    binding.nestedScrollView.visibility = View.INVISIBLE
                    binding.recyclerView.visibility = View.VISIBLE
                    // In list mode the button is enabled regardless of any content, and its "去反馈"
                    // label sends the next click to the form branch.
                    binding.tvNext.isEnabled = true
                    binding.tvNext.text = "去反馈"
                }
            }
            feedbackSuccess?.observeValue(this@FeedBackActivity) {
                // A null value throws here. True shows a toast and closes the screen, and false
                // lets the user retry.
                if (it!!) {
                    ToastUtils.show("意见反馈已提交")
                    finish()
                } else binding.tvNext.isEnabled = true
            }
        }
    }

    private fun showEmptyState() {
        binding.nestedScrollView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.INVISIBLE
    }

    /**
     * Declares the media and storage permissions with a dialog title, and the body calls the
     * picker directly.
     */
    @Permissions(
        value = ["android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.WRITE_EXTERNAL_STORAGE"],
        titleName = "获取本机图片或视频"
    )
    private fun selectImage() {
        //判断权限是否已动态获取 有权限才能继续
        selectImageOriginal()
    }

    private fun selectImageOriginal() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        // The result comes back to onActivityResult under imageRequestCode.
        startActivityForResult(
            Intent.createChooser(intent, "Image Chooser"),
            imageRequestCode
        )
    }

    private val imageRequestCode = 27

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored.
        if (imageRequestCode == requestCode && RESULT_OK == resultCode) {
            data!!.data?.let {
                try {
                    lifecycleScope.launch {
                        // A null from compressIfValid falls back to the original file, which is
                        // kept only if it is at most 1,048,576 bytes. For example, 1,200,000 bytes
                        // is rejected with a toast. If the Uri resolves to no file, the pick is
                        // dropped silently.
                        val compressedUri = ImageCompressor.compressIfValid(it)
                        if (compressedUri == null) {
                            val fileSize = UriUtils.uri2File(it)?.length() ?: return@launch
                            if (fileSize > 1024 * 1024) {
                                ToastUtils.show("图片最大不能超过1M")
                                return@launch
                            } else {
                                // No count check is made here. The add tile, the only way into the
                                // picker, is hidden once three images are selected.
                                selectedImages.add(it)
                                refreshImages()
                            }
                        } else {
                            selectedImages.add(compressedUri)
                            refreshImages()
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }


    private fun refreshImages() {
        val count = selectedImages.size

        binding.rlImg1.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.rlImg2.visibility = if (count > 1) View.VISIBLE else View.GONE
        binding.rlImg3.visibility = if (count > 2) View.VISIBLE else View.GONE
        // The add tile stays visible while fewer than three images are selected.
        binding.clAddImg.visibility = if (count <= 2) View.VISIBLE else View.GONE

        if (count <= 2) {
            // 更新 ivImage1 的位置，使其排在已选图片之后
            val layout = binding.clAddImg.parent as? ConstraintLayout
            if (layout != null) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(layout)

                // The guidelines glDiv1 and glDiv2 split the row into three columns, and the add
                // tile is moved into the column whose index equals count.
                when (count) {
                    0 -> {
                        // 0张照片，ivImage1 在最前面
                        constraintSet.connect(binding.clAddImg.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        constraintSet.connect(binding.clAddImg.id, ConstraintSet.END, binding.glDiv1.id, ConstraintSet.START)
                    }
                    1 -> {
                        // 1张照片，ivImage1 在第二个位置
                        constraintSet.connect(binding.clAddImg.id, ConstraintSet.START, binding.glDiv1.id, ConstraintSet.START)
                        constraintSet.connect(binding.clAddImg.id, ConstraintSet.END, binding.glDiv2.id, ConstraintSet.START)
                    }
                    2 -> {
                        // 2张照片，ivImage1 在第三个位置
                        constraintSet.connect(binding.clAddImg.id, ConstraintSet.START, binding.glDiv2.id, ConstraintSet.START)
                        constraintSet.connect(binding.clAddImg.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    }
                }

                // 应用修改
                constraintSet.applyTo(layout)
            }
        }

        // 加载图片到 ImageView
        selectedImages.forEachIndexed { index, uri ->
            loadPreviewImage(index, UriUtils.uri2File(uri)!!)
        }
    }

    /**
     * refreshImages passes every selected Uri here after a non-null uri2File conversion, so each
     * Uri must resolve to a file. Missing files and positions other than 0 to 2 load nothing.
     */
    private fun loadPreviewImage(position: Int?, file: File) {
        if (FileUtils.isFileExists(file)) {
            val target = when (position) {
                0 -> binding.ivBg1
                1 -> binding.ivBg2
                2 -> binding.ivBg3
                else -> null
            }
            // 显示图片
            target?.apply {
                // Center-crops first and then rounds the corners with a radius of 10dp converted
                // to pixels.
                ImageLoader.with(target).asRequestBuilder(file).transform(
                    CenterCropTransformation(),
                    RoundCornerTransformation(DensityUtils.dp2px(this@FeedBackActivity, 10))
                ).into(target)
            }
        }
    }

    /**
     * Removing an image shifts later images left. For example, removing index 0 from [a,b,c]
     * leaves [b,c], shown in slots 1 and 2, with the add tile in the third column. Out-of-range
     * indices still trigger a redraw.
     */
    private fun removeImageAt(index: Int) {
        if (index < selectedImages.size) {
            selectedImages.removeAt(index)
        }
        refreshImages()
    }
}

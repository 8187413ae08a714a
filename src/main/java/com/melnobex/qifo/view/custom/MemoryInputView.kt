/*
 * Provides an input widget in which tapping a user or role chip under an EditText inserts that
 * chip into the text as a rendered bitmap. Each chip sits in the text as one placeholder character
 * carrying a TagSpan. Name, avatar and bitmap caches are keyed by the chip's view id and are
 * filled by setTagInfo or setMultiRoleTagInfo, so the names given there decide which substrings
 * setContent turns into chips. A TextWatcher keeps the counter and the length limit in effective
 * characters, where a chip counts as the length of its name. getPlainText expands chips back into
 * their names.
 */
package com.melnobex.qifo.view.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.device.UiHelper
import com.lanberia.resource.R as AsjkR
import com.melnobex.qifo.R
import com.melnobex.qifo.databinding.ViewMemoryInputBinding
import com.melnobex.qifo.widget.AvatarCropUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import callbacks.OneArgAction
import util.NumberUtils

/**
 * 记忆输入框自定义组件
 * 包含：EditText + 底部标签（动态添加用户/角色标签）+ 字数统计
 */
class MemoryInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** 确认监听 */
    var onConfirmListener: OneArgAction<String>? = null

    /**
     * Assigned once in init before any helper runs, because every setup method reads views through
     * it.
     */
    private val binding: ViewMemoryInputBinding

    // the binding names its views by slot; this view reads them by their ids
    private val ViewMemoryInputBinding.etContent get() = editText
    private val ViewMemoryInputBinding.ivRoleAvatar get() = firstTopCropImage
    private val ViewMemoryInputBinding.ivUserAvatar get() = secondTopCropImage
    private val ViewMemoryInputBinding.llRole get() = firstShapeLayout
    private val ViewMemoryInputBinding.llTagContainer get() = firstLinearLayout
    private val ViewMemoryInputBinding.llUser get() = secondShapeLayout
    private val ViewMemoryInputBinding.tvCounter get() = textView

    /** 所有标签名的缓存：viewId -> 标签文字 */
    private val tagTextMap = mutableMapOf<Int, String>()

    /** 标签对应的头像 URL 缓存：viewId -> URL */
    private val tagAvatarUrlMap = mutableMapOf<Int, String>()

    /** 标签的默认头像 mipmap 资源 ID */
    private val tagDefaultAvatarMap = mutableMapOf<Int, Int>()

    /** 标签预制的按自定义 padding 绘制的 Bitmap 缓存 */
    private val tagBitmapCache = mutableMapOf<Int, Bitmap>()

    /** 标签占位符字符：ObjectReplacementCharacter (U+FFFC)，不可见 */
    private val TAG_PLACEHOLDER = '\uFFFC'

    /**
     * 标签 Span：自定义水平和垂直居中偏移的 DynamicDrawableSpan。
     * 通过计算 drawable 中心到文字中心的距离来垂直居中。
     * 水平方向：位于行首时左留白为 0，否则左留白为 startPadding。
     */
    class TagSpan(
        private val drawable: BitmapDrawable,
        private val startPadding: Int,
        val tagText: String,
        private val editText: AppCompatEditText?
    ) : DynamicDrawableSpan() {

        /**
         * The same BitmapDrawable, with bounds set by the caller, is used by both draw and getSize
         * below; its bounds decide the chip's width and height.
         */
        override fun getDrawable(): BitmapDrawable = drawable

        /** 判断当前 Span 是否位于行首（水平偏移为 0） */
        fun isLineStart(start: Int): Boolean {
            // Offset 0 is always a line start. Without an EditText or before it has a layout, the
            // span is treated as mid-line, so the start padding is applied.
            if (start == 0) return true
            val layout = editText?.layout ?: return false
            val line = layout.getLineForOffset(start)
            return layout.getLineStart(line) == start
        }

        override fun draw(
            canvas: Canvas, text: CharSequence,
            start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int,
            paint: Paint
        ) {
            // Centres the bitmap on the text's visual middle rather than its baseline. For
            // example, a baseline y of 100 with ascent -30 and descent 10 gives a centre of 90, so
            // a bitmap 78 px tall starts at 51.
            val drawable = drawable
            val rect = drawable.bounds
            val fm = paint.fontMetrics
            val textCenter = y + (fm.ascent + fm.descent) / 2f
            val drawableTop = textCenter - rect.height() / 2f
            // This must match the same choice in getSize, or the chip would be drawn outside the
            // width reserved for it.
            val leftPadding = if (isLineStart(start)) 0 else startPadding
            canvas.save()
            canvas.translate(x + leftPadding, drawableTop)
            drawable.draw(canvas)
            canvas.restore()
        }

        override fun getSize(
            paint: Paint, text: CharSequence?,
            start: Int, end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            val bounds = drawable.bounds
            val leftPadding = if (isLineStart(start)) 0 else startPadding
            // Copies the paint's own metrics into fm so the span never changes line height; the
            // taller chip is accommodated by the line spacing set in setupLineHeight instead.
            fm?.let {
                val defaultFm = paint.fontMetricsInt
                it.ascent = defaultFm.ascent
                it.descent = defaultFm.descent
                it.top = defaultFm.ascent
                it.bottom = defaultFm.descent
            }
            // Returns the width plus a leading gap (0 at a line start) plus a trailing gap of
            // startPadding. A 150 px bitmap with 12 px padding reserves 162 px at a line start and
            // 174 px elsewhere.
            return bounds.right + leftPadding + startPadding
        }
    }

    /** 防循环标志：防止字数限制裁剪时 afterTextChanged 递归触发 */
    private var isEnforcingLimit = false

    /** 最近一次文本变化中新输入内容的范围 */
    private var lastInsertStart = 0
    /**
     * Written by onTextChanged on every edit, including the trims the watcher makes itself, which
     * is why afterTextChanged copies them into locals before deleting.
     */
    private var lastInsertEnd = 0

    /**
     * Shared by the bitmap height in generateTagBitmap and the line height in setupLineHeight, so
     * each line is tall enough for a chip.
     */
    private val TAG_HEIGHT_DP = 26.6f
    /** 行高在标签高度基础上的额外留白，单位 dp */
    private val LINE_HEIGHT_EXTRA_DP = 2f

    /**
     * 设置最大字数限制，默认 50
     */
    var maxLength: Int = 50
        set(value) {
            // Only the counter is refreshed; text already longer than the new limit is not trimmed
            // until the next edit.
            field = value
            updateCounter()
        }

    init {
        // Attaches the layout to this view; the maps below must be filled before the click
        // listeners can read them.
        binding = ViewMemoryInputBinding.inflate(LayoutInflater.from(context), this, true)

        // 初始化标签文字缓存
        tagTextMap[R.id.ll_user] = "用户"
        // Default names used until setTagInfo or setMultiRoleTagInfo replaces them; setContent
        // also matches these strings.
        tagTextMap[R.id.ll_role] = "角色"
        // 默认头像 mipmap 映射
        tagDefaultAvatarMap[R.id.ll_user] = AsjkR.mipmap.memory_ico_person
        // Only the two fixed chips get a default avatar; ids generated for the multi-role chips
        // have no entry here.
        tagDefaultAvatarMap[R.id.ll_role] = AsjkR.mipmap.memory_ico_person

        // The watcher is added before the first updateCounter so the counter starts at 0 against
        // maxLength.
        setupClickListeners()
        setupLineHeight()
        setupTextWatcher()
        updateCounter()
    }

    /** 配置底部标签点击监听 */
    private fun setupClickListeners() {
        binding.llUser.setOnClickListener {
            // The fixed layout id is the key into every cache, and it stays the same even after
            // the chip's name or avatar changes.
            val viewId = R.id.ll_user
            val name = tagTextMap[viewId] ?: "用户"
            insertTagIntoEditText(viewId, name)
        }

        binding.llRole.setOnClickListener {
            val viewId = R.id.ll_role
            val name = tagTextMap[viewId] ?: "角色"
            insertTagIntoEditText(viewId, name)
        }
    }

    /**
     * 动态设置行高和 padding
     * 让行高 >= 标签高度 + 额外留白，确保标签在 EditText 中不被裁切。
     */
    private fun setupLineHeight() {
        // Deferred with post so the measurement runs later on the view's message queue. Padding is
        // added to the existing value, so this must run only once.
        binding.etContent.post {
            val fm = binding.etContent.paint.fontMetricsInt
            val textHeight = fm.descent - fm.ascent
            val tagHeightPx = dpToPx(TAG_HEIGHT_DP + LINE_HEIGHT_EXTRA_DP)
            // For example, at density 3 the chip needs 86 px (28.6 dp rounded). A text height of
            // 40 px leaves 46 px, which is added as line spacing and bottom padding. If the text
            // is already taller, nothing changes.
            val extraSpacing = tagHeightPx - textHeight
            if (extraSpacing > 0) {
                binding.etContent.setLineSpacing(extraSpacing.toFloat(), 1f)
                // 添加底部 padding，给多行标签留出完整空间
                binding.etContent.setPadding(
                    binding.etContent.paddingLeft,
                    binding.etContent.paddingTop,
                    binding.etContent.paddingRight,
                    binding.etContent.paddingBottom + extraSpacing
                )
            }
        }
    }

    /**
     * 设置输入文本变化监听，实时更新字数统计，超过限制时截断
     */
    private fun setupTextWatcher() {
        binding.etContent.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Records the range just inserted: start plus count, the number of new characters.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                lastInsertStart = start
                lastInsertEnd = start + count
            }
            override fun afterTextChanged(s: android.text.Editable?) {
                // Deletions made below call back into this watcher, and this flag makes those
                // nested calls return at once.
                if (isEnforcingLimit) return
                updateCounter()
                if (getEffectiveCharCount() > maxLength) {
                    UiHelper.logMessage("已达最大字数限制")
                    isEnforcingLimit = true
                    val editable = binding.etContent.editableText
                    val insertStart = lastInsertStart
                    var insertEnd = lastInsertEnd
                    // First trims characters from the end of the newly inserted range. With a
                    // limit of 50 and 48 characters, pasting four characters at 10 deletes offsets
                    // 13 and 12, which brings the count back to 50.
                    while (getEffectiveCharCount() > maxLength && insertEnd > insertStart && insertEnd <= editable.length) {
                        editable.delete(insertEnd - 1, insertEnd)
                        insertEnd--
                    }
                    // Falls back to trimming from the end of the whole text, for when the inserted
                    // range alone cannot be cut enough, such as after a deletion or a chip insert.
                    while (getEffectiveCharCount() > maxLength && editable.isNotEmpty()) {
                        editable.delete(editable.length - 1, editable.length)
                    }
                    updateCounter()
                    isEnforcingLimit = false
                }
            }
        })
    }

    /**
     * 获取标签占位符替换后的有效字数。
     * 标签 Span 每个占 1 个缓冲区字符，但对用户展示时显示为标签文字，
     * 因此字数统计和最大字数限制应以展开后的文字为准。
     */
    private fun getEffectiveCharCount(): Int {
        val editable = binding.etContent.editableText ?: return 0
        // Spans are counted wherever they lie. A buffer of one letter plus one chip named with two
        // characters has length 2 but an effective count of 3.
        val spans = editable.getSpans(0, editable.length, TagSpan::class.java)
        var count = editable.length
        for (span in spans) {
            val start = editable.getSpanStart(span)
            val end = editable.getSpanEnd(span)
            // Skips spans that are detached or empty.
            if (start >= 0 && end > start) {
                count = count - (end - start) + span.tagText.length
            }
        }
        return count
    }

    /**
     * 更新字数统计显示：当前字数 / 最大字数
     * // 当前字数：#B27EF5  |  / 最大字数：#656565
     */
    private fun updateCounter() {
        val current = getEffectiveCharCount()
        val max = maxLength
        val text = "$current/$max"
        // For example "12/50" gives 2, so the first colour covers "12" and the second covers
        // "/50", slash included.
        val slashIndex = text.indexOf('/')

        val spannable = SpannableString(text)

        // 当前字数颜色 #B27EF5，达到限制变红
        val currentColor = if (current >= max) Color.RED else Color.parseColor("#B27EF5")
        spannable.setSpan(
            ForegroundColorSpan(currentColor),
            0, slashIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // / 最大字数颜色 #656565
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#656565")),
            slashIndex, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvCounter.text = spannable
    }

    /**
     * 清空输入框内容
     */
    fun clearContent() {
        // Fires the watcher, which recounts to 0.
        binding.etContent.setText("")
    }

    /**
     * 获取输入框内容（标签为占位符字符）
     * - 普通文字：保留原样
     * - 标签：占位符字符计为 1 字符
     */
    fun getContent(): String = binding.etContent.text?.toString() ?: ""

    /**
     * 设置输入框内容，将文本中出现的标签文字替换为标签 Span。
     *
     * 遍历 tagTextMap 中所有非空标签文字，找出其在文本中的所有出现位置，
     * 按位置排序后逐个替换为标签图片。支持用户、角色及多标签场景。
     */
    fun setContent(content: String) {
        // Empty input clears the field directly, because no tags can match.
        if (content.isEmpty()) {
            binding.etContent.setText("")
            return
        }

        // 按标签文字长度降序排序
        val sortedTags = tagTextMap
            .filter { it.value.isNotEmpty() }
            .entries
            .sortedByDescending { it.value.length }

        if (sortedTags.isEmpty()) {
            binding.etContent.setText(content)
            return
        }

        // 收集所有标签在文本中的出现位置
        val allMatches = mutableListOf<Triple<Int, Int, String>>()  // <position, viewId, tagText>
        for ((viewId, tagText) in sortedTags) {
            var searchFrom = 0
            while (true) {
                val pos = content.indexOf(tagText, searchFrom)
                if (pos < 0) break
                // Keeps a match only if it overlaps no match already kept. With "ABC" and "AB" in
                // "xABCy", "ABC" is kept at 1 and "AB" at 1 is rejected.
                if (allMatches.none { pos < it.first + it.third.length && it.first < pos + tagText.length }) {
                    allMatches.add(Triple(pos, viewId, tagText))
                }
                searchFrom = pos + tagText.length
            }
        }

        if (allMatches.size > 1) {
            // Matches are gathered per name, so they are sorted by position before the
            // left-to-right rewrite that follows.
            allMatches.sortWith(compareBy { it.first })
        }

        // 构建替换后的文本（标签替换为单个占位符字符），同时记录每个标签在最终文本中的位置
        val builder = StringBuilder(content)
        val tagPlacements = mutableListOf<Triple<Int, Int, String>>()  // <finalStart, viewId, tagText>
        // Each replacement shortens the text by the name length minus one. For matches at 2
        // (length 3) and 8 (length 2), the first goes at 2, the offset becomes -2, and the second
        // goes at 6.
        var offset = 0
        for ((position, viewId, tagText) in allMatches) {
            val actualPos = position + offset
            builder.replace(actualPos, actualPos + tagText.length, TAG_PLACEHOLDER.toString())
            tagPlacements.add(Triple(actualPos, viewId, tagText))
            offset -= tagText.length - 1
        }

        val spannable = SpannableString(builder.toString())
        for ((start, viewId, tagText) in tagPlacements) {
            // Uses a cached bitmap or builds one now, so the names and avatars set for these ids
            // must be current.
            val bitmap = getTagBitmap(viewId)
            val d = BitmapDrawable(context.resources, bitmap)
            d.setBounds(0, 0, bitmap.width, bitmap.height)
            val paddingPx = dpToPx(4f)
            spannable.setSpan(
                TagSpan(d, paddingPx, tagText, binding.etContent),
                start, start + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Fires the watcher; if the expanded count exceeds maxLength, the trim removes text from
        // the end, because the inserted range is the whole text.
        binding.etContent.setText(spannable)
        binding.etContent.setSelection(binding.etContent.text?.length ?: 0)
    }

    /**
     * 获取底层 EditText，供外部添加 Span 等高级操作使用
     * @return 输入框 EditText
     */
    fun getEditText(): AppCompatEditText = binding.etContent

    /**
     * 获取输入框纯文本内容（标签替换为其对应的文字名）
     *
     * 使用 getSpanStart 定位替换位置，不依赖 [getContent] 的占位符中间态，
     * 保证多标签时各正确返回自己对应的名称。
     * 从后往前替换，保证前面标签的位置不受替换影响。
     *
     * @return 标签替换为文字后的内容
     */
    fun getPlainText(): String {
        val editable = binding.etContent.editableText ?: return ""
        val spans = editable.getSpans(0, editable.length, TagSpan::class.java)

        // Sorts spans by start, descending, so each replacement happens to the right of all the
        // ones still pending. Their positions, read from the editable rather than the growing
        // string, then stay valid.
        val sortedSpans = spans.sortedWith(Comparator { a, b ->
            editable.getSpanStart(b) - editable.getSpanStart(a)
        })

        var result = editable.toString()
        for (span in sortedSpans) {
            val start = editable.getSpanStart(span)
            val end = editable.getSpanEnd(span)
            // Detached spans report -1 and are skipped by this range check.
            if (start in 0 ..result.length && end in 0 ..result.length && start < end) {
                result = result.replaceRange(start, end, span.tagText).toString()
            }
        }
        return result
    }

    /**
     * 请求输入框获取焦点
     */
    fun requestInputFocus() {
        binding.etContent.requestFocus()
    }

    /**
     * 设置用户与角色标签信息
     * @param userAvatarUrl 用户头像 URL，传 null 则使用默认头像
     * @param userName 用户名
     * @param roleAvatarUrl 角色头像 URL，传 null 则使用默认头像
     * @param roleName 角色名
     */
    fun setTagInfo(
        userAvatarUrl: String?,
        userName: String,
        roleAvatarUrl: String?,
        roleName: String
    ) {
        // Makes the single role chip visible again, undoing the hiding done by
        // setMultiRoleTagInfo.
        applyTagInfo(R.id.ll_user, userAvatarUrl, userName, binding.llUser, binding.ivUserAvatar)
        binding.llRole.visibility = View.VISIBLE
        applyTagInfo(R.id.ll_role, roleAvatarUrl, roleName, binding.llRole, binding.ivRoleAvatar)
    }

    /**
     * 设置多角色标签（用户标签 + 多个角色标签）
     *
     * - 用户标签始终显示
     * - 隐藏单角色标签（ll_role），所有角色标签动态添加到标签容器
     *
     * @param userAvatarUrl 用户头像 URL，传 null 则使用默认头像
     * @param userName 用户名
     * @param roles 角色列表，每项为 Pair(avatarUrl, roleName)，avatarUrl 传 null 则使用默认头像
     */
    fun setMultiRoleTagInfo(
        userAvatarUrl: String?,
        userName: String,
        roles: List<Pair<String?, String>>
    ) {
        // 设置用户标签
        applyTagInfo(R.id.ll_user, userAvatarUrl, userName, binding.llUser, binding.ivUserAvatar)

        // 隐藏原始的单角色标签 LinearLayout
        binding.llRole.visibility = View.GONE

        // 移除容器中之前动态添加的角色标签
        val container = binding.llTagContainer
        // Walks backwards so removeViewAt does not shift the indexes still to be visited. Only the
        // two fixed chips are kept, and the cache entries of removed chips are dropped.
        for (i in container.childCount - 1 downTo 0) {
            val child = container.getChildAt(i)
            if (child.id != R.id.ll_user && child.id != R.id.ll_role) {
                tagTextMap.remove(child.id)
                tagAvatarUrlMap.remove(child.id)
                tagBitmapCache.remove(child.id)
                container.removeViewAt(i)
            }
        }

        // 动态添加多个角色标签
        roles.forEachIndexed { _, (avatarUrl, name) ->
            val tagView = LayoutInflater.from(context)
                .inflate(R.layout.item_memory_role_tag, container, false) as ViewGroup
            // A fresh id per call keys this chip's caches. Spans already in the text keep their
            // own bitmap and name.
            val viewId = View.generateViewId()
            tagView.id = viewId

            val ivAvatar = tagView.findViewById<ImageView>(R.id.iv_role_tag_avatar)
            val tvName = tagView.findViewById<TextView>(R.id.tv_role_tag_name)
            tvName.text = name

            // Runs before preloadTagBitmap because applyTagInfo clears this id's cached bitmap;
            // the other order would discard the preloaded one.
            applyTagInfo(viewId, avatarUrl, name, tagView, ivAvatar)
            tagView.setOnClickListener {
                insertTagIntoEditText(viewId, name)
            }
            container.addView(tagView)

            // Builds the chip bitmap ahead of the first tap, so that getTagBitmap finds it in the
            // cache.
            preloadTagBitmap(viewId, avatarUrl, name)
        }
    }

    /** 预加载多角色标签的 Bitmap 并缓存 */
    private fun preloadTagBitmap(tagId: Int, avatarUrl: String?, name: String) {
        // Without a URL the bitmap is built at once, leaving the layout's own image because no
        // avatar is passed.
        if (avatarUrl.isNullOrEmpty()) {
            tagBitmapCache[tagId] = generateTagBitmap(tagId, name, null)
            return
        }
        try {
            Glide.with(context)
                .asDrawable()
                .load(avatarUrl)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // The load finishes later; a tag whose id was removed by a newer
                        // setMultiRoleTagInfo call is no longer in tagTextMap and is not cached.
                        if (tagTextMap.containsKey(tagId)) {
                            tagBitmapCache[tagId] = generateTagBitmap(tagId, name, resource)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } catch (e: Exception) {
            // 加载失败时不缓存，使用时再生成
        }
    }

    /**
     * 获取指定标签的头像 Drawable（优先从当前 View 获取，失败时回退到默认头像资源）。
     */
    private fun getAvatarDrawable(tagViewId: Int): Drawable? {
        // The two fixed chips are read from the binding, and dynamic ones are found in the
        // container by their generated id.
        val iv: ImageView? = when {
            tagViewId == R.id.ll_user -> binding.ivUserAvatar
            tagViewId == R.id.ll_role -> binding.ivRoleAvatar
            else -> {
                val tagView = binding.llTagContainer.findViewById<ViewGroup>(tagViewId)
                tagView?.findViewById<ImageView>(R.id.iv_role_tag_avatar)
            }
        }
        // newDrawable gives a separate Drawable instance, so cropping it does not touch the one
        // the ImageView shows.
        iv?.drawable?.constantState?.newDrawable()?.let { return it }
        // Used when the ImageView has no image yet; for dynamic ids this yields null, because they
        // have no default avatar.
        return tagDefaultAvatarMap[tagViewId]?.let { ContextCompat.getDrawable(context, it) }
    }

    /**
     * 获取标签对应的 Bitmap（缓存中有则直接返回，无则在当前线程生成）。
     */
    private fun getTagBitmap(tagViewId: Int): Bitmap {
        // No check is made that a cached bitmap matches the current name; applyTagInfo clears the
        // entry whenever the name changes.
        tagBitmapCache[tagViewId]?.let { return it }
        val tagName = tagTextMap[tagViewId].orEmpty()
        val avatarDrawable = getAvatarDrawable(tagViewId)
        // generateTagBitmap stores its result in the cache, so later calls for this id return the
        // same Bitmap.
        return generateTagBitmap(tagViewId, tagName, avatarDrawable)
    }

    /**
     * 将标签视图快照为固定高度的 Bitmap（不依赖现有 View 实例，可安全存储），
     * 确保 TagSpan 渲染高度一致。
     */
    private fun generateTagBitmap(tagViewId: Int, text: String, avatarDrawable: Drawable?): Bitmap {
        // 获取或创建快照标签视图
        val snapshotView: ViewGroup = when (tagViewId) {
            // Inflates a fresh copy of the layout each time, so the snapshot never disturbs the
            // chips on screen.
            R.id.ll_user -> ViewMemoryInputBinding.inflate(LayoutInflater.from(context)).llUser
            R.id.ll_role -> ViewMemoryInputBinding.inflate(LayoutInflater.from(context)).llRole
            else -> LayoutInflater.from(context)
                .inflate(R.layout.item_memory_role_tag, null, false) as ViewGroup
        }

        // At density 3 this gives a height of 80 px, an avatar of 51 px, text of 33 px and a side
        // padding of 12 px, each rounded by dpToPx.
        val tagHeightPx = dpToPx(TAG_HEIGHT_DP)
        val avatarSizePx = dpToPx(17f)
        val textSizePx = dpToPx(11f)
        val paddingHPx = dpToPx(4f)

        // 设置头像与文字
        for (i in 0 until snapshotView.childCount) {
            val child = snapshotView.getChildAt(i)
            when {
                // With a null avatar the image keeps whatever the inflated layout supplies.
                child is ImageView && avatarDrawable != null ->
                    child.setImageDrawable(createCircularDrawable(avatarDrawable, avatarSizePx))
                child is TextView -> child.text = text
            }
        }

        // 显式固定高度
        snapshotView.layoutParams?.height = tagHeightPx
        // The same horizontal padding is applied to every chip, whatever the layout's own padding.
        snapshotView.setPadding(paddingHPx, 0, paddingHPx, 0)
        val marginStartPx = dpToPx(2f)
        for (i in 0 until snapshotView.childCount) {
            val child = snapshotView.getChildAt(i)
            when {
                child is ImageView -> {
                    val params = child.layoutParams
                    params.width = avatarSizePx
                    params.height = avatarSizePx
                }
                child is TextView -> {
                    child.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx.toFloat())
                    (child.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = marginStartPx
                }
            }
        }

        // 测量 + 布局
        snapshotView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(tagHeightPx, View.MeasureSpec.EXACTLY)
        )
        // Width is measured unconstrained, so it grows with the name, while height is forced to
        // exactly the chip height.
        snapshotView.layout(0, 0, snapshotView.measuredWidth, snapshotView.measuredHeight)

        // 快照为 Bitmap
        val bmp = Bitmap.createBitmap(
            snapshotView.measuredWidth, snapshotView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        // The bitmap is a copy of the pixels and holds no reference to the inflated views.
        snapshotView.draw(Canvas(bmp))
        tagBitmapCache[tagViewId] = bmp
        return bmp
    }

    /**
     * 将头像 Drawable 按顶部对齐裁剪为正方形后，再裁剪为圆形的 Drawable。
     */
    private fun createCircularDrawable(drawable: Drawable, sizePx: Int): BitmapDrawable {
        // 裁剪为正方形结果
        val sourceBmp = AvatarCropUtil.cropTopAlignedSquare(drawable, sizePx)

        // 在固定尺寸画布上实际裁剪为圆形
        val bmp = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val path = android.graphics.Path()
        val r = sizePx / 2f
        path.addCircle(r, r, r, android.graphics.Path.Direction.CW)
        // Clipping to a circle of radius sizePx / 2 leaves the corners of the square transparent
        // in the ARGB_8888 bitmap.
        canvas.clipPath(path)
        canvas.drawBitmap(sourceBmp, 0f, 0f, Paint().apply { isAntiAlias = true })
        // The intermediate square is no longer needed once its pixels are drawn into bmp.
        sourceBmp.recycle()
        return BitmapDrawable(context.resources, bmp)
    }

    /**
     * 将指定 ID 的标签插入到 EditText 当前位置，替换为单个占位符字符。
     * 占位符携带 DynamicDrawableSpan，渲染完整标签视图。
     * [getContent] 返回占位符字符串，[getPlainText] 通过 Span 边界获取标签文字。
     */
    private fun insertTagIntoEditText(tagViewId: Int, tagText: String) {
        val editText = binding.etContent
        // Rejects the insert before any edit if the tag's full name would pass the limit, so the
        // watcher's trim does not normally have to act on a tap.
        if (getEffectiveCharCount() + tagText.length > maxLength) {
            UiHelper.logMessage("已达最大字数限制")
            return
        }

        val bitmap = getTagBitmap(tagViewId)
        val drawable = BitmapDrawable(context.resources, bitmap)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)

        val placeholder = TAG_PLACEHOLDER.toString()
        val span = SpannableString(placeholder)
        val paddingPx = dpToPx(4f)
        // Each insert gets its own TagSpan and drawable, though they may share one cached Bitmap.
        span.setSpan(TagSpan(drawable, paddingPx, tagText, binding.etContent), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val start = NumberUtils.atLeast(editText.selectionStart, 0)
        val editable = editText.editableText ?: return
        editable.insert(start, span)

        // Puts the cursor just after the placeholder, capped at the text length.
        editText.setSelection(NumberUtils.atMost(start + 1, editable.length))
    }

    /** dp 转 px 工具方法（四舍五入） */
    private fun dpToPx(dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example, 4
        // dp at density 2.625 is 10.5, which becomes 11.
        return (dp * density + 0.5f).toInt()
    }

    /**
     * 为指定标签设置显示文字与头像。
     * 同时更新名称/URL 缓存，清除该标签的 Bitmap 缓存。
     */
    private fun applyTagInfo(
        tagId: Int,
        avatarUrl: String?,
        tagName: String,
        tagView: ViewGroup,
        ivAvatar: ImageView
    ) {
        tagTextMap[tagId] = tagName
        // Only the URL cache is updated here; the Glide load into the ImageView below is what
        // getAvatarDrawable later reads.
        if (avatarUrl.isNullOrEmpty()) tagAvatarUrlMap.remove(tagId) else tagAvatarUrlMap[tagId] = avatarUrl
        if (avatarUrl.isNullOrEmpty()) {
            // For dynamic ids there is no default, so the ImageView keeps the layout's image.
            tagDefaultAvatarMap[tagId]?.let { ivAvatar.setImageResource(it) }
        } else {
            Glide.with(context)
                .load(avatarUrl)
                .into(ivAvatar)
        }
        // Every direct TextView child gets the name, which covers both the fixed chips and the
        // inflated role layout.
        for (i in 0 until tagView.childCount) {
            (tagView.getChildAt(i) as? TextView)?.text = tagName
        }
        // Dropping the bitmap makes the next getTagBitmap rebuild it with the new name and avatar.
        tagBitmapCache.remove(tagId)
    }
}

/*
 * Builds a modal update dialog that shows the new version, downloads the APK into an app-private
 * "apk" folder and hands it to the system installer. Clicks on the update button are routed
 * through onClick, which uses the downloadComplete and downloading flags to choose between
 * starting downloadApk, installing, or ignoring the click. The download listener swaps the two
 * buttons for a progress bar, reports percentages and, on success, launches installApkSafely at
 * once. forceUpdate, set through setForceUpdate, hides the cancel button, keeps the dialog
 * non-cancelable and decides where the update button is anchored. setApkVersion and setDownloadUrl
 * should be called before the first click, since downloadApk reads both values only when it runs.
 */
package com.melnobex.qifo.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider

import action.AnimAction as AnimStyle
import com.lanberia.base.BaseDialog
import com.lanberia.common.view.RoundedProgressBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpMethod
import com.melnobex.qifo.R
import com.melnobex.qifo.aop.annotations.CheckNetwork
import fileutil.FileNames
import app.device.AppSettings

import java.io.File

/**
 * Holds no members of its own and serves only as the enclosing scope for Builder.
 */
class UpdateDialog {
    class Builder(context: Context) : BaseDialog.Builder(context) {
        /**
         * Each view is looked up lazily on first access, which happens after init has set the
         * content view; the nullable types let the safe calls below skip a view the layout does
         * not contain.
         */
        private val tvAppVersion : TextView? by lazy { findViewById(R.id.tv_app_version) }
        private val clProgressLayout by lazy { findViewById<ConstraintLayout>(R.id.cl_progress_layout) }
        private val tvUpdateNow : TextView? by lazy { findViewById(R.id.tv_update_now) }
        private val tvCancel : TextView? by lazy { findViewById(R.id.tv_cancel) }
        private val progressBar : RoundedProgressBar? by lazy { findViewById(R.id.progress_bar) }
        private val tvProgress : TextView? by lazy { findViewById(R.id.tv_progress) }
        private val ivBanner : ImageView? by lazy { findViewById(R.id.iv_banner) }

        /**
         * 版本号
         */
        private var apkVersion: String? = null

        /**
         * 下载 url
         */
        private var downloadUrl: String? = null

        /**
         * apk 文件
         */
        private var apkFile: File? = null

        /**
         * 下载完成
         */
        var downloadComplete = false

        /**
         * 是否正在下载
         */
        var downloading = false

        /**
         * 是否强制更新
         */
        var forceUpdate = false

        /**
         * mock layout state
         * 0: initial, 1: update-only, 2: loading-progress
         */
        private var mockLayoutState: Int = 0

        /**
         * Invoked only from the cancel button, after the dialog is dismissed.
         */
        private var cancelCallback: CancelCallback? = null

        init {
            // The content view must be set first, because every lazy view property resolves
            // against it; the dialog starts non-cancelable, and only setForceUpdate or the end of
            // a download may turn that back on.
            setContentView(R.layout.update_dialog)
            setAnimStyle(AnimStyle.DEFAULT)
            setCancelable(false)

            // Both buttons are handled in onClick below.
            setOnClickListener(tvUpdateNow)
            setOnClickListener(tvCancel)

            // Debug listener: click banner to toggle layout states ONLY in debug
            if (AppSettings.isDebug) {
                ivBanner?.setOnClickListener {
                    toggleMockLayout()
                }
            }
        }

        /**
         * Re-anchors the update button: to the bottom of the button background when the
         * update is forced, otherwise above the cancel button.
         */
        private fun adjustButtonConstraints() {
            // 根据状态调整 `tv_update_now` 的约束，使其在非强制的其他态下位于 `tv_cancel` 的上方
            val lp = tvUpdateNow?.layoutParams as? ConstraintLayout.LayoutParams ?: return
                // Each branch clears the other bottom constraint before setting its own, so that
                // only one bottom anchor stays active; requestLayout then applies the changed
                // params.
                when {
                    // 强制更新时贴住按钮背景底部
                    forceUpdate -> {
                        lp.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                        lp.bottomToBottom = R.id.view_button_bg
                    }
                    else -> {
                        // 非强制更新时停靠在取消按钮上方
                        lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        lp.bottomToTop = R.id.tv_cancel
                    }
                }
            tvUpdateNow?.requestLayout()
        }

        /**
         * Builds a view intent with a content URI from FileProvider; apkFile is assigned only by
         * downloadApk, so this must run after a download has started, or the !! throws.
         */
        private fun getInstallIntent(): Intent {
            // 创建访问这个 Uri 的临时权限
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val apkUri =
                FileProvider.getUriForFile(context, "com.citybeetles.newsberlin.provider", apkFile!!)
            // Grants the installing app temporary access to the content URI, and the new-task flag
            // lets the intent start from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        /**
         * 安装 App
         */
        internal fun installApkSafely() {
            // Any exception thrown while building or starting the install intent sends the user to
            // the unknown-app-sources settings screen for this package instead.
            try {
                startActivity(getInstallIntent())
            } catch (e: Exception) {
                // 跳转到未知应用安装管理界面
                val intent =
                    Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:${context.packageName}"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }

        /**
         * Debug helper: cycle layout states and adjust constraints appropriately.
         * State order: 0 -> initial (both buttons), 1 -> update-only, 2 -> loading-progress, then cycle.
         */
        private fun toggleMockLayout() {
            // The state advances before it is applied, so the first click from 0 shows state 1,
            // and (2 + 1) % 3 = 0 returns to the initial layout after three clicks.
            mockLayoutState = (mockLayoutState + 1) % 3
            when (mockLayoutState) {
                0 -> {
                    tvUpdateNow?.visibility = View.VISIBLE
                    tvCancel?.visibility = View.VISIBLE
                    clProgressLayout?.visibility = View.GONE
                    val lp = tvUpdateNow?.layoutParams as? ConstraintLayout.LayoutParams
                    lp?.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    lp?.bottomToTop = R.id.tv_cancel
                    tvUpdateNow?.requestLayout()
                }
                1 -> {
                    tvUpdateNow?.visibility = View.VISIBLE
                    tvCancel?.visibility = View.GONE
                    clProgressLayout?.visibility = View.GONE
                    val lp = tvUpdateNow?.layoutParams as? ConstraintLayout.LayoutParams
                    lp?.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    lp?.bottomToBottom = R.id.view_button_bg
                    tvUpdateNow?.requestLayout()
                }
                // Constraints are left unchanged here because both buttons are hidden.
                2 -> {
                    tvUpdateNow?.visibility = View.GONE
                    tvCancel?.visibility = View.GONE
                    clProgressLayout?.visibility = View.VISIBLE
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @CheckNetwork(toastText = "请检查网络")
        private fun downloadApk() {
            // Keeps the dialog non-cancelable while downloading; onDownloadEnd re-enables
            // cancelling only for non-forced updates.
            setCancelable(false)

            // 删除旧文件
            val cacheDirectory = File(context.filesDir, "apk")
            if (!cacheDirectory.exists()) {
                cacheDirectory.mkdirs()
            }
            // listFiles returns null for a missing or unreadable folder, in which case no file is
            // deleted; otherwise every file that FileNames.extensionOf reports as "apk" is removed
            // before the new one is named.
            val fileList =
                cacheDirectory.listFiles()?.filter { FileNames.extensionOf(it) == "apk" }
            fileList?.forEach { 
                it.delete()
            }
            // With version "2.1" the file becomes "<app_name>_v2.1.apk" inside the "apk" folder.
            apkFile = File(cacheDirectory, "${getString(R.string.app_name)}_v${apkVersion}.apk")

            EasyHttp.download(getDialog())
                .method(HttpMethod.GET)
                .file(apkFile)
                .url(downloadUrl)
                .listener(object : OnDownloadListener {
                    // Setting downloading makes onClick ignore further update clicks until
                    // onDownloadEnd clears it.
                    override fun onDownloadStart(file: File) {
                        downloading = true
                        downloadComplete = false
                        // 切换按钮和进度条显示
                        tvUpdateNow?.visibility = View.GONE
                        tvCancel?.visibility = View.GONE
                        clProgressLayout?.visibility = View.VISIBLE
                    }
                    // Resets the progress display to 0%, so the next attempt starts from an empty
                    // bar, restores the buttons, and re-anchors the update button for the current
                    // forceUpdate value.
                    override fun onDownloadEnd(file: File) {
                        // 重置进度
                        tvProgress?.text = "0%"
                        progressBar?.progress = 0

                        // 切换按钮和进度条显示
                        tvUpdateNow?.visibility = View.VISIBLE
                        if (!forceUpdate) tvCancel?.visibility = View.VISIBLE
                        clProgressLayout?.visibility = View.GONE
                        // 根据强制更新状态重新约束主按钮位置（若下载完成后允许取消，按钮应位于取消文字之上）
                        adjustButtonConstraints()

                        downloading = false
                        if (!forceUpdate) setCancelable(true)
                    }

                    // The value is shown as it arrives, so 42 sets the text to "42%" and the bar's
                    // progress to 42.
                    override fun onDownloadProgressChange(file: File, progress: Int) {
                        tvProgress?.text = "$progress%"
                        progressBar?.progress = progress
                    }

                    // Shows only the update button, anchored to the button background whatever
                    // forceUpdate says, relabels it as install, and sets downloadComplete so later
                    // clicks install instead of downloading again.
                    override fun onDownloadSuccess(file: File) {
                        tvUpdateNow?.visibility = View.VISIBLE
                        clProgressLayout?.visibility = View.GONE
                        tvCancel?.visibility = View.GONE
                        // 下载完成后强制使立即更新按钮与背景底部对齐（忽略 forceUpdate）
                        val updateLp = tvUpdateNow?.layoutParams as? ConstraintLayout.LayoutParams
                        updateLp?.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                        updateLp?.bottomToBottom = R.id.view_button_bg
                        tvUpdateNow?.requestLayout()
                        tvUpdateNow?.text = "点击安装"

                        downloadComplete = true
                        // Automatically try to open install UI (falls back to the settings screen on failure)
                        installApkSafely()
                    }

                    // Restores the buttons with a retry label and deletes the partial file;
                    // downloadComplete stays false, so a later click starts downloadApk again once
                    // downloading is false.
                    override fun onDownloadFail(file: File, e: Throwable) {
                        tvUpdateNow?.visibility = View.VISIBLE
                        if (!forceUpdate) tvCancel?.visibility = View.VISIBLE
                        clProgressLayout?.visibility = View.GONE
                        tvUpdateNow?.text = "下载失败，点击重试"

                        // 下载失败后也要重新约束主按钮位置，防止位置未复原
                        adjustButtonConstraints()
                        file.delete()
                    }
                })
                .start()
        }

        /**
         * Every download started from onClick passes through this wrapper.
         */
        private fun downloadApkPermission() {
            downloadApk()
        }

        /**
         * downloadComplete is checked first; when a download is running and not complete, neither
         * branch matches and the click does nothing.
         */
        override fun onClick(view: View) {
            when (view) {
                tvUpdateNow -> {
                    when {
                        // 已下载完成, 立即安装
                        downloadComplete -> {
                            // apkFile is always set when downloadComplete is true, since it is
                            // assigned in downloadApk before any download can succeed; if the file
                            // is gone, it is downloaded again.
                            if (apkFile!!.isFile) {
                                installApkSafely()
                            } else {
                                downloadApkPermission()
                            }
                        }

                        // 没有在下载, 则进行下载
                        downloading == false -> {
                            downloadApkPermission()
                        }
                    }
                }

                // Dismisses first, then notifies the callback if one was set.
                tvCancel -> {
                    dismiss()
                    cancelCallback?.close()
                }
            }
        }

        /**
         * Applies the same anchoring as adjustButtonConstraints, also shows or hides the cancel
         * button, and makes the dialog cancelable only for a non-forced update.
         */
        fun setForceUpdate(forceUpdate: Boolean): Builder {
            this.forceUpdate = forceUpdate
            if (forceUpdate) {
                tvCancel?.visibility = View.GONE
                val lp = tvUpdateNow?.layoutParams as? ConstraintLayout.LayoutParams
                lp?.bottomToTop = ConstraintLayout.LayoutParams.UNSET
                lp?.bottomToBottom = R.id.view_button_bg
                tvUpdateNow?.requestLayout()
            } else {
                tvCancel?.visibility = View.VISIBLE
                val lp = tvUpdateNow?.layoutParams as? ConstraintLayout.LayoutParams
                lp?.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                lp?.bottomToTop = R.id.tv_cancel
                tvUpdateNow?.requestLayout()
            }
            setCancelable(!forceUpdate)
            return this
        }

        /**
         * The version is shown with a "V" prefix, so "2.1" displays "V2.1", and it is also used in
         * the downloaded file's name.
         */
        fun setApkVersion(version: String?): Builder {
            apkVersion = version
            tvAppVersion?.text = "V$version"
            return this
        }

        /**
         * Stored only; it is read when downloadApk starts the request.
         */
        fun setDownloadUrl(url: String?): Builder {
            downloadUrl = url
            return this
        }

        /**
         * Implemented by callers that need to react after the user cancels the update.
         */
        interface CancelCallback {
            fun close()
        }

        // UpdateDialog 的 setCancelCallback 方法
        fun setCancelCallback(callback: CancelCallback): Builder {
            this.cancelCallback = callback
            return this
        }
    }
}

/*
 * Hosts the main screen: a four-page ViewPager2 with swiping turned off, driven by a bottom bar,
 * plus a member-entry countdown view and a forced update dialog, both fed by view-model LiveData.
 * initView restores the saved tab, builds the pager, wires the bottom bar and the debug button,
 * then selects the tab with init set to true. The selected index is shared state. It is written by
 * the bottom-bar callback, switchToTab, onNewIntent and restored state, and saved under the same
 * "selectPosition1" key that onNewIntent reads from intent extras. A main-looper handler times the
 * two-press exit and is cleared in onDestroy.
 */
package com.melnobex.qifo.view

import app.lifecycle.observeValue
import toast.ToastUtils as ToastUtils2
import app.device.SessionManager
import app.device.AppSettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.melnobex.qifo.AppApplication
import com.melnobex.qifo.BaseAppBVMActivity
import com.melnobex.qifo.aop.annotations.SingleClick
import com.melnobex.qifo.databinding.ActivityMainBinding
import com.melnobex.qifo.exts.observeRefreshUserInfoNoResume
import com.melnobex.qifo.utils.ARouterUtils
import com.melnobex.qifo.view.fragment.HomeFragment
import com.melnobex.qifo.view.fragment.LibraryFragment
import com.melnobex.qifo.view.fragment.MineFragment
import com.melnobex.qifo.view.fragment.MsgFragment
import com.melnobex.qifo.viewmodel.MainViewModel
import com.melnobex.qifo.widget.MainBottomView
import com.melnobex.qifo.widget.dialog.UpdateDialog

@Route(path = "/app/MainActivity")
class MainActivity : BaseAppBVMActivity<ActivityMainBinding, MainViewModel>(ActivityMainBinding::inflate) {

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, MainActivity::class.java)
            )
        }
    }

    private var libraryFragment: LibraryFragment? = null
    private var homeFragment: HomeFragment? = null
    private var msgFragment: MsgFragment? = null
    private var mineFragment: MineFragment? = null
    /**
     * Pager position from 0 to 3; tab 0 gets light status-bar text and every other tab gets dark
     * text.
     */
    private var selectedIndex: Int = 0
    /**
     * Set by the first back press and reset to false by the handler 2000 ms later.
     */
    private var exitPending = false
    private val handler = Handler(Looper.getMainLooper())

    override fun requestVersionIndex() {
        viewModel?.getVersionIndex()
    }

    override fun observeViewModel() {
        // The refreshed user bean is not read; each refresh only triggers a new entry-package
        // request and a CDN URL refresh.
        observeRefreshUserInfoNoResume { userDetailBean ->
            viewModel?.getEntryPackage()
            viewModel?.refreshCdnUrl()
        }
        viewModel?.draftScriptBean?.observe(this) { scriptBean ->
            ARouterUtils.jumpToScriptCreate(scriptBean, false)
        }
        viewModel?.entryPackageBean?.observe(this) { entryPackageBean ->
            if (entryPackageBean != null && entryPackageBean.is_show == 1) {
                binding.memberEntryView.visibility = View.VISIBLE
                binding.memberEntryView.startCountDown(
                    entryPackageBean.getJumpIndex(),
                    entryPackageBean.phoneTime ?: 0L,
                    entryPackageBean.over_time ?: 0
                )
            } else {
                binding.memberEntryView.close()
            }
        }
        viewModel?.versionData?.observeValue(this) { versionBean ->
            if (versionBean?.needUpdateShow(true) == true) {
                UpdateDialog.Builder(this)
                    .setDownloadUrl(versionBean.download)
                    .setApkVersion(versionBean.ver)
                    .setForceUpdate(true)
                    .show()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // The value was written by onSaveInstanceState as an Int string, so it parses back; a
            // missing key falls back to tab 0.
            selectedIndex = (it.getString("selectPosition1") ?: "0").toInt()
        }

        initViewPager()

        binding.mainBottomView.setListener(object : MainBottomView.BottomListener {
            override fun onType(type: Int) {
                // This path sets the page and status bar directly instead of going through
                // switchToTab, so changeTextView is not called here.
                selectedIndex = type
                binding.viewPager.setCurrentItem(selectedIndex, false)
                ImmersionBar.with(this@MainActivity)
                    .statusBarDarkFont(type != 0)
                    .init()
            }
        })

        binding.mainBottomView.onScriptClick = {
            requestDraftScript()
        }

        if (AppSettings.debugMode) {
            binding.btnTestEntry.setOnClickListener { binding.memberEntryView.switchTestEntry() }
        } else {
            binding.btnTestEntry.visibility = View.GONE
        }

        // init is true, so the tab is applied even though selectedIndex already equals the index.
        switchToTab(selectedIndex, null, true)

        viewModel?.applyCdnUrl()
        viewModel?.preloadFirstScreenTheaterZip(
            applicationContext
        )
    }

    fun initViewPager() {
        // With swiping off, pages change only through setCurrentItem calls.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = object : FragmentStateAdapter(this){
            override fun getItemCount(): Int {
                return 4
            }

            // The reference for each fragment is cached when the adapter creates it; position 3
            // and anything higher map to MineFragment.
            override fun createFragment(position: Int): Fragment {
                return when(position) {
                    0-> {
                        HomeFragment.create().also {
                            homeFragment = it
                        }
                    }
                    1-> {
                        LibraryFragment.create().also {
                            libraryFragment = it
                        }
                    }
                    2->{
                        MsgFragment.create().also {
                            msgFragment = it
                        }
                    }
                    else -> {
                        MineFragment.create().also {
                            mineFragment = it
                        }
                    }
                }
            }
        }
        // With four pages, a limit of 4 keeps every created page attached rather than letting it
        // be destroyed offscreen.
        binding.viewPager.offscreenPageLimit = 4

        // When the countdown finishes, true fetches the entry package again; false reports the
        // entry as closed.
        binding.memberEntryView.setOnCountDownFinishListener { backToMiniPlayer ->
            if (backToMiniPlayer) {
                viewModel?.getEntryPackage()
            } else {
                viewModel?.postEntryClose()
            }
        }
    }

    fun switchToTab(index: Int, secondIndex: Int?, init: Boolean) {
        // A repeat selection of the current tab is skipped unless init is true, which initView and
        // onNewIntent pass.
        if (selectedIndex == index && !init) {
            return
        }
        binding.mainBottomView.changeTextView(index)

        binding.viewPager.setCurrentItem(index,false)
        selectedIndex = index
        ImmersionBar.with(this)
            .statusBarDarkFont(index != 0)
            .init()
    }

    override fun createViewModel(): MainViewModel {
        return MainViewModel()
    }

    fun requestDraftScript() {
        viewModel?.getDraftScript()
    }

    override fun onBackPressed() {
        // A second press within 2000 ms of the first finishes this activity and the ones below it
        // in the task; otherwise a toast is shown and the window starts.
        if (exitPending) {
            finishAffinity()
        } else {
            exitPending = true
            ToastUtils2.show("再按一次退出应用")
            handler.postDelayed({ exitPending = false }, 2000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setStatusBarDarkFont(false)
        // The flag is set before super.onCreate and cleared in onDestroy.
        AppApplication.mainActivityActive = true
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        AppApplication.mainActivityActive = false
        super.onDestroy()
        // Drops any pending reset of exitPending so the callback does not run after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Both extras are read as strings; a missing or non-numeric value becomes 0. For example,
        // "2" selects tab 2 and "x" selects tab 0.
        val oneFlag = intent.getStringExtra("selectPosition1") ?: "0"
        val twoFlag = intent.getStringExtra("selectPosition2") ?: "0"
        selectedIndex = oneFlag.toIntOrNull() ?: 0
        val secondIndex = twoFlag.toIntOrNull() ?: 0
        switchToTab(selectedIndex, secondIndex,true)
    }

    override fun onResume() {
        super.onResume()
        // The activation request is sent from the withOaid callback, and the login report is
        // posted on every resume.
        SessionManager.withOaid {
            postActivationRequest()
        }
        viewModel?.postLoginReportRequest()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The index is stored as a string under the key that initView reads back.
        outState.putString("selectPosition1", selectedIndex.toString())
    }

    @SingleClick
    fun postActivationRequest() {
        viewModel?.postActivationRequest()
    }
}

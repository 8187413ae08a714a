/*
 * onCreate stores the saved state and injects ARouter fields; then initialize calls a fixed
 * sequence of empty hooks. Subclasses override only the hooks they need, and the order decides
 * what each hook can rely on: parameters, then layout, then views, listeners, observers and data.
 * launchForResult maps random request codes to listeners in a SparseArray, and onActivityResult
 * uses each one once.
 */
package com.lanberia.base

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Activity 基类: onCreate 依次调用 initialize() → onPostCreate()（布局与 initView）→ 子类的钩子方法
 */
abstract class BaseActivity : AppCompatActivity() {

    /** onCreate 收到的状态，传给带 Bundle 参数的钩子 */
    private var savedState: Bundle? = null

    /** launchForResult 的回调，按请求码保存 */
    private val resultListeners = SparseArray<OnActivityResultListener>()

    /** 启动时带来的参数 */
    val bundle: Bundle? get() = intent.extras

    /** 布局 id，0 表示子类自行设置内容视图 */
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept in a field because initialize() takes no arguments but still hands this state to
        // the hooks that take a Bundle.
        savedState = savedInstanceState
        // 注入 @Autowired 参数
        ARouter.getInstance().inject(this)
        initialize()
    }

    /** 初始化: 布局、视图、监听、观察、数据，依次调用 */
    open fun initialize() {
        val saved = savedState
        // Runs before onPostCreate, so parameters are read before the layout is set.
        initParams()
        // This no-argument overload is separate from the framework's onPostCreate(Bundle); here it
        // sets the layout so later hooks can look up views.
        onPostCreate()
        initView(saved)
        initViews()
        initViews(saved)
        afterInjectViews(saved)
        setupContent(saved)
        setupViews()
        setupWebView(saved)
        initAdapter()
        initListener()
        initListeners()
        initListeners(saved)
        setupListeners()
        initEvent()
        initEvents(saved)
        initObserve()
        initObserver()
        initObservers()
        observeViewModel()
        bindViewModel()
        observeData()
        observeRefresh()
        observePlayedList()
        observeTagProcessResult()
        registerPayDestroyObserver()
        initData()
        initData(saved)
        fillUserInfo()
        loadData()
        onDataLoaded()
        requestMemoryInfo()
        requestVersionIndex()
    }

    /** 设置布局并初始化控件 */
    open fun onPostCreate() {
        // A layout id of 0 or less skips setContentView and leaves the content to the subclass.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId())
        }
        // Called after setContentView, so views of the layout can be found here.
        initView()
    }

    open fun initView() {}
    open fun initView(savedInstanceState: Bundle?) {}
    open fun initViews() {}
    open fun initViews(savedInstanceState: Bundle?) {}
    open fun afterInjectViews(savedInstanceState: Bundle?) {}
    open fun setupContent(savedInstanceState: Bundle?) {}
    open fun setupViews() {}
    open fun setupWebView(savedInstanceState: Bundle?) {}
    open fun initAdapter() {}
    open fun initParams() {}
    open fun initListener() {}
    open fun initListeners() {}
    open fun initListeners(savedInstanceState: Bundle?) {}
    open fun setupListeners() {}
    open fun initEvent() {}
    open fun initEvents(savedInstanceState: Bundle?) {}
    open fun initObserve() {}
    open fun initObserver() {}
    open fun initObservers() {}
    open fun observeViewModel() {}
    open fun bindViewModel() {}
    open fun observeData() {}
    open fun observeRefresh() {}
    open fun observePlayedList() {}
    open fun observeTagProcessResult() {}
    open fun registerPayDestroyObserver() {}
    open fun initData() {}
    open fun initData(savedInstanceState: Bundle?) {}
    open fun fillUserInfo() {}
    open fun loadData() {}
    open fun onDataLoaded() {}
    open fun requestMemoryInfo() {}
    open fun requestVersionIndex() {}

    /** 是否全屏（隐藏状态栏），在 setContentView 之前调用 */
    fun setFullscreen(fullscreen: Boolean) {
        if (fullscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /** 启动 Activity 并在返回时回调 listener */
    fun launchForResult(intent: Intent, listener: OnActivityResultListener) {
        var requestCode: Int
        do {
            // Math.random() is below 1, so codes fall between 0 and 65534, within the 16 bits
            // startActivityForResult allows.
            requestCode = (Math.random() * 0xFFFF).toInt()
        } while (resultListeners.get(requestCode) != null)
        resultListeners.put(requestCode, listener)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val listener = resultListeners.get(requestCode)
        if (listener != null) {
            // Removed before the call, so each listener fires once and may start another launch
            // from inside onResult.
            resultListeners.remove(requestCode)
            listener.onResult(resultCode, data)
            return
        }
        // Codes not registered through launchForResult keep the default handling.
        super.onActivityResult(requestCode, resultCode, data)
    }

    interface OnActivityResultListener {
        fun onResult(resultCode: Int, data: Intent?)
    }
}

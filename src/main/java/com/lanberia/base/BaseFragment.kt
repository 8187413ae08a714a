/*
 * A fragment base that inflates a layout and runs subclass hooks at fixed points of the fragment
 * lifecycle. onCreateView may inflate getLayoutId() into rootView and then calls initViews and
 * initData before the view is returned. onViewCreated calls the remaining hooks in the order
 * listed, and the first onResume calls onLazyLoad. rootView is shared by onCreateView,
 * createContentView and setRootView, and attachActivity holds the host only between onAttach and
 * onDetach.
 */
package com.lanberia.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Fragment 基类: onCreateView 设置根布局后调用 initViews()/initData()，
 * onViewCreated 调用其余钩子，首次可见时调用 onLazyLoad()
 */
abstract class BaseFragment<A : BaseActivity> : Fragment() {

    /** 宿主 Activity */
    private var attachActivity: A? = null

    /** 根布局 */
    private var rootView: View? = null

    /** 是否在 onCreateView 中按 getLayoutId() 自动加载布局 */
    private var autoLoad = true

    /** 是否已经懒加载过 */
    private var lazyLoaded = false

    abstract fun getLayoutId(): Int

    @Suppress("UNCHECKED_CAST")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Inside the generic class the cast to A is checked only against BaseActivity, its erased
        // bound, so a host of another BaseActivity subtype passes here.
        attachActivity = requireActivity() as A
    }

    override fun onDetach() {
        super.onDetach()
        // getAttachActivity returns null from here until the next onAttach.
        attachActivity = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With autoLoad off or a non-positive id nothing is inflated, and the view must come from
        // setRootView or an overridden createContentView. If the result is null the fragment has
        // no view, and the framework then skips onViewCreated.
        if (autoLoad && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), container, false)
            initViews()
            initData()
        }
        return createContentView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupViews()
        initListener()
        observeViewModel()
        observeData()
        initObservers()
        observeEvents()
        observeHomePageColor()
        loadData()
        loadInitialData()
        loadFirstPage()
    }

    override fun onResume() {
        super.onResume()
        // lazyLoaded is never cleared, so onLazyLoad runs once per fragment instance, even when
        // the view is destroyed and created again.
        if (!lazyLoaded) {
            lazyLoaded = true
            onLazyLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // getRootView returns null from here until a view is created again.
        rootView = null
    }

    /** 返回作为 Fragment 视图的根布局 */
    open fun createContentView(): View? = rootView

    fun setAutoLoad(autoLoad: Boolean) {
        this.autoLoad = autoLoad
    }

    fun setRootView(view: View?) {
        rootView = view
    }

    fun getRootView(): View? = rootView

    fun getAttachActivity(): A? = attachActivity

    open fun initViews() {}
    open fun initData() {}
    open fun initView() {}
    open fun setupViews() {}
    open fun initListener() {}
    open fun observeViewModel() {}
    open fun observeData() {}
    open fun initObservers() {}
    open fun observeEvents() {}
    open fun observeHomePageColor() {}
    open fun loadData() {}
    open fun loadInitialData() {}
    open fun loadFirstPage() {}

    /** 第一次可见时调用 */
    open fun onLazyLoad() {}
}

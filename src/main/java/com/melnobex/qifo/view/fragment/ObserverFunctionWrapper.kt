package com.melnobex.qifo.view.fragment

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * 把單一參數函式包成 LiveData 的 [Observer]，並實作 [FunctionAdapter]。
 *
 * equals/hashCode 依據目標函式代理（functionDelegate）判等，使得多次包裝同一函式時，
 * 仍能正確於 removeObserver 時配對/移除實例，不會因實例不同而失配。
 *
 * @property function 實際要被呼叫的單一參數函式。
 */
class ObserverFunctionWrapper(private val function: (Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {

    /** 目標函式代理，即包裝的 [function]。 */
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * 判等規則：僅當對方同為 [Observer] 與 [FunctionAdapter]，且二者的函式代理相等時，才視為相同觀察者。
     *
     * @param other 比較對象。
     * @return 若兩者包裝同一函式則為 true，否則 false。
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * 與 [equals] 一致，以函式代理的雜湊值作為本觀察者的雜湊碼。
     *
     * @return 函式代理的 hashCode。
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    /**
     * LiveData 資料變更時的回呼，將新資料轉交給內部函式處理。
     *
     * @param t LiveData 推送的最新資料。
     */
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}

/*
 * Hands one prebuilt BaseViewModel to ViewModelProvider: create ignores modelClass and casts that
 * instance to the requested type.
 */
package com.lanberia.common.basic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ViewModelFactory(val viewModel: BaseViewModel) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return viewModel as T
    }
}

/*
 * Open, empty subclass of BaseViewModel that BaseFileViewModel extends.
 */
package com.melnobex.qifo.viewmodel

import com.lanberia.common.basic.BaseViewModel

open class BaseEventUpViewModel : BaseViewModel()

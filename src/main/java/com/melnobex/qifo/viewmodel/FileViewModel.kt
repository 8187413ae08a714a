/*
 * Adds nothing to BaseFileViewModel; being open, it can be subclassed.
 */
package com.melnobex.qifo.viewmodel

open class FileViewModel : BaseFileViewModel() {

}

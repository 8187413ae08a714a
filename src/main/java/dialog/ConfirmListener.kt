package dialog

/** The buttons of a confirm/cancel dialog; an implementer overrides the ones it handles. */
interface ConfirmListener {
    fun onConfirm() = onClickConfirm()
    fun onClickConfirm() {}
    fun onGoHome() {}
    fun onClickCancel() {}
}

/** The button of a dialog that only confirms. */
interface ConfirmOnlyListener {
    fun onConfirm()
}

package app.dialog.member

/** What [NightModeMemberDialog] tells its caller: the package chosen, or cancel. */
interface NightModeListener {
    fun onPackageSelected(data: String?)
    fun cancel()
}

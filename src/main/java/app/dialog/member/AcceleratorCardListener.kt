package app.dialog.member

/** What [AcceleratorCardDialog] tells its caller: the card is to be bought. */
fun interface AcceleratorCardListener {
    fun onBuy()
}

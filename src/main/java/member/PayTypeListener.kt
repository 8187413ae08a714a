package member

import com.melnobex.qifo.model.PayTypeBean

/** The choice made in a pay-type dialog: a pay type confirmed, or the dialog cancelled. */
interface PayTypeListener {
    fun onPayTypeSelected(payType: PayTypeBean?) {}
    fun onConfirm(payType: PayTypeBean?) = onPayTypeSelected(payType)
    fun cancel() {}
}

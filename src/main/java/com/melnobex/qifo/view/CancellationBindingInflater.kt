/*
 * A function object that inflates ActivityCancellationBinding; CancellationActivity passes it to
 * its base class constructor as the binding factory.
 */
package com.melnobex.qifo.view

import android.view.LayoutInflater
import com.melnobex.qifo.databinding.ActivityCancellationBinding

/**
 * Cancellation Binding Inflater
 */
object CancellationBindingInflater : (LayoutInflater) -> ActivityCancellationBinding {
    override fun invoke(layoutInflater: LayoutInflater): ActivityCancellationBinding {
        return ActivityCancellationBinding.inflate(layoutInflater)
    }
}

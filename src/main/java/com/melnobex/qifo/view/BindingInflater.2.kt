package com.melnobex.qifo.view

import android.view.LayoutInflater
import com.melnobex.qifo.databinding.ActivityScriptMemoryCountBinding

object BindingInflater : (LayoutInflater) -> ActivityScriptMemoryCountBinding by ActivityScriptMemoryCountBinding::inflate

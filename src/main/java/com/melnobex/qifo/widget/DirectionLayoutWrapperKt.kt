package com.melnobex.qifo.widget

package com.melnobex.qifo.view

import typeref.TypeReference

class ScriptMemoryBookDefaults : TypeReference()

/*
 * Gson type token for a list of string-keyed maps with nullable values.
 */
package com.melnobex.qifo.view

import com.google.gson.reflect.TypeToken

class ScriptMemoryBookDefaults : TypeToken<List<Map<String, Any?>>>()

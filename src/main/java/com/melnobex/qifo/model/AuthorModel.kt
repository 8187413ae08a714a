/*
 * Pairs a UserInfo with a list of ScriptSaveModel entries.
 */
package com.melnobex.qifo.model

import com.lanberia.base.bean.UserInfo

data class AuthorModel(var user: UserInfo, var list: List<ScriptSaveModel>)

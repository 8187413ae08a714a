package com.lanberia.common.net

/** A response whose code is not success: the backend's code and message. */
class ApiException(val code: Int, msg: String?) : Exception(msg)

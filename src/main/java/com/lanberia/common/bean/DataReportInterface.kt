/*
 * Runs a one-time activation step followed by a device login, plus a login report that is sent at
 * most until it succeeds, with all progress flags kept in the companion object so every
 * implementer shares them. Implementers supply the network calls and must call
 * postActivationRequestSuccess or postActivationRequestFail, and postLoginReportRequestSuccess,
 * when those calls finish.
 */
package com.lanberia.common.bean

import app.device.AppSettings

interface DataReportInterface {


    val header: String?
    val token: String?
    val oaid: String?

    fun deviceLogin()

    fun postActivation()

    fun postLoginReport()

    fun checkNet(): Boolean

    fun postActivationRequest() {
        // When AppSettings already reports activation, no request is sent; the success path still
        // runs, so deviceLogin happens once per process.
        if (AppSettings.getActivation()) {
            activationCount = 0
            postActivationRequestSuccess()
            return
        }
        // A true flag means activation already succeeded in this process, so nothing is repeated.
        if (postActivationRequestSuccess == true) {
            return
        }
        activationCount = 0
        deviceLoginCont = 0
        loginReport = false
        if (checkNet()) {
            postActivation()
        } else {
            postActivationRequestFail()
        }
    }

    fun postActivationRequestSuccess() {
        // The guard makes success idempotent: a second call neither increments activationCount nor
        // calls deviceLogin again.
        if (postActivationRequestSuccess != true) {
            postActivationRequestSuccess = true
            activationCount++
            AppSettings.activate()
            deviceLogin()
        }
    }

    fun postActivationRequestFail() {
        postActivationRequestSuccess = false
    }

    fun postLoginReportRequest() {
        // A null or empty token, or a report already confirmed, skips the request.
        if (!token.isNullOrEmpty() && !loginReport) {
            postLoginReport()
        }
    }

    fun postLoginReportRequestSuccess() {
        loginReport = true
    }



    companion object {
        var postActivationRequestSuccess: Boolean? = false
        var activationCount = 0
        var loginReport = false
        var deviceLoginCont = 0
        var lastActivationTime = 0L
        var lastLoginTime = 0L
    }
}

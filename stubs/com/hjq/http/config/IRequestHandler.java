// Replacement for EasyHttp (com.hjq.http, not served): turns a failure into the exception that listeners get.
package com.hjq.http.config;

public interface IRequestHandler {
    default Throwable requestFail(Throwable throwable) {
        return throwable;
    }
}

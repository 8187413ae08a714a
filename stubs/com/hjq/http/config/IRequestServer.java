// Replacement for EasyHttp (com.hjq.http, not served): the server that requests go to.
package com.hjq.http.config;

public interface IRequestServer {
    String getHost();
}

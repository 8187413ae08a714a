// Replacement for EasyHttp (com.hjq.http, not served): the request methods that the app uses.
package com.hjq.http.model;

public enum HttpMethod {
    GET
}

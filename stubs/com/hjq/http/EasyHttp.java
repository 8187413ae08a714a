// Replacement for EasyHttp (com.hjq.http, not served): the entry point of the requests that the app makes.
package com.hjq.http;

import com.hjq.http.request.DownloadRequest;

public final class EasyHttp {
    private EasyHttp() {
    }

    /** A download bound to a lifecycle owner (an activity, fragment or dialog). */
    public static DownloadRequest download(Object lifecycleOwner) {
        return new DownloadRequest();
    }
}

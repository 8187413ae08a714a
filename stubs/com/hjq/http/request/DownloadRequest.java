// Replacement for EasyHttp (com.hjq.http, not served): downloads a URL to a file with EasyConfig's client,
// reporting start, progress, success or failure, and end to the listener on the main thread.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import com.hjq.http.EasyConfig;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest {
    private final Handler main = new Handler(Looper.getMainLooper());
    private HttpMethod method = HttpMethod.GET;
    private File file;
    private String url;
    private OnDownloadListener listener;

    public DownloadRequest method(HttpMethod method) {
        this.method = method;
        return this;
    }

    public DownloadRequest file(File file) {
        this.file = file;
        return this;
    }

    public DownloadRequest url(String url) {
        this.url = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The lifecycle owner passed to EasyHttp.download is dropped, so this download keeps running
     * and calling the listener after its owner is destroyed, unlike EasyHttp, which cancels a
     * request bound to a lifecycle once it ends.
     */
    public void start() {
        EasyConfig config = EasyConfig.getInstance();
        HttpUrl target = HttpUrl.parse(url);
        if (target == null) {
            target = HttpUrl.get(config.getServer().getHost()).resolve(url);
        }
        Request request = new Request.Builder().url(target).method(method.name(), null).build();
        main.post(() -> listener.onDownloadStart(file));
        new Thread(() -> {
            try (Response response = config.getClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                long total = body.contentLength();
                long done = 0;
                int reported = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != reported) {
                            reported = progress;
                            main.post(() -> listener.onDownloadProgressChange(file, progress));
                        }
                    }
                }
                main.post(() -> {
                    listener.onDownloadSuccess(file);
                    listener.onDownloadEnd(file);
                });
            } catch (IOException e) {
                Throwable failure = config.getHandler().requestFail(e);
                main.post(() -> {
                    listener.onDownloadFail(file, failure);
                    listener.onDownloadEnd(file);
                });
            }
        }).start();
    }
}

// Stub: replacement for the EasyHttp client (com.zhouyou.http), on OkHttp, Gson and RxJava 2.
package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/** A GET whose reply is saved to savePath/saveName. */
public class DownloadRequest {
    /**
     * execute calls onStart at once, then fetches the URL on an io thread into savePath/saveName.
     * It posts update for each 8192-byte chunk and then onComplete with the file path to the main
     * thread, or posts onError with an ApiException there instead.
     */
    private final String mUrl;
    private String mSavePath;
    private String mSaveName;

    public DownloadRequest(String url) {
        mUrl = url;
    }

    public DownloadRequest savePath(String savePath) {
        mSavePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        mSaveName = saveName;
        return this;
    }

    /** update, onComplete and onError reach the callback on the main thread. */
    public Disposable execute(DownloadProgressCallBack<?> callBack) {
        callBack.onStart();
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(mUrl).build();
            try (Response response = EasyHttp.getInstance().getOkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new ApiException(response.message(), response.code());
                }
                File dir = new File(mSavePath);
                dir.mkdirs();
                File file = new File(dir, mSaveName);
                long count = response.body().contentLength();
                long read = 0;
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        long soFar = read;
                        EasyHttp.MAIN_THREAD.scheduleDirect(() -> callBack.update(soFar, count, soFar == count));
                    }
                }
                return file.getPath();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(EasyHttp.MAIN_THREAD)
                .subscribe(callBack::onComplete, e -> callBack.onError(ApiException.handleException(e)));
    }
}

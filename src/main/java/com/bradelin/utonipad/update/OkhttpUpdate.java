/*
 * Wraps one shared OkHttpClient to download a file to external storage and to POST JSON, both
 * asynchronously. Each request is enqueued on OkHttp's worker threads, and every result goes back
 * through the WeakHandler, so listener and callback methods run on the thread whose Looper that
 * handler captured, not on the network thread. download streams the body into a file named after
 * the last URL segment. It reports progress for each 2048-byte chunk, then success or failure.
 * postJson delivers either the whole body as a string or a single failure, and a non-2xx status
 * becomes an IOException.
 */
package com.bradelin.utonipad.update;

import com.badoo.mobile.util.WeakHandler;
import com.bradelin.utonipad.utils.FileUtil;
import com.bradelin.utonipad.utils.LogCat;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http2.StreamResetException;

/*okhttp的封装类*/

public class OkhttpUpdate {

    private final String TAG = OkhttpUpdate.class.getSimpleName();
    //构造方法私有
    private OkhttpUpdate() {

    }
    //创建OkHttpClient对象
    public OkHttpClient okHttpClient = new OkHttpClient();
    //用于把回调投递到创建本对象的线程
    public WeakHandler handler = new WeakHandler();


    //获取单例
    public static OkhttpUpdate getInstance() {
        // The static initializer creates the instance when the class loads, so this never returns
        // null and every caller shares the same client and handler.
        return okHttpUtils;
    }

    //创建单例对象
    private static OkhttpUpdate okHttpUtils = new OkhttpUpdate();

    /**
     * 文件下载
     * @param url
     * @param saveDir
     * @param listener
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {

        //创建Request对象
        Request.Builder request = new Request.Builder();  //封装请求体的信息
        request.url(url);  //请求地址

        final Request request1 = request.build();//拿到请求体的信息

        //okHttpClient.newCall(request)执行请求工作，enqueue这是异步执行
        okHttpClient.newCall(request1).enqueue(new Callback() {

            //请求失败
            @Override
            public void onFailure(Call call, IOException e) {

                // This runs for network errors, timeouts or cancellation; no response arrived, so
                // no file has been opened.
                LogCat.e(TAG, "onFailure: 下载失败");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadFailed();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // is and fos start as null so the finally block can tell which streams were
                // actually opened when an exception cuts the try short.
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                final String savePath = FileUtil.isExistDir(saveDir);
                LogCat.e(TAG, "onResponse: 储存下载文件的目录" + savePath);
                try {
                    is = response.body().byteStream();
                    // An error status carries an error page, not the file.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    final long total = response.body().contentLength();
                    // The name is the text after the last '/' of the URL, and FileOutputStream
                    // truncates any existing file with that name, so a repeated download
                    // overwrites it.
                    File file = new File(savePath, FileUtil.getNameFromUrl(url));
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    // read returns up to 2048 bytes at a time and -1 at end of stream; each chunk
                    // is written before progress is computed, so sum counts bytes already handed
                    // to the file.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        // Example: with total 4096, the first 2048-byte chunk gives sum 2048 and
                        // progress 50; the int cast truncates, so 100 is reached only when sum
                        // equals total.
                        sum += len;
                        // Without a content length (-1) there is no share to show.
                        final int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        // 下载中
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // progress is a final copy made in each iteration, so each posted
                                // Runnable reports the value for its own chunk even when several
                                // are queued.
                                listener.onDownloading(progress);
                            }
                        });
                    }
                    // Flushing before the success post means all buffered bytes are written out
                    // before the listener hears the download finished.
                    fos.flush();
                    // 下载完成
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess();
                        }
                    });

                } catch (final Exception e) {
                    // Any exception ends here, including the HTTP status check and write errors,
                    // and each one reports a single onDownloadFailed; bytes already written stay
                    // in the file.
                    e.printStackTrace();
                    LogCat.e(TAG, "onResponse: 储存下载文件的目录-----异常");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadFailed();
                        }
                    });
                } finally {
                    // Each close has its own try, so a failure closing the input still lets the
                    // output close; close errors are dropped because the outcome has already been
                    // posted.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }



    /*JSON */
    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    /**
     * 用于Post请求json数据
     * @param url 地址
     * @param json Json对象
     * @param head 作为head-token请求头发送的值
     */
    public void postJson(String url, String json , final RequestCallBack requestCallBack, String head){

        // RequestBody.create encodes the string with the charset named in JSON, which is UTF-8.
        RequestBody postBody = RequestBody.create(JSON
                , json);

        Request.Builder post = new Request.Builder();
        post.url(url);
        post.post(postBody);

        // header replaces any earlier value with the same name, so each of these names is sent
        // once.
        post.header("head-token",head);
        post.header("token-type","");

        post.header("Content-Type","application/json");
        post.header("Accept","application/json");

        Request request = post.build();
        // enqueue returns at once, and the callback below runs on an OkHttp worker thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Transport errors and the status failures routed from onResponse both
                        // arrive here, always on the handler's thread.
                        requestCallBack.onFailure(call,e);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed to release its connection and then passed through
                // this callback's own onFailure, so callers see one failure path, with an
                // IOException carrying the code, e.g. HTTP 404.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // string() reads the whole body into memory and closes it on the worker thread, so
                // the handler thread only receives the finished text.
                final String result = response.body().string();

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Exceptions thrown by the caller's onResponse are caught and printed so
                        // they do not escape into the handler's message loop.
                        try {
                            requestCallBack.onResponse(result);//从服务器返回的值
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        });
    }

    /**
     * 自定义post请求的接口
     */
    public interface RequestCallBack {

        /**
         * Receives network failures and non-2xx statuses; a status arrives as an IOException whose
         * message is HTTP followed by the code.
         */
        void onFailure(Call call, IOException e);

        /**
         * Gets the raw response body text; parsing is left to the implementer.
         */
        void onResponse(String result);

    }

}

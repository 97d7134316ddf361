/*
 * Sends asynchronous GET and form POST requests through OkHttp and delivers each result to a
 * RequestCallBack on the thread of the shared static Handler. Each request builds a fresh client
 * with 30-second connect, read and write timeouts. POST parameters pass through sortMapByKey and
 * then mapStr. The joined string goes through Des3Util.encode and URL encoding into the "para"
 * field, and through MD5Util into "parasign". Non-2xx responses are closed and reported through
 * onFailure as an IOException, so callers have a single failure path.
 */
package com.bradelin.utonipad.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.utils.Des3Util;
import com.bradelin.utonipad.utils.LogCat;
import com.bradelin.utonipad.utils.MD5Util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http2.StreamResetException;

public class OkhttpUtils {
    //单例
    private static  OkhttpUtils   okHttpUtils=new OkhttpUtils();


    //http post请求提交JSON数据
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Built in the constructor; the static request methods build their own local clients rather
     * than using this one.
     */
    public  OkHttpClient okHttpClient;
    /**
     * new Handler() binds to the Looper of the thread that first loads this class, so that thread
     * needs a Looper, normally the main thread, and every callback below runs on it.
     */
    private static Handler handler=new Handler();

    private OkhttpUtils() {
        okHttpClient =    new OkHttpClient();
    }


    public static  OkhttpUtils getInstance(){
        return okHttpUtils;
    }

    /**回调函数*/
    public interface RequestCallBack{
        /**请求结果回掉*/
        void onResponse(String result);

        /**
         * getJson calls this with both arguments null when Wi-Fi is down, so implementations must
         * handle a null call and a null exception.
         */
        void onFailure(Call call, IOException e);
    }




     /**
      * Timeout in seconds used by getJson; postFromDate declares its own local value of the same
      * size.
      */
     private static  int    outTime=30;
    /**
     *
     * get请求
     * */
public static void  getJson(String Act ,String url,RequestCallBack requestCallBack){

    // Only a connected Wi-Fi network counts. With mobile data alone the request is never sent, and
    // the failure is posted rather than called directly, so it still arrives later on the
    // Handler's thread.
    if (!isWifiConnected(IpadApp.getContext())){
        handler.post(new Runnable() {
            @Override
            public void run() {
                requestCallBack.onFailure(null,null);
            }
        });
        return;
    }
        final   RequestCallBack    requestCallBack1=   requestCallBack;
    final   String  act=  Act;
            //首先实例化OkHttpClient.Builder,并设置超时
            OkHttpClient.Builder builder=new OkHttpClient.Builder();
                        builder.connectTimeout(outTime, TimeUnit.SECONDS);
            builder.readTimeout(outTime, TimeUnit.SECONDS);
            builder.writeTimeout(outTime, TimeUnit.SECONDS);
        OkHttpClient okHttpClient=    builder.build();
        // 建立请求
        Request.Builder builder1=new Request.Builder();
                builder1.url(url);
        final Request request=builder1.build();
        // enqueue runs the call on OkHttp's dispatcher threads; the handler posts below move
        // results back to the Handler's thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        requestCallBack1.onFailure(call,e);
                        LogCat.e("result", act+".onFailure.................."+e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status such as 500 is closed and turned into IOException("HTTP 500")
                // through this callback's own onFailure, so the caller receives onFailure instead
                // of onResponse.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The body is read into a String on the network thread, so only finished text
                // crosses to the Handler's thread.
                final  String  result= response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Exceptions thrown by the caller's onResponse are printed and swallowed,
                        // so a throwing callback does not stop the Handler's thread.
                        try{
                            requestCallBack1.onResponse(result);
                        }catch (Exception e){
                            e.printStackTrace();

                        }
                    }
                });
            }
        });
}




    /**网络链接
     *
     * */
    public static boolean isWifiConnected(Context context) {
        // Returns false for a null context or when no Wi-Fi NetworkInfo is reported; other network
        // types are never checked.
        if (context != null) {
            NetworkInfo mgrConn = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mgrConn != null) {
                return mgrConn.isConnected();
            }
        }
        return false;
    }


    /**
     * 从map中拿出参数,按 键=值& 这样罗列
     */
    public static  String mapStr(Map<String,Object> map) {
        String str="";
        if(map!=null){
            Set<Map.Entry<String,Object>> entrys=map.entrySet();
            for (Map.Entry<String,Object> entry: entrys){
                // Entries are joined in the map's iteration order, which is ascending when the map
                // comes from sortMapByKey, e.g. {a=1, b=2} gives "a=1&b=2". Values are not
                // encoded, and a null value throws NullPointerException.
                str+=entry.getKey()+"="+entry.getValue().toString()+"&";
            }
        }
        //末位&
        if(str.endsWith("&")){
            // Removes the trailing separator; a null map leaves str empty and returns "".
            str=str.substring(0,str.length()-1);
        }
        return str;
    }



    /**post    提交表单*/
public static void postFromDate(String Act,String url, Map<String, ?>  map, final RequestCallBack  requestCallBack1){

        String  act=Act;

        int outTime=30;
        //设置超时
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        builder.connectTimeout(outTime, TimeUnit.SECONDS);
        builder.readTimeout(outTime, TimeUnit.SECONDS);
        builder.writeTimeout(outTime, TimeUnit.SECONDS);

        // The SSLSocketClient factory and verifier apply only to this POST client; getJson's
        // client keeps OkHttp's defaults.
        builder.sslSocketFactory(SSLSocketClient.getSSLSocketFactory());//配置
        builder.hostnameVerifier(SSLSocketClient.getHostnameVerifier());//配置

        OkHttpClient okHttpClient1=    builder.build();
        //builder结束
    FormBody.Builder formEncodingBuilder=new FormBody.Builder();
    LogCat.e(act,"url=  "+url);
    // Sorting first fixes the parameter order, so an equal map always yields the same string and
    // the same signature.
    String  str_mapStr =mapStr(sortMapByKey(map));//拿出map中的数据

    String  str_des="";
    try {
        // If encoding throws, str_des stays "" and the request is still sent with an empty para.
        str_des= Des3Util.encode(""+str_mapStr);
    } catch (Exception e) {
        e.printStackTrace();
    }
    str_des=  toURLEncoded(str_des);
    // The digest is taken over the plain joined string, not over the encoded one.
    String   str_md5= MD5Util.stringToMD5(str_mapStr);
    // 建立请求表单,加入二个参数类型的表单键值对
        formEncodingBuilder.add("para",""+str_des);
        formEncodingBuilder.add("parasign",""+str_md5);
         FormBody  formBody=formEncodingBuilder.build();



        final   RequestCallBack    requestCallBack=   requestCallBack1;
        final   String  url1=  url;
        // 建立请求
        Request.Builder builder1=new Request.Builder();
        builder1.url(url1);
        builder1.post(formBody);
        final Request request=builder1.build();
       // Unlike getJson, no connectivity check runs first, so offline failures come from OkHttp
       // with a real IOException.
       okHttpClient1.newCall(request).enqueue(new Callback() {
           @Override
           public void onFailure(final Call call, final IOException e) {
               e.printStackTrace();
               handler.post(new Runnable() {
                   @Override
                   public void run() {
                       requestCallBack.onFailure(call,e);
                       LogCat.e(act+"","onFailure    "+e.toString());
                   }
               });

           }

           @Override
           public void onResponse(Call call, final Response response) throws IOException {
               if (!response.isSuccessful()) {
                   response.close();
                   onFailure(call, new IOException("HTTP " + response.code()));
                   return;
               }
               final String responseStr = response.body().string();


               handler.post(new Runnable() {
                   @Override
                   public void run() {
                       LogCat.e(act+"","onResponse    "+responseStr);
                       try{
                           requestCallBack.onResponse(responseStr);
                       }catch (Exception e){
                           e.printStackTrace();

                       }
                   }
               });
           }
       });

    }





    /**
     * 使用 Map按key进行排序
     */
    public static Map<String, Object> sortMapByKey(Map<String, ?> map) {
        // Returns null rather than an empty map; mapStr treats null as empty, so a POST with no
        // parameters signs an empty string.
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, Object> sortMap = new TreeMap<String, Object>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }




    /**
     *  普通的字符串转URL编码
     */
    public static String toURLEncoded(String text) {
        // Both null and "" give "", and so does any encoding exception.
        if (text == null || text.equals("")) {
            return "";
        }
        try {
            String str = new String(text.getBytes(), "UTF-8");
            // Form encoding as URLEncoder does it: a space becomes "+", and "+", "/" and "="
            // become %2B, %2F and %3D.
            str = URLEncoder.encode(str, "UTF-8");
            return str;
        }
        catch (Exception e) {
        }
        return "";
    }

}

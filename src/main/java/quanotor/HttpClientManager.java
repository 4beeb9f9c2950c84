/*
 * Runs OkHttp calls asynchronously and routes every outcome to a ResponseCallback on the thread
 * CallbackExecutor chooses. enqueue reports cancellation, a response the callback rejects and a
 * parse exception as errors. Otherwise it passes the parsed object to onSuccess. One shared
 * instance is made lazily, and the client given to the first getInstance call is kept.
 */
package quanotor;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * http请求的封装
 */
public class HttpClientManager {


    private OkHttpClient httpClient;

    // 目标回调的线程
    private CallbackExecutor callbackExecutor;

    public HttpClientManager(OkHttpClient client){
        // A null client falls back to a default OkHttpClient.
        this.httpClient = client == null ? new OkHttpClient() : client;
        this.callbackExecutor = CallbackExecutor.getInstance();

    }

    private static volatile HttpClientManager instance;

    /**
     * Double-checked locking on the volatile field. Once the instance exists, the client argument
     * is ignored, so getDefault after a custom getInstance still returns the custom client.
     */
    public static HttpClientManager getInstance(OkHttpClient client){

        if(instance==null){

            synchronized(HttpClientManager.class){

                if(instance==null){

                    instance = new HttpClientManager(client);

                }

            }

        }

        return instance;
    }

    public static HttpClientManager getDefault(){
        return getInstance(null);
    }

    public OkHttpClient getHttpClient(){
        return httpClient;
    }

    public static PostRequestBuilder newPostBuilder(){
        return new PostRequestBuilder();
    }


    public void enqueue(final RequestCall requestCall,final ResponseCallback responseCallback){

        // With no callback, EMPTY is used, so each outcome is still processed but discarded.
        final ResponseCallback finalCallback=responseCallback == null ? ResponseCallback.EMPTY : responseCallback;

        final int id=requestCall.getRequest().getId();

        requestCall.getCall().enqueue(new Callback(){

            @Override
            public void onFailure(final Call call,IOException e){
                deliverError(call,e,finalCallback,id);
            }

            @Override
            public void onResponse(final Call call,final Response response){
                // Cancellation is checked even when a response has arrived, and it is reported as
                // an error with the message "Canceled!".
                if(call.isCanceled()){
                    deliverError(call,new IOException("Canceled!"),finalCallback,id);
                    return;
                }

                // By default only HTTP 2xx passes, and a subclass may change this. Example: a 404
                // gives an IOException whose message ends with 404.
                if(!finalCallback.isSuccessful(response,id)){
                    deliverError(call,new IOException("request failed , reponse's code is : "+response.code()),finalCallback,id);
                    return;
                }

                // Exceptions from parseResponse, including IO errors rethrown by
                // StringResponseCallback, become onError calls instead of escaping onto the OkHttp
                // thread.
                try{
                    final Object o=finalCallback.parseResponse(response,id);
                    deliverSuccess(o,finalCallback,id);
                }catch(Exception e){
                    deliverError(call,e,finalCallback,id);
                }
            }
        });

    }

    public void deliverError(final Call call,final Exception e,final ResponseCallback responseCallback,final int id){

        // 错误通知分发
        if(responseCallback == null)
            return;

        callbackExecutor.execute(new Runnable(){

            @Override
            public void run(){
                responseCallback.onError(call,e,id);
                responseCallback.onStart(id);

            }
        });

    }

    public void deliverSuccess(final Object object,final ResponseCallback responseCallback,final int id){

        // 回调的通知分发
        if(responseCallback == null)
            return;

        callbackExecutor.execute(new Runnable(){

            @Override
            public void run(){
                responseCallback.onSuccess(object,id);
                responseCallback.onStart(id);

            }
        });

    }

}

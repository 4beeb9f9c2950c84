/*
 * Base for callbacks used by HttpClientManager.enqueue. isSuccessful filters the response,
 * parseResponse turns it into T, and then onSuccess or onError runs, followed by onStart.
 */
package quanotor;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class ResponseCallback<T> {

    // 请求开始前
    public void onRequest(Request request, int id) {

    }

    // 解析http的响应对象
    public abstract T parseResponse(Response response, int id);

    // 最终的成功反馈
    public abstract void onSuccess(T t, int id);

    // 一系列失败的情景
    public abstract void onError(Call call, Exception e, int id);

    // 成功或失败回调之后
    public void onStart(int id) {

    }

    // 默认判定http请求成功
    public boolean isSuccessful(Response response, int id) {
        return response.isSuccessful();
    }

    /**
     * Parses every response to null and ignores every outcome. It is raw-typed, so enqueue can use
     * it in place of any missing callback.
     */
    public static ResponseCallback EMPTY = new ResponseCallback() {
        @Override public Object parseResponse(Response response, int id) {
            return null;
        }

        @Override public void onSuccess(Object object, int id) {

        }

        @Override public void onError(Call call, Exception e, int id) {

        }
    };

}

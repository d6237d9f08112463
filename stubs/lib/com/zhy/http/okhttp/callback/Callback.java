// Stand-in for okhttputils (not served by the registry): a request's result, turned into T on the worker
// thread and delivered on the main thread. Only the members this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Reads the response body into the result; runs on the worker thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}

// Stand-in for Fast Android Networking's ANRequest and its request builders: not served by any
// registry reachable here; written from the app's calls. OkHttp sends the request; the answer is
// parsed as the asked JSON type and handed to the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {

    /** The one client that runs every request, on its own threads. */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final String method;
    private String url;
    private final Request.Builder builder = new Request.Builder();
    private JSONObject body;
    private Object tag;

    ANRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        send(new Answer() {
            @Override
            public Runnable parse(String text) throws JSONException {
                final JSONObject json = new JSONObject(text);
                return () -> listener.onResponse(json);
            }

            @Override
            public void onError(ANError error) {
                listener.onError(error);
            }
        });
    }

    /** How one listener takes an answer: parse the body into the call that delivers it, or an error. */
    private interface Answer {
        Runnable parse(String text) throws JSONException;

        void onError(ANError error);
    }

    private void send(final Answer answer) {
        Request request;
        try {
            RequestBody requestBody = body == null ? null : RequestBody.create(JSON, body.toString());
            if (requestBody == null && (method.equals("POST") || method.equals("PUT"))) {
                requestBody = RequestBody.create(null, new byte[0]);
            }
            request = builder.url(url).tag(tag).method(method, requestBody).build();
        } catch (IllegalArgumentException badUrl) {
            fail(answer, new ANError(0, null, "connectionError", badUrl));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(answer, new ANError(0, null, "connectionError", e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try (ResponseBody responseBody = response.body()) {
                    text = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (response.code() >= 400) {
                    fail(answer, new ANError(response.code(), text, "responseFromServerError", null));
                    return;
                }
                try {
                    onMainThread(answer.parse(text));
                } catch (JSONException e) {
                    fail(answer, new ANError(0, text, "parseError", e));
                }
            }
        });
    }

    private static void fail(final Answer answer, final ANError error) {
        onMainThread(() -> answer.onError(error));
    }

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void addHeader(ANRequest request, String key, String value) {
        // An empty value (the app sends "Accept-Language: " for English) means no such header.
        if (value != null && !value.isEmpty()) {
            request.builder.addHeader(key, value);
        }
    }

    /** Replaces a "{key}" placeholder in the URL; without one nothing changes. */
    private static void addPathParameter(ANRequest request, String key, String value) {
        request.url = request.url.replace("{" + key + "}", String.valueOf(value));
    }

    public static class GetRequestBuilder {

        private final ANRequest request;

        public GetRequestBuilder(String url) {
            request = new ANRequest("GET", url);
        }

        public GetRequestBuilder addPathParameter(String key, String value) {
            ANRequest.addPathParameter(request, key, value);
            return this;
        }

        public GetRequestBuilder addHeaders(String key, String value) {
            addHeader(request, key, value);
            return this;
        }

        public GetRequestBuilder setTag(Object tag) {
            request.tag = tag;
            return this;
        }

        /** OkHttp runs requests in the order they are sent; the priority changes nothing. */
        public GetRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return request;
        }
    }

    public static class PostRequestBuilder {

        private final ANRequest request;

        public PostRequestBuilder(String url) {
            this("POST", url);
        }

        PostRequestBuilder(String method, String url) {
            request = new ANRequest(method, url);
        }

        /** Sent as the request body, as application/json. */
        public PostRequestBuilder addJSONObjectBody(JSONObject body) {
            request.body = body;
            return this;
        }

        public PostRequestBuilder addPathParameter(String key, String value) {
            ANRequest.addPathParameter(request, key, value);
            return this;
        }

        public PostRequestBuilder addHeaders(String key, String value) {
            addHeader(request, key, value);
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            request.tag = tag;
            return this;
        }

        /** OkHttp runs requests in the order they are sent; the priority changes nothing. */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return request;
        }
    }

    public static class PutRequestBuilder extends PostRequestBuilder {

        public PutRequestBuilder(String url) {
            super("PUT", url);
        }
    }

    public static class DeleteRequestBuilder extends PostRequestBuilder {

        public DeleteRequestBuilder(String url) {
            super("DELETE", url);
        }
    }
}

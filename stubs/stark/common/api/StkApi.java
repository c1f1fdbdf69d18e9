package stark.common.api;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stark.common.basic.retrofit.IReqRetCallback;

/**
 * Stand-in for the maker's resource API. The resource server behind it can't be had, so every
 * request goes to the replacement server (stubs/server/ResourceServer) at the base that the
 * system property "stk.api.base" names (default http://127.0.0.1:8089): the scheme and host of the
 * URL in the code are swapped for it. Results come back on the main thread.
 */
public final class StkApi {

    public static final String BASE_PROPERTY = "stk.api.base";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Map<String, String> createParamMap(int page, int pageSize) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    public static void getTagResourceList(String url, Map<String, String> params,
                                          IReqRetCallback<List<StkResBean>> callback) {
        getTagResourceList(null, url, params, callback);
    }

    public static void getTagResourceList(LifecycleOwner owner, String url, Map<String, String> params,
                                          IReqRetCallback<List<StkResBean>> callback) {
        EXECUTOR.execute(() -> {
            boolean success = false;
            String msg;
            List<StkResBean> list = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(localUrl(url, params)).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                JsonObject body = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
                connection.disconnect();
                msg = body.has("msg") ? body.get("msg").getAsString() : "HTTP " + status;
                if (status == 200 && body.has("data")) {
                    list = new Gson().fromJson(body.get("data"), new TypeToken<List<StkResBean>>() {}.getType());
                    success = true;
                }
            } catch (Exception e) {
                msg = e.toString();
            }
            boolean ok = success;
            String message = msg;
            List<StkResBean> data = list;
            MAIN.post(() -> {
                if (owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    callback.onResult(ok, message, data);
                }
            });
        });
    }

    private static String localUrl(String url, Map<String, String> params) throws Exception {
        URL given = new URL(url);
        StringBuilder sb = new StringBuilder(System.getProperty(BASE_PROPERTY, "http://127.0.0.1:8089"));
        sb.append(given.getPath());
        char sep = '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(sep).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            sep = '&';
        }
        return sb.toString();
    }
}

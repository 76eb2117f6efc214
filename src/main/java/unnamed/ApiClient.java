/*
 * Sends one HTTP request with HttpURLConnection and returns the status code and body as an
 * ApiResponse. A caller builds a client with a URL, can set a raw body or a parameter map and
 * choose JSON or form encoding, and then calls execute. execute blocks on the network, so it must
 * not run on Android's main thread. The private post and postJson factories get the POST URL for
 * an action name from ApiUrls. Each public factory names one action and supplies either its fields
 * or a prepared JSON body.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One HTTP request to the app's back end: a URL, a method and a body, sent as JSON or as form
 * parameters. The static factories build the requests that the screens send.
 */
public class ApiClient {

    public enum HttpMethod {GET, POST}

    private final String url;
    /**
     * JSON is the default; form encoding is used only after setJsonRequest(false).
     */
    private boolean jsonRequest = true;
    /**
     * When both are set, this raw body wins over params.
     */
    private String requestBody;
    private HashMap<String, String> params;

    public ApiClient(String url) {
        this.url = url;
    }

    public void setJsonRequest(boolean jsonRequest) {
        this.jsonRequest = jsonRequest;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    /**
     * Connection and I/O failures are thrown, but an HTTP error status is returned rather than
     * thrown, with the error stream as the body.
     */
    public ApiResponse execute(HttpMethod method) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Waits at most 15 seconds to connect and at most 30 seconds for each read.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod(method.name());
        // A GET sends no body, so params and requestBody are ignored for it.
        if (method == HttpMethod.POST) {
            String body = requestBody;
            if (body == null && params != null) {
                body = jsonRequest ? new JSONObject(params).toString() : formEncode(params);
            }
            connection.setDoOutput(true);
            // The Content-Type follows jsonRequest even when a raw requestBody is sent.
            connection.setRequestProperty("Content-Type", jsonRequest ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                // With neither a body nor params, an empty body is written.
                out.write((body == null ? "" : body).getBytes("UTF-8"));
            }
        }
        int code = connection.getResponseCode();
        // For codes of 400 and above the body comes from the error stream, which can be null,
        // hence the check below.
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            // Copies 4096 bytes at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            in.close();
        }
        connection.disconnect();
        // The body is decoded as UTF-8 whatever charset the server declares.
        return new ApiResponse(code, bytes.toString("UTF-8"));
    }

    /**
     * Pairs are joined with '&' in the map's iteration order, which a HashMap does not fix; a null
     * value becomes an empty string.
     */
    private static String formEncode(Map<String, String> values) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return form.toString();
    }

    /**
     * Arguments must come in key, value pairs, since an odd count throws
     * ArrayIndexOutOfBoundsException; a repeated key overwrites its earlier value.
     */
    private static ApiClient post(String action, String... keysAndValues) {
        ApiClient client = new ApiClient(new ApiUrls().getPostUrl(action));
        HashMap<String, String> values = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) values.put(keysAndValues[i], keysAndValues[i + 1]);
        client.setParams(values);
        return client;
    }

    /**
     * The prepared JSON string is sent unchanged, and because jsonRequest stays true it goes out
     * as application/json.
     */
    private static ApiClient postJson(String action, String json) {
        ApiClient client = new ApiClient(new ApiUrls().getPostUrl(action));
        client.setRequestBody(json);
        return client;
    }

    public static ApiClient login(String email, String password) {
        return post("login", "emailId", email, "password", password);
    }

    public static ApiClient otpRequest(String email) {
        return post("sendOtp", "emailId", email);
    }

    public static ApiClient registrationRequest(String name, String email, String password, String loginType, String otp) {
        return post("register", "name", name, "emailId", email, "password", password, "loginType", loginType, "otp", otp);
    }

    /** Social login: the account is created on first use, without password or OTP. */
    public static ApiClient socialLoginRequest(String name, String email, String password, String loginType, String otp) {
        return post("socialLogin", "name", name, "emailId", email, "password", password, "loginType", loginType, "otp", otp);
    }

    public static ApiClient resetPasswordRequest(String email) {
        return post("resetPassword", "emailId", email);
    }

    public static ApiClient mixedBagRequest(String json) {
        return postJson("mixedBag", json);
    }

    public static ApiClient questionBagRequest(String json) {
        return postJson("questionBag", json);
    }

    public static ApiClient quizTakenRequest(String json) {
        return postJson("quizTaken", json);
    }

    public static ApiClient wrongAnswerRequest(String json) {
        return postJson("wrongAnswer", json);
    }

    public static ApiClient userReportRequest(String json) {
        return postJson("userReport", json);
    }

    /** The report of a question that a user finds wrong. */
    public static ApiClient reportQuestionRequest(String json) {
        return postJson("reportQuestion", json);
    }
}

/*
 * Robolectric tests of BaseModel.execute, run through MainModelImpl against a MockWebServer that
 * the HTTP client is pointed at before each test. reply queues a JSON body with ErrorCode, message
 * and Result. The shared callback and the subscribers append either the result or an error line to
 * results, and the tests wait on that list.
 */
package cn.calderio.loongairapp.model;

import static cn.calderio.loongairapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BaseModel.execute posts the envelope and unwraps the reply. */
@RunWith(RobolectricTestRunner.class)
public class BaseModelTest {
    private final MockWebServer server = new MockWebServer();
    private final BaseModel model = new MainModelImpl();
    private final List<String> results = new CopyOnWriteArrayList<>();

    @Before
    public void pointAtServer() throws Exception {
        server.start();
        EasyHttp.getInstance().setBaseUrl(server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private void reply(int errorCode, String result) {
        // For example, reply(7, "x") yields ErrorCode 7 and message m7, so the error surfaces as
        // "error 7 m7".
        server.enqueue(new MockResponse().setBody(
                "{\"ErrorCode\":" + errorCode + ",\"message\":\"m" + errorCode + "\",\"Result\":\"" + result + "\"}"));
    }

    private final SimpleCallBack<String> callBack = new SimpleCallBack<String>() {
        @Override
        public void onError(ApiException e) {
            results.add("error " + e.getCode() + " " + e.getMessage());
        }

        @Override
        public void onSuccess(String result) {
            results.add(result);
        }
    };

    @Test
    public void callbackFormPostsTheEnvelopeAsParasAndHandsOnResult() throws Exception {
        reply(0, "done");
        model.execute("getLatestRnPackageInfo", "{\"platformType\":\"2\"}", callBack);

        waitFor(() -> !results.isEmpty());
        assertEquals(List.of("done"), results);
        // The body must be a form post with one field, paras, holding the URL-encoded JSON
        // envelope.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/webhandler.ashx", request.getPath());
        String form = request.getBody().readUtf8();
        assertEquals("paras=", form.substring(0, 6));
        JsonObject envelope = JsonParser.parseString(URLDecoder.decode(form.substring(6), StandardCharsets.UTF_8)).getAsJsonObject();
        // The action name fills both ActionType and MethodName, and the argument text fills both
        // Args and Parameters without being parsed.
        JsonObject expected = new JsonObject();
        expected.addProperty("ActionType", "getLatestRnPackageInfo");
        expected.addProperty("SessionId", "");
        expected.addProperty("Args", "{\"platformType\":\"2\"}");
        expected.addProperty("MethodName", "getLatestRnPackageInfo");
        expected.addProperty("AppID", "ClientService");
        expected.addProperty("Parameters", "{\"platformType\":\"2\"}");
        assertEquals(expected, envelope);
    }

    @Test
    public void nonZeroErrorCodeFailsBothForms() throws Exception {
        // Two replies are queued in order, and the second call is made only after the first result
        // arrives, so code 7 goes to the callback form and code 8 to the Observable form.
        reply(7, "ignored");
        reply(8, "ignored");
        model.execute("PCG_GetAppVersion", "{}", callBack);
        waitFor(() -> results.size() == 1);
        // The error arrives as an ApiException that carries the reply's ErrorCode and message.
        model.execute("PCG_GetAppVersion", "{}").subscribe(results::add,
                e -> results.add("error " + ((ApiException) e).getCode() + " " + e.getMessage()));

        waitFor(() -> results.size() == 2);
        assertEquals(List.of("error 7 m7", "error 8 m8"), results);
    }

    @Test
    public void observableFormEmitsResult() throws Exception {
        reply(0, "done");
        // No error handler is given here, since a zero ErrorCode is expected to succeed.
        model.execute("PCG_GetAppVersion", "{}").subscribe(results::add);

        waitFor(() -> !results.isEmpty());
        assertEquals(List.of("done"), results);
    }
}

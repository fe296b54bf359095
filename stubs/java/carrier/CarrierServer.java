// Stub: replacement for the carrier API server (webhandler.ashx and the files it hands out), on this machine.
package carrier;

import cn.woonton.utils.util.StringUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Answers the app's API calls from a data file ({"apk": [releases], "rn": [packages]}) and hands
 * out the files of a folder under /files/. A package URL that is not absolute names a file there.
 */
public class CarrierServer {
    /**
     * Serves two routes on the loopback address. webhandler.ashx reads the form field paras and
     * runs PCG_GetAppVersion or getLatestRnPackageInfo against the data file, putting the result
     * into Result as a JSON string. /files/ returns files from the folder. start must run before
     * baseUrl, because the port is read from the running server.
     */
    private final JsonObject mData;
    private final File mFiles;
    private HttpServer mServer;

    public CarrierServer(String dataJson, File files) {
        mData = JsonParser.parseString(dataJson).getAsJsonObject();
        mFiles = files;
    }

    /** Starts on the port (0 for any free one) and returns the base URL. */
    public String start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/webhandler.ashx", this::api);
        mServer.createContext("/files/", this::file);
        mServer.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://localhost:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        String paras = "{}";
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            if (pair.startsWith("paras=")) {
                paras = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
            }
        }
        JsonObject body = JsonParser.parseString(paras).getAsJsonObject();
        JsonObject args = JsonParser.parseString(body.get("Args").getAsString()).getAsJsonObject();
        JsonObject reply = new JsonObject();
        reply.addProperty("ErrorCode", 0);
        reply.addProperty("message", "");
        String method = body.get("MethodName").getAsString();
        if (method.equals("PCG_GetAppVersion")) {
            reply.addProperty("Result", text(newestApk(args)));
        } else if (method.equals("getLatestRnPackageInfo")) {
            reply.addProperty("Result", text(newestRnPackage(args)));
        } else {
            reply.addProperty("ErrorCode", 404);
            reply.addProperty("message", "unknown method " + method);
        }
        send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject newestApk(JsonObject args) {
        JsonObject newest = null;
        for (JsonElement element : mData.getAsJsonArray("apk")) {
            JsonObject apk = element.getAsJsonObject();
            if (apk.get("appType").equals(args.get("appType"))
                    && apk.get("systemType").equals(args.get("systemType"))
                    && (newest == null || apk.get("appVersion").getAsInt() > newest.get("appVersion").getAsInt())) {
                newest = apk;
            }
        }
        return newest;
    }

    private JsonObject newestRnPackage(JsonObject args) {
        int nativeVersion = StringUtils.versionName2VersionCode(args.get("nativeVersionStr").getAsString());
        JsonObject newest = null;
        for (JsonElement element : mData.getAsJsonArray("rn")) {
            JsonObject rn = element.getAsJsonObject();
            if (rn.get("platformType").getAsString().equals(args.get("platformType").getAsString())
                    && StringUtils.versionName2VersionCode(rn.get("nativeVersionMinStr").getAsString()) <= nativeVersion
                    && (newest == null || version(rn) > version(newest))) {
                newest = rn;
            }
        }
        if (newest == null) {
            return null;
        }
        JsonObject reply = newest.deepCopy();
        String url = reply.get("rnPackageUrl").getAsString();
        if (!url.isEmpty() && !url.contains("://")) {
            reply.addProperty("rnPackageUrl", baseUrl() + "files/" + url);
        }
        return reply;
    }

    private static int version(JsonObject rn) {
        return StringUtils.versionName2VersionCode(rn.get("versionStr").getAsString());
    }

    private static String text(JsonObject result) {
        return result == null ? "" : result.toString();
    }

    private void file(HttpExchange exchange) throws IOException {
        File file = new File(mFiles, exchange.getRequestURI().getPath().substring("/files/".length()));
        if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        // A length of -1 tells HttpServer that no body follows, which is what the empty 404 reply
        // sends.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Arguments: port, data file, folder of files. */
    public static void main(String[] args) throws IOException {
        String data = new String(Files.readAllBytes(new File(args[1]).toPath()), StandardCharsets.UTF_8);
        String url = new CarrierServer(data, new File(args[2])).start(Integer.parseInt(args[0]));
        System.out.println("carrier API replacement at " + url + "webhandler.ashx");
    }
}

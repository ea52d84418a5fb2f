/*
 * Stands in for the app's own backend (the servers behind AppConfig's base URLs and the tracking
 * host): a local HTTP server that answers each request from a data folder. A request for the path
 * /a/b/c is answered with the file a/b/c.json of the folder (a file named exactly by the path, such
 * as an image, is served as it is); a path with no file gets the plain success envelope
 * {"code":4000,"success":true,"msg":""} with no data. Method and query do not matter. The files
 * hold whole response bodies, envelope included: {"code":4000,"success":true,"msg":"","data":...};
 * a data file's trailing newline is not sent.
 */
package standin.backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class BackendServer {

    /** the answer for a path that has no file: success, no data */
    public static final String SUCCESS_ENVELOPE = "{\"code\":4000,\"success\":true,\"msg\":\"\"}";

    private final File dataDir;
    private final String resourcePrefix;
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** the body of each request in requests, as text */
    private final List<String> bodies = new ArrayList<>();
    /** kept so the level set in start stays (mockwebserver logs every request at INFO) */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    private BackendServer(File dataDir, String resourcePrefix) {
        this.dataDir = dataDir;
        this.resourcePrefix = resourcePrefix;
    }

    /** Answers from the files under dataDir. */
    public static BackendServer fromDirectory(File dataDir) {
        return new BackendServer(dataDir, null);
    }

    /** Answers from the class path resources under prefix (e.g. "backend"). */
    public static BackendServer fromClasspath(String prefix) {
        return new BackendServer(null, prefix.endsWith("/") ? prefix : prefix + "/");
    }

    /** Starts listening on 127.0.0.1 at a free port. */
    public BackendServer start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        SERVER_LOG.setLevel(Level.WARNING);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    /** The server's root, e.g. http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return url("/");
    }

    public String url(String path) {
        return server.url(path).toString();
    }

    public int port() {
        return server.getPort();
    }

    /** "METHOD /path" of every request so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The body, as text, of the last request to path (e.g. "/a/b/c"); null if none came. */
    public String lastBody(String path) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).endsWith(" " + path)) {
                    return bodies.get(i);
                }
            }
            return null;
        }
    }

    /** The form fields (URL-decoded) of the last request to path; null if none came. */
    public Map<String, String> lastForm(String path) throws UnsupportedEncodingException {
        String body = lastBody(path);
        if (body == null) {
            return null;
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /**
     * Sends every HTTP connection of this JVM to a host other than the local machine to a closed
     * local port, so it fails at once instead of reaching the address the code names (okhttp and
     * HttpURLConnection both ask the default ProxySelector).
     */
    public static void blockOtherHosts() {
        final Proxy closed = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if (host != null && (host.equals("127.0.0.1") || host.equals("localhost"))) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                return Collections.singletonList(closed);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    private MockResponse answer(RecordedRequest request) {
        String path = request.getRequestUrl() != null ? request.getRequestUrl().encodedPath() : "/";
        synchronized (requests) {
            requests.add(request.getMethod() + " " + path);
            bodies.add(request.getBody().clone().readUtf8());
        }
        String name = path.startsWith("/") ? path.substring(1) : path;
        if (name.endsWith("/")) {
            name = name.substring(0, name.length() - 1);
        }
        String last = name.substring(name.lastIndexOf('/') + 1);
        byte[] body = last.contains(".") ? read(name) : null;
        if (body != null) {
            return new MockResponse().setHeader("Content-Type", contentType(name)).setBody(new Buffer().write(body));
        }
        body = read((name.isEmpty() ? "index" : name) + ".json");
        if (body != null) {
            // a JSON server's body ends with the closing bracket: the file's final newline is not sent
            int end = body.length;
            while (end > 0 && Character.isWhitespace(body[end - 1])) {
                end--;
            }
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                    .setBody(new Buffer().write(body, 0, end));
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(SUCCESS_ENVELOPE);
    }

    private byte[] read(String name) {
        if (name.contains("..")) {
            return null;
        }
        try {
            if (dataDir != null) {
                File file = new File(dataDir, name);
                if (!file.isFile()) {
                    return null;
                }
                try (InputStream in = new FileInputStream(file)) {
                    return readAll(in);
                }
            }
            URL resource = BackendServer.class.getClassLoader().getResource(resourcePrefix + name);
            if (resource == null || resource.getPath().endsWith("/")
                    || ("file".equals(resource.getProtocol()) && !new File(resource.toURI()).isFile())) {
                return null;
            }
            try (InputStream in = resource.openStream()) {
                return readAll(in);
            }
        } catch (IOException | java.net.URISyntaxException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".json")) return "application/json; charset=utf-8";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".webp")) return "image/webp";
        if (lower.endsWith(".html") || lower.endsWith(".htm")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }
}

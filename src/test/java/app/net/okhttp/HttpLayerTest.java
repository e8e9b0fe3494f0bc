package app.net.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import http.HttpClient;
import http.HttpRequest;
import http.HttpRequestBody;
import http.HttpResponse;
import http.RequestUrl;
import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Okio;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpLayerTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private HttpResponse send(HttpClient client, HttpRequest request) throws Exception {
        return client.newCall(request).execute();
    }

    @Test
    public void clientRunsInterceptorOnEachCallAndToBuilderKeepsSettings() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        HttpClient client = HttpClientImpl.newBuilder()
                .addInterceptor(chain -> { calls.incrementAndGet(); return chain.proceed(chain.request()); })
                .timeout(7, TimeUnit.SECONDS)
                .build();
        HttpClient copy = client.toBuilder().build();
        for (HttpClient c : new HttpClient[] {client, client, copy}) {
            server.enqueue(new MockResponse());
            send(c, HttpRequestImpl.newBuilder().url(server.url("/").toString()).build()).close();
        }
        assertEquals(3, calls.get());
        assertEquals(7000, ((HttpClientImpl) copy).client.readTimeoutMillis());
    }

    @Test
    public void requestsGoOutAndResponsesReadBack() throws Exception {
        HttpClient client = HttpClientImpl.newBuilder().build();
        server.enqueue(new MockResponse().setBody("hello").addHeader("X-Reply", "1"));
        server.enqueue(new MockResponse().setBody("bytes"));
        server.enqueue(new MockResponse().setBody("chars"));
        server.enqueue(new MockResponse().setResponseCode(404));
        RequestUrl url = OkHttpRequest.wrap(server.url("/items?id=3"));

        HttpResponse get = send(client, HttpRequestImpl.newBuilder().url(url).get().addHeader("X-Ask", "a").build());
        assertEquals(200, get.code());
        assertTrue(get.isSuccessful());
        assertEquals("1", get.headers().get("X-Reply"));
        assertEquals(url, get.getRequest().url());
        assertEquals("hello", get.body().string());
        RecordedRequest recorded = server.takeRequest();
        assertEquals("GET /items?id=3", recorded.getRequestLine().replace(" HTTP/1.1", ""));
        assertEquals("a", recorded.getHeader("X-Ask"));

        HttpRequestBody body = RequestBodyWrapper.wrap(RequestBody.create("posted", null));
        HttpResponse post = send(client, HttpRequestImpl.newBuilder().url(url.toString()).postBody(body).build());
        assertEquals("bytes", Okio.buffer(Okio.source(post.body().byteStream())).readUtf8());
        post.close();
        recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        assertEquals("posted", recorded.getBody().readUtf8());

        HttpResponse post2 = send(client, HttpRequestImpl.newBuilder().url(url.toString())
                .post(RequestBody.create("raw", null)).build());
        assertEquals("chars", new BufferedReader(post2.body().charStream()).readLine());
        post2.body().close();
        assertEquals("raw", server.takeRequest().getBody().readUtf8());

        HttpResponse delete = send(client, HttpRequestImpl.newBuilder().url(url.toString()).delete().build());
        assertEquals(404, delete.code());
        assertFalse(delete.isSuccessful());
        assertEquals("DELETE", delete.getRequest().method());
        delete.close();
        assertEquals("DELETE", server.takeRequest().getMethod());
    }

    @Test
    public void multipartPostReportsRunningProgressAndSendsTheSlice() throws Exception {
        server.enqueue(new MockResponse());
        byte[] content = new byte[20000];
        java.util.Arrays.fill(content, (byte) 'x');
        content[1] = 'A';
        content[19998] = 'Z';
        HttpRequestBody body = new MultipartBuilder()
                .setType(UrlWrapper.parse("multipart/form-data"))
                .addFormField("name", "value")
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"file\""),
                        RequestBodyWrapper.create(UrlWrapper.parse("application/octet-stream"), content, 1, 19998))
                .build();
        List<long[]> progress = new ArrayList<>();
        body.setListener((written, total) -> progress.add(new long[] {written, total}));
        long total = body.unwrap().contentLength();

        send(HttpClientImpl.newBuilder().build(),
                HttpRequestImpl.newBuilder().url(server.url("/up").toString()).postBody(body).build()).close();

        String sent = server.takeRequest().getBody().readUtf8();
        assertTrue(sent.contains("name=\"name\"\r\nContent-Length: 5\r\n\r\nvalue"));
        assertTrue(sent.contains("\r\n\r\nA" + "x".repeat(19996) + "Z\r\n"));
        assertEquals(total, sent.length());
        assertTrue(progress.size() > 1);
        for (int i = 0; i < progress.size(); i++) {
            assertEquals(total, progress.get(i)[1]);
            assertTrue(i == 0 || progress.get(i)[0] > progress.get(i - 1)[0]);
        }
        assertEquals(total, progress.get(progress.size() - 1)[0]);
    }

    @Test
    public void urlWrapperReadsRebuildsResolvesAndAddsParameters() {
        HttpUrl url = HttpUrl.get("https://us%20er:p%40ss@example.com:8443/a/b%20c/?q=1&x=y%26z#fr%20ag");
        OkHttpRequest wrapped = OkHttpRequest.wrap(url);
        assertEquals("https", wrapped.getScheme());
        assertEquals("example.com", wrapped.getHost());
        assertEquals(8443, wrapped.getPort());
        assertEquals(List.of("a", "b%20c", ""), wrapped.getEncodedPathSegments());
        assertEquals("q=1&x=y%26z", wrapped.getEncodedQuery());
        assertEquals("fr%20ag", wrapped.getEncodedFragment());
        assertEquals("us%20er", wrapped.getEncodedUsername());
        assertEquals("p%40ss", wrapped.getEncodedPassword());
        assertEquals(url, wrapped.toBuilder().build().unwrap());

        assertEquals("https://us%20er:p%40ss@example.com:8443/a/d?e=f",
                wrapped.newBuilder("../d?e=f").build().toString());
        assertEquals("http://h/p?k=v%20w", new OkHttpRequest.Builder().fromUrl("http://h/p")
                .addParameter("k", "v w").build().toString());
    }

    @Test
    public void unresolvableLinkGivesNull() {
        assertNull(OkHttpRequest.wrap(HttpUrl.get("http://example.com/")).newBuilder("http://"));
        assertNull(new OkHttpRequest.Builder().fromUrl("http://"));
    }

    @Test
    public void mediaTypeParsesComparesAndRejects() {
        UrlWrapper json = UrlWrapper.parse("application/json; charset=utf-8");
        assertEquals("json", json.getSubtype());
        assertEquals(UrlWrapper.parse("application/json; charset=utf-8"), json);
        assertEquals(UrlWrapper.parse("application/json; charset=utf-8").hashCode(), json.hashCode());
        assertNotEquals(UrlWrapper.parse("application/xml"), json);
        assertNull(UrlWrapper.parse("not a media type"));
    }
}

package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** Temporary check of the backend's stand-in over plain HTTP, with the headers the app's AuthApi sends. */
public class StubServerSignInTest {

    private StubServer server;
    private final HttpClient client = HttpClient.newHttpClient();
    private int status;

    @Before
    public void start() { server = StubServer.start(0); }

    @After
    public void stop() { server.stop(); }

    private JsonObject call(String method, String path, String body, String... headers) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.url() + "api/v2/" + path))
                .header("Authorization", server.authorizationKey).header("token-level", server.levelToken)
                .header("Accept", "application/json").header("Accept-Language", "en")
                .header("key-device", "device-1").header("model", "Robolectric").header("version", "2.167.211206")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (body != null) b.header("Content-Type", "application/json; charset=UTF-8");
        for (int i = 0; i < headers.length; i += 2) b.setHeader(headers[i], headers[i + 1]);
        HttpResponse<String> res = client.send(b.build(), HttpResponse.BodyHandlers.ofString());
        status = res.statusCode();
        return res.body().isEmpty() ? null : JsonParser.parseString(res.body()).getAsJsonObject();
    }

    @Test
    public void signInPath() throws Exception {
        call("GET", "users/ana@example.com/status", null);
        assertEquals(404, status);

        String uuid = call("POST", "users", "{\"email\":\"ana@example.com\"}").get("user_uuid").getAsString();
        assertEquals(201, status);
        assertEquals(uuid, call("POST", "users", "{\"email\":\"ana@example.com\"}").get("user_uuid").getAsString());
        assertEquals(409, status);

        JsonObject st = call("GET", "users/ana@example.com/status", null);
        assertEquals(200, status);
        assertEquals(uuid, st.get("user_uuid").getAsString());
        assertNull(st.get("last_login_at"));

        String pw = "{\"password\":\"s3cret-pass\",\"password_confirmation\":\"s3cret-pass\"}";
        call("POST", "auth/user/" + uuid + "/password", pw);
        assertEquals(200, status);
        call("POST", "auth/user/" + uuid + "/password", pw);
        assertEquals(409, status);

        call("POST", "auth/user/" + uuid + "/login", "{\"password\":\"wrong\"}");
        assertEquals(401, status);
        JsonObject login = call("POST", "auth/user/" + uuid + "/login", "{\"password\":\"s3cret-pass\"}");
        assertEquals(200, status);
        assertEquals(uuid, login.get("user_uuid").getAsString());
        String token = login.get("token_user").getAsString();
        assertNotEquals(null, call("GET", "users/ana@example.com/status", null).get("last_login_at"));

        call("POST", "auth/user/" + uuid + "/logout", null, "token-user", token);
        assertEquals(200, status);
        call("POST", "auth/user/" + uuid + "/logout", null, "token-user", token);
        assertEquals(401, status);

        assertEquals(1, call("POST", "forgot-password", "{\"email\":\"ana@example.com\"}").size());
        assertEquals(200, status);
        call("POST", "forgot-password", "{\"email\":\"nobody@example.com\"}");
        assertEquals(404, status);

        call("GET", "users/ana@example.com/status", null, "Authorization", "other-key");
        assertEquals(401, status);
    }

    @Test
    public void preRegisteredAccountGoesToCreatePassword() throws Exception {
        JsonObject st = call("GET", "users/" + StubServer.PRE_REGISTERED_EMAIL + "/status", null);
        assertEquals(200, status);
        assertNull(st.get("user_created_on"));
        assertNull(st.get("last_login_at"));
        call("POST", "auth/user/" + st.get("user_uuid").getAsString() + "/login", "{\"password\":\"x\"}");
        assertEquals(409, status);
    }
}

/*
 * Runs a local JDK HttpServer that records each request's form body and answers with whatever JSON
 * the test last set. The test then posts to it through ApiClient with a JsonResponseHandler for
 * CoinResponse. The post helper keeps idling the main looper until onSuccess hands over the parsed
 * bean. The tests check that a plain reply maps onto the bean and that a reply wrapped in a
 * ResponseInfo object is unwrapped to the same shape. They also check that ApiClient adds device
 * fields to the posted form.
 */
package com.zenroro.club.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpServer;
import com.zenroro.club.bean.http.CoinResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** A reply posted through ApiClient reaches JsonResponseHandler.onSuccess as its bean. */
@RunWith(RobolectricTestRunner.class)
public class JsonResponseHandlerTest {
	private HttpServer server;
	/**
	 * Volatile because the server's handler thread reads reply and writes lastForm, while the test
	 * thread writes reply and reads lastForm.
	 */
	private volatile String reply;
	private volatile String lastForm;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system choose a free port, which post reads back through getAddress to
		// build the URL.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			try (InputStream in = exchange.getRequestBody()) {
				lastForm = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		ApiClient.init(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private HttpBaseResponse post(String json) throws Exception {
		reply = json;
		// Carries the bean from the callback out to the polling loop; it stays null until
		// onSuccess runs.
		AtomicReference<HttpBaseResponse> got = new AtomicReference<>();
		RequestParams params = new RequestParams();
		params.put("uid", "7");
		ApiClient.post("http://localhost:" + server.getAddress().getPort() + "/account/coin", params,
				new JsonResponseHandler(CoinResponse.class) {
					@Override
					public void onSuccess(HttpBaseResponse response) {
						got.set(response);
					}
				});
		// Polls up to 100 times 50 ms apart, about 5 s, idling the main looper so the handler's
		// callback can run; if it never does, null is returned.
		for (int i = 0; i < 100 && got.get() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return got.get();
	}

	@Test
	public void plainReplyBecomesItsBean() throws Exception {
		HttpBaseResponse r = post("{\"result\":1,\"msg\":\"ok\",\"data\":{\"coin\":120}}");
		assertTrue(r instanceof CoinResponse);
		assertEquals(1, r.getResult());
		assertEquals("ok", r.getMsg());
		assertEquals(120, ((CoinResponse) r).getData().getCoin());
		// ApiClient adds the device fields to every form.
		assertTrue(lastForm.contains("deviceSystemName=android"));
		assertTrue(lastForm.contains("uid=7"));
	}

	@Test
	public void responseInfoWrapperIsStripped() throws Exception {
		HttpBaseResponse r = post("{\"ResponseInfo\":{\"result\":0,\"msg\":\"余额不足\",\"data\":{\"coin\":0}}}");
		assertNotNull(r);
		assertEquals(0, r.getResult());
		assertEquals("余额不足", r.getMsg());
		// The data object is still expected to be filled when the result is 0.
		assertNotNull(((CoinResponse) r).getData());
	}
}

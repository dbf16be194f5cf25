/*
 * Tests a BravoNia client against an in-process HTTP server on a free loopback port, whose base
 * URL reaches the client through the bravonia.url system property. The property is set before each
 * test and cleared after it. For every request, the handler stores the path and raw body in fields
 * and answers with the current reply text. So a test sets reply, calls the client, then checks
 * what was sent and how the answer was turned into a result.
 */
package bravonia.library;

import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Runs BravoNia against a local server that records the path and form it receives and answers
 * the body that the test gives.
 */
class BravoNiaTest {
    private HttpServer server;
    private String base;
    /**
     * Read on every request, so each test sets it before its first call.
     */
    private String reply;
    /**
     * Overwritten per request, so path and form describe only the latest call.
     */
    private String path;
    private String form;

    @BeforeEach
    void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            // The length comes from the encoded bytes, not the string length, so multi-byte text
            // is framed correctly.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The asserts compare gateway URLs with base, so the client is expected to take its host
        // from this property.
        System.setProperty("bravonia.url", base);
    }

    @AfterEach
    void stop() {
        server.stop(0);
        // Clearing it keeps the address of a stopped server from leaking into later tests.
        System.clearProperty("bravonia.url");
    }

    private SendRequestResult send(BravoNia client, String name) {
        // All arguments are fixed except the name, so the null-name case can reuse this helper.
        return client.Send("15000", "https://shop.example/back?a=1", "F 1", name, "a@b.c", "two words");
    }

    @Test
    void sendReturnsGatewayForPositiveId() {
        reply = "1234";
        SendRequestResult res = send(new BravoNia("tok", true), "Ali");
        assertEquals(1234, res.getStatus());
        // A positive reply such as 1234 becomes both the status and the id in the gateway URL;
        // true selects the payment-test paths.
        assertEquals(base + "/payment-test/gateway-1234-get", res.getGatewayUrl());
        assertEquals("/payment-test/gateway-send", path);
        // The check uses startsWith so extra trailing fields pass, and form is the failure
        // message; spaces become '+' and reserved characters are percent-escaped.
        assertTrue(form.startsWith("api=tok&amount=15000&redirect=https%3A%2F%2Fshop.example%2Fback%3Fa%3D1"
                + "&factorId=F+1&name=Ali&email=a%40b.c&description=two+words"), form);
    }

    @Test
    void sendErrorPaths() {
        BravoNia client = new BravoNia("tok", true);
        reply = "-3";
        SendRequestResult res = send(client, "Ali");
        assertEquals(-3, res.getStatus());
        assertNull(res.getGatewayUrl());
        assertNotEquals("Unknown error", res.getMessage());

        // A non-numeric reply yields status 0.
        reply = "<html>busy</html>";
        assertEquals(0, send(client, "Ali").getStatus());

        reply = "1234";
        // A null name gives status 0 even though the reply is a valid id.
        assertEquals(0, send(client, null).getStatus());

        // With the server stopped, the connection fails and the client still returns status 0.
        server.stop(0);
        assertEquals(0, send(client, "Ali").getStatus());
    }

    @Test
    void getBindsReply() {
        reply = "{\"status\":1,\"amount\":\"150000\",\"cardNum\":\"603799******1234\",\"factorId\":\"1001\"}";
        PaymentResult res = new BravoNia("tok", true).Get(77, 88);
        assertEquals(1, res.getStatus());
        // The amount arrives as the string "150000" yet binds to a double.
        assertEquals(150000.0, res.getAmount());
        assertEquals("603799******1234", res.getCardNum());
        assertEquals("1001", res.getFactorId());
        assertEquals("/payment-test/gateway-result-second", path);
        assertEquals("api=tok&trans_id=77&id_get=88&json=1", form);

        reply = "not json";
        res = new BravoNia("tok", true).Get(77, 88);
        assertEquals(0, res.getStatus());
        assertEquals("Unknown error", res.getMessage());
    }

    @Test
    void liveUsesLivePaths() {
        BravoNia client = new BravoNia("tok", false);
        reply = "42";
        assertEquals(base + "/payment/gateway-42-get", send(client, "Ali").getGatewayUrl());
        assertEquals("/payment/gateway-send", path);
        reply = "{\"status\":-4}";
        assertEquals(-4, client.Get(1, 2).getStatus());
        assertEquals("/payment/gateway-result-second", path);
    }

    @Test
    void messageRules() {
        Set<String> sendMessages = new HashSet<>();
        SendRequestResult send = new SendRequestResult();
        // Codes -5 to -1 plus a positive one give six distinct messages; any positive code, such
        // as 987, shares one message, while 0 and -6 fall back to "Unknown error".
        for (int code = -5; code <= -1; code++) {
            send.setStatus(code);
            assertNotEquals("Unknown error", send.getMessage());
            sendMessages.add(send.getMessage());
        }
        send.setStatus(1);
        String positive = send.getMessage();
        sendMessages.add(positive);
        assertEquals(6, sendMessages.size());
        send.setStatus(987);
        assertEquals(positive, send.getMessage());
        for (int code : new int[] {0, -6}) {
            send.setStatus(code);
            assertEquals("Unknown error", send.getMessage());
        }

        Set<String> paymentMessages = new HashSet<>();
        PaymentResult payment = new PaymentResult();
        // Only these six payment codes have their own messages; 0, 2 and -5 fall back.
        for (int code : new int[] {1, 11, -1, -2, -3, -4}) {
            payment.setStatus(code);
            assertNotEquals("Unknown error", payment.getMessage());
            paymentMessages.add(payment.getMessage());
        }
        assertEquals(6, paymentMessages.size());
        for (int code : new int[] {0, 2, -5}) {
            payment.setStatus(code);
            assertEquals("Unknown error", payment.getMessage());
        }
    }
}

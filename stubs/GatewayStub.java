// A plain stand-in for the payment gateway, to try the library on this machine. It is not the
// gateway: it takes no payment, and every verify answers unpaid.
// Start: java stubs/GatewayStub.java PORT TOKEN

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GatewayStub {
    private static final Pattern PATH = Pattern.compile("/payment(-test)?/gateway-(send|result-second|([1-9]\\d{0,8})-get)");
    /** Ids are given counting up from 1, so every id up to this one was given. */
    private static final AtomicInteger lastId = new AtomicInteger();

    public static void main(String[] args) throws IOException {
        String token = args[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
            if (!m.matches()) {
                answer(exchange, 404, "not found");
            } else if (m.group(3) != null) {
                boolean known = Integer.parseInt(m.group(3)) <= lastId.get();
                answer(exchange, known ? 200 : 404, known ? "Gateway stand-in: it takes no payment." : "not found");
            } else {
                Map<String, String> form = readForm(exchange);
                boolean wrongApi = !token.equals(form.get("api"));
                if (m.group(2).equals("result-second")) {
                    answer(exchange, 200, wrongApi ? "{\"status\":-1}" : "{\"status\":-4}");
                } else {
                    answer(exchange, 200, String.valueOf(send(form, wrongApi)));
                }
            }
        });
        server.start();
        System.out.println("Gateway stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Checks a Send form and gives its code, or a new id when it passes. */
    private static int send(Map<String, String> form, boolean wrongApi) {
        if (wrongApi) return -1;
        try {
            if (Long.parseLong(form.getOrDefault("amount", "")) < 1000) return -2;
        } catch (NumberFormatException e) {
            return -2;
        }
        String redirect = form.get("redirect");
        if (redirect == null || redirect.equals("null")) return -3;
        return lastId.incrementAndGet();
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}

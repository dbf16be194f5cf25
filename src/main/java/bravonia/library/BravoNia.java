/*
 * Wraps a payment gateway's HTTP API in two calls. Send posts payment details and turns the
 * numeric reply into a SendRequestResult, and Get posts a transaction's ids and binds the JSON
 * reply into a PaymentResult. Both post through sendRequest with the token fixed at construction,
 * and both catch every exception, so a failure comes back as status 0.
 */
package bravonia.library;

import com.google.gson.Gson;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

public class BravoNia {

    private String token;
    /**
     * Scheme, host and port of the server, from the system property bravonia.url, read as each
     * BravoNia is constructed.
     */
    private String baseUrl = System.getProperty("bravonia.url", "https://bravonia.ir");
    /**
     * These three URLs must stay below baseUrl, since field initializers run in declaration order.
     */
    private String apiSendUrl = baseUrl + "/payment-test/gateway-send";
    private String apiGatwayUrl = baseUrl + "/payment-test/gateway-%d-get";
    private String apiPaymentResultUrl = baseUrl + "/payment-test/gateway-result-second";

    public BravoNia(String token, boolean isTest) {
        this.token = token;

        // Live mode strips every "-test" from each full URL, so /payment-test/gateway-send becomes
        // /payment/gateway-send; a "-test" inside baseUrl would be removed too.
        if (!isTest) {
            apiSendUrl = apiSendUrl.replace("-test", "");
            apiGatwayUrl = apiGatwayUrl.replace("-test", "");
            apiPaymentResultUrl = apiPaymentResultUrl.replace("-test", "");
        }
    }

    /**
     * Uses a new client per call and returns the body whatever the HTTP status; I/O and
     * interruption errors propagate to the caller.
     */
    private String sendRequest(String url, String postData) throws Exception {
        HttpClient client = HttpClient.newHttpClient();
        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(url))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(postData))
                .build();

        HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
        return response.body();
    }

    // Send: Request a BravoNia.ir payment gateway
    public SendRequestResult Send(String amount, String redirect, String factorId, String name, String email, String description) {
        try {
            // A null name, email or description makes encode throw, which the outer catch turns
            // into status 0.
            String encodedName = URLEncoder.encode(name, StandardCharsets.UTF_8.toString());
            String encodedEmail = URLEncoder.encode(email, StandardCharsets.UTF_8.toString());
            String encodedDescription = URLEncoder.encode(description, StandardCharsets.UTF_8.toString());
            String encodedRedirect = redirect == null ? null : URLEncoder.encode(redirect, StandardCharsets.UTF_8.toString());
            String encodedFactorId = factorId == null ? null : URLEncoder.encode(factorId, StandardCharsets.UTF_8.toString());

            // Token and amount go in unencoded; String.format writes a null redirect or factorId
            // as the text null.
            String postData = String.format("api=%s&amount=%s&redirect=%s&factorId=%s&name=%s&email=%s&description=%s&reagentId=YOUR_REAGENT_ID",
                    token, amount, encodedRedirect, encodedFactorId, encodedName, encodedEmail, encodedDescription);

            String response = sendRequest(apiSendUrl, postData);
            SendRequestResult res = new SendRequestResult();
            res.setStatus(0);
            try {
                // parseInt does not trim, so a reply such as "12345\n" counts as non-numeric. A
                // reply of 12345 gives status 12345 and, in test mode, the gateway URL baseUrl +
                // /payment-test/gateway-12345-get; a negative code gets no URL.
                int result = Integer.parseInt(response);
                res.setStatus(result);
                if (result > 0){
                    res.setGatewayUrl(String.format(apiGatwayUrl, result));
                }
            } catch (NumberFormatException ex) {
                // non-numeric response: status stays 0
            }
            return res;
        } catch (Exception e) {
            return new SendRequestResult();
        }
    }
    // Get: Verify and complete the payment
    public PaymentResult Get(int transId, int idGet) {
        String postData = String.format("api=%s&trans_id=%d&id_get=%d&json=1", token, transId, idGet);

        try {
            String response = sendRequest(apiPaymentResultUrl, postData);
            Gson gson = new Gson();
            // Gson fills fields by name, absent keys keep their defaults, and malformed JSON
            // throws into the catch below.
            PaymentResult paymentResult = gson.fromJson(response, PaymentResult.class);

            // An empty body binds to null; it reads as status 0, like a reply that fails to bind.
            if (paymentResult == null) {
                paymentResult = new PaymentResult();
            }
            return paymentResult;
        } catch (Exception e) {
            return new PaymentResult();
        }
    }

}

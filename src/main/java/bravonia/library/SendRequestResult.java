package bravonia.library;

/**
 * Holds what Send derives from the gateway's reply: a status code, and a gateway URL only when
 * that code is positive. getMessage turns the status into a fixed text, with one text shared by
 * every positive code.
 */
public class SendRequestResult {
    /**
     * 0 covers a failed request, a non-numeric reply or a reply of 0.
     */
    private int status;
    /**
     * Null unless status is above 0.
     */
    private String gatewayUrl;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        // -1 to -5 each have their own text; 0 and other negatives, such as -6, reach Unknown
        // error.
        switch (status) {
            case -1:
                return "API \u0627\u0631\u0633\u0627\u0644\u06cc \u0628\u0627 \u0646\u0648\u0639 API \u062a\u0639\u0631\u06cc\u0641 \u0634\u062f\u0647 \u062f\u0631 bitpay \u0633\u0627\u0632\u06af\u0627\u0631 \u0646\u06cc\u0633\u062a";
            case -2:
                return "\u0645\u0642\u062f\u0627\u0631 amount \u062f\u0627\u062f\u0647 \u0639\u062f\u062f\u064a \u0646\u0645\u06cc\u0628\u0627\u0634\u062f \u0648 \u06cc\u0627 \u06a9\u0645\u062a\u0631 \u0627\u0632 1000\u0631\u06cc\u0627\u0644 \u0627\u0633\u062a";
            case -3:
                return "\u0645\u0642\u062f\u0627\u0631 redirect \u0631\u0634\u062a\u0647 null \u0627\u0633\u062a";
            case -4:
                // This text holds a line break.
                return "\u062f\u0631\u06af\u0627\u0647\u06cc \u0628\u0627 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0631\u0633\u0627\u0644\u06cc \u0634\u0645\u0627 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f \u0648 \u06cc\u0627 \u062f\u0631 \u062d\u0627\u0644\u062a\n\u0627\u0646\u062a\u0638\u0627\u0631 \u0645\u06cc\u0628\u0627\u0634\u062f";
            case -5:
                return "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u062f\u0631\u06af\u0627\u0647\u060c \u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0627\u0644\u0634 \u06a9\u0646\u06cc\u062f";
            default:
                // Any positive code, such as 12345, gives this one text, the same case in which
                // Send also built a gateway URL.
                if (status > 0) return "\u062a\u0631\u0627\u06a9\u0646\u0634 \u0627\u0632 \u0642\u0628\u0644 \u0648\u0631\u06cc\u0641\u0627\u064a \u0634\u062f\u0647 \u0627\u0633\u062a";
                return "Unknown error";
        }
    }

    public String getGatewayUrl() {
        return gatewayUrl;
    }

    public void setGatewayUrl(String gatewayUrl) {
        this.gatewayUrl = gatewayUrl;
    }
}

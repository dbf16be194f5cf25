/*
 * Holds the verification reply that Get binds from JSON by field name, or the all-default instance
 * that Get returns on failure. getMessage maps the status to a fixed text for each known code.
 */
package bravonia.library;

public class PaymentResult {
    /**
     * 0 is what Get leaves on any failure, and getMessage reports it as unknown.
     */
    private int status;
    private double amount;
    /**
     * cardNum and factorId stay null when the reply lacks them or Get failed.
     */
    private String cardNum;
    private String factorId;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        // Only 1, 11 and -1 to -4 have their own text; 0 and any other code fall to the default.
        switch (status) {
            case 1:
                // The texts for 1 and 11 begin with a space, which is returned as is.
                return " \u062a\u0631\u0627\u06a9\u0646\u0634 \u0645\u0648\u0641\u0642\u06cc\u062a \u0622\u0645\u06cc\u0632 \u0628\u0648\u062f\u0647 \u0627\u0633\u062a";
            case 11:
                return " \u062a\u0631\u0627\u06a9\u0646\u0634 \u0627\u0632 \u0642\u0628\u0644 \u0648\u0631\u06cc\u0641\u0627\u064a \u0634\u062f\u0647 \u0627\u0633\u062a";
            case -1:
                return "API \u0627\u0631\u0633\u0627\u0644\u06cc \u0628\u0627 \u0646\u0648\u0639 API \u062a\u0639\u0631\u06cc\u0641 \u0634\u062f\u0647 \u062f\u0631 bitpay \u0633\u0627\u0632\u06af\u0627\u0631 \u0646\u06cc\u0633\u062a";
            case -2:
                return "id_trans \u0627\u0631\u0633\u0627\u0644 \u0634\u062f\u0647\u060c \u062f\u0627\u062f\u0647 \u0639\u062f\u062f\u064a \u0646\u0645\u06cc\u0628\u0627\u0634\u062f";
            case -3:
                return "get_id \u0627\u0631\u0633\u0627\u0644 \u0634\u062f\u0647\u060c \u062f\u0627\u062f\u0647 \u0639\u062f\u062f\u064a \u0646\u0645\u06cc\u0628\u0627\u0634\u062f";
            case -4:
                return "\u0686\u0646\u06cc\u0646 \u062a\u0631\u0627\u06a9\u0646\u0634\u06cc \u062f\u0631 \u067e\u0627\u06cc\u06af\u0627\u0647 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f \u0648 \u06cc\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0622\u0645\u06cc\u0632 \u0646\u0628\u0648\u062f\u0647 \u0627\u0633\u062a";
            default:
                return "Unknown error";
        }
    }

    /**
     * amount is a double, so a reply of 50000 reads back as 50000.0.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getFactorId() {
        return factorId;
    }

    public void setFactorId(String factorId) {
        this.factorId = factorId;
    }
}

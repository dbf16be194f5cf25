package bravonia.library;

/**
 * The library's short example: calls Send or Get on the test endpoints with its input from the
 * command line and prints what comes back.
 */
public class Main {
    public static void main(String[] args) {
        if (args.length == 8 && args[0].equals("send")) {
            SendRequestResult res = new BravoNia(args[1], true).Send(args[2], args[3], args[4], args[5], args[6], args[7]);
            System.out.println("status: " + res.getStatus());
            System.out.println("message: " + res.getMessage());
            System.out.println("gateway: " + res.getGatewayUrl());
        } else if (args.length == 4 && args[0].equals("get")) {
            PaymentResult res = new BravoNia(args[1], true).Get(Integer.parseInt(args[2]), Integer.parseInt(args[3]));
            System.out.println("status: " + res.getStatus());
            System.out.println("message: " + res.getMessage());
            System.out.println("amount: " + res.getAmount());
            System.out.println("card: " + res.getCardNum());
            System.out.println("factor: " + res.getFactorId());
        } else {
            System.out.println("usage: send TOKEN AMOUNT REDIRECT FACTORID NAME EMAIL DESCRIPTION | get TOKEN TRANS_ID ID_GET");
        }
    }
}

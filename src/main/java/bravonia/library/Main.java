package bravonia.library;

/**
 * Entry point with an empty body.
 */
public class Main {
    public static void main(String[] args) {
    }
}

/*
 * Title-cases text by splitting on single spaces, uppercasing each token's first character,
 * lowercasing the rest and rejoining with single spaces; null or empty input gives an empty
 * string.
 */
package com.lanrotra.dev;

public final class StringUtils {

    /**
     * Capitalizes the first letter of every word in a string
     */
    public static String capitalize(String string) {
        String out = "";
        if (string != null && !string.isEmpty()) {
            String[] tokens = string.split(" ");
            for (String token : tokens) {
                // Repeated spaces yield empty tokens, so "a  b" becomes "A B".
                if (token.isEmpty()) {
                    continue;
                }
                String cap = token.substring(0, 1).toUpperCase();
                if (token.length() > 1) {
                    cap += token.substring(1).toLowerCase();
                }
                if (out.length() > 0) {
                    out += " ";
                }
                out += cap;
            }
        }
        return out;
    }
}

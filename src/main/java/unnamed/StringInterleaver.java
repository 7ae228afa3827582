package unnamed;

public final class StringInterleaver {

    /**
     * Interleaves two strings into one.
     *
     * @param inputA Has to be same length as the inputB or 1 char longer
     */
    public static String interleave(String inputA, String inputB) {
        int difference = inputA.length() - inputB.length();
        // inputA may be at most one character longer than inputB, and never shorter. For example,
        // "ace" and "bd" give "abcde". Anything else throws.
        if (difference >= 0 && difference <= 1) {
            StringBuilder sb = new StringBuilder(inputA.length() + inputB.length());
            for (int i = 0; i < inputA.length(); i++) {
                sb.append(inputA.charAt(i));

                if (inputB.length() > i) {
                    sb.append(inputB.charAt(i));
                }
            }
            return sb.toString();
        } else {
            throw new IllegalArgumentException("Invalid input received");
        }
    }
}

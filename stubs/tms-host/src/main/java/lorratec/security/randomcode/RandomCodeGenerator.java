// Stand-in for the TMS host (not rebuilt here): makes random access codes from unambiguous letters and digits, grouped
// by four with dashes when asked.
package lorratec.security.randomcode;

import java.security.SecureRandom;

public class RandomCodeGenerator {

    private static final String ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final RandomCodeGenerator INSTANCE = new RandomCodeGenerator();
    private final SecureRandom random = new SecureRandom();

    public static RandomCodeGenerator getInstance() {
        return INSTANCE;
    }

    public String generateRandomCode(int size, boolean grouped) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < size; i++) {
            if (grouped && i > 0 && i % 4 == 0) {
                code.append('-');
            }
            code.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        }
        return code.toString();
    }
}

// Stand-in for Minecraft's net.minecraft.util.text.TextFormatting: the chat formatting codes.
package net.minecraft.util.text;

public enum TextFormatting {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'),
    GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'),
    LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
    OBFUSCATED('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

    public static final char SECTION = '\u00a7';
    private final char code;

    TextFormatting(char code) { this.code = code; }

    public char code() { return code; }

    /** Removes every section-sign code pair from the text. */
    public static String stripFormatting(String s) {
        if (s == null) return null;
        StringBuilder b = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Any character after a section sign is dropped here, unlike Minecraft's
            // getTextWithoutFormattingCodes, which strips only valid code letters.
            if (c == SECTION && i + 1 < s.length()) { i++; continue; }
            b.append(c);
        }
        return b.toString();
    }

    @Override public String toString() { return "" + SECTION + code; }
}

// Stand-in for Minecraft's net.minecraft.util.text.ITextComponent: only what the mod and host use.
package net.minecraft.util.text;

public interface ITextComponent {
    /** The text as sent, formatting codes (section sign) included. */
    String getUnformattedText();

    /** The text without formatting codes, as a plain reader sees it. */
    default String getPlainText() { return TextFormatting.stripFormatting(getUnformattedText()); }
}

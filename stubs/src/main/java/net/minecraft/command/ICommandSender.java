// Stand-in for Minecraft's net.minecraft.command.ICommandSender: only what the mod calls, plus the permission check.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

public interface ICommandSender {
    /** getName */
    String func_70005_c_();

    /** sendMessage */
    void func_145747_a(ITextComponent text);

    /** True when the sender's permission level reaches level. */
    boolean canUseCommand(int level, String command);
}

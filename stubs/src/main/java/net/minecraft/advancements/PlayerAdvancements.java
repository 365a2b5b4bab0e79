// Stand-in for Minecraft's net.minecraft.advancements.PlayerAdvancements: one player's advancement progress.
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;

/**
 * Grants criteria through progress that is created on first lookup. Unlike the game, which gives
 * rewards and, when the display and the announceAdvancements rule allow, tells every player, this
 * stub gives no rewards and tells only this player.
 */
public class PlayerAdvancements {
    private final AdvancementManager manager;
    private final EntityPlayerMP player;
    private final Map<Advancement, AdvancementProgress> progress = new LinkedHashMap<>();

    public PlayerAdvancements(AdvancementManager manager, EntityPlayerMP player) { this.manager = manager; this.player = player; }

    /** getProgress */
    public AdvancementProgress func_192747_a(Advancement a) { return progress.computeIfAbsent(a, AdvancementProgress::new); }

    /** grantCriterion: when this completes the advancement, the player is told in chat. */
    public boolean func_192750_a(Advancement a, String criterion) {
        AdvancementProgress p = func_192747_a(a);
        boolean wasDone = p.func_192105_a();
        if (!p.grant(criterion)) return false;
        if (!wasDone && p.func_192105_a())
            player.func_145747_a(new TextComponentString(player.func_70005_c_() + " has made the advancement [" + a.getTitle() + "]"));
        return true;
    }

    /** Advancement id -> list of obtained criteria. */
    public NBTTagCompound save() {
        NBTTagCompound tag = new NBTTagCompound();
        for (Map.Entry<Advancement, AdvancementProgress> e : progress.entrySet()) {
            NBTTagList list = new NBTTagList();
            for (String c : e.getValue().getObtained()) list.func_74742_a(new NBTTagString(c));
            tag.func_74782_a(e.getKey().getId().toString(), list);
        }
        return tag;
    }

    /** Restores saved criteria silently (no chat line). */
    public void load(NBTTagCompound tag) {
        for (String id : tag.func_150296_c()) {
            Advancement a = manager.func_192778_a(new ResourceLocation(id));
            if (a == null) continue;
            NBTTagList list = tag.func_150295_c(id, 8);
            AdvancementProgress p = func_192747_a(a);
            for (int i = 0; i < list.func_74745_c(); i++) p.grant(list.func_150307_f(i));
        }
    }
}

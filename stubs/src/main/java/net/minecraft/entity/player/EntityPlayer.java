// Stand-in for Minecraft's net.minecraft.entity.player.EntityPlayer: a concrete player (also the client's player object).
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import standin.Show;

public class EntityPlayer extends EntityLivingBase {
    /** Chat received, formatting codes removed. */
    public final List<String> chat = new ArrayList<>();

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        this.width = 0.6f;
        this.field_70131_O = 1.8f;
        func_110148_a(SharedMonsterAttributes.field_111264_e).setBaseValue(1.0);
        func_110148_a(SharedMonsterAttributes.field_111263_d).setBaseValue(0.1);
    }

    @Override public float func_70047_e() { return 1.62f; }

    /** sendMessage: the player's chat, shown as it arrives. */
    @Override public void func_145747_a(ITextComponent text) {
        String plain = text.getPlainText();
        chat.add(plain);
        Show.line(plain);
    }

    /** attackTargetEntityWithCurrentItem: AttackEntityEvent, then the vanilla hit with ATTACK_DAMAGE unless cancelled. */
    public void func_71059_n(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        float dmg = (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
        target.func_70097_a(DamageSource.func_76365_a(this), dmg);
    }

    /** One tick between PlayerTickEvent START and END (side from the world). */
    @Override public void onUpdate() {
        Side side = field_70170_p != null && field_70170_p.field_72995_K ? Side.CLIENT : Side.SERVER;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(side, TickEvent.Phase.START, this));
        super.onUpdate();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(side, TickEvent.Phase.END, this));
    }
}

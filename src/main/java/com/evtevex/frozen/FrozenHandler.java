/*
 * Keeps a static count of freeze stacks per entity id, capped at MAX_STACKS and shared by every
 * instance. Each addFrozen call raises the count, stamps the current shared tick, passes potion
 * effects scaled to the new count to the target and sends the count through NetworkHandler. onTick
 * runs only once registered for server tick events; it advances the shared tick, and every 40
 * ticks it takes one stack from each entity not hit for over 60 ticks, dropping entries that reach
 * zero.
 */
package com.evtevex.frozen;

import com.evtevex.network.NetworkHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class FrozenHandler {

    public static final int MAX_STACKS = 10;

    private static final Map<Integer, Integer> stacks    = new HashMap<>();
    private static final Map<Integer, Long>    lastHit   = new HashMap<>();
    private static long tick = 0;

    public static void addFrozen(EntityLivingBase target, int amount){
        int id=target.func_145782_y();
        int current=stacks.getOrDefault(id, 0);
        // Clamps the sum, so 8 stacks plus 5 gives 10.
        int next=Math.min(MAX_STACKS, current+amount);
        stacks.put(id, next);lastHit.put(id, tick);
        applyEffects(target, next);
        NetworkHandler.sendFrozenIndicator(target, next);
    }

    public static int getStacks(EntityLivingBase e){
        return stacks.getOrDefault(e.func_145782_y(), 0);
    }

    private static void applyEffects(EntityLivingBase t, int level){
        // Duration grows by 8 ticks per stack: level 5 gives 70 ticks, amplifier 1 on the first
        // effect, and turns on the second effect at amplifier 1.
        int dur =30+(level*8);
        int slowAmp=level<=3?0:level<=6?1:level<=9?2:3;
        t.func_70690_d(new PotionEffect(MobEffects.field_76421_d,dur,slowAmp,false,true));
        if(level>=5)t.func_70690_d(new PotionEffect(MobEffects.field_76419_f, dur,level>=8?2:1,false,true));
        if(level>=7)t.func_70690_d(new PotionEffect(MobEffects.field_76437_t, dur,level>=9?2:1,false,true));
        // At the cap, a 40-tick effect at amplifier 6 is added on top, two of the target's fields
        // are zeroed and a flag field is set.
        if(level>=10){
            t.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 40,6,false,true));
            t.field_70159_w = 0.0;
            t.field_70179_y = 0.0;
            t.field_70133_I = true;
        }
    }

    @SubscribeEvent
    public void onTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        tick++;
        if (tick % 40 != 0 || stacks.isEmpty()) return;
        // every 40 ticks, entities not hit in the last 60 ticks lose one stack
        Iterator<Map.Entry<Integer, Integer>> it =
                stacks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Integer> entry = it.next();
            Long last = lastHit.get(entry.getKey());
            // Entities with no hit stamp decay the same way as stale ones. A hit at tick 100
            // survives the checks at 120 and 160 (a gap of 60 is not over 60) and loses a stack at
            // 200.
            if (last == null || tick - last > 60) {
                int v = entry.getValue() - 1;
                if (v <= 0) {
                    it.remove();
                    lastHit.remove(entry.getKey());
                } else { entry.setValue(v); }
            }
        }
    }
}

package com.evtevex.aura;

import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Handler de partículas de Aura. Roda apenas no CLIENTE (Side.CLIENT).
 *
 * ESCALA POR MAESTRIA:
 *   Cada partícula tem intensidade proporcional ao nível de maestria
 *   (0–100) no tipo de aura ativo. Nível 0 = aura fraca e esparsa.
 *   Nível 100 = aura intensa e dramática.
 *
 * TIPOS:
 *   OFENSIVA  — fagulhas irradiando do corpo, chamas ocasionais
 *   DEFENSIVA — anéis de partículas girando ao redor, brilho de escudo
 *   DOMINIO   — névoa expandida, partículas se afastando do centro
 *   QI        — partículas orbitais em espiral, partículas de Qi no ar
 *   DEMONIACA — fumaça e faíscas que crescem com o estágio de corrupção
 */
@SideOnly(Side.CLIENT)
public class AuraParticleHandler {

    private static final Random RNG = new Random();

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // The event fires in two phases, so spawning only on END keeps it to one pass per client
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        // Nothing spawns while field_71441_e is null or func_147113_T() returns true.
        if (mc.field_71441_e == null || mc.func_147113_T()) return;

        for (EntityPlayer player : mc.field_71441_e.field_73010_i) {
            IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
            // Players without the capability, or with the aura off, get no particles.
            if (data == null || !data.isAuraActive()) continue;
            AuraType type = AuraType.fromId(data.getActiveAuraType());
            // An unknown or empty aura id maps to null and is skipped rather than failing.
            if (type == null) continue;
            spawnAuraParticles(mc, player, type);
        }
    }

    private void spawnAuraParticles(Minecraft mc, EntityPlayer player, AuraType type) {
        ParticleManager pm = mc.field_71452_i;
        double x = player.field_70165_t;
        double y = player.field_70163_u;
        double z = player.field_70161_v;

        IMartialData data = player.getCapability(MartialCapability.MARTIAL_DATA, null);
        // The capability is fetched again here; if it is null, mastery counts as 0. Worked scale:
        // mastery 0 gives 0.4, 50 gives 0.7, 100 gives 1.0.
        int mastery = data != null ? data.getAuraMastery(type.id) : 0;

        // Escala de densidade: mínimo 40% de intensidade base, cresce até 100%
        // Isso garante que MESMO nível 0 o jogador já vê algo perceptível
        float scale = 0.4f + (mastery / 100.0f) * 0.6f;

        // There is no default branch, so a new AuraType without a case here spawns nothing.
        switch (type) {
            case OFENSIVA:  spawnOffensive(pm, x, y, z, scale); break;
            case DEFENSIVA: spawnDefensive(pm, x, y, z, scale); break;
            case DOMINIO:   spawnDomain(pm, x, y, z, scale);    break;
            case QI:        spawnQiAura(pm, x, y, z, scale);    break;
            case DEMONIACA: spawnDemonic(pm, x, y, z, scale, mastery); break;
        }
    }

    // ─────────────────────── OFENSIVA ───────────────────────
    // Fagulhas e chamas irradiando para cima e ao redor
    // Mais intenso = mais partículas
    private void spawnOffensive(ParticleManager pm, double x, double y, double z, float scale) {
        // Worked count: scale 0.4 gives (int)5.6 = 5 particles, scale 1.0 gives 8.
        int count = (int)(4 + scale * 4);  // cresce com scale, máximo 8

        for (int i = 0; i < count; i++) {
            double angle  = RNG.nextDouble() * Math.PI * 2;
            double radius = 0.5 + RNG.nextDouble() * 0.5;
            double px = x + Math.cos(angle) * radius;
            double pz = z + Math.sin(angle) * radius;
            double py = y + RNG.nextDouble() * 2.0;

            pm.func_178927_a(EnumParticleTypes.CRIT_MAGIC.func_179348_c(),
                px, py, pz,
                (RNG.nextDouble() - 0.5) * 0.1,
                0.05 + RNG.nextDouble() * 0.1,
                (RNG.nextDouble() - 0.5) * 0.1);
        }

        // Chamas de fundo (menos frequentes, ~1 em cada 3 ticks)
        if (RNG.nextInt(3) == 0) {
            // nextInt(3) == 0 holds on about one call in three.
            pm.func_178927_a(EnumParticleTypes.FLAME.func_179348_c(),
                x + (RNG.nextDouble() - 0.5) * 1.2,
                y + RNG.nextDouble() * 2.0,
                z + (RNG.nextDouble() - 0.5) * 1.2, 0, 0.05, 0);
        }
    }

    // ─────────────────────── DEFENSIVA ───────────────────────
    // Anéis orbitais de partículas + brilho de escudo
    private void spawnDefensive(ParticleManager pm, double x, double y, double z, float scale) {
        // This is wall-clock time in 50 ms steps, so the rotation is independent of game ticks. At
        // 3 degrees per step a ring turns 60 degrees per second, a full turn every 6 seconds.
        long tick = System.currentTimeMillis() / 50;
        // Mais anéis com scale alto
        int rings = scale > 0.7f ? 3 : 2;

        // Mastery 51 or more gives scale above 0.7 and 3 rings; 49 or less gives 2. The rings are
        // spaced 360/rings degrees apart, with radii 0.7, 0.85 and 1.0 and heights y+0.5, y+1.2
        // and y+1.9.
        for (int r = 0; r < rings; r++) {
            double angle = (tick * 3.0 + r * (360.0 / rings)) * Math.PI / 180.0;
            double radius = 0.7 + r * 0.15;
            double px = x + Math.cos(angle) * radius;
            double pz = z + Math.sin(angle) * radius;
            double py = y + 0.5 + r * 0.7;

            pm.func_178927_a(EnumParticleTypes.END_ROD.func_179348_c(),
                px, py, pz, 0, 0.02, 0);
        }

        // Brilho de escudo ocasional
        if (RNG.nextInt(4) == 0) {
            pm.func_178927_a(EnumParticleTypes.SPELL_INSTANT.func_179348_c(),
                x + (RNG.nextDouble() - 0.5) * 0.8,
                y + 1.0 + (RNG.nextDouble() - 0.5) * 0.5,
                z + (RNG.nextDouble() - 0.5) * 0.8, 0, 0.02, 0);
        }
    }

    // ─────────────────────── DOMÍNIO ───────────────────────
    // Névoa expandindo ao redor
    // Mais intenso = névoa mais densa
    private void spawnDomain(ParticleManager pm, double x, double y, double z, float scale) {
        // Número de partículas de névoa cresce com scale, máximo 10
        int count = (int)(5 + scale * 5);

        // Worked count: scale 0.4 gives (int)7.0 = 7, scale 1.0 gives 10.
        for (int i = 0; i < count; i++) {
            double angle = RNG.nextDouble() * Math.PI * 2;
            // Névoa na casca externa (raio visual = 0.5–2 blocos)
            double dist = 0.5 + RNG.nextDouble() * 1.5;
            double px = x + Math.cos(angle) * dist;
            double pz = z + Math.sin(angle) * dist;
            double py = y + RNG.nextDouble() * 2.2;

            // Partículas se afastando do centro
            double vx = Math.cos(angle) * 0.04;
            // The factor (r - 0.3) spans -0.3 to 0.7, so vy runs from -0.012 to 0.028 and most
            // mist drifts upward.
            double vy = (RNG.nextDouble() - 0.3) * 0.04;
            double vz = Math.sin(angle) * 0.04;

            pm.func_178927_a(EnumParticleTypes.SPELL_WITCH.func_179348_c(),
                px, py, pz, vx, vy, vz);
        }

        // Partículas verticais subindo (~1 em cada 3 ticks)
        if (RNG.nextInt(3) == 0) {
            pm.func_178927_a(EnumParticleTypes.PORTAL.func_179348_c(),
                x + (RNG.nextDouble() - 0.5) * 2.0,
                y + RNG.nextDouble() * 2.5,
                z + (RNG.nextDouble() - 0.5) * 2.0,
                0, 0.1, 0);
        }
    }

    // ─────────────────────── QI ───────────────────────
    // Partículas orbitais em espiral + partículas de Qi no ar
    // Mais intenso = mais partículas orbitais
    private void spawnQiAura(ParticleManager pm, double x, double y, double z, float scale) {
        // At 2.5 degrees per 50 ms step an orbit turns 50 degrees per second, a full turn every
        // 7.2 seconds.
        long tick = System.currentTimeMillis() / 50;
        // Número de partículas orbitais: 2, ou 4 com scale alto
        int orbits = scale > 0.7f ? 4 : 2;

        // Mastery 51 or more gives 4 orbits, 90 degrees apart; lower mastery gives 2, 180 degrees
        // apart.
        for (int i = 0; i < orbits; i++) {
            double angle = (tick * 2.5 + i * (360.0 / orbits)) * Math.PI / 180.0;
            double radius = 0.6;
            double px = x + Math.cos(angle) * radius;
            double pz = z + Math.sin(angle) * radius;
            // The sine bobs height ±0.3 around y+0.8 with a period of about 126 steps, roughly 6.3
            // seconds. Adding i offsets each orbit's phase.
            double py = y + 0.8 + Math.sin(tick * 0.05 + i) * 0.3;

            pm.func_178927_a(EnumParticleTypes.DRIP_WATER.func_179348_c(),
                px, py, pz, 0, 0.01, 0);
        }

        // Partículas ascendentes de energia
        if (RNG.nextInt(3) == 0) {
            pm.func_178927_a(EnumParticleTypes.SPELL_MOB.func_179348_c(),
                x + (RNG.nextDouble() - 0.5) * 0.6,
                y + 1.0 + (RNG.nextDouble() - 0.5) * 0.6,
                z + (RNG.nextDouble() - 0.5) * 0.6,
                0, 0.03, 0);
        }

        // Em alta maestria, brilhos adicionais
        if (scale > 0.75f && RNG.nextInt(4) == 0) {
            // scale > 0.75 needs mastery 59 or more.
            pm.func_178927_a(EnumParticleTypes.ENCHANTMENT_TABLE.func_179348_c(),
                x + (RNG.nextDouble() - 0.5) * 0.5,
                y + RNG.nextDouble() * 2.0,
                z + (RNG.nextDouble() - 0.5) * 0.5,
                0, 0.05, 0);
        }
    }

    // ─────────────────────── DEMONIACA ───────────────────────
    // Escala com o estágio de corrupção. Cada estágio acrescenta
    // mais partículas e novos efeitos.
    private void spawnDemonic(ParticleManager pm, double x, double y, double z,
                              float scale, int mastery) {
        // Each stage block below tests stage >= k, so effects accumulate: a higher stage keeps
        // every lower stage's effects.
        int stage = AuraHandler.getDemonicCorruptionStage(mastery);

        // ── Base: fumaça sempre presente, cresce com scale e estágio ──
        int smokeCount = (int)(3 + scale * 3) + stage;
        // Worked count: scale 0.4 gives 4 + stage, scale 1.0 gives 6 + stage.
        for (int i = 0; i < smokeCount; i++) {
            double angle  = RNG.nextDouble() * Math.PI * 2;
            double radius = 0.3 + RNG.nextDouble() * 0.4;
            double px = x + Math.cos(angle) * radius;
            double pz = z + Math.sin(angle) * radius;
            double py = y + RNG.nextDouble() * 1.9;

            pm.func_178927_a(EnumParticleTypes.SMOKE_LARGE.func_179348_c(),
                px, py, pz, 0, 0.04 + RNG.nextDouble() * 0.03, 0);
        }

        // ── Faíscas sempre presentes, crescem com scale e estágio ──
        int sparkCount = (int)(3 + scale * 4) + stage;
        // Worked count: scale 0.4 gives (int)4.6 = 4 + stage, scale 1.0 gives 7 + stage.
        for (int i = 0; i < sparkCount; i++) {
            double angle  = RNG.nextDouble() * Math.PI * 2;
            double radius = 0.5 + RNG.nextDouble() * 0.5;
            double px = x + Math.cos(angle) * radius;
            double pz = z + Math.sin(angle) * radius;
            double py = y + RNG.nextDouble() * 2.0;

            pm.func_178927_a(EnumParticleTypes.CRIT_MAGIC.func_179348_c(),
                px, py, pz,
                (RNG.nextDouble() - 0.5) * 0.05,
                0.03,
                (RNG.nextDouble() - 0.5) * 0.05);
        }

        // ── Stage 1+: fumaça adicional ──
        if (stage >= 1) {
            if (RNG.nextInt(3) == 0) {
                pm.func_178927_a(EnumParticleTypes.SMOKE_NORMAL.func_179348_c(),
                    x + (RNG.nextDouble() - 0.5) * 1.0,
                    y + RNG.nextDouble() * 2.0,
                    z + (RNG.nextDouble() - 0.5) * 1.0,
                    0, 0.06, 0);
            }
        }

        // ── Stage 2+: portais (distorção espacial no chão) ──
        if (stage >= 2) {
            // This fires on about half the calls. y+0.05 keeps it just above the feet.
            if (RNG.nextInt(2) == 0) {
                pm.func_178927_a(EnumParticleTypes.PORTAL.func_179348_c(),
                    x + (RNG.nextDouble() - 0.5) * 0.8,
                    y + 0.05,
                    z + (RNG.nextDouble() - 0.5) * 0.8,
                    0, 0.01, 0);
            }
        }

        // ── Stage 3+: lavas + swirls de distorção ──
        if (stage >= 3) {
            // Unlike the other extras, this one spawns on every call once stage 3 is reached.
            pm.func_178927_a(EnumParticleTypes.SPELL_WITCH.func_179348_c(),
                x + (RNG.nextDouble() - 0.5) * 0.3,
                y + 1.6 + RNG.nextDouble() * 0.2,
                z + (RNG.nextDouble() - 0.5) * 0.3,
                0, 0.01, 0);

            if (RNG.nextInt(4) == 0) {
                pm.func_178927_a(EnumParticleTypes.LAVA.func_179348_c(),
                    x + (RNG.nextDouble() - 0.5) * 0.5,
                    y + RNG.nextDouble() * 2.0,
                    z + (RNG.nextDouble() - 0.5) * 0.5,
                    0, 0.02, 0);
            }
        }

        // ── Stage 4+: anel orbital e colunas de fumaça ──
        if (stage >= 4) {
            // Anel de energia orbitando
            long tick = System.currentTimeMillis() / 50;
            int orbits = 3;
            for (int i = 0; i < orbits; i++) {
                // At 4 degrees per step the ring turns 80 degrees per second, three particles 120
                // degrees apart.
                double angle = (tick * 4.0 + i * (360.0 / orbits)) * Math.PI / 180.0;
                double radius = 0.85;
                double px = x + Math.cos(angle) * radius;
                double pz = z + Math.sin(angle) * radius;
                // tick % 40 lifts the ring from y+0.2 to y+2.15 in 0.05 steps, then snaps back
                // every 2 seconds.
                double py = y + 0.2 + (tick % 40) * 0.05; // sobe em ciclo

                pm.func_178927_a(EnumParticleTypes.CRIT_MAGIC.func_179348_c(),
                    px, py, pz, 0, 0.06, 0);
            }

            // Colunas de fumaça demônica ascendente
            if (RNG.nextInt(3) == 0) {
                pm.func_178927_a(EnumParticleTypes.SMOKE_LARGE.func_179348_c(),
                    x + (RNG.nextDouble() - 0.5) * 1.5,
                    y + 2.0 + RNG.nextDouble() * 0.5,
                    z + (RNG.nextDouble() - 0.5) * 1.5,
                    0, 0.08, 0);
            }
        }
    }
}

/*
 * Turns an effect key and a world position into a client-side particle pattern. spawnEffect reads
 * the client's world and the player's look direction, then routes the key. A known style id with a
 * tier suffix goes through spawnForStyle to one method per style, whose switch on the tier picks a
 * layout. A "frozen_" key goes to frozenIndicator, and anything else gets a small generic burst.
 * The style methods either build their layouts from the shared shape helpers (arcs, rings,
 * spirals, lines, bursts) or place particles directly in their own loops. The only field is the
 * shared RNG, used purely for visual jitter, so calls may come in any order.
 */
package com.evtevex.particles;

import com.evtevex.config.MartialConfig;
import com.evtevex.martialarts.MartialStyle;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/**
 * ParticleRegistry — Partículas procedurais para todas as classes e usos.
 */
public class ParticleRegistry {

    /**
     * Static, so every call shares one random sequence. The shape helpers and the earlier style
     * methods draw from it, while the later style methods use the world's own random source
     * instead.
     */
    private static final Random RNG = new Random();

    /**
     * Entry point. key picks the effect, (x, y, z) is the anchor, and count is the base particle
     * count that style methods scale. For example, n*2/3 with n = 10 gives 6. Most shapes add
     * around 1 to y, so y acts as the base height of the figure. The method reads the client
     * singleton, so it only works client-side.
     */
    public static void spawnEffect(String key, double x, double y, double z, int count) {
        // The client's current world. It is null while no world is loaded, and then nothing is
        // spawned.
        World w = Minecraft.func_71410_x().field_71441_e;
        if (w == null) return;
        // The player's look vector, a unit vector that includes pitch. With no player it falls
        // back to (0, 0, 1), along +z. Most shapes use only its x and z parts, so looking steeply
        // up or down shortens how far they reach forward.
        Vec3d look = Minecraft.func_71410_x().field_71439_g != null
                ? Minecraft.func_71410_x().field_71439_g.func_70040_Z()
                : new Vec3d(0, 0, 1);

        // Formato: "styleId_tN" ou "frozen_N"
        // Splits at the last "_t", so "punho_do_tigre_t3" gives id "punho_do_tigre" and tier 3. A
        // key with no tier suffix is split at an earlier "_t" inside the id: "punho_do_tigre"
        // becomes id "punho_do" with the unparseable text "igre".
        int tIdx = key.lastIndexOf("_t");
        // Requires at least one character before "_t". A key beginning with "_t" skips straight to
        // the frozen and generic checks.
        if (tIdx > 0) {
            String styleId = key.substring(0, tIdx);
            int ti = 0;
            // Any parse failure, such as trailing letters, leaves tier 0, so a bad suffix plays
            // the first technique. Negative numbers do parse: "_t-1" gives -1, which matches no
            // case 0..5 and reaches only the default branches that some styles have.
            try { ti = Integer.parseInt(key.substring(tIdx + 2)); } catch (Exception ignored) {}
            // A prefix that names no style (fromId returns null) is not rejected here. It falls
            // through to the frozen check and then to the generic burst.
            MartialStyle style = MartialStyle.fromId(styleId);
            if (style != null) {
                // With technique particles disabled, a recognised style key still returns at once.
                // It draws nothing and never reaches the generic fallback.
                if (MartialConfig.enableTechParticles) spawnForStyle(w, style, ti, x, y, z, look, count);
                return;
            }
        }

        // Reached for keys with no "_t" at all, such as "frozen_4", and for keys whose text before
        // the last "_t" names no style.
        if (key.startsWith("frozen_")) {
            // This is checked after the tier split, so a style id with this prefix
            // ("frozen_soul_art_t3") plays its technique; any other key with it ends in the
            // frozen indicator, whatever follows the prefix.
            frozenIndicator(w, key, x, y, z);
            // Returns so the frozen indicator is not followed by the generic burst below.
            return;
        }

        // fallback genérico
        burst(w, x, y + 1, z, count, EnumParticleTypes.CRIT, 0.5);
    }

    /**
     * Dispatches on the style's id string, passing the tier idx and base count n on unchanged.
     * Java's string switch compares with equals, so ids must match exactly. Any id not listed gets
     * the default burst in the style's own particleMain type.
     */
    private static void spawnForStyle(World w, MartialStyle style, int idx,
            double x, double y, double z, Vec3d look, int n) {
        switch (style.id) {
            case "lamina_do_norte"  -> laminaNorte(w, idx, x, y, z, look, n);
            case "espada_do_dragao" -> espadaDragao(w, idx, x, y, z, look, n);
            case "celestial"        -> celestial(w, idx, x, y, z, look, n);
            case "moonlight_sword_dance" -> moonlightSwordDance(w, idx, x, y, z, look, n);
            case "punho_do_tigre"   -> punhoTigre(w, idx, x, y, z, look, n);
            case "punho_do_dragao"  -> punhoDragao(w, idx, x, y, z, look, n);
            case "punho_inquebrantavel" -> punhoInquebrantavel(w, idx, x, y, z, look, n);
            case "passo_fantasma"   -> passoFantasma(w, idx, x, y, z, look, n);
            case "qi_divino"        -> qiDivino(w, idx, x, y, z, look, n);
            case "snow_flower_techniques" -> snowFlower(w, idx, x, y, z, look, n);
            case "heavenly_demon_art" -> heavenlyDemonArt(w, idx, x, y, z, look, n);
            case "flowing_cloud_sword" -> flowingCloudSword(w, idx, x, y, z, look, n);
            case "thunder_dragon_art" -> thunderDragonArt(w, idx, x, y, z, look, n);
            case "gathering_ten_thousand_shadows" -> shadowGathering(w, idx, x, y, z, look, n);
            case "heavenly_demon_divine_art" -> heavenlyDemonDivine(w, idx, x, y, z, look, n);
            case "azure_thunder_divine_art" -> azureThunderDivine(w, idx, x, y, z, look, n);
            case "frozen_soul_art" -> frozenSoulArt(w, idx, x, y, z, look, n);
            // These two ids ignore the tier. Every technique of the style gives the same burst,
            // sized only by n plus a fixed extra.
            case "movement_arts" -> burst(w, x, y+1, z, n + 4, style.particleMain, 0.8);
            case "qi_techniques" -> burst(w, x, y+1, z, n + 6, style.particleMain, 0.6);
            case "psychic_arts" -> psychicArtsTech(w, idx, x, y, z, look, n);
            case "nine_heavenly_swords" -> nineHeavenlySwordsTech(w, idx, x, y, z, look, n);
            case "thousand_flash_fist" -> thousandFlashParticles(w, idx, x, y, z, look, n);
            case "iron_mountain_fist" -> ironMountainParticles(w, idx, x, y, z, look, n);
            case "void_cloud_palm" -> voidCloudParticles(w, idx, x, y, z, look, n);
            case "great_master_art" -> greatMasterParticles(w, idx, x, y, z, look, n);
            default -> burst(w, x, y+1, z, n, style.particleMain, 0.5);
        }
    }

    // ═══ Lâmina do Norte (CLÁSSICO — arco largo, prata) ══════════════════════
    private static void laminaNorte(World w, int t, double x, double y, double z, Vec3d L, int n) {
        // Tiers are 0..5. Any other value matches no case and spawns nothing, because this switch
        // has no default. The same holds for every style method below whose switch stops at case 5
        // without a default.
        switch (t) {
            case 0 -> { // arco horizontal no olhar
                slashH(w, x, y+1.1, z, L, n, EnumParticleTypes.SPELL_INSTANT, 2.0);
                // The impact sits 3 blocks ahead along the horizontal part of the look. Only L.x
                // and L.z are used, so pitch shortens that distance. n/2 is integer division: n =
                // 1 gives 0 particles.
                impact(w, x+L.field_72450_a*3, y+1, z+L.field_72449_c*3, n/2, EnumParticleTypes.END_ROD);
            }
            case 1 -> { // sweep horizontal duplo
                slashH(w, x, y+1.2, z, L, n, EnumParticleTypes.SPELL_INSTANT, 2.2);
                slashH(w, x, y+0.9, z, L, n, EnumParticleTypes.CLOUD, 1.8);
                impact(w, x+L.field_72450_a*3.5, y+1, z+L.field_72449_c*3.5, n, EnumParticleTypes.END_ROD);
            }
            case 2 -> { // três arcos em leque
                slashH(w, x, y+1.1, z, L, n, EnumParticleTypes.SPELL_INSTANT, 2.5);
                // rotateY by ±30 degrees turns the side arcs left and right. With n = 10, each
                // side arc gets n*2/3 = 6 particles against 10 in the centre.
                slashH(w, x, y+1.1, z, rotateY(L, 30), n*2/3, EnumParticleTypes.CLOUD, 2);
                slashH(w, x, y+1.1, z, rotateY(L, -30), n*2/3, EnumParticleTypes.CLOUD, 2);
            }
            case 3 -> { // anéis ao redor + espiral
                // Rings of radius 4.5 at the ground and 3.5 at chest height, plus a spiral of
                // three turns rising 4 blocks. All are centred on the anchor, so they ignore the
                // look direction.
                ring(w, x, y+0.1, z, n*2, EnumParticleTypes.SPELL_INSTANT, 4.5, 0.0);
                ring(w, x, y+0.8, z, n,   EnumParticleTypes.END_ROD,       3.5, 0.0);
                spiral(w, x, y, z, n*2, EnumParticleTypes.CLOUD, 3, 4);
            }
            case 4 -> { // linha reta à frente
                // lineForward also uses L's vertical part, so these lines tilt with the player's
                // pitch, unlike the arcs. With n*3 particles the cloud line ends at 10·(3n-1)/(3n)
                // blocks.
                lineForward(w, x, y+1, z, L, n*3, EnumParticleTypes.CLOUD, 10);
                lineForward(w, x, y+1, z, L, n, EnumParticleTypes.END_ROD,  10);
            }
            case 5 -> { // 3 arcos empilhados + anel e impacto à frente
                // Heights step 0.8, 1.1 and 1.4 while the span grows 3.5, 4.0 and 4.5, giving a
                // stack that widens upward.
                for (int i=0;i<3;i++) slashH(w, x, y+0.8+i*0.3, z, L, n,
                        EnumParticleTypes.SPELL_INSTANT, 3.5+i*0.5);
                slashV(w, x, y+1, z, L, n, EnumParticleTypes.END_ROD, 2.5);
                // The ring and the impact are both centred 5 blocks ahead, so the finisher lands
                // away from the player while the spiral stays around them.
                ring(w, x+L.field_72450_a*5, y+0.1, z+L.field_72449_c*5, n*3, EnumParticleTypes.SPELL_INSTANT, 4, 0.2);
                spiral(w, x, y, z, n*3, EnumParticleTypes.CLOUD, 3.5, 6);
                impact(w, x+L.field_72450_a*5, y+1, z+L.field_72449_c*5, n*2, EnumParticleTypes.END_ROD);
            }
        }
    }

    // ═══ Espada do Dragão (FOGO — estocadas afiadas, trilha de chamas) ═══════
    private static void espadaDragao(World w, int t, double x, double y, double z, Vec3d L, int n) {
        switch (t) {
            case 0 -> { // corte de fogo
                slashH(w, x, y+1.1, z, L, n, EnumParticleTypes.FLAME, 2.0);
                impact(w, x+L.field_72450_a*3, y+1, z+L.field_72449_c*3, n, EnumParticleTypes.CRIT_MAGIC);
            }
            case 1 -> { // trilha de fogo + impacto
                slashH(w, x, y+1.2, z, L, n, EnumParticleTypes.FLAME, 2.5);
                slashH(w, x, y+1.0, z, L, n, EnumParticleTypes.SMOKE_LARGE,2);
                impact(w, x+L.field_72450_a*3.5, y+1, z+L.field_72449_c*3.5, n*2, EnumParticleTypes.FLAME);
            }
            case 2 -> { // onda frontal + queda de chamas
                // A half-circle of outward velocity facing the look. Fire then falls from 4 blocks
                // up onto the point 2 ahead, where the magic burst also sits.
                shockwaveFront(w, x, y+0.5, z, L, n*2, EnumParticleTypes.FLAME, 3.5);
                burst(w, x+L.field_72450_a*2, y+1, z+L.field_72449_c*2, n*2, EnumParticleTypes.CRIT_MAGIC, 1.5);
            meteorDrop(w, x+L.field_72450_a*2, y, z+L.field_72449_c*2, n, EnumParticleTypes.FLAME, 4.0);
            }
            case 3 -> { // 4 lâminas em leque de fogo
                // i runs from -2 to 2, skipping 0. That gives four blades at -50, -25, 25 and 50
                // degrees and none straight ahead. The centre is filled by the impact at the
                // anchor.
                for (int i=-2;i<=2;i++) {
                    if (i==0) continue;
                    Vec3d dir = rotateY(L, i*25);
                    slashH(w, x, y+1.1, z, dir, n*2/3, EnumParticleTypes.FLAME, 2.2);
                }
                impact(w, x, y+1, z, n, EnumParticleTypes.CRIT_MAGIC);
            }
            case 4 -> { // linha de chamas longa
                lineForward(w, x, y+1, z, L, n*2, EnumParticleTypes.FLAME,      9);
                lineForward(w, x, y+0.3,z, L, n,   EnumParticleTypes.SMOKE_LARGE,8);
                // The impact lands at 7 blocks, inside the 9-block flame line, which with n*2
                // particles ends just short of 9.
                impact(w, x+L.field_72450_a*7, y+1, z+L.field_72449_c*7, n*2, EnumParticleTypes.CRIT_MAGIC);
            }
            case 5 -> { // espiral de fogo + anéis e explosão
                // Five layers all centred on the anchor, totalling 13n particles, for example 130
                // for n = 10.
                spiral(w, x, y, z, n*3, EnumParticleTypes.FLAME, 4.0, 5);
                ring(w, x, y+0.1, z, n*3, EnumParticleTypes.FLAME,  6.0, 0.0);
                ring(w, x, y+1.0, z, n*2, EnumParticleTypes.CRIT_MAGIC, 5.0, 0.2);
                burst(w, x, y+1.5, z, n*3, EnumParticleTypes.FLAME,       4.0);
                burst(w, x, y+1.5, z, n*2, EnumParticleTypes.SMOKE_LARGE, 3.0);
            }
        }
    }

    // ═══ Celestial (DIVINO — luz sagrada, raio descendente) ══════════════════
    private static void celestial(World w, int t, double x, double y, double z, Vec3d L, int n) {
        switch (t) {
            case 0 -> { // corte + linha de luz à frente
                slashH(w, x, y+1.1, z, L, n, EnumParticleTypes.CRIT, 2.0);
                lineForward(w, x, y+1.5, z, L, n, EnumParticleTypes.END_ROD, 4.0);
            }
            case 1 -> { // sweep amplo
                slashH(w, x, y+1.2, z, L, n, EnumParticleTypes.ENCHANTMENT_TABLE,2.5);
                slashH(w, x, y+0.9, z, L, n/2,EnumParticleTypes.CRIT,            2.0);
                impact(w, x+L.field_72450_a*3.5, y+1, z+L.field_72449_c*3.5, n, EnumParticleTypes.END_ROD);
            }
            case 2 -> { // aura de anéis ao redor
                // A 0.8-radius ring at y+2.3 above a 1.5-radius ring at y+0.5. Both get a small
                // upward speed, so they drift.
                ring(w, x, y+2.3, z, n*2, EnumParticleTypes.END_ROD,          0.8, 0.05);
                ring(w, x, y+0.5, z, n*2, EnumParticleTypes.ENCHANTMENT_TABLE,1.5, 0.03);
                burst(w, x, y+1.5, z, n, EnumParticleTypes.CRIT, 0.5);
            }
            case 3 -> { // raio descendente + impacto
                // The falling column starts 6 blocks above the point 3 ahead. The impact and the
                // ring mark that same point at chest and ground height.
                meteorDrop(w, x+L.field_72450_a*3, y, z+L.field_72449_c*3, n*2, EnumParticleTypes.END_ROD, 6.0);
                impact(w, x+L.field_72450_a*3, y+1, z+L.field_72449_c*3, n*2, EnumParticleTypes.CRIT);
                ring(w, x+L.field_72450_a*3, y+0.1, z+L.field_72449_c*3, n, EnumParticleTypes.ENCHANTMENT_TABLE, 2.0, 0.1);
            }
            case 4 -> { // espiral ascendente
                // A radius-1 spiral rising 5 blocks at the point 3 ahead. The impact and burst sit
                // at its top, y+4.
                spiral(w, x+L.field_72450_a*3, y, z+L.field_72449_c*3, n*2, EnumParticleTypes.END_ROD, 1.0, 5);
                impact(w, x+L.field_72450_a*3, y+4, z+L.field_72449_c*3, n*2, EnumParticleTypes.CRIT);
                burst(w, x+L.field_72450_a*3, y+4, z+L.field_72449_c*3, n, EnumParticleTypes.ENCHANTMENT_TABLE, 1.5);
            }
            case 5 -> { // 6 feixes convergindo ao centro + burst central
                for (int i=0;i<6;i++) {
                    // Six points evenly spaced on a radius-4 circle. Each line starts there and
                    // runs toward the centre, so with len 4 it stops one step short of the anchor,
                    // at (n-1)/n of the way in.
                    double a = Math.PI*2*i/6;
                    double ox = Math.cos(a)*4, oz = Math.sin(a)*4;
                    lineForward(w, x+ox, y+1, z+oz,
                            new Vec3d(-ox, 0, -oz).func_72432_b(), n, EnumParticleTypes.END_ROD, 4);
                }
                ring(w, x, y+1, z, n*3, EnumParticleTypes.ENCHANTMENT_TABLE, 4.0, 0.0);
                impact(w, x, y+1, z, n*4, EnumParticleTypes.CRIT);
            }
        }
    }

    // ═══ Moonlight Sword Dance (divine — lunar trails, silver arcs, moon orbs) ═
    private static void moonlightSwordDance(World w, int t, double x, double y, double z, Vec3d L, int n) {
        switch (t) {
            case 0 -> { // short silver slash
                // n/2 and n/3 are integer division: n = 10 gives 5 arc particles and 3 impact
                // particles. n of 1 or 2 drops the impact and the moon burst to zero.
                slashH(w, x, y+1.1, z, L, n/2, EnumParticleTypes.END_ROD, 1.6);
                impact(w, x+L.field_72450_a*2.5, y+1, z+L.field_72449_c*2.5, n/3, EnumParticleTypes.CRIT);
                // Custom moon particles only appear once ParticleMoonlight reports ready; until
                // then only the vanilla shapes show.
                moonlightCustom(w, x+L.field_72450_a*2.5, y+1, z+L.field_72449_c*2.5, n/3, 0.5f, 12);
            }
            case 1 -> { // forward line + slash + moon trail
                lineForward(w, x, y+1, z, L, n, EnumParticleTypes.CLOUD, 5);
                // The arc is centred 2 blocks ahead, partway along the 5-block cloud line. The
                // afterimage marks the start point.
                slashH(w, x+L.field_72450_a*2, y+1.1, z+L.field_72449_c*2, L, n, EnumParticleTypes.END_ROD, 1.8);
                afterimage(w, x, y, z, n/2, EnumParticleTypes.ENCHANTMENT_TABLE);
                moonlightTrail(w, x, y+1, z, L, n, 5, 0.55f, 14);
            }
            case 2 -> { // fan of 5 slashes
                for (int i=-2; i<=2; i++) {
                    // Five blades at -44, -22, 0, 22 and 44 degrees, each with its own 3-block
                    // moon trail.
                    Vec3d dir = rotateY(L, i*22);
                     slashH(w, x, y+1.1, z, dir, n*2/3, EnumParticleTypes.ENCHANTMENT_TABLE, 1.8);
                     moonlightTrail(w, x, y+1.1, z, dir, n/3, 3, 0.5f, 12);
                }
                impact(w, x, y+1, z, n, EnumParticleTypes.CRIT);
            }
            case 3 -> { // wide arc with ring
                ring(w, x, y+1, z, n*2, EnumParticleTypes.END_ROD, 4.5, 0.02);
                slashH(w, x, y+1.1, z, L, n*2, EnumParticleTypes.CLOUD, 4.5);
                slashH(w, x, y+0.9, z, L, n, EnumParticleTypes.ENCHANTMENT_TABLE, 4.0);
                moonlightCustom(w, x, y+1, z, n, 0.7f, 16);
            }
            case 4 -> { // 6 vertical slashes in a fan
                for (int i=0; i<6; i++) {
                    // i*15 - 37 gives -37, -22, -7, 8, 23 and 38 degrees. Each vertical slash is
                    // pushed 1.5 blocks out along its own direction before drawing.
                    Vec3d dir = rotateY(L, i*15 - 37);
                    slashV(w, x+dir.field_72450_a*1.5, y+1, z+dir.field_72449_c*1.5, dir, n/2, EnumParticleTypes.END_ROD, 1.6);
                }
                ring(w, x, y+0.2, z, n*2, EnumParticleTypes.ENCHANTMENT_TABLE, 5, 0.04);
                impact(w, x+L.field_72450_a*3, y+1, z+L.field_72449_c*3, n*2, EnumParticleTypes.CRIT);
                moonlightCustom(w, x+L.field_72450_a*3, y+1, z+L.field_72449_c*3, n*2, 0.6f, 14);
            }
            case 5 -> { // spiral, rings, slashes in 8 directions
                // Eight arcs every 45 degrees cover the full circle. With the rings, spiral,
                // impact and burst, this tier spawns 21n vanilla particles plus 3n moon particles.
                spiral(w, x, y, z, n*3, EnumParticleTypes.END_ROD, 3.0, 4.5);
                ring(w, x, y+0.1, z, n*3, EnumParticleTypes.CLOUD, 5.5, 0.02);
                ring(w, x, y+1.2, z, n*2, EnumParticleTypes.ENCHANTMENT_TABLE, 4, 0.03);
                for (int i=0; i<8; i++) {
                    Vec3d dir = rotateY(L, i*45);
                    slashH(w, x, y+1.1, z, dir, n, EnumParticleTypes.END_ROD, 3);
                }
                impact(w, x, y+1.3, z, n*3, EnumParticleTypes.CRIT);
                burst(w, x, y+1.5, z, n*2, EnumParticleTypes.ENCHANTMENT_TABLE, 2.5);
                moonlightCustom(w, x, y+1.3, z, n*3, 0.9f, 20);
            }
        }
    }

    // ═══ Punho do Tigre (GROUND — golpes de impacto, ondas de terra) ═════════
    private static void punhoTigre(World w, int t, double x, double y, double z, Vec3d L, int n) {
        switch (t) {
            case 0 -> { // impacto + onda de choque frontal
                // The impact is 2 blocks ahead, while the frontal wave fans out from the anchor
                // itself.
                impact(w, x+L.field_72450_a*2, y+1, z+L.field_72449_c*2, n*2, EnumParticleTypes.CRIT);
                shockwaveFront(w, x, y+0.5, z, L, n, EnumParticleTypes.SMOKE_NORMAL, 2.0);
            }
            case 1 -> { // linha + impacto final + rachadura
                lineForward(w, x, y+0.5, z, L, n, EnumParticleTypes.CRIT, 3.0);
                impact(w, x+L.field_72450_a*3, y+0.5, z+L.field_72449_c*3, n*2, EnumParticleTypes.CRIT);
                groundCrack(w, x+L.field_72450_a*3, y, z+L.field_72449_c*3, L, n, EnumParticleTypes.SMOKE_NORMAL, 2.5);
            }
            case 2 -> { // anéis ao redor
                ring(w, x, y+0.1, z, n*2, EnumParticleTypes.CRIT, 4.0, 0.0);
                ring(w, x, y+1.0, z, n,   EnumParticleTypes.SMOKE_NORMAL, 3.5, 0.05);
                burst(w, x, y+1.5, z, n*2, EnumParticleTypes.CRIT_MAGIC, 2.5);
            }
            case 3 -> { // 4 impactos sequenciais em linha
                for (int i=0;i<4;i++) {
                    // Offsets 0, 0.25, 0.5 and 0.75 place the four impacts 1.5 to 2.25 blocks
                    // ahead. Each sits at a random height between y+1 and y+1.5.
                    double off = i*0.25;
                    impact(w, x+L.field_72450_a*(1.5+off), y+1+RNG.nextDouble()*0.5, z+L.field_72449_c*(1.5+off),
                            n/2, EnumParticleTypes.CRIT);
                }
            }
            case 4 -> { // 3 arcos em leque
                slashH(w, x, y+1.1, z, L, n,   EnumParticleTypes.CRIT,           3.0);
                // The side arcs are turned ±40 degrees and are shorter, 2.5 against the centre
                // arc's 3.0.
                slashH(w, x, y+1.1, z, rotateY(L,40),  n*2/3, EnumParticleTypes.CRIT_MAGIC,2.5);
                slashH(w, x, y+1.1, z, rotateY(L,-40), n*2/3, EnumParticleTypes.CRIT_MAGIC,2.5);
            }
            case 5 -> { // impacto + anéis + espiral
                impact(w, x+L.field_72450_a*2.5, y+1, z+L.field_72449_c*2.5, n*3, EnumParticleTypes.CRIT);
                // Ring radii grow with the tier: 4.0 in case 2 and 6.0 here. The 0.1 and 0.15
                // vertical speeds lift these rings.
                ring(w, x, y+0.1,  z, n*3, EnumParticleTypes.CRIT,        6.0, 0.1);
                ring(w, x, y+1.0,  z, n*2, EnumParticleTypes.CRIT_MAGIC,  5.5, 0.15);
                spiral(w, x, y, z, n*2, EnumParticleTypes.SMOKE_NORMAL, 4, 4);
                burst(w, x, y+2.0, z, n*3, EnumParticleTypes.CRIT,         3.0);
            }
        }
    }

    // ═══ Punho do Dragão (GROUND — golpes de fogo + ground) ════════════════════
    private static void punhoDragao(World w, int t, double x, double y, double z, Vec3d L, int n) {
        switch (t) {
            // A fire impact 2 blocks ahead, with a tight 1.5-radius magic ring around the anchor.
            case 0 -> { impact(w, x+L.field_72450_a*2, y+1, z+L.field_72449_c*2, n*2, EnumParticleTypes.FLAME);
                ring(w, x, y+0.8, z, n, EnumParticleTypes.CRIT_MAGIC, 1.5, 0.0); }
            // A flame line of n*3 particles over 9 blocks and a smoke line of n over 8, ending in
            // an impact at 7 blocks.
            case 1 -> { lineForward(w, x, y+1, z, L, n*3, EnumParticleTypes.FLAME, 9);
                lineForward(w, x, y+1, z, L, n, EnumParticleTypes.SMOKE_LARGE, 8);
                impact(w, x+L.field_72450_a*7, y+1, z+L.field_72449_c*7, n*2, EnumParticleTypes.CRIT_MAGIC); }
            case 2 -> { shockwaveFront(w, x, y+0.5, z, L, n*2, EnumParticleTypes.FLAME, 2.0);
                impact(w, x+L.field_72450_a*2.5, y+1, z+L.field_72449_c*2.5, n*2, EnumParticleTypes.FLAME);
                burst(w, x+L.field_72450_a*2.5, y+1, z+L.field_72449_c*2.5, n, EnumParticleTypes.CRIT_MAGIC, 0.8); }
            case 3 -> { spiral(w, x, y, z, n*2, EnumParticleTypes.FLAME, 3, 5);
                ring(w, x, y+0.1, z, n*2, EnumParticleTypes.FLAME, 4.0, 0.0);
                ring(w, x, y+2.0, z, n,   EnumParticleTypes.CRIT_MAGIC, 2.5, 0.0); }
            // Fire falls from 7 blocks onto the point 3 ahead. A ring and a crack running along
            // the look mark the landing.
            case 4 -> { meteorDrop(w, x+L.field_72450_a*3, y, z+L.field_72449_c*3, n*2, EnumParticleTypes.FLAME, 7.0);
                ring(w, x+L.field_72450_a*3, y+0.1, z+L.field_72449_c*3, n*2, EnumParticleTypes.FLAME, 4.0, 0.0);
                groundCrack(w, x+L.field_72450_a*3, y, z+L.field_72449_c*3, L, n, EnumParticleTypes.SMOKE_LARGE, 4.0); }
            // Largest tier for this style: 18n particles, for example 180 for n = 10, split
            // between the point 2.5 ahead and the anchor.
            case 5 -> { impact(w, x+L.field_72450_a*2.5, y+1, z+L.field_72449_c*2.5, n*4, EnumParticleTypes.FLAME);
                ring(w, x, y+0.1, z, n*3, EnumParticleTypes.FLAME, 7.0, 0.1);
                ring(w, x, y+1.5, z, n*2, EnumParticleTypes.CRIT_MAGIC, 6.0, 0.15);
                spiral(w, x, y, z, n*3, EnumParticleTypes.FLAME, 5, 6);
                burst(w, x, y+2, z, n*3, EnumParticleTypes.SMOKE_LARGE, 4.0);
                burst(w, x+L.field_72450_a*2.5, y+1, z+L.field_72449_c*2.5, n*3, EnumParticleTypes.CRIT_MAGIC, 2.0); }
        }
    }

    // ═══ Punho Inquebrantável (EARTH — golpes maciços, crateras, ondas sísmicas) ═
    private static void punhoInquebrantavel(World w, int t, double x, double y, double z, Vec3d L, int n) {
        switch (t) {
            // A frontal wave at chest height from the anchor, with an impact 1.8 blocks ahead.
            case 0 -> { shockwaveFront(w, x, y+0.6, z, L, n, EnumParticleTypes.CRIT, 1.6);
                impact(w, x+L.field_72450_a*1.8, y+1, z+L.field_72449_c*1.8, n, EnumParticleTypes.CRIT); }
            case 1 -> { shockwaveFront(w, x, y+0.6, z, L, n*2, EnumParticleTypes.CRIT, 2.2);
                impact(w, x+L.field_72450_a*2.2, y+1.3, z+L.field_72449_c*2.2, n*2, EnumParticleTypes.END_ROD);
                burst(w, x+L.field_72450_a*2.2, y+1.5, z+L.field_72449_c*2.2, n, EnumParticleTypes.FLAME, 1.0); }
            case 2 -> { lineForward(w, x, y+0.6, z, L, n*2, EnumParticleTypes.CRIT, 6);
                groundCrack(w, x+L.field_72450_a*3, y, z+L.field_72449_c*3, L, n, EnumParticleTypes.END_ROD, 3.0);
                impact(w, x+L.field_72450_a*5, y+1, z+L.field_72449_c*5, n, EnumParticleTypes.CRIT); }
            // Five impacts spaced 0.3 apart, from 1.5 to 2.7 blocks ahead, each at a random height
            // from y+1 to y+1.4, with n/2 particles each.
            case 3 -> { for (int i=0; i<5; i++) { double off=i*0.3; impact(w,x+L.field_72450_a*(1.5+off),y+1+RNG.nextDouble()*0.4,z+L.field_72449_c*(1.5+off),n/2,EnumParticleTypes.CRIT); }
                ring(w, x, y+0.2, z, n, EnumParticleTypes.END_ROD, 2.5, 0.0); }
            case 4 -> { ring(w, x, y+0.1, z, n*2, EnumParticleTypes.CRIT, 5.0, 0.05);
                ring(w, x, y+0.8, z, n*2, EnumParticleTypes.FLAME, 4.5, 0.06);
                burst(w, x, y+1, z, n, EnumParticleTypes.END_ROD, 2.0); }
            case 5 -> { impact(w, x+L.field_72450_a*2.5, y+1, z+L.field_72449_c*2.5, n*3, EnumParticleTypes.CRIT);
                ring(w, x, y+0.1, z, n*3, EnumParticleTypes.CRIT, 7.0, 0.12);
                ring(w, x, y+1.2, z, n*2, EnumParticleTypes.FLAME, 6.0, 0.15);
                spiral(w, x, y, z, n*2, EnumParticleTypes.END_ROD, 4.5, 5);
                burst(w, x, y+2.0, z, n*3, EnumParticleTypes.CRIT, 3.0); }
        }
    }

    // ═══ Passo Fantasma (SHADOW — dashes sombrios, blinks) ══════════════════
    private static void passoFantasma(World w, int t, double x, double y, double z, Vec3d L, int n) {
        switch (t) {
            // An afterimage column at the anchor plus a 4-block portal line ahead.
            case 0 -> { afterimage(w, x, y, z, n*2, EnumParticleTypes.SPELL_WITCH);
                lineForward(w, x, y+1, z, L, n, EnumParticleTypes.PORTAL, 4); }
            case 1 -> { burst(w, x, y+1, z, n*2, EnumParticleTypes.PORTAL, 1.0);
                // A burst at the anchor and another 5 blocks along the look, with a ring marking
                // the far point.
                burst(w, x+L.field_72450_a*5, y+1, z+L.field_72449_c*5, n*2, EnumParticleTypes.SPELL_WITCH, 1.0);
                ring(w, x+L.field_72450_a*5, y+0.1, z+L.field_72449_c*5, n, EnumParticleTypes.PORTAL, 1.5, 0.0); }
            // d takes 1.5, 3.0 and 4.5, giving three afterimages, each with an impact, in a row
            // along the look.
            case 2 -> { for (int i=1;i<=3;i++) { double d=i*1.5; afterimage(w,x+L.field_72450_a*d,y,z+L.field_72449_c*d,n,EnumParticleTypes.SPELL_WITCH);
                impact(w,x+L.field_72450_a*d,y+1,z+L.field_72449_c*d,n/2,EnumParticleTypes.PORTAL); } }
            case 3 -> { lineForward(w, x, y+0.5, z, L, n*3, EnumParticleTypes.PORTAL, 12);
                lineForward(w, x, y+1.5, z, L, n*2, EnumParticleTypes.SPELL_WITCH, 10);
                burst(w, x+L.field_72450_a*10, y+1, z+L.field_72449_c*10, n*2, EnumParticleTypes.PORTAL, 2.0); }
            case 4 -> { spiral(w, x, y, z, n*2, EnumParticleTypes.SPELL_WITCH, 1.5, 3);
                ring(w, x, y+0.5, z, n*2, EnumParticleTypes.PORTAL, 1.2, 0.05);
                burst(w, x, y+1.5, z, n*2, EnumParticleTypes.SMOKE_NORMAL, 0.8); }
            case 5 -> { burst(w, x, y+1, z, n*3, EnumParticleTypes.PORTAL, 3.0);
                ring(w, x, y+0.1, z, n*2, EnumParticleTypes.PORTAL, 5, 0.0);
                // The far end is 14 blocks ahead, the longest reach of this style.
                burst(w, x+L.field_72450_a*14, y+1, z+L.field_72449_c*14, n*3, EnumParticleTypes.SPELL_WITCH, 3.0);
                ring(w, x+L.field_72450_a*14, y+0.1, z+L.field_72449_c*14, n*2, EnumParticleTypes.PORTAL, 4, 0.1); }
        }
    }

    // ═══ Qi Divino (DIVINE — energias sagradas, feixes, halos) ═════════════
    private static void qiDivino(World w, int t, double x, double y, double z, Vec3d L, int n) {
        switch (t) {
            case 0 -> { lineForward(w, x, y+1, z, L, n*2, EnumParticleTypes.SPELL, 5);
                impact(w, x+L.field_72450_a*4, y+1, z+L.field_72449_c*4, n, EnumParticleTypes.SPELL_INSTANT); }
            case 1 -> { lineForward(w, x, y+1, z, L, n*2, EnumParticleTypes.SPELL, 8);
                lineForward(w, x, y+1, z, rotateY(L,25), n, EnumParticleTypes.SPELL_INSTANT, 7);
                lineForward(w, x, y+1, z, rotateY(L,-25), n, EnumParticleTypes.SPELL_INSTANT, 7); }
            // (i-1)*10 gives -10, 0 and 10 degrees: three 10-block beams with n particles each.
            case 2 -> { for (int i=0; i<3; i++) { Vec3d dir = rotateY(L, (i-1)*10);
                lineForward(w, x, y+1, z, dir, n, EnumParticleTypes.SPELL, 10); } }
            case 3 -> { ring(w, x, y+0.1, z, n*2, EnumParticleTypes.SPELL, 5.0, 0.0);
                ring(w, x, y+1.0, z, n*2, EnumParticleTypes.SPELL_INSTANT, 4.5, 0.05);
                burst(w, x, y+1.5, z, n*3, EnumParticleTypes.SPELL, 4.0);
                burst(w, x, y+1.5, z, n, EnumParticleTypes.END_ROD, 2.0); }
            case 4 -> { ring(w, x, y+0.1, z, n*3, EnumParticleTypes.SPELL, 6.5, 0.0);
                ring(w, x, y+1.2, z, n*3, EnumParticleTypes.SPELL_INSTANT, 6.0, 0.0);
                ring(w, x, y+2.2, z, n*2, EnumParticleTypes.END_ROD, 5.0, 0.0);
                burst(w, x, y+1.5, z, n*2, EnumParticleTypes.SPELL,       5.0); }
            // A beam of n*4 particles over 16 blocks. With the rings, spiral and burst, this tier
            // totals 19n particles.
            case 5 -> { lineForward(w, x, y+1, z, L, n*4, EnumParticleTypes.SPELL_INSTANT, 16);
                lineForward(w, x, y+1, z, L, n*2, EnumParticleTypes.END_ROD,       15);
                ring(w, x, y+0.1, z, n*4, EnumParticleTypes.SPELL,         8.0, 0.0);
                ring(w, x, y+2.0, z, n*3, EnumParticleTypes.SPELL_INSTANT, 7.0, 0.05);
                spiral(w, x, y, z, n*3, EnumParticleTypes.END_ROD, 6, 5);
                burst(w, x, y+2.0, z, n*3, EnumParticleTypes.SPELL, 5.0); }
        }
    }

    // ═══ Snow Flower Techniques (ICE — cold slashes, snowflakes, frost fog) ══
    private static void snowFlower(World w, int t, double x, double y, double z, Vec3d L, int n) {
        switch (t) {
            case 0 -> { slashH(w, x, y+1.1, z, L, n/2, EnumParticleTypes.SNOWBALL, 1.6);
                impact(w, x+L.field_72450_a*2.2, y+1, z+L.field_72449_c*2.2, n/3, EnumParticleTypes.CRIT_MAGIC); }
            case 1 -> { ring(w, x, y+0.9, z, n, EnumParticleTypes.CLOUD, 3.0, 0.01);
                slashH(w, x, y+1, z, L, n, EnumParticleTypes.SNOWBALL, 3.0); }
            case 2 -> { for (int i=-1;i<=1;i++) { Vec3d dir = rotateY(L, i*25);
                slashH(w, x, y+1.1, z, dir, n*2/3, EnumParticleTypes.SNOWBALL, 2.0); }
                burst(w, x+L.field_72450_a*2, y+1.2, z+L.field_72449_c*2, n, EnumParticleTypes.END_ROD, 1.0); }
            case 3 -> { ring(w, x, y+0.1, z, n*2, EnumParticleTypes.CLOUD, 4.5, 0.015);
                spiral(w, x, y, z, n, EnumParticleTypes.CRIT_MAGIC, 3.0, 2.5); }
            // Bypasses the helpers. It places n snowballs over an 8x8 square, 3 to 5 blocks up,
            // each with a downward speed of 0.2.
            case 4 -> { for (int i=0;i<n;i++) { double ox=( RNG.nextDouble()-0.5)*8;
                double oz=(RNG.nextDouble()-0.5)*8; w.func_175688_a(EnumParticleTypes.SNOWBALL,
                x+ox, y+3+RNG.nextDouble()*2, z+oz, 0, -0.2, 0); }
                ring(w, x, y+0.1, z, n, EnumParticleTypes.CLOUD, 5.0, 0.01); }
            case 5 -> { spiral(w, x, y, z, n*2, EnumParticleTypes.END_ROD, 2.5, 4);
                ring(w, x, y+0.1, z, n*3, EnumParticleTypes.CLOUD, 5.5, 0.02);
                // Eight snow arcs every 45 degrees around the anchor.
                for (int i=0;i<8;i++) { Vec3d dir = rotateY(L, i*45);
                    slashH(w, x, y+1.1, z, dir, n, EnumParticleTypes.SNOWBALL, 3); }
                impact(w, x, y+1.3, z, n*2, EnumParticleTypes.CRIT_MAGIC);
                burst(w, x, y+1.5, z, n*2, EnumParticleTypes.END_ROD, 2.5); }
        }
    }

    // ═══ Heavenly Demon Art (DARK — crimson pulses, dark burst) ═════════════
    private static void heavenlyDemonArt(World w, int t, double x, double y, double z, Vec3d L, int n) {
        switch (t) {
            case 0 -> { impact(w, x+L.field_72450_a*1.8, y+1, z+L.field_72449_c*1.8, n*2, EnumParticleTypes.CRIT_MAGIC);
                burst(w, x+L.field_72450_a*1.8, y+1, z+L.field_72449_c*1.8, n, EnumParticleTypes.SMOKE_NORMAL, 0.6); }
            case 1 -> { shockwaveFront(w, x, y+0.5, z, L, n*2, EnumParticleTypes.CRIT_MAGIC, 2.2);
                impact(w, x+L.field_72450_a*2.2, y+1, z+L.field_72449_c*2.2, n*2, EnumParticleTypes.SMOKE_LARGE); }
            case 2 -> { lineForward(w, x, y+0.8, z, L, n*2, EnumParticleTypes.SMOKE_LARGE, 7);
                lineForward(w, x, y+1, z, L, n, EnumParticleTypes.CRIT_MAGIC, 6.5);
                impact(w, x+L.field_72450_a*6.5, y+1, z+L.field_72449_c*6.5, n, EnumParticleTypes.SPELL_WITCH); }
            // Counts grow with i: for n = 10 the five impacts get 5, 6, 7, 8 and 9 particles. They
            // sit 1.5 to 2.5 blocks ahead.
            case 3 -> { for (int i=0;i<5;i++) { double off=i*0.25; impact(w,x+L.field_72450_a*(1.5+off),y+1+RNG.nextDouble()*0.4,z+L.field_72449_c*(1.5+off),n/2+i,EnumParticleTypes.CRIT_MAGIC); }
                burst(w, x+L.field_72450_a*2, y+1, z+L.field_72449_c*2, n, EnumParticleTypes.SMOKE_NORMAL, 1.0); }
            case 4 -> { ring(w, x, y+0.1, z, n*2, EnumParticleTypes.SMOKE_LARGE, 5.0, 0.0);
                // The crack starts at the anchor rather than ahead, running 4 blocks along the
                // look.
                groundCrack(w, x, y, z, L, n, EnumParticleTypes.CRIT_MAGIC, 4.0);
                burst(w, x, y+1, z, n*2, EnumParticleTypes.SPELL_WITCH, 4.0); }
            case 5 -> { spiral(w, x, y, z, n*3, EnumParticleTypes.SMOKE_LARGE, 3.5, 5);
                ring(w, x, y+0.1, z, n*3, EnumParticleTypes.CRIT_MAGIC, 7.0, 0.1);
                ring(w, x, y+1.5, z, n*2, EnumParticleTypes.SPELL_WITCH, 6.0, 0.12);
                impact(w, x+L.field_72450_a*2.5, y+1, z+L.field_72449_c*2.5, n*4, EnumParticleTypes.CRIT_MAGIC);
                burst(w, x, y+2.2, z, n*3, EnumParticleTypes.SMOKE_LARGE, 3.0); }
        }
    }

    // ═══ Flowing Cloud Sword (WIND — cloud arcs, wind spirals) ══════════════
    private static void flowingCloudSword(World w, int t, double x, double y, double z, Vec3d L, int n) {
        switch (t) {
            case 0 -> { slashH(w, x, y+1.1, z, L, n/2, EnumParticleTypes.CLOUD, 1.7);
                impact(w, x+L.field_72450_a*2.3, y+1, z+L.field_72449_c*2.3, n/3, EnumParticleTypes.SPELL_INSTANT); }
            case 1 -> { lineForward(w, x, y+1, z, L, n, EnumParticleTypes.CLOUD, 5);
                slashH(w, x+L.field_72450_a*2, y+1.1, z+L.field_72449_c*2, L, n*2/3, EnumParticleTypes.SPELL_INSTANT, 1.8); }
            case 2 -> { for (int i=-1;i<=1;i++) { Vec3d dir = rotateY(L, i*20);
                slashH(w, x, y+1.1, z, dir, n*2/3, EnumParticleTypes.CLOUD, 2.0); }
                impact(w, x, y+1, z, n/2, EnumParticleTypes.SPELL_INSTANT); }
            case 3 -> { ring(w, x, y+1, z, n*2, EnumParticleTypes.END_ROD, 4.5, 0.02);
                slashH(w, x, y+1.2, z, L, n*2, EnumParticleTypes.CLOUD, 4.5); }
            case 4 -> { lineForward(w, x, y+1, z, L, n*3, EnumParticleTypes.CLOUD, 11);
                lineForward(w, x, y+1, z, L, n, EnumParticleTypes.SPELL_INSTANT, 10.5); }
            case 5 -> { spiral(w, x, y, z, n*2, EnumParticleTypes.CLOUD, 3, 4);
                ring(w, x, y+0.1, z, n*3, EnumParticleTypes.SPELL_INSTANT, 5.5, 0.02);
                for (int i=0;i<8;i++) { Vec3d dir = rotateY(L, i*45);
                    slashH(w, x, y+1.1, z, dir, n, EnumParticleTypes.CLOUD, 3); }
                impact(w, x, y+1.3, z, n*2, EnumParticleTypes.END_ROD); }
        }
    }

    // ═══ Thunder Dragon Art (THUNDER — lightning beams, bolts) ══════════════
    private static void thunderDragonArt(World w, int t, double x, double y, double z, Vec3d L, int n) {
        switch (t) {
            case 0 -> { impact(w, x+L.field_72450_a*2, y+1, z+L.field_72449_c*2, n*2, EnumParticleTypes.CRIT_MAGIC);
                burst(w, x+L.field_72450_a*2, y+1, z+L.field_72449_c*2, n/2, EnumParticleTypes.END_ROD, 0.6); }
            case 1 -> { lineForward(w, x, y+0.8, z, L, n*3, EnumParticleTypes.END_ROD, 7);
                lineForward(w, x, y+1, z, L, n, EnumParticleTypes.CRIT_MAGIC, 6.5);
                impact(w, x+L.field_72450_a*6.5, y+1, z+L.field_72449_c*6.5, n*2, EnumParticleTypes.CRIT_MAGIC); }
            case 2 -> { lineForward(w, x, y+1, z, L, n*2, EnumParticleTypes.END_ROD, 4);
                impact(w, x+L.field_72450_a*3.5, y+1, z+L.field_72449_c*3.5, n*2, EnumParticleTypes.CRIT_MAGIC);
                burst(w, x+L.field_72450_a*3.5, y+1, z+L.field_72449_c*3.5, n, EnumParticleTypes.SPELL_INSTANT, 1.0); }
            // Six impacts 0.2 apart, from 1.5 to 2.5 blocks ahead, each at a random height from
            // y+1 to y+1.4.
            case 3 -> { for (int i=0;i<6;i++) { double off=i*0.2; impact(w,x+L.field_72450_a*(1.5+off),y+1+RNG.nextDouble()*0.4,z+L.field_72449_c*(1.5+off),n/2,EnumParticleTypes.CRIT_MAGIC); } }
            case 4 -> { ring(w, x, y+0.1, z, n*2, EnumParticleTypes.END_ROD, 5.0, 0.0);
                ring(w, x, y+1.2, z, n*2, EnumParticleTypes.CRIT_MAGIC, 4.5, 0.03);
                // Six impacts at 60-degree steps on a radius-4 circle. They are fixed to world
                // axes and do not turn with the look.
                for (int i=0;i<6;i++) { double a=i*Math.PI*2/6; double sx=x+Math.cos(a)*4, sz=z+Math.sin(a)*4;
                    impact(w,sx,y+1,sz,n/2,EnumParticleTypes.CRIT_MAGIC); } }
            case 5 -> { spiral(w, x, y, z, n*3, EnumParticleTypes.END_ROD, 4, 5);
                ring(w, x, y+0.1, z, n*3, EnumParticleTypes.CRIT_MAGIC, 7.0, 0.1);
                lineForward(w, x, y+1, z, L, n*3, EnumParticleTypes.END_ROD, 9);
                impact(w, x+L.field_72450_a*4, y+1, z+L.field_72449_c*4, n*3, EnumParticleTypes.CRIT_MAGIC);
                burst(w, x, y+2, z, n*2, EnumParticleTypes.SPELL_INSTANT, 2.5); }
        }
    }

    // ══ Indicador de congelamento ("frozen_N") ══════════════════════════════
    private static void frozenIndicator(World w, String key, double x, double y, double z) {
        // Index 7 skips the "frozen_" prefix. Text that fails to parse leaves strength 1. Example:
        // "frozen_6" gives s = 6 and n = 8.
        int s = 1; try { s = Integer.parseInt(key.substring(7)); } catch (Exception ignored) {}
        int n = 2 + s; // mais partículas conforme força
        impact(w, x, y+1, z, n, EnumParticleTypes.SNOWBALL);
        // Layers are added as strength grows. s of 5 or more adds a small ring, and 8 or more adds
        // a burst, so "frozen_6" gets the impact and ring but no burst. A strength of -2 or lower
        // makes n zero or negative, and nothing spawns.
        if (s >= 5) ring(w, x, y+0.1, z, n, EnumParticleTypes.CLOUD, 0.8, 0.02);
        if (s >= 8) burst(w, x, y+1.3, z, n, EnumParticleTypes.CRIT_MAGIC, 0.6);
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    /** Arco horizontal na altura dos olhos/cintura */
    static void slashH(World w, double x, double y, double z, Vec3d L,
                               int n, EnumParticleTypes type, double len) {
        // The horizontal perpendicular to the look, pointing to the player's right: for L = (0, 0,
        // 1) it is (-1, 0, 0). It is normalised, so the span ignores pitch. The forward bulge
        // below uses raw L.x and L.z, so it shrinks as the player looks up or down.
        Vec3d right = new Vec3d(-L.field_72449_c, 0, L.field_72450_a).func_72432_b();
        for (int i = 0; i < n; i++) {
            // t runs from -len/2 up to just below len/2. fw follows a cosine from +0.35·len down
            // toward -0.35·len, so the arc starts ahead on the left and sweeps behind on the
            // right. With n = 4 and len = 2, (t, fw) is (-1, 0.7), (-0.5, 0.49), (0, 0), (0.5,
            // -0.49).
            double t  = ((double)i/n - 0.5) * len;
            double fw = Math.cos((double)i/n * Math.PI) * (len * 0.35);
            // All points share height y and are pushed forward at a quarter of L with a slight
            // rise.
            w.func_175688_a(type,
                    x + right.field_72450_a*t + L.field_72450_a*fw, y, z + right.field_72449_c*t + L.field_72449_c*fw,
                    L.field_72450_a*0.25, 0.01, L.field_72449_c*0.25);
        }
    }

    /** Arco vertical (golpe de cima pra baixo) */
    static void slashV(World w, double x, double y, double z, Vec3d L,
                               int n, EnumParticleTypes type, double len) {
        // The particle at i = 0 sits len below y and len ahead; the last sits nearly len above y
        // and nearly len behind. All move forward at 0.2 of L and sink at 0.05. n of 0 spawns
        // nothing.
        for (int i = 0; i < n; i++) {
            double t  = ((double)i/n - 0.5) * len * 2;
            double fw = Math.cos((double)i/n * Math.PI) * len;
            w.func_175688_a(type,
                    x + L.field_72450_a*fw, y + t, z + L.field_72449_c*fw,
                    L.field_72450_a*0.2, -0.05, L.field_72449_c*0.2);
        }
    }

    /** Burst de impacto no ponto de colisão */
    static void impact(World w, double x, double y, double z,
                               int n, EnumParticleTypes type) {
        // Every particle starts at the same point with a random horizontal heading, horizontal
        // speed 0 to 0.5 and upward speed 0 to 0.3. The spread comes from velocity alone.
        for (int i = 0; i < n; i++) {
            double a = RNG.nextDouble() * Math.PI * 2;
            double s = RNG.nextDouble() * 0.5;
            w.func_175688_a(type, x, y, z, Math.cos(a)*s, RNG.nextDouble()*0.3, Math.sin(a)*s);
        }
    }

    /** Explosão radial 3D */
    static void burst(World w, double x, double y, double z,
                              int n, EnumParticleTypes type, double spread) {
        // Each velocity component is drawn uniformly from -spread/2 to +spread/2, so spread 0.5
        // gives at most ±0.25 per axis. All particles start at (x, y, z).
        for (int i = 0; i < n; i++) {
            w.func_175688_a(type, x,y,z,
                    (RNG.nextDouble()-0.5)*spread,
                    (RNG.nextDouble()-0.5)*spread,
                    (RNG.nextDouble()-0.5)*spread);
        }
    }

    /** Anel horizontal ao redor do jogador */
    static void ring(World w, double x, double y, double z,
                             int n, EnumParticleTypes type, double r, double vy) {
        // Points sit at equal angles 2π·i/n on a level circle of radius r, moving only vertically
        // at vy. With n = 4 and r = 2 they sit 2 blocks east, south, west and north. n of 0 or
        // less spawns nothing.
        for (int i = 0; i < n; i++) {
            double a = Math.PI*2*i/n;
            w.func_175688_a(type, x+Math.cos(a)*r, y, z+Math.sin(a)*r, 0, vy, 0);
        }
    }

    /** Espiral ascendente */
    static void spiral(World w, double x, double y, double z,
                               int n, EnumParticleTypes type, double r, double h) {
        // t goes from 0 to (n-1)/n. The angle makes three full turns over that range while height
        // climbs to just under h, at constant radius r. With n = 12, each step is a quarter turn.
        for (int i = 0; i < n; i++) {
            double t = (double)i/n;
            double a = t * Math.PI*2*3;
            w.func_175688_a(type, x+Math.cos(a)*r, y+t*h, z+Math.sin(a)*r, 0, 0.05, 0);
        }
    }

    /** Onda de choque frontal */
    static void shockwaveFront(World w, double x, double y, double z, Vec3d L,
                                       int n, EnumParticleTypes type, double r) {
        // base is the look's heading on the horizontal plane. Angles run from base - 90 degrees to
        // just under base + 90, a forward-facing half circle. Every particle starts at the same
        // point and spreads by its 0.3 speed along its own angle.
        double base = Math.atan2(L.field_72449_c, L.field_72450_a);
        for (int i = 0; i < n; i++) {
            double a = base - Math.PI/2 + Math.PI*i/n;
            w.func_175688_a(type, x, y, z, Math.cos(a)*0.3, 0.05, Math.sin(a)*0.3);
        }
    }

    /** Linha de partículas na direção do olhar */
    static void lineForward(World w, double x, double y, double z, Vec3d L,
                                    int n, EnumParticleTypes type, double len) {
        for (int i = 0; i < n; i++) {
            // Points run from the start out to len·(n-1)/n along L, including its vertical part,
            // each moving at a tenth of L. With n = 5 and len = 10 they sit at 0, 2, 4, 6 and 8
            // blocks.
            double t = (double)i/n * len;
            w.func_175688_a(type, x+L.field_72450_a*t, y+L.field_72448_b*t, z+L.field_72449_c*t,
                    L.field_72450_a*0.1, L.field_72448_b*0.1, L.field_72449_c*0.1);
        }
    }

    /** Rachadura no chão */
    static void groundCrack(World w, double x, double y, double z, Vec3d L,
                                    int n, EnumParticleTypes type, double len) {
        // Points step along the look's horizontal part to just under len. Each is nudged up to
        // 0.25 sideways along the normalised right vector, held 0.05 above y, and given small
        // random drift.
        Vec3d right = new Vec3d(-L.field_72449_c, 0, L.field_72450_a).func_72432_b();
        for (int i = 0; i < n; i++) {
            double t  = (double)i/n * len;
            double sp = (RNG.nextDouble()-0.5)*0.5;
            w.func_175688_a(type,
                    x+L.field_72450_a*t+right.field_72450_a*sp, y+0.05, z+L.field_72449_c*t+right.field_72449_c*sp,
                    (RNG.nextDouble()-0.5)*0.1, 0.04, (RNG.nextDouble()-0.5)*0.1);
        }
    }

    /** Meteoro caindo (de cima pra baixo) */
    static void meteorDrop(World w, double x, double y, double z,
                                   int n, EnumParticleTypes type, double h) {
        // Heights fall from y+h at i = 0 to y+h/n at the last particle. Each also gets a sideways
        // jitter of up to ±0.2, a downward speed of 0.3, and horizontal speed one tenth of its
        // jitter.
        for (int i = 0; i < n; i++) {
            double t = (double)i/n;
            double ox = (RNG.nextDouble()-0.5)*0.4, oz = (RNG.nextDouble()-0.5)*0.4;
            w.func_175688_a(type, x+ox, y+h*(1-t), z+oz, ox*0.1, -0.3, oz*0.1);
        }
    }

    /** Cópia fantasma (afterimage) do jogador */
    static void afterimage(World w, double x, double y, double z,
                                   int n, EnumParticleTypes type) {
        // Random points in a 0.5-wide column from y to y+1.8, drifting up slightly. The look
        // direction is not used.
        for (int i = 0; i < n; i++) {
            w.func_175688_a(type,
                    x + (RNG.nextDouble()-0.5)*0.5,
                    y + RNG.nextDouble()*1.8,
                    z + (RNG.nextDouble()-0.5)*0.5,
                    0, 0.01, 0);
        }
    }

    /** Anel orbital ao redor do jogador, girando com o tempo */
    static void orbitRing(World w, double x, double y, double z,
                                  float r, int n, EnumParticleTypes type) {
        // Returns at once for a non-positive count.
        if (n <= 0) return;
        // Milliseconds modulo 6283, divided by 1000, give a start angle from 0 to 6.282 radians.
        // Called repeatedly, the ring therefore turns once about every 6.283 seconds.
        double angle = (System.currentTimeMillis() % 6283) / 1000.0;
        for (int i = 0; i < n; i++) {
            double a = angle + Math.PI*2*i/n;
            w.func_175688_a(type, x+Math.cos(a)*r, y, z+Math.sin(a)*r, 0, 0.01, 0);
        }
    }

    /**
     * Rotates v about the vertical axis, keeping its y part and its length. Positive degrees turn
     * (0, 0, 1) toward +x: 90 gives (1, 0, 0), and -90 gives (-1, 0, 0).
     */
    private static Vec3d rotateY(Vec3d v, double deg) {
        double rad = Math.toRadians(deg);
        double cos = Math.cos(rad), sin = Math.sin(rad);
        return new Vec3d(v.field_72450_a*cos + v.field_72449_c*sin, v.field_72448_b,
                -v.field_72450_a*sin + v.field_72449_c*cos);
    }

    // ── Moonlight Particle (custom) ───────────────────────────────────────────

    /** Moonlight burst — particles spreading outward. */
    static void moonlightCustom(World w, double x, double y, double z, int n, float scale, int maxAge) {
        // When ParticleMoonlight reports not ready, this returns without drawing. Each particle
        // gets a random heading with horizontal speed 0.05 to 0.1 and upward speed 0.02 to 0.05.
        // scale and maxAge are passed through unchanged.
        if (!ParticleMoonlight.isReady()) return;
        for (int i = 0; i < n; i++) {
            double a = RNG.nextDouble() * Math.PI * 2;
            double s = 0.05 + RNG.nextDouble() * 0.05;
            ParticleMoonlight.spawn(w, x, y, z,
                Math.cos(a)*s, 0.02 + RNG.nextDouble()*0.03, Math.sin(a)*s,
                scale, maxAge);
        }
    }

    /** Moonlight trail — particles along a direction. */
    static void moonlightTrail(World w, double x, double y, double z, Vec3d L, int n, double len, float scale, int maxAge) {
        // Same readiness guard. Points step along L's horizontal part to just under len at a fixed
        // height, drifting forward at 0.05 of L.
        if (!ParticleMoonlight.isReady()) return;
        for (int i = 0; i < n; i++) {
            double t = (double)i / n * len;
            ParticleMoonlight.spawn(w, x+L.field_72450_a*t, y, z+L.field_72449_c*t,
                L.field_72450_a*0.05, 0.01, L.field_72449_c*0.05, scale, maxAge);
        }
    }

    // ═══ Gathering Ten Thousand Shadows (SHADOW) ═════════════════════════════
    private static void shadowGathering(World w, int t, double x, double y, double z, Vec3d L, int n) {
        // Uses the world's random source instead of RNG. Cases 1, 3 and 4 and the outer ring in
        // case 5 use fixed counts, so only case 0, case 2 and the beam in case 5 scale with n.
        Random r = w.field_73012_v;
        switch (t) {
            case 0 -> { // shadow trail
                // n + 6 steps of 0.55 blocks: n = 10 gives 16 points reaching 8.25 blocks. Each
                // step adds a witch particle with slight height jitter and a smoke particle.
                for (int i = 0; i < n + 6; i++) {
                    double dist = i * 0.55;
                    w.func_175688_a(EnumParticleTypes.SPELL_WITCH,
                            x + L.field_72450_a * dist, y + 1.0 + (r.nextDouble() - 0.5) * 0.3, z + L.field_72449_c * dist,
                            0, 0.02, 0);
                    w.func_175688_a(EnumParticleTypes.SMOKE_NORMAL,
                            x + L.field_72450_a * dist, y + 1.0, z + L.field_72449_c * dist, 0, 0.01, 0);
                }
            }
            case 1 -> { // expanding ring of shadow energy
                // 24 headings 15 degrees apart cover the full circle, each with a random radius
                // from 1 to 3.5. Velocity is a tenth of the offset, so farther particles move
                // outward faster.
                for (int i = 0; i < 24; i++) {
                    double ang = Math.toRadians(i * 15);
                    double rad = 1.0 + r.nextDouble() * 2.5;
                    double rx = Math.cos(ang) * rad;
                    double rz = Math.sin(ang) * rad;
                    w.func_175688_a(EnumParticleTypes.SPELL_WITCH, x + rx, y + 1, z + rz,
                            rx * 0.1, 0.05, rz * 0.1);
                    w.func_175688_a(EnumParticleTypes.SMOKE_LARGE, x + rx * 0.5, y + 1, z + rz * 0.5,
                            0, 0.03, 0);
                }
            }
            case 2 -> { // three parallel dark lines forward
                for (int i = 0; i < n + 8; i++) {
                    double dist = i * 0.48;
                    // Three rows at side offsets 0, 0.4 and -0.4. perp is built from unnormalised
                    // L, so the row gap shrinks as L's horizontal length shrinks with pitch.
                    for (double side : new double[]{0, 0.4, -0.4}) {
                        Vec3d perp = new Vec3d(-L.field_72449_c * side, 0, L.field_72450_a * side);
                        w.func_175688_a(EnumParticleTypes.SMOKE_LARGE,
                                x + L.field_72450_a * dist + perp.field_72450_a, y + 0.8, z + L.field_72449_c * dist + perp.field_72449_c,
                                0, 0.02, 0);
                        w.func_175688_a(EnumParticleTypes.CRIT_MAGIC,
                                x + L.field_72450_a * dist + perp.field_72450_a, y + 0.8, z + L.field_72449_c * dist + perp.field_72449_c,
                                0, 0.04, 0);
                    }
                }
            }
            case 3 -> { // rising shadow column
                // 30 steps of 12 degrees make one full turn at radius 1.2, while height climbs
                // from 0 to about 2.42.
                for (int i = 0; i < 30; i++) {
                    double ang = Math.toRadians(i * 12);
                    double rad = 1.2;
                    double rx = Math.cos(ang) * rad, rz = Math.sin(ang) * rad;
                    double ry = (i / 30.0) * 2.5;
                    w.func_175688_a(EnumParticleTypes.SPELL_WITCH,
                            x + rx, y + ry, z + rz, rx * 0.02, 0.03, rz * 0.02);
                }
            }
            case 4 -> { // shadow fog around the player
                // 40 headings 9 degrees apart, each with a random radius from 2 to 6. The witch
                // particles sit at 0.6 of that radius and lower.
                for (int i = 0; i < 40; i++) {
                    double ang = Math.toRadians(i * 9);
                    double rad = 2.0 + r.nextDouble() * 4.0;
                    double rx = Math.cos(ang) * rad, rz = Math.sin(ang) * rad;
                    w.func_175688_a(EnumParticleTypes.SMOKE_LARGE,
                            x + rx, y + r.nextDouble() * 2.0, z + rz, 0, 0.01, 0);
                    w.func_175688_a(EnumParticleTypes.SPELL_WITCH,
                            x + rx * 0.6, y + r.nextDouble(), z + rz * 0.6, 0, 0.02, 0);
                }
            }
            case 5 -> {
                // Inward-moving outer ring
                for (int i = 0; i < 60; i++) {
                    // 60 headings 6 degrees apart at radius 5 to 8. Velocity is -0.35 times the
                    // offset, aimed at the centre, so speed grows with distance, from 1.75 to 2.8.
                    double ang = Math.toRadians(i * 6);
                    double rad = 5.0 + r.nextDouble() * 3.0;
                    double rx = Math.cos(ang) * rad, rz = Math.sin(ang) * rad;
                    double vx = -rx * 0.35, vz = -rz * 0.35;
                    w.func_175688_a(EnumParticleTypes.CRIT_MAGIC,
                            x + rx, y + 1.0 + r.nextDouble() * 1.5, z + rz, vx, 0.01, vz);
                    w.func_175688_a(EnumParticleTypes.SPELL_WITCH,
                            x + rx * 0.7, y + 1.0, z + rz * 0.7, vx * 0.5, 0.02, vz * 0.5);
                }
                // Shadow beam
                for (int i = 0; i < n + 12; i++) {
                    // n + 12 points 0.5 apart along the look; n = 10 reaches 10.5 blocks.
                    double dist = i * 0.5;
                    w.func_175688_a(EnumParticleTypes.SMOKE_LARGE,
                            x + L.field_72450_a * dist, y + 1.0, z + L.field_72449_c * dist, 0, 0.02, 0);
                }
            }
        }
    }

    // ═══ Heavenly Demon Divine Art (DARK/DIVINE) ═════════════════════════════
    private static void heavenlyDemonDivine(World w, int t, double x, double y, double z, Vec3d L, int n) {
        // Draws from the world's random source. Only case 0 scales with n; the other cases use
        // fixed counts.
        Random r = w.field_73012_v;
        switch (t) {
            case 0 -> { // crimson trail
                // n + 8 crimson points 0.5 apart. The flames use 0.8 of each distance, so their
                // trail ends at 0.8 of the crimson one's length.
                for (int i = 0; i < n + 8; i++) {
                    double dist = i * 0.5;
                    w.func_175688_a(EnumParticleTypes.CRIT_MAGIC,
                            x + L.field_72450_a * dist, y + 1.0 + (r.nextDouble() - 0.5) * 0.2, z + L.field_72449_c * dist,
                            L.field_72450_a * 0.1, 0.01, L.field_72449_c * 0.1);
                    w.func_175688_a(EnumParticleTypes.FLAME,
                            x + L.field_72450_a * dist * 0.8, y + 1.0, z + L.field_72449_c * dist * 0.8,
                            0, 0.02, 0);
                }
            }
            case 1 -> { // fan of crimson beams
                for (int i = -5; i <= 5; i++) {
                    // i*8 degrees is converted to radians and back, so the beams sit at -40 to 40
                    // degrees in 8-degree steps. That gives 11 beams of 6 points reaching 3.5
                    // blocks.
                    double ang = Math.toRadians(i * 8);
                    Vec3d dir = rotateY(L, Math.toDegrees(ang));
                    for (int j = 0; j < 6; j++) {
                        double dist = j * 0.7;
                        w.func_175688_a(EnumParticleTypes.CRIT_MAGIC,
                                x + dir.field_72450_a * dist, y + 0.9, z + dir.field_72449_c * dist,
                                0, 0.03, 0);
                    }
                }
            }
            case 2 -> { // 360 burst of energy
                // 32 headings of 11.25 degrees cover the circle. Each has a random radius up to
                // 3.5 and an outward speed of 0.2 times its offset.
                for (int i = 0; i < 32; i++) {
                    double ang = Math.toRadians(i * 11.25);
                    double rad = r.nextDouble() * 3.5;
                    double rx = Math.cos(ang) * rad, rz = Math.sin(ang) * rad;
                    w.func_175688_a(EnumParticleTypes.CRIT_MAGIC, x + rx, y + 1, z + rz,
                            rx * 0.2, 0.08, rz * 0.2);
                    w.func_175688_a(EnumParticleTypes.FLAME, x + rx * 0.4, y + 1, z + rz * 0.4,
                            rx * 0.05, 0.05, rz * 0.05);
                }
            }
            case 3 -> { // rain from above
                // 30 particles in a 5x5 square, at heights from just above y up to y+4, all
                // falling at 0.1.
                for (int i = 0; i < 30; i++) {
                    double rx = (r.nextDouble() - 0.5) * 5.0;
                    double ry = r.nextDouble() * 4.0;
                    double rz = (r.nextDouble() - 0.5) * 5.0;
                    w.func_175688_a(EnumParticleTypes.SPELL_MOB, x + rx, y + 4.0 - ry, z + rz,
                            0, -0.1, 0);
                }
            }
            case 4 -> { // rising power aura
                // 48 headings of 7.5 degrees at radius 3 to 6.5. Crimson particles sit 0 to 2
                // blocks up, with smoke closer in and lower.
                for (int i = 0; i < 48; i++) {
                    double ang = Math.toRadians(i * 7.5);
                    double rad = 3.0 + r.nextDouble() * 3.5;
                    double rx = Math.cos(ang) * rad, rz = Math.sin(ang) * rad;
                    w.func_175688_a(EnumParticleTypes.CRIT_MAGIC,
                            x + rx, y + r.nextDouble() * 2.0, z + rz, 0, 0.02, 0);
                    w.func_175688_a(EnumParticleTypes.SMOKE_NORMAL,
                            x + rx * 0.6, y + r.nextDouble(), z + rz * 0.6, 0, 0.01, 0);
                }
            }
            case 5 -> {
                // Power vortex
                for (int i = 0; i < 64; i++) {
                    // 64 headings 5.6 degrees apart end at 352.8, just short of a full turn.
                    // Radius is 4 to 8, and velocity of -0.3 times the offset sends the crimson
                    // particles inward.
                    double ang = Math.toRadians(i * 5.6);
                    double rad = 4.0 + r.nextDouble() * 4.0;
                    double rx = Math.cos(ang) * rad, rz = Math.sin(ang) * rad;
                    w.func_175688_a(EnumParticleTypes.CRIT_MAGIC,
                            x + rx, y + 1.0 + r.nextDouble() * 2.0, z + rz,
                            -rx * 0.3, 0.05, -rz * 0.3);
                    w.func_175688_a(EnumParticleTypes.FLAME,
                            x + rx * 0.5, y + 1.0, z + rz * 0.5,
                            -rx * 0.1, 0.08, -rz * 0.1);
                }
                // Energy beam
                for (int i = 0; i < 20; i++) {
                    // 20 points 0.6 apart, so the beam ends at 11.4 blocks regardless of n.
                    double dist = i * 0.6;
                    w.func_175688_a(EnumParticleTypes.CRIT_MAGIC,
                            x + L.field_72450_a * dist, y + 1.0, z + L.field_72449_c * dist,
                            0, 0.03, 0);
                }
            }
        }
    }

    // ═══ Azure Thunder Divine Art (THUNDER/DIVINE — divine lightning) ══════════
    private static void azureThunderDivine(World w, int t, double x, double y, double z, Vec3d L, int n) {
        // Again uses the world's random source. Only case 0 scales with n.
        Random r = w.field_73012_v;
        switch (t) {
            case 0 -> { // lightning trail forward
                // n + 10 points 0.45 apart. The crit line gets up to ±0.075 of sideways jitter,
                // and the end-rod line runs unjittered beside it.
                for (int i = 0; i < n + 10; i++) {
                    double dist = i * 0.45;
                    double jx = (r.nextDouble() - 0.5) * 0.15, jz = (r.nextDouble() - 0.5) * 0.15;
                    w.func_175688_a(EnumParticleTypes.CRIT,
                            x + L.field_72450_a * dist + jx, y + 1.0, z + L.field_72449_c * dist + jz,
                            L.field_72450_a * 0.25, 0, L.field_72449_c * 0.25);
                    w.func_175688_a(EnumParticleTypes.END_ROD,
                            x + L.field_72450_a * dist, y + 1.0, z + L.field_72449_c * dist,
                            L.field_72450_a * 0.15, 0.01, L.field_72449_c * 0.15);
                }
            }
            case 1 -> { // trail behind the player
                for (int i = 0; i < 20; i++) {
                    double dist = i * 0.25;
                    w.func_175688_a(EnumParticleTypes.CRIT,
                            x - L.field_72450_a * dist, y + 1.0, z - L.field_72449_c * dist, 0, 0.05, 0);
                    w.func_175688_a(EnumParticleTypes.END_ROD,
                            x - L.field_72450_a * dist, y + 0.5, z - L.field_72449_c * dist, 0, 0.02, 0);
                }
            }
            case 2 -> { // wide lightning slash
                // Angles -60 to 60 in 5-degree steps give 25 directions, each with 5 crits out to
                // 2.4 blocks: 125 particles in all.
                for (int ang = -60; ang <= 60; ang += 5) {
                    Vec3d dir = rotateY(L, ang);
                    for (int i = 0; i < 5; i++) {
                        double dist = i * 0.6;
                        double jx = (r.nextDouble() - 0.5) * 0.2, jz = (r.nextDouble() - 0.5) * 0.2;
                        w.func_175688_a(EnumParticleTypes.CRIT,
                                x + dir.field_72450_a * dist + jx, y + 1.0, z + dir.field_72449_c * dist + jz,
                                0, 0.02, 0);
                    }
                }
            }
            case 3 -> { // lightning storm falling around
                // 40 headings 9 degrees apart at a random radius up to 4.5. Particles start 3 to
                // 4.5 blocks up and fall at 0.25.
                for (int i = 0; i < 40; i++) {
                    double ang = Math.toRadians(i * 9);
                    double rad = r.nextDouble() * 4.5;
                    double rx = Math.cos(ang) * rad, rz = Math.sin(ang) * rad;
                    w.func_175688_a(EnumParticleTypes.CRIT,
                            x + rx, y + 3.0 + r.nextDouble() * 1.5, z + rz,
                            0, -0.25, 0);
                }
            }
            case 4 -> { // focused vertical bolt
                // 30 steps from y+3 down to y+0.1. Crits are jittered up to ±0.25 and end rods by
                // half that, forming a tight falling column.
                for (int i = 0; i < 30; i++) {
                    double jx = (r.nextDouble() - 0.5) * 0.5, jz = (r.nextDouble() - 0.5) * 0.5;
                    double ry = 3.0 - (i * 0.1);
                    w.func_175688_a(EnumParticleTypes.CRIT,
                            x + jx, y + ry, z + jz, 0, -0.3, 0);
                    w.func_175688_a(EnumParticleTypes.END_ROD,
                            x + jx * 0.5, y + ry, z + jz * 0.5, 0, -0.2, 0);
                }
            }
            case 5 -> {
                // Falling lightning ring
                for (int i = 0; i < 72; i++) {
                    // 72 headings of 5 degrees form a full ring at radius 4 to 7.5. Crits start 3
                    // to 5 blocks up, falling at 0.3 and drifting inward, while end rods sit lower
                    // and closer.
                    double ang = Math.toRadians(i * 5);
                    double rad = 4.0 + r.nextDouble() * 3.5;
                    double rx = Math.cos(ang) * rad, rz = Math.sin(ang) * rad;
                    w.func_175688_a(EnumParticleTypes.CRIT,
                            x + rx, y + 3.0 + r.nextDouble() * 2.0, z + rz,
                            -rx * 0.05, -0.3, -rz * 0.05);
                    w.func_175688_a(EnumParticleTypes.END_ROD,
                            x + rx * 0.6, y + 1.0 + r.nextDouble(), z + rz * 0.6,
                            0, 0.02, 0);
                }
                // Divine beam
                for (int i = 0; i < 20; i++) {
                    // 20 points 0.55 apart: a 10.45-block beam regardless of n.
                    double dist = i * 0.55;
                    w.func_175688_a(EnumParticleTypes.CRIT,
                            x + L.field_72450_a * dist, y + 1.0, z + L.field_72449_c * dist,
                            L.field_72450_a * 0.2, 0.02, L.field_72449_c * 0.2);
                }
            }
        }
    }

    // ═══ Frozen Soul Art (ICE) ═══════════════════════════════════════════════
    private static void frozenSoulArt(World w, int t, double x, double y, double z, Vec3d L, int n) {
        // Uses the world's random source. Only case 0 scales with n.
        Random r = w.field_73012_v;
        switch (t) {
            case 0 -> { // frozen trail
                // n + 7 snow points 0.5 apart. Clouds follow at 0.7 of each distance, slightly
                // lower at y+0.9.
                for (int i = 0; i < n + 7; i++) {
                    double dist = i * 0.5;
                    w.func_175688_a(EnumParticleTypes.SNOW_SHOVEL,
                            x + L.field_72450_a * dist, y + 1.0 + (r.nextDouble() - 0.5) * 0.2, z + L.field_72449_c * dist,
                            L.field_72450_a * 0.1, 0.01, L.field_72449_c * 0.1);
                    w.func_175688_a(EnumParticleTypes.CLOUD,
                            x + L.field_72450_a * dist * 0.7, y + 0.9, z + L.field_72449_c * dist * 0.7, 0, 0.01, 0);
                }
            }
            case 1 -> { // fan of ice shards
                // Angles from -50 in 6-degree steps up to 46, because 52 fails the test. That
                // gives 17 directions of 6 points each, out to 2.75 blocks.
                for (int ang = -50; ang <= 50; ang += 6) {
                    Vec3d dir = rotateY(L, ang);
                    for (int i = 0; i < 6; i++) {
                        double dist = i * 0.55;
                        w.func_175688_a(EnumParticleTypes.SNOW_SHOVEL,
                                x + dir.field_72450_a * dist, y + 0.8, z + dir.field_72449_c * dist,
                                0, 0.02, 0);
                    }
                }
            }
            case 2 -> { // ice rising around the player
                // 28 headings of 12.8 degrees, the last at 345.6, each with a random radius up to
                // 3.5. Snow starts near the ground and rises at 0.15 to 0.4.
                for (int i = 0; i < 28; i++) {
                    double ang = Math.toRadians(i * 12.8);
                    double rad = r.nextDouble() * 3.5;
                    double rx = Math.cos(ang) * rad, rz = Math.sin(ang) * rad;
                    double vy = 0.15 + r.nextDouble() * 0.25;
                    w.func_175688_a(EnumParticleTypes.SNOW_SHOVEL,
                            x + rx, y + 0.1, z + rz, rx * 0.02, vy, rz * 0.02);
                    w.func_175688_a(EnumParticleTypes.CLOUD,
                            x + rx * 0.5, y + 0.5, z + rz * 0.5, 0, 0.03, 0);
                }
            }
            case 3 -> { // mini blizzard
                // 48 headings of 7.5 degrees at radius 2.5 to 5 form a band of slow-drifting snow
                // and cloud up to 1.5 blocks high.
                for (int i = 0; i < 48; i++) {
                    double ang = Math.toRadians(i * 7.5);
                    double rad = 2.5 + r.nextDouble() * 2.5;
                    double rx = Math.cos(ang) * rad, rz = Math.sin(ang) * rad;
                    w.func_175688_a(EnumParticleTypes.SNOW_SHOVEL,
                            x + rx, y + r.nextDouble() * 1.5, z + rz, 0, 0.01, 0);
                    w.func_175688_a(EnumParticleTypes.CLOUD,
                            x + rx * 0.7, y + r.nextDouble() * 0.8, z + rz * 0.7,
                            0, 0.005, 0);
                }
            }
            case 4 -> { // falling snow over a wide area
                // 60 flakes in a 9x9 square at heights 2 to 5 above y, falling at 0.12 with slight
                // sideways drift. Each cloud sits at half its flake's offsets.
                for (int i = 0; i < 60; i++) {
                    double rx = (r.nextDouble() - 0.5) * 9.0;
                    double rz = (r.nextDouble() - 0.5) * 9.0;
                    double ry = r.nextDouble() * 3.0;
                    w.func_175688_a(EnumParticleTypes.SNOW_SHOVEL,
                            x + rx, y + ry + 2.0, z + rz,
                            (r.nextDouble() - 0.5) * 0.08, -0.12, (r.nextDouble() - 0.5) * 0.08);
                    w.func_175688_a(EnumParticleTypes.CLOUD,
                            x + rx * 0.5, y + ry * 0.5, z + rz * 0.5, 0, 0.01, 0);
                }
            }
            case 5 -> {
                // Massive ice vortex
                for (int i = 0; i < 80; i++) {
                    // 80 headings of 4.5 degrees make a full circle at radius 4.5 to 8.5. Snow
                    // moves inward at 0.08 times its offset.
                    double ang = Math.toRadians(i * 4.5);
                    double rad = 4.5 + r.nextDouble() * 4.0;
                    double rx = Math.cos(ang) * rad, rz = Math.sin(ang) * rad;
                    w.func_175688_a(EnumParticleTypes.SNOW_SHOVEL,
                            x + rx, y + r.nextDouble() * 2.5, z + rz,
                            -rx * 0.08, 0.02, -rz * 0.08);
                    w.func_175688_a(EnumParticleTypes.CLOUD,
                            x + rx * 0.5, y + r.nextDouble(), z + rz * 0.5, 0, 0.01, 0);
                }
                // Frozen line forward
                for (int i = 0; i < 16; i++) {
                    // 16 points 0.65 apart: a 9.75-block line regardless of n.
                    double dist = i * 0.65;
                    w.func_175688_a(EnumParticleTypes.SNOW_SHOVEL,
                            x + L.field_72450_a * dist, y + 1.0, z + L.field_72449_c * dist,
                            0, 0.03, 0);
                }
            }
        }
    }

    // ═══ Psychic Arts Technique Particles (PSYCHIC POWER) ════════════════════
    private static void psychicArtsTech(World w, int t, double x, double y, double z, Vec3d L, int n) {
        // There is no default, so tiers above 5 or below 0 spawn nothing.
        Random r = w.field_73012_v;
        switch (t) {
            // Tiers 0 and 1 share this line: n + 8 steps of 0.5, with jittered witch particles
            // beside unjittered enchantment glyphs.
            case 0, 1 -> { // psychic line forward
                for (int i = 0; i < n + 8; i++) {
                    double dist = i * 0.5;
                    double jx = (r.nextDouble()-0.5)*0.2, jz = (r.nextDouble()-0.5)*0.2;
                    w.func_175688_a(EnumParticleTypes.SPELL_WITCH,
                            x + L.field_72450_a*dist + jx, y + 1, z + L.field_72449_c*dist + jz, 0, 0.03, 0);
                    w.func_175688_a(EnumParticleTypes.ENCHANTMENT_TABLE,
                            x + L.field_72450_a*dist, y + 1, z + L.field_72449_c*dist, 0, 0.02, 0);
                }
            }
            case 2 -> { // wide fan
                // -70 to 70 degrees in 7-degree steps, both ends included: 21 directions with 5
                // points each, out to 2.4 blocks.
                for (int ang = -70; ang <= 70; ang += 7) {
                    Vec3d dir = rotateY(L, ang);
                    for (int i = 0; i < 5; i++) {
                        double dist = i * 0.6;
                        w.func_175688_a(EnumParticleTypes.SPELL_WITCH,
                                x + dir.field_72450_a*dist, y + 1, z + dir.field_72449_c*dist, 0, 0.04, 0);
                    }
                }
            }
            case 3 -> { // narrowing spiral coming down
                // Over 24 steps of 15 degrees (one turn), radius shrinks by 0.04 per step from 1.2
                // to 0.28. Height drops from y+2.5 to y+0.66.
                for (int i = 0; i < 24; i++) {
                    double a = Math.toRadians(i * 15);
                    double rad = 1.2 - i * 0.04;
                    w.func_175688_a(EnumParticleTypes.SPELL_WITCH,
                            x + Math.cos(a)*rad, y + 2.5 - i * 0.08, z + Math.sin(a)*rad, 0, -0.05, 0);
                }
            }
            case 4 -> { // ring around the player
                // 32 glyphs on a fixed 1.5 radius at random heights from y+1 to y+2, rising at
                // 0.04.
                for (int i = 0; i < 32; i++) {
                    double a = Math.toRadians(i * 11.25);
                    w.func_175688_a(EnumParticleTypes.ENCHANTMENT_TABLE,
                            x + Math.cos(a)*1.5, y + 1 + r.nextDouble(), z + Math.sin(a)*1.5, 0, 0.04, 0);
                }
            }
            case 5 -> { // outward psychic burst
                // 48 headings of 7.5 degrees, each with a random radius up to 4 and an outward
                // speed of 0.15 times the offset.
                for (int i = 0; i < 48; i++) {
                    double a = Math.toRadians(i * 7.5);
                    double rad = r.nextDouble() * 4.0;
                    double rx = Math.cos(a)*rad, rz = Math.sin(a)*rad;
                    w.func_175688_a(EnumParticleTypes.SPELL_WITCH,
                            x + rx, y + 1 + r.nextDouble(), z + rz, rx*0.15, 0.05, rz*0.15);
                    w.func_175688_a(EnumParticleTypes.CRIT_MAGIC,
                            x + rx*0.5, y + 1, z + rz*0.5, 0, 0.08, 0);
                }
            }
        }
    }

    // ═══ Nine Heavenly Swords Technique Particles (SWORD QI) ════════════════
    private static void nineHeavenlySwordsTech(World w, int t, double x, double y, double z, Vec3d L, int n) {
        // Unlike most switches above, this one has a default. Tier 5 and any value outside 0..4,
        // negatives included, play the largest pattern.
        Random r = w.field_73012_v;
        switch (t) {
            case 0 -> { // wavy energy slash forward
                // n + 16 points 0.45 apart. wave sways sideways by sin(0.8·i)·0.18, and each even
                // step adds a crit. perp is not normalised, so the sway narrows as L's horizontal
                // part shrinks.
                for (int i = 0; i < n + 16; i++) {
                    double dist = i * 0.45;
                    double wave = Math.sin(i * 0.8) * 0.18;
                    Vec3d perp = new Vec3d(-L.field_72449_c, 0, L.field_72450_a);
                    w.func_175688_a(EnumParticleTypes.END_ROD,
                            x+L.field_72450_a*dist + perp.field_72450_a*wave, y+1.0 + (r.nextDouble()-0.5)*0.08,
                            z+L.field_72449_c*dist + perp.field_72449_c*wave, L.field_72450_a*0.4, 0, L.field_72449_c*0.4);
                    if (i % 2 == 0)
                        w.func_175688_a(EnumParticleTypes.CRIT,
                            x+L.field_72450_a*dist, y+1, z+L.field_72449_c*dist, L.field_72450_a*0.25, r.nextDouble()*0.04-0.02, L.field_72449_c*0.25);
                }
                // Two short side streaks, s = -1 and 1, start 1 block ahead. They fan out by
                // i·0.25·0.4, reaching 0.5 sideways at the sixth point when L is level.
                for (int s : new int[]{-1, 1}) {
                    Vec3d perp = new Vec3d(-L.field_72449_c*s*0.4, 0, L.field_72450_a*s*0.4);
                    for (int i = 0; i < 6; i++) {
                        double dist = i * 0.8 + 1;
                        w.func_175688_a(EnumParticleTypes.SPELL_INSTANT,
                            x+L.field_72450_a*dist + perp.field_72450_a*i*0.25, y+1, z+L.field_72449_c*dist + perp.field_72449_c*i*0.25,
                            0, 0.03, 0);
                    }
                }
            }
            case 1 -> { // two rings around + descending line
                // 24 end rods on a random 0.6 to 1.1 radius shoot outward at 0.35, with random
                // vertical offsets. The 32 glyphs below form a wider ring.
                for (int i = 0; i < 24; i++) {
                    double a = Math.toRadians(i * 15), rad = 0.6 + r.nextDouble()*0.5;
                    double vy = (r.nextDouble()-0.5)*0.4;
                    w.func_175688_a(EnumParticleTypes.END_ROD,
                        x+Math.cos(a)*rad, y+1+vy, z+Math.sin(a)*rad,
                        Math.cos(a)*0.35, vy*0.5, Math.sin(a)*0.35);
                }
                for (int i = 0; i < 32; i++) {
                    double a = Math.toRadians(i * 11.25), rad = 1.0 + r.nextDouble()*0.4;
                    w.func_175688_a(EnumParticleTypes.SPELL_INSTANT,
                        x+Math.cos(a)*rad, y+1, z+Math.sin(a)*rad,
                        Math.cos(a)*0.25, 0.04, Math.sin(a)*0.25);
                }
                // n + 8 points 0.35 apart, dropping 0.04 per block of distance, so the line slopes
                // down ahead.
                for (int i = 0; i < n + 8; i++) {
                    double dist = i * 0.35;
                    w.func_175688_a(EnumParticleTypes.END_ROD,
                        x+L.field_72450_a*dist, y+1.2-dist*0.04, z+L.field_72449_c*dist, L.field_72450_a*0.2, -0.02, L.field_72449_c*0.2);
                }
            }
            case 2 -> { // triple blade fan
                // A centre blade plus two at ±15 degrees. The side blades get 0.7 of the length
                // and of the wave height.
                Vec3d[] dirs = { L, rotateY(L, 15), rotateY(L, -15) };
                double[] scales = { 1.0, 0.7, 0.7 };
                for (int di = 0; di < 3; di++) {
                    Vec3d d = dirs[di]; double sc = scales[di];
                    Vec3d perp = new Vec3d(-d.field_72449_c, 0, d.field_72450_a);
                    // The loop bound is a double. With n = 10 the centre blade runs 24 points, and
                    // each side runs while i < 16.8, so 17 points.
                    for (int i = 0; i < (n + 14) * sc; i++) {
                        double dist = i * 0.5;
                        double wave = Math.sin(i * 0.6) * 0.22 * sc;
                        w.func_175688_a(EnumParticleTypes.END_ROD,
                            x+d.field_72450_a*dist + perp.field_72450_a*wave, y+0.95+(r.nextDouble()-0.5)*0.12,
                            z+d.field_72449_c*dist + perp.field_72449_c*wave, d.field_72450_a*0.28, 0.01, d.field_72449_c*0.28);
                        if (i % 3 == 0)
                            w.func_175688_a(EnumParticleTypes.SPELL_INSTANT,
                                x+d.field_72450_a*dist, y+1, z+d.field_72449_c*dist, 0, 0.02, 0);
                    }
                }
            }
            case 3 -> { // straight thrust + ring at the tip
                // n + 18 points 0.48 apart with tiny jitter. Each even step adds one crit rising
                // above the line and one falling below it.
                for (int i = 0; i < n + 18; i++) {
                    double dist = i * 0.48;
                    double jx = (r.nextDouble()-0.5)*0.08, jz = (r.nextDouble()-0.5)*0.08;
                    w.func_175688_a(EnumParticleTypes.END_ROD,
                        x+L.field_72450_a*dist+jx, y+1, z+L.field_72449_c*dist+jz, L.field_72450_a*0.35, 0, L.field_72449_c*0.35);
                    if (i % 2 == 0) {
                        w.func_175688_a(EnumParticleTypes.CRIT,
                            x+L.field_72450_a*dist, y+1.4+r.nextDouble()*0.6, z+L.field_72449_c*dist, 0, 0.12, 0);
                        w.func_175688_a(EnumParticleTypes.CRIT,
                            x+L.field_72450_a*dist, y+0.6-r.nextDouble()*0.4, z+L.field_72449_c*dist, 0, -0.1, 0);
                    }
                }
                // 20 turns of 18 degrees form a full radius-0.8 ring centred 4 blocks ahead, each
                // point moving outward at 0.3.
                for (int i = 0; i < 20; i++) {
                    var dir = rotateY(L, i*18);
                    w.func_175688_a(EnumParticleTypes.SPELL_INSTANT,
                        x+L.field_72450_a*4+dir.field_72450_a*0.8, y+1, z+L.field_72449_c*4+dir.field_72449_c*0.8,
                        dir.field_72450_a*0.3, 0.04, dir.field_72449_c*0.3);
                }
            }
            case 4 -> { // nine stabs + converging ring
                // Nine stabs at 40-degree steps around the look line. The offset radius shrinks
                // from 0.56 for stab 0 to 0.24 for stab 8, while distance grows from 1.5 to 2.7
                // blocks.
                for (int stab = 0; stab < 9; stab++) {
                    double ang = Math.toRadians(stab * 40);
                    double rad = 0.2 + (9-stab) * 0.04;
                    double ox = Math.cos(ang)*rad, oz = Math.sin(ang)*rad;
                    double dist = 1.5 + stab * 0.15;
                    for (int j = 0; j < 4; j++) {
                        w.func_175688_a(EnumParticleTypes.CRIT,
                            x+L.field_72450_a*dist+ox+(r.nextDouble()-0.5)*0.1, y+1+(r.nextDouble()-0.5)*0.2,
                            z+L.field_72449_c*dist+oz+(r.nextDouble()-0.5)*0.1,
                            L.field_72450_a*0.1, 0.04, L.field_72449_c*0.1);
                    }
                    w.func_175688_a(EnumParticleTypes.SPELL_INSTANT,
                            x+L.field_72450_a*dist+ox, y+1, z+L.field_72449_c*dist+oz, 0, 0.06, 0);
                }
                // 28 end rods at a random radius of 0.5 to 1.7 around the point 2 ahead, moving
                // inward at 0.25.
                for (int i = 0; i < 28; i++) {
                    double a = Math.toRadians(i * 12.85), rad = 0.5+r.nextDouble()*1.2;
                    w.func_175688_a(EnumParticleTypes.END_ROD,
                        x+L.field_72450_a*2+Math.cos(a)*rad, y+1, z+L.field_72449_c*2+Math.sin(a)*rad,
                        -Math.cos(a)*0.25, 0.06, -Math.sin(a)*0.25);
                }
            }
            default -> { // rings, forward beam, falling blades, 12 radial blades
                // 48 end rods at radius 5 to 8, starting 15 degrees off and stepping 7.5. Later
                // steps sit higher, 2.5 to 4.38 up, and fall faster, -0.1 to -0.194. All drift
                // inward with a small push along L.
                for (int i = 0; i < 48; i++) {
                    double a = Math.toRadians(i * 7.5 + 15), rad = 5.0+r.nextDouble()*3.0;
                    double vy = -0.1-i*0.002;
                    w.func_175688_a(EnumParticleTypes.END_ROD,
                        x+Math.cos(a)*rad, y+2.5+i*0.04, z+Math.sin(a)*rad,
                        -Math.cos(a)*0.3+L.field_72450_a*0.05, vy,
                        -Math.sin(a)*0.3+L.field_72449_c*0.05);
                }
                // 48 steps of 0.5 give a 23.5-block beam made of three parallel lines. A glyph
                // marks each step, and a falling crit is added on even steps.
                for (int i = 0; i < 48; i++) {
                    double dist = i * 0.5;
                    double jx = (r.nextDouble()-0.5)*0.12, jz = (r.nextDouble()-0.5)*0.12;
                    for (int k = -1; k <= 1; k++) {
                        // rotateY(L, 90) is a sideways vector. Scaled by -0.12, 0 and 0.12, it
                        // spaces the three lines apart.
                        var offset = rotateY(L, 90).func_186678_a(k*0.12);
                        w.func_175688_a(EnumParticleTypes.END_ROD,
                            x+L.field_72450_a*dist+offset.field_72450_a+jx, y+1, z+L.field_72449_c*dist+offset.field_72449_c+jz,
                            L.field_72450_a*0.4, 0, L.field_72449_c*0.4);
                    }
                    if (i % 2 == 0)
                        w.func_175688_a(EnumParticleTypes.CRIT,
                            x+L.field_72450_a*dist+(r.nextDouble()-0.5)*0.3, y+4+r.nextDouble()*3,
                            z+L.field_72449_c*dist+(r.nextDouble()-0.5)*0.3, 0, -0.4, 0);
                    w.func_175688_a(EnumParticleTypes.SPELL_INSTANT,
                            x+L.field_72450_a*dist, y+1, z+L.field_72449_c*dist, 0, 0.03, 0);
                }
                // Rings of radius 2.5, 6.0 and 9.5 with 48, 64 and 80 points. Only the outer ring
                // adds crits, at 0.7 of its radius.
                for (int ring = 0; ring < 3; ring++) {
                    double rad = 2.5 + ring*3.5; int pointCount = 48+ring*16;
                    for (int i = 0; i < pointCount; i++) {
                        double ang = Math.toRadians(i*(360.0/pointCount)), rx = Math.cos(ang)*rad, rz = Math.sin(ang)*rad;
                        w.func_175688_a(EnumParticleTypes.END_ROD,
                            x+rx, y+0.9+r.nextDouble()*1.5, z+rz, -rx*0.1, 0.05+ring*0.02, -rz*0.1);
                        if (ring == 2) w.func_175688_a(EnumParticleTypes.CRIT,
                            x+rx*0.7, y+1, z+rz*0.7, -rx*0.05, 0.08, -rz*0.05);
                    }
                }
                // 80 end rods scattered over an 18x18 square 8 to 12 blocks up, falling at 0.4 to
                // 0.6 and drifting toward the centre.
                for (int i = 0; i < 80; i++) {
                    double rx = (r.nextDouble()-0.5)*18, rz = (r.nextDouble()-0.5)*18;
                    double vy = -0.4-r.nextDouble()*0.2;
                    w.func_175688_a(EnumParticleTypes.END_ROD,
                        x+rx, y+8+r.nextDouble()*4, z+rz, rx*-0.025, vy, rz*-0.025);
                    if (i % 3 == 0)
                        w.func_175688_a(EnumParticleTypes.SPELL_INSTANT,
                            x+rx*0.5, y+4+r.nextDouble()*3, z+rz*0.5, 0, -0.2, 0);
                }
                // 12 blades every 30 degrees, 16 points each out to 9 blocks. They are fixed to
                // world axes rather than to the look.
                for (int blade = 0; blade < 12; blade++) {
                    double ang = Math.toRadians(blade*30), bx = Math.cos(ang), bz = Math.sin(ang);
                    for (int i = 0; i < 16; i++) {
                        double dist = i*0.6;
                        w.func_175688_a(EnumParticleTypes.END_ROD,
                            x+bx*dist, y+1+(r.nextDouble()-0.5)*0.15, z+bz*dist, bx*0.3, 0.01, bz*0.3);
                    }
                }
            }
        }
    }

    // ═══ Thousand Flash Fist Particles (HAND) ════════════════════════════════
    private static void thousandFlashParticles(World w, int t, double x, double y, double z, Vec3d L, int n) {
        // Only case 3 scales with n; the rest use fixed counts. The default covers tier 5 and
        // every other value.
        Random r = w.field_73012_v;
        switch (t) {
            case 0 -> { for (int i=0;i<6;i++) w.func_175688_a(EnumParticleTypes.END_ROD,x+L.field_72450_a*i*0.4,y+1,z+L.field_72449_c*i*0.4,L.field_72450_a*0.3,0.01,L.field_72449_c*0.3); }
            // s*8-16 gives five directions from -16 to 16 degrees, with 4 crits each out to 1.5
            // blocks.
            case 1 -> { for (int s=0;s<5;s++) { Vec3d d=rotateY(L,s*8-16); for(int i=0;i<4;i++) w.func_175688_a(EnumParticleTypes.CRIT,x+d.field_72450_a*i*0.5,y+1+(r.nextDouble()-0.5)*0.3,z+d.field_72449_c*i*0.5,d.field_72450_a*0.2,0,d.field_72449_c*0.2); }}
            // 12 end rods in a 2x2 square, 0.5 to 2 blocks up, drifting upward.
            case 2 -> { for (int i=0;i<12;i++) w.func_175688_a(EnumParticleTypes.END_ROD,x+(r.nextDouble()-0.5)*2,y+0.5+r.nextDouble()*1.5,z+(r.nextDouble()-0.5)*2,0,0.05,0); }
            case 3 -> { for (int i=0;i<n+8;i++) w.func_175688_a(EnumParticleTypes.SPELL_INSTANT,x+L.field_72450_a*i*0.4,y+1,z+L.field_72449_c*i*0.4,0,0.02,0); }
            // 40 headings of 9 degrees at radius 0.5 to 3, moving outward at 0.3.
            case 4 -> { for (int i=0;i<40;i++) { double ang=Math.toRadians(i*9),rad=0.5+r.nextDouble()*2.5; w.func_175688_a(EnumParticleTypes.CRIT,x+Math.cos(ang)*rad,y+1,z+Math.sin(ang)*rad,Math.cos(ang)*0.3,0.04,Math.sin(ang)*0.3); }}
            // 60 headings of 6 degrees at a random radius up to 5, moving outward at 0.35.
            default -> { for (int i=0;i<60;i++) { double ang=Math.toRadians(i*6),rad=r.nextDouble()*5.0; w.func_175688_a(EnumParticleTypes.END_ROD,x+Math.cos(ang)*rad,y+1+r.nextDouble()*1.5,z+Math.sin(ang)*rad,Math.cos(ang)*0.35,0.05,Math.sin(ang)*0.35); }}
        }
    }

    // ═══ Iron Mountain Fist Particles (HAND) ═════════════════════════════════
    private static void ironMountainParticles(World w, int t, double x, double y, double z, Vec3d L, int n) {
        // Every case uses a fixed count, so n has no effect here. The default covers tier 5 and
        // every other value.
        Random r = w.field_73012_v;
        switch (t) {
            // 10 crits around the point one block along L (L is not scaled), rising at 0.08.
            case 0 -> { for (int i=0;i<10;i++) w.func_175688_a(EnumParticleTypes.CRIT,x+L.field_72450_a+(r.nextDouble()-0.5)*0.5,y+1,z+L.field_72449_c+(r.nextDouble()-0.5)*0.5,0,0.08,0); }
            case 1 -> { for (int i=0;i<36;i++) { double ang=Math.toRadians(i*10),rad=0.5+r.nextDouble()*3.5; w.func_175688_a(EnumParticleTypes.SMOKE_LARGE,x+Math.cos(ang)*rad,y+0.1,z+Math.sin(ang)*rad,Math.cos(ang)*0.2,0.02,Math.sin(ang)*0.2); }}
            // 20 crits in a 1.5-wide square, starting 3 to 5 blocks up and falling at 0.2.
            case 2 -> { for (int i=0;i<20;i++) w.func_175688_a(EnumParticleTypes.CRIT,x+(r.nextDouble()-0.5)*1.5,y+3+r.nextDouble()*2,z+(r.nextDouble()-0.5)*1.5,0,-0.2,0); }
            case 3 -> { for (int i=0;i<24;i++) { double ang=Math.toRadians(i*15),rad=1.0+r.nextDouble()*3.0; w.func_175688_a(EnumParticleTypes.SMOKE_LARGE,x+Math.cos(ang)*rad,y+0.5,z+Math.sin(ang)*rad,0,0.03,0); }}
            case 4 -> { for (int i=0;i<48;i++) { double ang=Math.toRadians(i*7.5),rad=r.nextDouble()*4.0; w.func_175688_a(EnumParticleTypes.CRIT,x+Math.cos(ang)*rad,y+1+r.nextDouble(),z+Math.sin(ang)*rad,Math.cos(ang)*0.25,0.06,Math.sin(ang)*0.25); }}
            // 64 headings of 5.6 degrees, each with a random radius up to 6. Each explosion
            // particle is paired with a crit at half its radius.
            default -> { for (int i=0;i<64;i++) { double ang=Math.toRadians(i*5.6),rad=r.nextDouble()*6.0; w.func_175688_a(EnumParticleTypes.EXPLOSION_NORMAL,x+Math.cos(ang)*rad,y+0.5+r.nextDouble()*2,z+Math.sin(ang)*rad,Math.cos(ang)*0.15,0.05,Math.sin(ang)*0.15); w.func_175688_a(EnumParticleTypes.CRIT,x+Math.cos(ang)*rad*0.5,y+1,z+Math.sin(ang)*rad*0.5,0,0.1,0); }}
        }
    }

    // ═══ Void Cloud Palm Particles (HAND) ════════════════════════════════════
    private static void voidCloudParticles(World w, int t, double x, double y, double z, Vec3d L, int n) {
        // Cases 0 and 1 and the default scale with n. The default also covers tier 5 and values
        // outside 0..4.
        Random r = w.field_73012_v;
        switch (t) {
            case 0 -> { for (int i=0;i<n+6;i++) w.func_175688_a(EnumParticleTypes.CLOUD,x+L.field_72450_a*i*0.55,y+1+(r.nextDouble()-0.5)*0.2,z+L.field_72449_c*i*0.55,L.field_72450_a*0.12,0.01,L.field_72449_c*0.12); }
            case 1 -> { for (int i=0;i<n+10;i++) w.func_175688_a(EnumParticleTypes.SPELL_INSTANT,x+L.field_72450_a*i*0.5,y+1,z+L.field_72449_c*i*0.5,L.field_72450_a*0.2,0,L.field_72449_c*0.2); }
            case 2 -> { for (int i=0;i<32;i++) { double ang=Math.toRadians(i*11.25),rad=r.nextDouble()*3.0; w.func_175688_a(EnumParticleTypes.CLOUD,x+Math.cos(ang)*rad,y+1,z+Math.sin(ang)*rad,Math.cos(ang)*0.1,0.02,Math.sin(ang)*0.1); }}
            // x and z both use cos(ang), so every cloud lies on the look line at signed distance
            // cos(ang)·dist. With angles from -50 to 300 degrees the cosine changes sign, so some
            // clouds land behind the anchor. All rise at 0.18 to 0.28.
            case 3 -> { for (int i=0;i<36;i++) { double ang=Math.toRadians(i*10-50),dist=2.0+r.nextDouble()*4.0; w.func_175688_a(EnumParticleTypes.CLOUD,x+Math.cos(ang)*dist*L.field_72450_a,y+0.5,z+Math.cos(ang)*dist*L.field_72449_c,0,0.18+r.nextDouble()*0.1,0); }}
            // 50 clouds in a 10x10 square 5 to 8 blocks up, sinking at 0.15.
            case 4 -> { for (int i=0;i<50;i++) w.func_175688_a(EnumParticleTypes.CLOUD,x+(r.nextDouble()-0.5)*10,y+5+r.nextDouble()*3,z+(r.nextDouble()-0.5)*10,(r.nextDouble()-0.5)*0.05,-0.15,(r.nextDouble()-0.5)*0.05); }
            // Three lines at 0 and ±20 degrees, each n + 10 steps of 0.5, with a glyph on every
            // cloud point.
            default -> { Vec3d[] dirs={L,rotateY(L,20),rotateY(L,-20)}; for (Vec3d d:dirs) { for (int i=0;i<n+10;i++) { w.func_175688_a(EnumParticleTypes.CLOUD,x+d.field_72450_a*i*0.5,y+1,z+d.field_72449_c*i*0.5,d.field_72450_a*0.15,0.01,d.field_72449_c*0.15); w.func_175688_a(EnumParticleTypes.SPELL_INSTANT,x+d.field_72450_a*i*0.5,y+1,z+d.field_72449_c*i*0.5,0,0.02,0); }}}
        }
    }

    // ═══ Great Master Art Particles (HAND) ═══════════════════════════════════
    private static void greatMasterParticles(World w, int t, double x, double y, double z, Vec3d L, int n) {
        // Only case 3 scales with n. The default covers tier 5 and every other value.
        Random r = w.field_73012_v;
        switch (t) {
            // 20 witch particles every 18 degrees on a fixed radius-1.2 ring at chest height.
            case 0 -> { for (int i=0;i<20;i++) { double ang=Math.toRadians(i*18),rad=1.2; w.func_175688_a(EnumParticleTypes.SPELL_WITCH,x+Math.cos(ang)*rad,y+1,z+Math.sin(ang)*rad,0,0.04,0); }}
            // 16 points from 0.5 to 5 blocks ahead in 0.3 steps, drifting forward.
            case 1 -> { for (int i=0;i<16;i++) w.func_175688_a(EnumParticleTypes.CRIT_MAGIC,x+L.field_72450_a*(0.5+i*0.3),y+1+(r.nextDouble()-0.5)*0.2,z+L.field_72449_c*(0.5+i*0.3),L.field_72450_a*0.15,0.01,L.field_72449_c*0.15); }
            // One turn in 30 steps of 12 degrees. Radius grows from 0.8 to 1.96 and height from
            // 0.5 to 2.24, so the spiral widens as it rises.
            case 2 -> { for (int i=0;i<30;i++) { double ang=Math.toRadians(i*12),rad=0.8+i*0.04; w.func_175688_a(EnumParticleTypes.SPELL_WITCH,x+Math.cos(ang)*rad,y+0.5+i*0.06,z+Math.sin(ang)*rad,0,0.03,0); }}
            case 3 -> { for (int i=0;i<n+10;i++) w.func_175688_a(EnumParticleTypes.CRIT_MAGIC,x+L.field_72450_a*i*0.5,y+1,z+L.field_72449_c*i*0.5,L.field_72450_a*0.2,0,L.field_72449_c*0.2); }
            // 10 rays 36 degrees apart, 6 points each out to 3 blocks, fixed to world axes.
            case 4 -> { for (int d=0;d<10;d++) { double ang=Math.toRadians(d*36); for (int i=0;i<6;i++) w.func_175688_a(EnumParticleTypes.END_ROD,x+Math.cos(ang)*i*0.6,y+1,z+Math.sin(ang)*i*0.6,Math.cos(ang)*0.25,0.01,Math.sin(ang)*0.25); }}
            // 80 headings of 4.5 degrees at a random radius up to 6, moving outward. End rods on
            // even steps sit at 0.6 of the radius, 40 in all.
            default -> { for (int i=0;i<80;i++) { double ang=Math.toRadians(i*4.5),rad=r.nextDouble()*6.0; w.func_175688_a(EnumParticleTypes.SPELL_WITCH,x+Math.cos(ang)*rad,y+1+r.nextDouble()*2,z+Math.sin(ang)*rad,Math.cos(ang)*0.2,0.06,Math.sin(ang)*0.2); if(i%2==0) w.func_175688_a(EnumParticleTypes.END_ROD,x+Math.cos(ang)*rad*0.6,y+1,z+Math.sin(ang)*rad*0.6,0,0.05,0); }
                // 30 points 0.45 apart form a 13.05-block line ahead, regardless of n.
                for (int i=0;i<30;i++) w.func_175688_a(EnumParticleTypes.CRIT_MAGIC,x+L.field_72450_a*i*0.45,y+1,z+L.field_72449_c*i*0.45,L.field_72450_a*0.2,0,L.field_72449_c*0.2); }
        }
    }
}

// Stand-in for Minecraft's net.minecraft.client.particle.ParticleManager: keeps live particles, ticks them, records what was spawned.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.EnumParticleTypes;

public class ParticleManager {
    /** Host: particles alive now. */
    public final List<Particle> live = new ArrayList<>();
    /** Host: what was spawned since the host last cleared it (particle type name or particle class name). */
    public final List<String> spawned = new ArrayList<>();

    /** addEffect */
    public void func_78873_a(Particle particle) {
        live.add(particle);
        spawned.add(particle.getClass().getSimpleName());
    }

    /** spawnEffectParticle: vanilla particle by id; recorded by type name (no vanilla particle classes here). */
    public Particle func_178927_a(int particleId, double x, double y, double z, double vx, double vy, double vz, int... params) {
        EnumParticleTypes type = EnumParticleTypes.byId(particleId);
        spawned.add(type != null ? type.name() : "particle#" + particleId);
        return null;
    }

    /** Host: one client tick of every live particle; expired ones are dropped. */
    public void tick() {
        for (Particle p : new ArrayList<>(live)) p.func_189213_a();
        live.removeIf(p -> !p.isAlive());
    }
}

// Stand-in for Minecraft's net.minecraft.potion.PotionEffect: only what the mod calls.
package net.minecraft.potion;

public class PotionEffect {
    private final Potion potion;
    private int duration;
    private final int amplifier;
    private final boolean ambient, showParticles;

    public PotionEffect(Potion potion, int duration) { this(potion, duration, 0, false, true); }

    public PotionEffect(Potion potion, int duration, int amplifier) { this(potion, duration, amplifier, false, true); }

    public PotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.potion = potion; this.duration = duration; this.amplifier = amplifier;
        this.ambient = ambient; this.showParticles = showParticles;
    }

    public Potion getPotion() { return potion; }
    public int getDuration() { return duration; }
    /** getAmplifier */
    public int func_76458_c() { return amplifier; }
    public boolean isAmbient() { return ambient; }
    public boolean doesShowParticles() { return showParticles; }

    /** One tick passes; returns true while the effect still lasts. */
    public boolean tick() { return --duration > 0; }

    /**
     * Always prints the multiplier, even x1, while Minecraft leaves it out for amplifier 0 and
     * labels the duration.
     */
    @Override public String toString() { return potion + " x" + (amplifier + 1) + ", " + duration + " ticks"; }
}

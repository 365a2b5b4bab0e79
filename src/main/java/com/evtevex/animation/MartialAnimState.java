package com.evtevex.animation;

public class MartialAnimState {

    // - Animacao M1 / tecnica
    public AnimPhase phase    = AnimPhase.NONE;

    /**
     * Its meaning depends on the phase. For combo and technique, 0 picks fist poses and 1 picks
     * sword poses. For AURA_ACTIVATE it is the aura kind, 0 to 3.
     */
    public int styleType = 0;

    public int     index      = 0;

    public boolean finisher   = false;

    // ID do estilo (para diferenciar basic_combat de nine_heavens dentro dos mesmos builders)
    public String  styleId    = "";

    // Tempo decorrido desde o inicio da animacao (0..duration)

    public float age      = 0.0f;

    // Duracao total da animacao em ticks

    public float duration = 1.0f;

    // Progresso normalizado 0f->1f (calculado a partir de age/duration)

    public float progress = 0.0f;

    // Indica se o jogador está em estado de meditação
    public boolean meditating       = false;

    // 0f = de pé, 1f = posição de meditação completa (blend suave)
    public float meditateBlend  = 0.0f;

    /** Inicia nova animacao. */
    public void start(AnimPhase p, int styleType, int index, boolean finisher, float durationTicks) {
        // start leaves styleId untouched, so callers set it beforehand.
        this.phase     = p;
        this.styleType = styleType;
        this.index     = index;
        this.finisher  = finisher;
        this.age       = 0.0f;
        // Clamped to at least one tick so age/duration never divides by zero.
        this.duration  = Math.max(1.0f, durationTicks);
        this.progress  = 0.0f;
    }

    /**
     * Chamado a cada client tick.
     * Avanca o timer e atualiza o blend de meditação.
     */
    public void tick(float deltaTicks) {
        if (phase != AnimPhase.NONE) {
            age     += deltaTicks;
            progress = Math.min(1.0f, age / duration);
            // Resets on the tick age reaches duration. A 6-tick combo ends on its sixth call with
            // deltaTicks 1.
            if (age >= duration) {
                phase    = AnimPhase.NONE;
                progress = 1.0f;
            }
        }
        // Blend toward meditation (smooth in/out)
        float target = meditating ? 1.0f : 0.0f;
        // Closes 15% of the remaining gap per tick: 0.15, 0.28, 0.39 on the way up. The snap below
        // stops the endless approach once within 0.01.
        meditateBlend += (target - meditateBlend) * 0.15f;
        if (Math.abs(meditateBlend - target) < 0.01f) meditateBlend = target;
    }
}

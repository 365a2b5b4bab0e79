/*
 * Animation kinds a player can play; NONE means idle and is restored when the timer ends.
 */
package com.evtevex.animation;

public enum AnimPhase {

    NONE,
    M1_COMBO,
    TECHNIQUE,
    AWAKENING,
    AURA_ACTIVATE
}

/*
 * Builds limb rotation poses, in radians, for a humanoid model from a progress value t that runs
 * from 0 to 1. There is one static method per move family. Each call creates a fresh Pose and
 * eases t through swing, a quadratic ease-in-out or a sine bell. It then maps the result through
 * lerp between fixed degree angles converted by rad. Many moves split t into overlapping
 * preparation and execution phases, each clamped to [0,1]. No state is shared between calls, and
 * any Pose field a case does not set stays 0.
 */
package com.evtevex.animation;

public class PoseLibrary {

    /**
     * Mutable holder of rotation angles in radians. The float fields default to 0, so each method
     * only assigns the joints its move animates.
     */
    public static final class Pose {
        public float rArmX, rArmY, rArmZ;
        public float lArmX, lArmY, lArmZ;
        /**
         * Arms carry three axes each, while body, head and legs carry one axis each.
         */
        public float bodyY, headX, rLegX, lLegX;
    }

    /**
     * Unclamped linear blend: it gives a at t=0 and b at t=1, and extrapolates outside that range.
     * For example, lerp(0, rad(-95), 0.5) gives rad(-47.5).
     */
    private static float lerp(float a, float b, float t) { return a + (b - a) * t; }
    /**
     * Every angle literal in this class is in degrees and passes through here before being stored.
     */
    private static float rad(float d) { return (float) Math.toRadians(d); }
    /**
     * Rise-and-return curve that is 0 at t=0, peaks at 1 when t=0.4 and falls back to 0 at t=1. It
     * uses an ease-out on the way up and an ease-in on the way down. For example, t=0.2 gives
     * k=0.5 and 0.75, and t=0.7 also gives 0.75. Poses driven by swing therefore start and end at
     * their lerp start values.
     */
    private static float swing(float t) {
        if (t < 0.4f) { float k = t / 0.4f; return 1.0f - (1.0f - k) * (1.0f - k); }
        // The descent is remapped so the remaining 0.6 of t spans k from 0 to 1.
        float k = (t - 0.4f) / 0.6f; return 1.0f - k * k;
    }

    /**
     * Four-step unarmed combo. Steps 1 and 2 mirror each other across the arms and the body twist,
     * step 3 is a wide hook-like arc, and step 4 has its own timing.
     */
    public static Pose fistCombo(int step, float t) {
        Pose p = new Pose(); float s = swing(t);
        // Clamps step into 1..4, so 0 or negative values play step 1 and anything above 4 plays
        // step 4.
        switch (Math.max(1, Math.min(4, step))) {
            case 1:
                p.rArmX = lerp(0f, rad(-95f), s); p.rArmY = lerp(0f, rad(-15f), s);
                // rArmZ is a constant, so it holds -5 degrees even at t=0 and t=1 when the other
                // joints are back at 0.
                p.rArmZ = rad(-5f); p.lArmX = lerp(0f, rad(15f), s); p.bodyY = lerp(0f, rad(8f), s); break;
            case 2:
                p.lArmX = lerp(0f, rad(-95f), s); p.lArmY = lerp(0f, rad(15f), s);
                p.lArmZ = rad(5f); p.rArmX = lerp(0f, rad(15f), s); p.bodyY = lerp(0f, rad(-8f), s); break;
            case 3:
                p.rArmX = lerp(0f, rad(-70f), s); p.rArmZ = lerp(0f, rad(-35f), s);
                p.rArmY = lerp(0f, rad(-30f), s); p.bodyY = lerp(0f, rad(14f), s);
                p.headX = rad(-4f)*s; break;
            default:
                // prep ramps linearly over the first 0.25 of t, and punch starts at t=0.15 with
                // its own swing over the rest. At t=0.1, prep is 0.4 and punch is 0, and at
                // t=0.49, punch peaks at 1.
                float prep = Math.min(1f, t/0.25f);
                float punch = swing(Math.max(0f, (t-0.15f)/0.85f));
                // Math.max lets the small windup weight (at most 0.3) drive the arm until the
                // punch curve overtakes it.
                p.rArmX = lerp(rad(10f), rad(-110f), Math.max(prep*0.3f, punch));
                p.lArmX = lerp(rad(10f), rad(-60f), punch);
                p.rArmZ = rad(-10f); p.bodyY = lerp(0f, rad(10f), punch); break;
        }
        return p;
    }

    /**
     * Four-step sword combo with the same step clamp as fistCombo. Because swing returns to 0,
     * each step ends on its lerp start angles; for example, step 1 ends with rArmZ at 40 degrees,
     * not at 0.
     */
    public static Pose swordCombo(int step, float t) {
        Pose p = new Pose(); float s = swing(t);
        switch (Math.max(1, Math.min(4, step))) {
            // rArmX stays at -70 degrees for the whole of step 1, and only the side angle and body
            // twist sweep.
            case 1: p.rArmX = rad(-70f); p.rArmZ = lerp(rad(40f), rad(-50f), s);
                    p.bodyY = lerp(rad(12f), rad(-12f), s); break;
            case 2: p.rArmX = lerp(rad(-100f), rad(-40f), s);
                    p.rArmZ = lerp(rad(20f), rad(-30f), s); p.bodyY = lerp(rad(8f), rad(-8f), s); break;
            case 3: p.rArmX = lerp(rad(-150f), rad(10f), s);
                    p.rArmZ = rad(-8f); p.headX = lerp(rad(-6f), rad(2f), s); break;
            // prep ramps over the first 0.3 of t, while the slash curve begins at t=0.2 and spans
            // the remaining 0.8.
            default: float prep = Math.min(1f,t/0.3f);
                     float slash = swing(Math.max(0f,(t-0.2f)/0.8f));
                     p.rArmX = lerp(rad(-130f), rad(20f), slash);
                     p.rArmZ = lerp(rad(60f), rad(-60f), slash);
                     // The starting twist drifts from 0 to -15 degrees as prep grows, so the body
                     // winds back before slash takes over.
                     p.bodyY = lerp(rad(-prep*15f), rad(18f), slash);
                     p.lArmX = rad(-20f)*slash; break;
        }
        return p;
    }

    /**
     * Generic technique in three phases: preparation for t below 0.25, execution up to 0.55, then
     * recovery to 1. styleType 1 selects one arm pattern, and every other value selects the
     * second. intensity grows with index: index 0 gives 0.7, index 2 gives 0.94 and index 5 gives
     * 1.3.
     */
    public static Pose technique(int styleType, int index, float t) {
        Pose p = new Pose(); float intensity = 0.7f + index/5f*0.6f;
        // Each phase's start angles equal the previous phase's end angles, which keeps the motion
        // continuous across the boundaries.
        float prepEnd = 0.25f; float execEnd = 0.55f;
        if (t < prepEnd) {
            // Linear progress across the preparation phase, from 0 to 1.
            float k = t/prepEnd;
            if (styleType==1) {p.rArmX=lerp(0,rad(-40f),k);p.rArmZ=lerp(0,rad(30f),k);p.bodyY=lerp(0,rad(10f),k);}
            else {p.rArmX=lerp(0,rad(25f),k);p.lArmX=lerp(0,rad(-15f),k);p.bodyY=lerp(0,rad(-10f),k);}
        } else if (t < execEnd) {
            float k = (t-prepEnd)/(execEnd-prepEnd);
            // Quadratic ease-out on execution progress; for example, k=0.5 gives ek=0.75.
            float ek = 1.0f-(1.0f-k)*(1.0f-k);
            if (styleType==1) {p.rArmX=lerp(rad(-40f),rad(-130f*intensity),ek);p.rArmZ=lerp(rad(30f),rad(-40f*intensity),ek);p.bodyY=lerp(rad(10f),rad(-15f*intensity),ek);p.headX=rad(-3f)*ek;}
            else {p.rArmX=lerp(rad(25f),rad(-100f*intensity),ek);p.lArmX=lerp(rad(-15f),rad(10f),ek);p.bodyY=lerp(rad(-10f),rad(12f*intensity),ek);}
        } else {
            // Recovery progress runs from 0 at t=0.55 to 1 at t=1.
            float k = (t-execEnd)/(1f-execEnd);
            // Scaling the execution end pose by rk brings every animated joint back to 0 by t=1.
            float rk = 1f-k;
            if (styleType==1) {p.rArmX=rad(-130f*intensity)*rk;p.rArmZ=rad(-40f*intensity)*rk;p.bodyY=rad(-15f*intensity)*rk;}
            else {p.rArmX=rad(-100f*intensity)*rk;p.lArmX=rad(10f)*rk;p.bodyY=rad(12f*intensity)*rk;}
        }
        return p;
    }

    /**
     * Symmetric raise of both arms that follows a sine bell. It is 0 at t=0 and t=1, peaks at
     * t=0.5, and mirrors the arm side angles.
     */
    public static Pose awakening(float t) {
        Pose p=new Pose(); float s=(float)Math.sin(t*Math.PI);
        p.rArmX=rad(-50f)*s;p.lArmX=rad(-50f)*s;p.rArmZ=rad(-15f)*s;p.lArmZ=rad(15f)*s;p.headX=rad(-8f)*s;p.bodyY=0;
        return p;
    }

    /**
     * Aura pose chosen by style, where values other than 1..3 take the default. The sine bell
     * returns s to 0 at t=1, so joints with nonzero lerp starts, such as rArmZ at -20 degrees in
     * case 1 or headX at 20 degrees in case 3, start and end there.
     */
    public static Pose auraActivate(int auraStyleType, float t) {
        Pose p=new Pose(); float s=(float)Math.sin(t*Math.PI);
        switch (auraStyleType) {
            case 1: p.rArmX=lerp(0,rad(-60f),s);p.lArmX=lerp(0,rad(-60f),s);p.rArmZ=lerp(rad(-20f),rad(-35f),s);p.lArmZ=lerp(rad(20f),rad(35f),s);p.headX=rad(-5f)*s;break;
            case 2: p.rArmX=lerp(0,rad(-80f),s);p.lArmX=lerp(0,rad(-80f),s);p.rArmZ=rad(-10f)*s;p.lArmZ=rad(10f)*s;p.bodyY=0;p.headX=rad(-8f)*s;break;
            case 3: p.rArmX=lerp(0,rad(-25f),s);p.lArmX=lerp(0,rad(-25f),s);p.rArmZ=lerp(rad(-5f),rad(-45f),s);p.lArmZ=lerp(rad(5f),rad(45f),s);p.bodyY=rad(-4f)*s;p.headX=lerp(rad(20f),rad(-10f),s);break;
            default: p.rArmX=lerp(0,rad(-70f),s);p.lArmX=lerp(0,rad(-30f),s);p.rArmZ=rad(-10f)*s;p.lArmZ=rad(8f)*s;p.bodyY=rad(5f)*s;p.headX=rad(-6f)*s;break;
        }
        return p;
    }

    // ═══════════════════════════════════════════════════════════
    //  FROZEN SOUL TECHNIQUES
    // ═══════════════════════════════════════════════════════════

    public static Pose frozenSoulTechnique(int index, float t) {
        // Moves for one technique family selected by index. Indices 0..4 pick specific moves, and
        // any other value, including negatives, plays the default channel-and-release move.
        Pose p = new Pose();
        // Quadratic ease-in-out: 2t² below 0.5 and -1+(4-2t)t above, meeting at 0.5 and reaching 1
        // at t=1. For example, t=0.25 gives 0.125 and t=0.75 gives 0.875.
        float s = t < 0.5f ? 2.0f*t*t : -1.0f+(4.0f-2.0f*t)*t;

        switch (index) {
            case 0: // forward thrust with the right arm while the body twists
                // Preparation covers t up to 0.3, and execution covers the rest; the two phases
                // follow each other without overlap.
                float prep = Math.min(1f, t/0.3f);
                float exec = Math.max(0f,(t-0.3f)/0.7f);
                // se applies the same ease-in-out to execution progress.
                float se = exec<0.5f?2f*exec*exec:-1f+(4f-2f*exec)*exec;
                // Both the target and the weight move. At t=0.3, prep is 1 and se is 0, so the arm
                // sits at lerp(0, rad(-20), 0.5), which is -10 degrees. It then follows the target
                // toward -120 degrees as se reaches 1.
                p.rArmX = lerp(0, lerp(rad(-20f),rad(-120f),se), Math.max(prep*0.5f, se));
                p.rArmY = lerp(0, lerp(rad(30f),rad(-10f),se), prep);
                // The weight prep*(1-se) brings the side angle in during preparation and takes it
                // back to 0 by the end of execution.
                p.rArmZ = lerp(0, rad(-15f), prep*(1f-se));
                p.lArmX = lerp(0, rad(-20f), prep*0.4f);
                p.lArmZ = lerp(0, rad(30f), prep*0.4f);
                // At t=1, the weight is 0.5, so the torso finishes at -5 degrees rather than
                // returning to 0.
                p.bodyY = lerp(0, rad(-10f), prep*(1f-se*0.5f));
                p.headX = rad(-4f)*se;
                break;

            case 1: // wide sweeping arc left to right
                p.lArmX = lerp(rad(-30f),rad(-80f),s);
                p.lArmY = lerp(rad(-80f),rad(30f),s);
                p.lArmZ = lerp(rad(60f),rad(-30f),s);
                p.rArmX = lerp(rad(-10f),rad(-20f),s);
                p.rArmZ = lerp(rad(-20f),rad(-50f),s);
                p.bodyY = lerp(rad(-20f),rad(20f),s);
                p.headX = rad(-6f)*s;
                break;

            case 2: // overhead slam: arms go up then crash down
                // Raise and slam overlap from t=0.25 to 0.35, so the downswing begins before the
                // raise has fully reached -140 degrees.
                float prep2 = Math.min(1f, t/0.35f);
                float exec2 = Math.max(0f,(t-0.25f)/0.75f);
                float se2 = exec2<0.5f?2f*exec2*exec2:-1f+(4f-2f*exec2)*exec2;
                // The inner lerp lifts the arms overhead, and the outer lerp carries them from
                // there down to +30 degrees.
                float armAngle = lerp(lerp(0,rad(-140f),prep2), rad(30f), se2);
                p.rArmX = armAngle; p.lArmX = armAngle;
                // The (1-se2) factor applies on top of the lerp toward 0, so the side angle
                // shrinks faster. At se2=0.5, the result is -6 times 0.5, which is -3 degrees.
                p.rArmZ = lerp(rad(-12f),0,se2)*(1f-se2);
                p.lArmZ = lerp(rad(12f),0,se2)*(1f-se2);
                p.bodyY = 0;
                p.headX = lerp(rad(-10f),rad(8f),se2);
                break;

            case 3: // both arms raise and spread outward, then return
                // Sine bell that peaks at t=0.5 and returns every joint to 0 at t=1.
                float wave = (float)Math.sin(t*Math.PI);
                p.rArmX = lerp(0, rad(-80f), wave);
                p.rArmZ = lerp(0, rad(-70f), wave);
                p.rArmY = lerp(0, rad(10f), wave*0.3f);
                p.lArmX = lerp(0, rad(-80f), wave);
                p.lArmZ = lerp(0, rad(70f), wave);
                p.lArmY = lerp(0, rad(-10f), wave*0.3f);
                p.bodyY = 0;
                p.headX = rad(-12f)*wave;
                break;

            case 4: // body spin with arms extended, then return
                // The spin is eased over the first 0.65 of t, and the return covers the last 0.35
                // linearly.
                float spinT = Math.min(1f, t/0.65f);
                float retT = Math.max(0f, (t-0.65f)/0.35f);
                float spinS = spinT<0.5f?2f*spinT*spinT:-1f+(4f-2f*spinT)*spinT;
                // Example at t=0.8: spinS is 1 and retT is about 0.43, so bodyY is about 150 times
                // 0.57, or 86 degrees.
                p.bodyY = lerp(0, rad(150f), spinS) * (1f-retT);
                float armOpen = spinS*(1f-retT);
                p.rArmX = lerp(0,rad(-85f),armOpen);
                p.lArmX = lerp(0,rad(-85f),armOpen);
                p.rArmZ = lerp(0,rad(-80f),armOpen);
                p.lArmZ = lerp(0,rad(80f),armOpen);
                p.rArmY = 0; p.lArmY = 0;
                p.headX = rad(-5f)*spinS*(1f-retT);
                break;

            default: // channel with arms raised, then release with both arms overhead
                // Channel progress spans t up to 0.45, and release starts at 0.40, so the two
                // ranges overlap briefly.
                float chanT = Math.min(1f, t/0.45f);
                float relT = Math.max(0f, (t-0.40f)/0.60f);
                float chanS = chanT<0.5f?2f*chanT*chanT:-1f+(4f-2f*chanT)*chanT;
                float relS = relT<0.5f?2f*relT*relT:-1f+(4f-2f*relT)*relT;
                // Picks the channel pose until t reaches about 0.406. At that point chanS is about
                // 0.98, so the arms sit near -49 degrees, close to the -50 degree start of the
                // release pose, which keeps the switch small.
                if (relT < 0.01f) {
                    p.rArmX = lerp(0,rad(-50f),chanS); p.lArmX = lerp(0,rad(-50f),chanS);
                    p.rArmZ = lerp(0,rad(25f),chanS); p.lArmZ = lerp(0,rad(-25f),chanS);
                    p.bodyY = lerp(0,rad(-8f),chanS); p.headX = lerp(0,rad(-10f),chanS);
                } else {
                    // Release lerps start from the channel end angles and sweep the arms overhead
                    // to -130 degrees while flipping the side angles.
                    p.rArmX = lerp(rad(-50f),rad(-130f),relS); p.lArmX = lerp(rad(-50f),rad(-130f),relS);
                    p.rArmZ = lerp(rad(25f),rad(-8f),relS); p.lArmZ = lerp(rad(-25f),rad(8f),relS);
                    p.bodyY = lerp(rad(-8f),rad(10f),relS); p.headX = lerp(rad(-10f),rad(-15f),relS);
                }
                break;
        }
        return p;
    }

    // ═══════════════════════════════════════════════════════════
    //  NINE HEAVENLY SWORDS TECHNIQUES
    // ═══════════════════════════════════════════════════════════

    public static Pose nineHeavenlySwordsTechnique(int index, float t) {
        Pose p = new Pose();
        // Same quadratic ease-in-out as the other technique families. Indices 0..4 pick specific
        // moves, and all other values play the default.
        float s = t<0.5f?2f*t*t:-1f+(4f-2f*t)*t;

        switch (index) {
            case 0: // arm draws back, then swings up in a vertical arc
                // Windup runs to t=0.3, while the swing starts at t=0.25, so the two overlap for
                // 0.05 of t.
                float prep = Math.min(1f,t/0.3f);
                float exec = Math.max(0f,(t-0.25f)/0.75f);
                float se = exec<0.5f?2f*exec*exec:-1f+(4f-2f*exec)*exec;
                // The inner lerp draws the arm back to +40 degrees, and the outer lerp swings it
                // from there to -130 degrees overhead.
                p.rArmX = lerp(lerp(0,rad(40f),prep), rad(-130f), se);
                p.rArmY = lerp(lerp(0,rad(-20f),prep), rad(10f), se);
                p.rArmZ = lerp(lerp(0,rad(-30f),prep), rad(-5f), se);
                p.lArmX = lerp(0,rad(-30f),prep*0.4f);
                p.lArmZ = lerp(0,rad(20f),prep*0.4f);
                p.bodyY = lerp(lerp(0,rad(-18f),prep), rad(8f), se);
                p.headX = rad(-6f)*se;
                break;

            case 1: // forward strike with a right-leg step
                // A short windup runs to t=0.2, and the strike starts at t=0.15, so the strike
                // covers most of the time.
                float prep1 = Math.min(1f,t/0.2f);
                float exec1 = Math.max(0f,(t-0.15f)/0.85f);
                float se1 = exec1<0.5f?2f*exec1*exec1:-1f+(4f-2f*exec1)*exec1;
                p.rArmX = lerp(lerp(0,rad(-30f),prep1), rad(-110f), se1);
                p.rArmZ = lerp(lerp(0,rad(10f),prep1), rad(-15f), se1);
                p.lArmX = lerp(0,rad(-20f),prep1*0.5f);
                p.lArmZ = lerp(0,rad(30f),prep1*0.5f);
                p.bodyY = lerp(lerp(0,rad(15f),prep1), rad(-10f), se1);
                // The leg steps to -15 degrees during windup and is drawn back by (1-se1), ending
                // at 0.
                p.rLegX = lerp(0,rad(-15f),prep1)*(1f-se1);
                // The head's start value itself scales with prep1, so it tilts to -5 degrees
                // before the strike pulls it to -10.
                p.headX = lerp(rad(-5f)*prep1, rad(-10f), se1);
                break;

            case 2: // diagonal sweeping cut with a body turn
                p.rArmX = lerp(rad(-30f),rad(-90f),s);
                p.rArmY = lerp(rad(40f),rad(-30f),s);
                p.rArmZ = lerp(rad(-20f),rad(10f),s);
                p.lArmX = lerp(rad(-20f),rad(-50f),s);
                p.lArmZ = lerp(rad(20f),rad(50f),s);
                p.bodyY = lerp(rad(20f),rad(-25f),s);
                p.headX = rad(-5f)*s;
                break;

            case 3: // arm raised high, then brought down
                float prep3 = Math.min(1f,t/0.35f);
                float exec3 = Math.max(0f,(t-0.25f)/0.75f);
                float se3 = exec3<0.5f?2f*exec3*exec3:-1f+(4f-2f*exec3)*exec3;
                // The arm lifts to -150 degrees during preparation, and execution brings it down
                // to +45 degrees.
                float armAngle3 = lerp(lerp(0,rad(-150f),prep3), rad(45f), se3);
                p.rArmX = armAngle3;
                // Weighting by prep3 keeps these joints at 0 at t=0 even though their inner lerps
                // start from nonzero angles.
                p.rArmY = lerp(0,lerp(rad(-15f),rad(10f),se3),prep3);
                p.rArmZ = lerp(0,lerp(rad(-20f),rad(5f),se3),prep3);
                p.lArmX = lerp(0,lerp(rad(-80f),rad(-20f),se3),prep3);
                p.lArmZ = lerp(0,lerp(rad(10f),rad(-10f),se3),prep3);
                p.bodyY = lerp(0,rad(8f),se3);
                p.headX = lerp(lerp(0,rad(-12f),prep3), rad(8f), se3);
                break;

            case 4: // rapid stabbing loop
                // Nine stab cycles fit in t from 0 to 1, and each cycle eases from 0 to 1.
                float cycleSpeed = 9f;
                float cycle = (t*cycleSpeed)%1f;
                float cs = cycle<0.5f?2f*cycle*cycle:-1f+(4f-2f*cycle)*cycle;
                // The whole-cycle index alternates the sign of the sideways angle between stabs.
                // At t=0.5, the index is 4 (even), the cycle fraction is 0.5, so rArmY is lerp(+5,
                // -5, 0.5), which is 0.
                int stab = (int)(t*cycleSpeed);
                float stabVar = (stab%2==0)?rad(5f):rad(-5f);
                p.rArmX = lerp(rad(-80f),rad(-130f),cs);
                p.rArmY = lerp(stabVar,-stabVar,cs);
                p.rArmZ = lerp(rad(-10f),rad(5f),cs);
                // The left arm and head hold fixed angles for the whole loop.
                p.lArmX = rad(-40f);
                p.lArmZ = rad(20f);
                // The half factor limits the twist to between -2.5 and +2.5 degrees.
                p.bodyY = lerp(rad(-5f),rad(5f),cs)*0.5f;
                p.headX = rad(-8f);
                break;

            default: // channel with arms spread, then raise both arms overhead
                // Channel runs to t=0.5, release starts at 0.45, and the branch below switches
                // near t=0.4555.
                float chan = Math.min(1f,t/0.5f);
                float rel = Math.max(0f,(t-0.45f)/0.55f);
                float cs2 = chan<0.5f?2f*chan*chan:-1f+(4f-2f*chan)*chan;
                float rs2 = rel<0.5f?2f*rel*rel:-1f+(4f-2f*rel)*rel;
                if (rel<0.01f) {
                    p.rArmX=lerp(0,rad(-60f),cs2);p.lArmX=lerp(0,rad(-60f),cs2);
                    p.rArmZ=lerp(0,rad(35f),cs2);p.lArmZ=lerp(0,rad(-35f),cs2);
                    p.bodyY=lerp(0,rad(-12f),cs2);p.headX=lerp(0,rad(-15f),cs2);
                } else {
                    p.rArmX=lerp(rad(-60f),rad(-160f),rs2);p.lArmX=lerp(rad(-60f),rad(-160f),rs2);
                    p.rArmZ=lerp(rad(35f),rad(-8f),rs2);p.lArmZ=lerp(rad(-35f),rad(8f),rs2);
                    p.bodyY=lerp(rad(-12f),rad(15f),rs2);p.headX=lerp(rad(-15f),rad(-20f),rs2);
                    // The leg moves only during release, so it is 0 throughout the channel branch.
                    p.rLegX=lerp(0,rad(-8f),rs2);
                }
                break;
        }
        return p;
    }

    /**
     * Four-step combo without the clamp used by the other combos. Steps 1..3 pick specific poses,
     * and every other value, including 0 and negatives, takes the default overhead strike.
     */
    public static Pose nineHeavensSwordCombo(int step, float t) {
        Pose p=new Pose();float s=t<0.5f?2f*t*t:-1f+(4f-2f*t)*t;
        switch(step) {
            case 1:p.rArmX=lerp(rad(-20f),rad(-100f),s);p.rArmY=lerp(rad(15f),rad(-10f),s);p.rArmZ=lerp(rad(-25f),rad(10f),s);p.bodyY=lerp(rad(10f),rad(-8f),s);p.headX=rad(-4f)*s;break;
            // The weight s*0.5 limits the left arm to -12.5 degrees at t=1.
            case 2:p.rArmX=lerp(rad(10f),rad(-140f),s);p.rArmY=lerp(0,rad(-5f),s);p.rArmZ=lerp(0,rad(-8f),s);p.lArmX=lerp(0,rad(-25f),s*0.5f);p.bodyY=lerp(0,rad(6f),s);p.headX=rad(-6f)*s;break;
            case 3:p.rArmX=lerp(rad(30f),rad(-140f),s);p.rArmZ=lerp(rad(-5f),rad(10f),s);p.lArmX=lerp(0,rad(-20f),s*0.4f);p.bodyY=lerp(0,rad(-8f),s);p.headX=lerp(0,rad(-10f),s);break;
            default:
                // Raise runs to t=0.25, and the strike starts at t=0.2.
                float prep=Math.min(1f,t/0.25f);float exec=Math.max(0f,(t-0.2f)/0.8f);
                float se2=exec<0.5f?2f*exec*exec:-1f+(4f-2f*exec)*exec;
                float armH=lerp(lerp(0,rad(-140f),prep),rad(30f),se2);
                // The left arm follows the right at 85 percent of its angle, so it is slightly
                // lower throughout.
                p.rArmX=armH;p.lArmX=armH*0.85f;
                // The (1-se2) factor brings the side angles back to 0 when the strike completes.
                p.rArmZ=lerp(rad(-10f),rad(5f),se2)*(1f-se2);p.lArmZ=lerp(rad(10f),rad(-5f),se2)*(1f-se2);
                p.bodyY=lerp(lerp(0,rad(-5f),prep),rad(10f),se2);
                p.headX=lerp(lerp(0,rad(-8f),prep),rad(6f),se2);
                break;
        }
        return p;
    }

    // ═══════════════════════════════════════════════════════════
    //  THOUSAND FLASH TECHNIQUES
    // ═══════════════════════════════════════════════════════════

    public static Pose thousandFlashTechnique(int index, float t) {
        // Moves for this family use the quadratic ease-in-out. Indices 0..4 pick specific moves,
        // and other values play the default.
        Pose p=new Pose();float s=t<0.5f?2f*t*t:-1f+(4f-2f*t)*t;
        switch(index) {
            case 0:p.rArmX=lerp(rad(10f),rad(-120f),s);p.rArmY=lerp(rad(5f),rad(-8f),s);p.bodyY=lerp(0,rad(8f),s);p.headX=rad(-4f)*s;break;
            case 1:
                // Five alternating punch cycles over t; each cycle's fraction is eased from 0 to
                // 1.
                float cycle=(t*5f)%1f;float cs=cycle<0.5f?2f*cycle*cycle:-1f+(4f-2f*cycle)*cycle;
                // Even cycle indices (0, 2 and 4) punch with the right arm, and odd ones punch
                // with the left. At about t=0.3, t*5 is about 1.5, so cycle 1 punches left with
                // lArmX near -55 degrees.
                boolean right=((int)(t*5f))%2==0;
                if(right){p.rArmX=lerp(0,rad(-110f),cs);p.lArmX=lerp(0,rad(15f),cs*0.4f);p.bodyY=lerp(0,rad(10f),cs);}
                else{p.lArmX=lerp(0,rad(-110f),cs);p.rArmX=lerp(0,rad(15f),cs*0.4f);p.bodyY=lerp(0,rad(-10f),cs);}
                break;
            case 2:p.rArmX=lerp(0,rad(-80f),s);p.rArmZ=lerp(0,rad(-40f),s);p.lArmX=lerp(0,rad(-20f),s*0.4f);p.bodyY=lerp(0,rad(-25f),s);p.headX=rad(-3f)*s;break;
            case 3:
                float prep3=Math.min(1f,t/0.25f);float exec3=Math.max(0f,(t-0.2f)/0.8f);
                float se3=exec3<0.5f?2f*exec3*exec3:-1f+(4f-2f*exec3)*exec3;
                // The arm first cocks back to +50 degrees and then drives to -130 degrees.
                p.rArmX=lerp(lerp(0,rad(50f),prep3),rad(-130f),se3);
                p.rArmZ=lerp(0,rad(-15f),prep3)*(1f-se3);
                p.bodyY=lerp(lerp(0,rad(-12f),prep3),rad(8f),se3);
                p.lArmX=lerp(0,rad(-20f),prep3*0.5f);p.headX=rad(-6f)*se3;break;
            case 4: // full body spin with arms sweeping outward
                float spin=s;
                // The body turns a full 360 degrees over the move.
                p.bodyY=lerp(0,rad(360f),spin);
                // The arms lift along a bell over spin that peaks when s is 0.5 (at t=0.5) and is
                // 0 again at t=1. The side angles are not bell-shaped, so they end spread at ±50
                // degrees.
                float armH=Math.abs((float)Math.sin(spin*Math.PI));
                p.rArmX=lerp(0,rad(-80f),armH);p.lArmX=p.rArmX;
                p.rArmZ=lerp(0,rad(-50f),spin);p.lArmZ=lerp(0,rad(50f),spin);
                break;
            default:
                // The channel runs to t=0.45, and the release starts at 0.40.
                float chan=Math.min(1f,t/0.45f);float rel=Math.max(0f,(t-0.40f)/0.60f);
                float cs2=chan<0.5f?2f*chan*chan:-1f+(4f-2f*chan)*chan;
                float rs=rel<0.5f?2f*rel*rel:-1f+(4f-2f*rel)*rel;
                if(rel<0.01f){p.rArmX=lerp(0,rad(-50f),cs2);p.lArmX=p.rArmX;p.rArmZ=lerp(0,rad(30f),cs2);p.lArmZ=lerp(0,rad(-30f),cs2);}
                else{p.rArmX=lerp(rad(-50f),rad(-160f),rs);p.lArmX=p.rArmX;p.rArmZ=lerp(rad(30f),rad(-5f),rs);p.lArmZ=lerp(rad(-30f),rad(5f),rs);}
                // bodyY and headX use the release curve after the branch, so they stay at 0
                // throughout the channel and move only once release progress begins.
                p.bodyY=lerp(0,rad(10f),rs);p.headX=lerp(0,rad(-12f),rs);
                break;
        }
        return p;
    }

    // ═══════════════════════════════════════════════════════════
    //  IRON MOUNTAIN TECHNIQUES
    // ═══════════════════════════════════════════════════════════

    public static Pose ironMountainTechnique(int index, float t) {
        // Moves for this family use the quadratic ease-in-out. Indices 0..4 pick specific moves,
        // and other values play the default.
        Pose p=new Pose();float s=t<0.5f?2f*t*t:-1f+(4f-2f*t)*t;
        switch(index) {
            // The leg weight lerp times (1-s) peaks at s=0.5, where it is -10 times 0.5 times 0.5,
            // or -2.5 degrees, and it returns to 0 at t=1.
            case 0:p.rArmX=lerp(rad(30f),rad(-90f),s);p.rArmZ=lerp(rad(-20f),rad(5f),s);p.bodyY=lerp(0,rad(12f),s);p.rLegX=lerp(0,rad(-10f),s)*(1f-s);p.headX=rad(-5f)*s;break;
            case 1:
                // Raise runs to t=0.3, and the downward blow starts at t=0.2.
                float prep1=Math.min(1f,t/0.3f);float exec1=Math.max(0f,(t-0.2f)/0.8f);
                float se1=exec1<0.5f?2f*exec1*exec1:-1f+(4f-2f*exec1)*exec1;
                float gArm=lerp(lerp(0,rad(-130f),prep1),rad(40f),se1);
                // The left arm follows the right at 90 percent of its angle.
                p.rArmX=gArm;p.lArmX=gArm*0.9f;
                p.bodyY=lerp(0,rad(5f),se1);
                p.headX=lerp(lerp(0,rad(-10f),prep1),rad(10f),se1);break;
            case 2:p.rArmX=lerp(0,rad(-60f),s);p.lArmX=lerp(0,rad(-60f),s);p.rArmZ=lerp(0,rad(-8f),s);p.lArmZ=lerp(0,rad(8f),s);p.bodyY=0;p.headX=lerp(0,rad(-8f),s);break;
            // Shake term in radians that completes three sine periods over t and decays linearly
            // to 0 at t=1. At t=1/12, the sine is 1, so vib is about 0.92 times 0.15, or 0.1375
            // rad.
            case 3:float vib=(float)Math.sin(t*Math.PI*6f)*(1f-t)*0.15f;
                p.rArmX=lerp(rad(20f),rad(-100f),s)+vib;p.rArmY=vib*0.5f;p.bodyY=lerp(0,rad(10f),s)+vib*0.5f;p.headX=rad(-4f)*s;break;
            // Sine bell that returns the spread arms to 0 at t=1.
            case 4:float wave4=(float)Math.sin(t*Math.PI);
                p.rArmX=lerp(0,rad(-70f),wave4);p.lArmX=p.rArmX;p.rArmZ=lerp(0,rad(-60f),wave4);p.lArmZ=lerp(0,rad(60f),wave4);p.bodyY=0;p.headX=rad(-8f)*wave4;break;
            default:
                // The raise spans t to 0.5, and the drop starts at 0.4, so the two overlap for 0.1
                // of t.
                float prep5=Math.min(1f,t/0.5f);float exec5=Math.max(0f,(t-0.4f)/0.6f);
                float se5=exec5<0.5f?2f*exec5*exec5:-1f+(4f-2f*exec5)*exec5;
                float mArm=lerp(lerp(0,rad(-150f),prep5),rad(50f),se5);
                p.rArmX=mArm;p.lArmX=mArm*0.85f;
                // The side flare builds with the raise and is removed by (1-se5) as the drop
                // completes.
                p.rArmZ=lerp(0,rad(-12f),prep5)*(1f-se5);p.lArmZ=lerp(0,rad(12f),prep5)*(1f-se5);
                p.bodyY=lerp(0,rad(15f),se5);
                p.headX=lerp(lerp(0,rad(-12f),prep5),rad(10f),se5);break;
        }
        return p;
    }

    // ═══════════════════════════════════════════════════════════
    //  VOID CLOUD TECHNIQUES
    // ═══════════════════════════════════════════════════════════

    public static Pose voidCloudTechnique(int index, float t) {
        // Moves for this family use the quadratic ease-in-out. Indices 0..4 pick specific moves,
        // and other values play the default.
        Pose p=new Pose();float s=t<0.5f?2f*t*t:-1f+(4f-2f*t)*t;
        switch(index) {
            case 0:p.rArmX=lerp(0,rad(-100f),s);p.rArmZ=lerp(rad(-10f),rad(5f),s);p.bodyY=lerp(0,rad(8f),s);p.headX=rad(-4f)*s;break;
            case 1:float prep1=Math.min(1f,t/0.25f);float exec1=Math.max(0f,(t-0.2f)/0.8f);
                float se1=exec1<0.5f?2f*exec1*exec1:-1f+(4f-2f*exec1)*exec1;
                // The arm cocks back to +15 degrees during the short preparation and then lifts to
                // -140 degrees.
                p.rArmX=lerp(lerp(0,rad(15f),prep1),rad(-140f),se1);p.rArmY=lerp(0,rad(-5f),prep1);
                p.rArmZ=lerp(0,rad(-12f),prep1)*(1f-se1);p.lArmX=lerp(0,rad(-15f),prep1*0.4f);
                p.bodyY=lerp(0,rad(6f),se1);p.headX=rad(-5f)*se1;break;
            case 2:float wave2=(float)Math.sin(t*Math.PI);p.rArmX=lerp(0,rad(-80f),wave2);p.lArmX=p.rArmX;p.rArmZ=lerp(0,rad(-55f),wave2);p.lArmZ=lerp(0,rad(55f),wave2);p.headX=rad(-6f)*wave2;break;
            // The left arm uses s*0.8, so at t=1 it ends at 10 minus 120, or -110 degrees, below
            // the right arm's -140.
            case 3:p.rArmX=lerp(rad(10f),rad(-140f),s);p.lArmX=lerp(rad(10f),rad(-140f),s*0.8f);p.rArmZ=lerp(rad(-5f),rad(8f),s);p.lArmZ=lerp(rad(5f),rad(-8f),s);p.bodyY=lerp(0,rad(-5f),s);p.headX=lerp(0,rad(-10f),s);break;
            case 4:p.rArmX=lerp(0,rad(-60f),s);p.lArmX=p.rArmX;p.rArmZ=lerp(0,rad(-45f),s);p.lArmZ=lerp(0,rad(45f),s);p.bodyY=0;p.headX=lerp(0,rad(-12f),s);break;
            default:
                // Same channel and release timing as the other defaults: the channel runs to
                // t=0.45, release starts at 0.4, and the branch switches near t=0.406.
                float chan5=Math.min(1f,t/0.45f);float rel5=Math.max(0f,(t-0.4f)/0.6f);
                float cs5=chan5<0.5f?2f*chan5*chan5:-1f+(4f-2f*chan5)*chan5;
                float rs5=rel5<0.5f?2f*rel5*rel5:-1f+(4f-2f*rel5)*rel5;
                if(rel5<0.01f){p.rArmX=lerp(0,rad(-45f),cs5);p.lArmX=p.rArmX;p.rArmZ=lerp(0,rad(25f),cs5);p.lArmZ=lerp(0,rad(-25f),cs5);}
                else{p.rArmX=lerp(rad(-45f),rad(-130f),rs5);p.lArmX=p.rArmX;p.rArmZ=lerp(rad(25f),rad(-8f),rs5);p.lArmZ=lerp(rad(-25f),rad(8f),rs5);}
                // Applied after either branch, and 0 until release progress begins.
                p.bodyY=lerp(0,rad(12f),rs5);p.headX=lerp(0,rad(-10f),rs5);
                break;
        }
        return p;
    }

    // ═══════════════════════════════════════════════════════════
    //  GREAT MASTER TECHNIQUES
    // ═══════════════════════════════════════════════════════════

    public static Pose greatMasterTechnique(int index, float t) {
        // Moves for this family use the quadratic ease-in-out. Indices 0..4 pick specific moves,
        // and other values play the default.
        Pose p=new Pose();float s=t<0.5f?2f*t*t:-1f+(4f-2f*t)*t;
        switch(index) {
            case 0:p.rArmX=lerp(0,rad(-20f),s);p.lArmX=p.rArmX;p.rArmZ=lerp(0,rad(-25f),s);p.lArmZ=lerp(0,rad(25f),s);p.rLegX=lerp(0,rad(-5f),s);p.lLegX=lerp(0,rad(-5f),s);p.headX=lerp(0,rad(-4f),s);break;
            // A very short preparation runs to t=0.15, and the strike starts at t=0.1 and spans
            // the remaining 0.9.
            case 1:float prep1=Math.min(1f,t/0.15f);float exec1=Math.max(0f,(t-0.1f)/0.9f);
                float se1=exec1<0.5f?2f*exec1*exec1:-1f+(4f-2f*exec1)*exec1;
                // The sideways angle is weighted by prep1, so it starts at 0 even though its inner
                // target begins at 5 degrees.
                p.rArmX=lerp(lerp(0,rad(5f),prep1),rad(-120f),se1);p.rArmY=lerp(0,lerp(rad(5f),rad(-8f),se1),prep1);
                p.bodyY=lerp(0,rad(10f),se1);p.headX=rad(-6f)*se1;break;
            case 2:p.rArmX=lerp(0,rad(-60f),s);p.lArmX=lerp(0,rad(-60f),s);p.rArmY=lerp(0,rad(-30f),s);p.lArmY=lerp(0,rad(30f),s);p.rArmZ=lerp(0,rad(20f),s);p.lArmZ=lerp(0,rad(-20f),s);p.bodyY=lerp(0,rad(-20f),s);p.headX=rad(-5f)*s;break;
            case 3:float prep3=Math.min(1f,t/0.35f);float exec3=Math.max(0f,(t-0.3f)/0.7f);
                float se3=exec3<0.5f?2f*exec3*exec3:-1f+(4f-2f*exec3)*exec3;
                p.rArmX=lerp(lerp(0,rad(-50f),prep3),rad(-150f),se3);p.lArmX=lerp(lerp(0,rad(-50f),prep3),rad(-150f),se3);
                p.rArmZ=lerp(lerp(0,rad(15f),prep3),rad(-5f),se3);p.lArmZ=lerp(lerp(0,rad(-15f),prep3),rad(5f),se3);
                p.bodyY=lerp(lerp(0,rad(-8f),prep3),rad(10f),se3);p.headX=lerp(lerp(0,rad(-8f),prep3),rad(-15f),se3);break;
            // The arm lift |sin(2πt)| peaks twice, near t=0.25 and t=0.75, and is 0 at t=0.5 and
            // t=1. Meanwhile, the body completes a 360 degree turn.
            case 4:p.bodyY=lerp(0,rad(360f),s);float open4=(float)Math.abs(Math.sin(t*Math.PI*2f));
                p.rArmX=lerp(0,rad(-80f),open4);p.lArmX=p.rArmX;p.rArmZ=lerp(0,rad(-60f),s);p.lArmZ=lerp(0,rad(60f),s);p.headX=rad(-5f)*open4;break;
            default:
                // Three phases: ph1 runs to t=0.33, ph2 runs from 0.30 to 0.63 and ph3 runs from
                // 0.63 to 1, each clamped to [0,1]. Only ph1 and ph3 are eased, while ph2 stays
                // linear.
                float ph1=Math.min(1f,t/0.33f);float ph2=Math.min(1f,Math.max(0f,(t-0.30f)/0.33f));float ph3=Math.min(1f,Math.max(0f,(t-0.63f)/0.37f));
                float e1=ph1<0.5f?2f*ph1*ph1:-1f+(4f-2f*ph1)*ph1;float e3=ph3<0.5f?2f*ph3*ph3:-1f+(4f-2f*ph3)*ph3;
                // The right arm rises in phase 1 and holds there because e1 stays 1. The left arm
                // joins in phase 2, and phase 3 moves both targets to -150 degrees. At t=0.465,
                // ph2 is 0.5, so lArmX is -40 degrees while rArmX holds at -100.
                p.rArmX=lerp(0,lerp(rad(-100f),rad(-150f),e3),Math.max(e1,e3));p.lArmX=lerp(0,lerp(rad(-80f),rad(-150f),e3),Math.max(ph2,e3));
                // The torso twists to 15 degrees in phase 2 and carries on to 20 degrees in phase
                // 3.
                p.bodyY=lerp(lerp(0,rad(15f),ph2),rad(20f),e3);p.rArmZ=lerp(0,rad(-12f),e3);p.lArmZ=lerp(0,rad(12f),e3);p.headX=lerp(0,rad(-15f),e3);break;
        }
        return p;
    }

    // ═══════════════════════════════════════════════════════════
    //  BASIC COMBAT TECHNIQUES
    // ═══════════════════════════════════════════════════════════

    public static Pose basicCombatTechnique(int index, float t) {
        // Uses swing, so every move starts and ends on its lerp start angles. Index 0 and 1 pick
        // specific moves, and any other value plays the rising strike.
        Pose p=new Pose();float s=swing(t);
        switch(index) {
            case 0:p.rArmX=lerp(rad(20f),rad(-95f),s);p.rArmY=lerp(0,rad(-10f),s);p.lArmX=lerp(0,rad(10f),s);p.bodyY=lerp(0,rad(8f),s);break;
            case 1:
                // Three alternating cycles over t: cycles 0 and 2 strike with the right arm, and
                // cycle 1 strikes with the left.
                float cycle=(t*3f)%1f;float cs=swing(cycle);
                boolean right=((int)(t*3f))%2==0;
                if(right){p.rArmX=lerp(0,rad(-90f),cs);p.lArmX=lerp(0,rad(15f),cs);p.bodyY=lerp(0,rad(8f),cs);}
                else{p.lArmX=lerp(0,rad(-90f),cs);p.rArmX=lerp(0,rad(15f),cs);p.bodyY=lerp(0,rad(-8f),cs);}
                break;
            // The leg steps in over the first 0.25 of t, and the arm's rising swing starts at
            // t=0.15.
            default:float prep=Math.min(1f,t/0.25f);float up=swing(Math.max(0f,(t-0.15f)/0.85f));
                p.rArmX=lerp(rad(30f),rad(-130f),up);p.rArmZ=lerp(rad(-10f),rad(5f),up);p.rLegX=lerp(0,rad(-8f),prep);p.bodyY=lerp(rad(-5f),rad(8f),up);p.headX=rad(-8f)*up;break;
        }
        return p;
    }

    /**
     * blend is a weight rather than time. At 0 every joint is 0, and at 1 the full seated pose
     * applies with legs at -80 degrees. Values outside [0,1] extrapolate because lerp does not
     * clamp.
     */
    public static Pose meditation(float blend) {
        Pose p=new Pose();p.rArmX=lerp(0,rad(-95f),blend);p.lArmX=lerp(0,rad(-95f),blend);p.rArmZ=lerp(0,rad(20f),blend);p.lArmZ=lerp(0,rad(-20f),blend);p.rLegX=lerp(0,rad(-80f),blend);p.lLegX=lerp(0,rad(-80f),blend);p.headX=lerp(0,rad(6f),blend);return p;
    }
}

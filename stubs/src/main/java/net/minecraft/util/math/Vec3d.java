// Stand-in for Minecraft's net.minecraft.util.math.Vec3d: only what the mod calls.
package net.minecraft.util.math;

public class Vec3d {
    public static final Vec3d ZERO = new Vec3d(0, 0, 0);
    public final double field_72450_a, field_72448_b, field_72449_c; // x, y, z

    public Vec3d(double x, double y, double z) {
        field_72450_a = x; field_72448_b = y; field_72449_c = z;
    }

    public double length() { return Math.sqrt(field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c); }

    /** normalize: unit vector, or zero when too short to have a direction. */
    public Vec3d func_72432_b() {
        double l = length();
        return l < 1.0E-4 ? ZERO : new Vec3d(field_72450_a / l, field_72448_b / l, field_72449_c / l);
    }

    /** scale */
    public Vec3d func_186678_a(double f) { return new Vec3d(field_72450_a * f, field_72448_b * f, field_72449_c * f); }

    public Vec3d add(double x, double y, double z) { return new Vec3d(field_72450_a + x, field_72448_b + y, field_72449_c + z); }

    @Override public String toString() { return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")"; }
}

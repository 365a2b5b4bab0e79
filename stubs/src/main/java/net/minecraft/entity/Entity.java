// Stand-in for Minecraft's net.minecraft.entity.Entity: only what the mod calls, plus plain host members.
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/** No physics: motion fields are kept as the mod sets them, positions change only through the setters. */
public class Entity implements ICommandSender, ICapabilityProvider {
    private static int nextEntityId = 1;

    private final int entityId = nextEntityId++;
    private UUID uuid = UUID.randomUUID();
    protected String name;

    /** world */
    public World field_70170_p;
    /** posX, posY, posZ */
    public double field_70165_t, field_70163_u, field_70161_v;
    /** motionX, motionY, motionZ */
    public double field_70159_w, field_70181_x, field_70179_y;
    /** velocityChanged */
    public boolean field_70133_I;
    public float rotationYaw, rotationPitch;
    public float width = 0.6f;
    /** height */
    public float field_70131_O = 1.8f;
    /** ticksExisted */
    public int field_70173_aa;
    /** hurtResistantTime: ticks left of the immunity a hit starts */
    public int field_70172_ad;
    /** fallDistance */
    public float field_70143_R;
    /** dimension */
    public int field_71093_bK;
    public boolean isDead;
    /** Ticks left burning. */
    public int fire;
    private boolean sprinting;

    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();

    public Entity(World world) {
        this.field_70170_p = world;
        if (world != null) this.field_71093_bK = world.dimension;
        // Names come from the Java class name here, unlike Minecraft, whose getName gives the
        // custom name if one is set, else the translated entity name.
        this.name = getClass().getSimpleName();
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<Entity>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.putAll(event.getCapabilities());
    }

    // ---- identity

    /** getName */
    @Override public String func_70005_c_() { return name; }
    /** getUniqueID */
    public UUID func_110124_au() { return uuid; }
    public void setUniqueId(UUID id) { this.uuid = id; }
    /** getEntityId */
    public int func_145782_y() { return entityId; }

    // ---- position, look, box

    public void setPosition(double x, double y, double z) { field_70165_t = x; field_70163_u = y; field_70161_v = z; }

    /** setPositionAndUpdate (teleport) */
    public void func_70634_a(double x, double y, double z) { setPosition(x, y, z); }

    public void setRotation(float yaw, float pitch) { rotationYaw = yaw; rotationPitch = pitch; }

    /** getLookVec: yaw 0 looks towards +z, yaw 90 towards -x, pitch 90 straight down. */
    public Vec3d func_70040_Z() {
        double yaw = Math.toRadians(rotationYaw), pitch = Math.toRadians(rotationPitch);
        double c = Math.cos(pitch);
        return new Vec3d(-Math.sin(yaw) * c, -Math.sin(pitch), Math.cos(yaw) * c);
    }

    /** getEyeHeight */
    public float func_70047_e() { return field_70131_O * 0.85f; }

    /** getEntityBoundingBox, built from position, width and height. */
    public AxisAlignedBB func_174813_aQ() {
        double h = width / 2.0;
        return new AxisAlignedBB(field_70165_t - h, field_70163_u, field_70161_v - h,
                field_70165_t + h, field_70163_u + field_70131_O, field_70161_v + h);
    }

    /** getDistance(x, y, z) */
    public double func_70011_f(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** getDistanceSq(entity) */
    public double func_70068_e(Entity e) {
        double dx = field_70165_t - e.field_70165_t, dy = field_70163_u - e.field_70163_u, dz = field_70161_v - e.field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- state

    /** isEntityAlive */
    public boolean func_70089_S() { return !isDead; }
    public void setDead() { isDead = true; }
    /** isSprinting */
    public boolean func_70051_ag() { return sprinting; }
    public void setSprinting(boolean b) { sprinting = b; }
    /** setSneaking: only drawn by the game, so the stand-in keeps nothing. */
    public void func_70095_a(boolean b) { }

    /** setFire(seconds): never shortens a longer fire. */
    public void func_70015_d(int seconds) { fire = Math.max(fire, seconds * 20); }
    /** extinguish */
    public void func_70066_B() { fire = 0; }
    public boolean isBurning() { return fire > 0; }

    /** attackEntityFrom: plain entities take no damage. */
    public boolean func_70097_a(DamageSource source, float amount) { return false; }

    /** sendMessage: only players read chat. */
    @Override public void func_145747_a(ITextComponent text) { }

    @Override public boolean canUseCommand(int level, String command) { return false; }

    /** One game tick. */
    public void onUpdate() {
        field_70173_aa++;
        // Fire only counts down here: water never puts it out and fire-immune entities lose it one
        // tick at a time, unlike Minecraft, which puts it out in water and takes four ticks a tick
        // from fire-immune entities.
        if (fire > 0) {
            if (fire % 20 == 0) onFireTick();
            fire--;
        }
    }

    /** Once a second while burning. */
    protected void onFireTick() { }

    // ---- capabilities

    @Override public boolean hasCapability(Capability<?> cap, EnumFacing facing) {
        for (ICapabilityProvider p : capabilities.values()) if (p.hasCapability(cap, facing)) return true;
        return false;
    }

    @Override public <T> T getCapability(Capability<T> cap, EnumFacing facing) {
        for (ICapabilityProvider p : capabilities.values()) {
            T t = p.getCapability(cap, facing);
            if (t != null) return t;
        }
        return null;
    }

    // ---- saving

    public NBTTagCompound writeToNBT(NBTTagCompound tag) {
        // Tags differ from Minecraft's: position, motion and rotation are separate double tags
        // rather than the Pos, Motion and Rotation lists, fire is an int rather than a short, and
        // the UUID is one string rather than UUIDMost and UUIDLeast longs.
        tag.func_74780_a("PosX", field_70165_t);
        tag.func_74780_a("PosY", field_70163_u);
        tag.func_74780_a("PosZ", field_70161_v);
        tag.func_74780_a("MotionX", field_70159_w);
        tag.func_74780_a("MotionY", field_70181_x);
        tag.func_74780_a("MotionZ", field_70179_y);
        tag.func_74780_a("Yaw", rotationYaw);
        tag.func_74780_a("Pitch", rotationPitch);
        tag.func_74780_a("FallDistance", field_70143_R);
        tag.func_74768_a("Fire", fire);
        tag.func_74768_a("Dimension", field_71093_bK);
        tag.func_74778_a("UUID", uuid.toString());
        NBTTagCompound caps = new NBTTagCompound();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet())
            if (e.getValue() instanceof INBTSerializable)
                caps.func_74782_a(e.getKey().toString(), ((INBTSerializable<?>) e.getValue()).serializeNBT());
        tag.func_74782_a("ForgeCaps", caps);
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void readFromNBT(NBTTagCompound tag) {
        setPosition(tag.func_74769_h("PosX"), tag.func_74769_h("PosY"), tag.func_74769_h("PosZ"));
        field_70159_w = tag.func_74769_h("MotionX");
        field_70181_x = tag.func_74769_h("MotionY");
        field_70179_y = tag.func_74769_h("MotionZ");
        setRotation((float) tag.func_74769_h("Yaw"), (float) tag.func_74769_h("Pitch"));
        field_70143_R = (float) tag.func_74769_h("FallDistance");
        fire = tag.func_74762_e("Fire");
        field_71093_bK = tag.func_74762_e("Dimension");
        String id = tag.func_74779_i("UUID");
        if (!id.isEmpty()) uuid = UUID.fromString(id);
        NBTTagCompound caps = tag.func_74775_l("ForgeCaps");
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet()) {
            String key = e.getKey().toString();
            if (e.getValue() instanceof INBTSerializable && caps.func_150296_c().contains(key))
                ((INBTSerializable) e.getValue()).deserializeNBT(caps.func_74775_l(key));
        }
    }

    @Override public String toString() { return name + "#" + entityId; }
}

// Stand-in for Minecraft's net.minecraft.entity.EntityLivingBase: only what the mod calls, plus plain host members.
package net.minecraft.entity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import standin.Show;

/** Potion effects only count down here; their game effects (slowness, strength...) are not simulated. */
public class EntityLivingBase extends Entity {
    /** The held sword's damage goes on ATTACK_DAMAGE under this id while it is held. */
    public static final UUID HELD_ITEM_DAMAGE = UUID.fromString("cb3f55d3-645c-4f38-a497-9c13a33db5cf");

    private final Map<String, IAttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<Potion, PotionEffect> effects = new LinkedHashMap<>();
    private float health;
    /** The amount of the hit that started the current hurt immunity. */
    private float lastDamage;
    private ItemStack mainHand = ItemStack.EMPTY;
    public int armorValue;
    /** moveForward */
    public float field_191988_bg;
    /** moveStrafing */
    public float field_70702_br;

    public EntityLivingBase(World world) {
        super(world);
        // Every living entity gets attack damage here, which Minecraft's living base class does
        // not register, while armor, armor toughness and knockback resistance are not registered
        // at all.
        registerAttribute(SharedMonsterAttributes.MAX_HEALTH);
        registerAttribute(SharedMonsterAttributes.field_111263_d);
        registerAttribute(SharedMonsterAttributes.field_111264_e);
        health = func_110138_aP();
    }

    // ---- attributes

    public IAttributeInstance registerAttribute(IAttribute a) {
        return attributes.computeIfAbsent(a.name(), k -> new ModifiableAttributeInstance(a));
    }

    /** getEntityAttribute (null when the entity has no such attribute) */
    public IAttributeInstance func_110148_a(IAttribute a) { return attributes.get(a.name()); }

    // ---- health

    /** getHealth */
    public float func_110143_aJ() { return health; }
    /** getMaxHealth */
    public float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.MAX_HEALTH).func_111126_e(); }
    public void setHealth(float h) { health = Math.max(0f, Math.min(func_110138_aP(), h)); }

    /** heal: only while alive, up to max health. */
    public void func_70691_i(float amount) { if (health > 0 && !isDead) setHealth(health + amount); }

    @Override public boolean func_70089_S() { return !isDead && health > 0; }

    /**
     * attackEntityFrom: a hit starts 20 ticks of hurt immunity; in their first half a hit lands only
     * by what it exceeds the hit that started them. Then LivingHurtEvent (may cancel or change the
     * amount), health, and LivingDeathEvent at 0.
     */
    @Override public boolean func_70097_a(DamageSource source, float amount) {
        if (isDead || health <= 0 || amount <= 0) return false;
        boolean immune = field_70172_ad > 10;
        if (immune && amount <= lastDamage) return false;
        float landed = immune ? amount - lastDamage : amount;
        lastDamage = amount;
        if (!immune) field_70172_ad = 20;
        LivingHurtEvent event = new LivingHurtEvent(this, source, landed);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        float dmg = event.getAmount();
        if (dmg <= 0) return false;
        // Health loses the event's amount as it is: unlike Minecraft, no LivingAttackEvent comes
        // first, armor, enchantments, the resistance effect, absorption and LivingDamageEvent
        // never reduce it, and there is no knockback.
        health = Math.max(0f, health - dmg);
        Show.line(String.format(Locale.ROOT, "%s hurt %.1f (health %.1f)", func_70005_c_(), dmg, health));
        if (health <= 0) onDeath(source);
        return true;
    }

    protected void onDeath(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        // The entity is removed at once, unlike Minecraft, which keeps it for a 20-tick death
        // animation before removal and drops its loot and experience.
        setDead();
        Show.line(func_70005_c_() + " killed");
    }

    @Override protected void onFireTick() {
        if (!isPotionActive(MobEffects.field_76426_n)) func_70097_a(DamageSource.ON_FIRE, 1.0f);
    }

    // ---- potion effects

    /** addPotionEffect: an existing effect is replaced by a stronger one, or an equal one lasting longer. */
    public void func_70690_d(PotionEffect e) {
        PotionEffect old = effects.get(e.getPotion());
        if (old == null || e.func_76458_c() > old.func_76458_c()
                || (e.func_76458_c() == old.func_76458_c() && e.getDuration() > old.getDuration()))
            effects.put(e.getPotion(), e);
    }

    /** removePotionEffect */
    public void func_184589_d(Potion p) { effects.remove(p); }

    /** getActivePotionEffect (null when absent) */
    public PotionEffect func_70660_b(Potion p) { return effects.get(p); }

    public boolean isPotionActive(Potion p) { return effects.containsKey(p); }

    // ---- items and armor

    /** getHeldItemMainhand */
    public ItemStack func_184614_ca() { return mainHand; }
    /** getHeldItemOffhand: the stand-in's players hold nothing there. */
    public ItemStack func_184592_cb() { return ItemStack.EMPTY; }

    /** Sets the main-hand item; a sword adds its damage to ATTACK_DAMAGE while held. */
    public void setHeldItemMainhand(ItemStack stack) {
        mainHand = stack == null ? ItemStack.EMPTY : stack;
        IAttributeInstance dmg = func_110148_a(SharedMonsterAttributes.field_111264_e);
        dmg.func_111124_b(dmg.func_111127_a(HELD_ITEM_DAMAGE));
        // Only swords count here; in Minecraft every held item's attribute modifiers apply, so
        // axes and other tools raise attack damage too, and weapons also change attack speed.
        if (mainHand.func_77973_b() instanceof ItemSword)
            dmg.func_111121_a(new AttributeModifier(HELD_ITEM_DAMAGE, "Weapon modifier",
                    ((ItemSword) mainHand.func_77973_b()).attackDamage, 0));
    }

    /** getTotalArmorValue */
    public int func_70658_aO() { return armorValue; }

    // ---- ticking and saving

    @Override public void onUpdate() {
        super.onUpdate();
        if (field_70172_ad > 0) field_70172_ad--;
        Iterator<PotionEffect> it = effects.values().iterator();
        while (it.hasNext()) if (!it.next().tick()) it.remove();
    }

    @Override public NBTTagCompound writeToNBT(NBTTagCompound tag) {
        super.writeToNBT(tag);
        tag.func_74780_a("Health", health);
        NBTTagCompound fx = new NBTTagCompound();
        for (PotionEffect e : effects.values()) {
            NBTTagCompound c = new NBTTagCompound();
            c.func_74768_a("Amplifier", e.func_76458_c());
            c.func_74768_a("Duration", e.getDuration());
            c.func_74757_a("Ambient", e.isAmbient());
            c.func_74757_a("ShowParticles", e.doesShowParticles());
            fx.func_74782_a(e.getPotion().name, c);
        }
        tag.func_74782_a("ActiveEffects", fx);
        NBTTagCompound attrs = new NBTTagCompound();
        for (IAttributeInstance a : attributes.values()) {
            NBTTagCompound c = new NBTTagCompound();
            c.func_74780_a("Base", a.getBaseValue());
            NBTTagCompound mods = new NBTTagCompound();
            for (AttributeModifier m : a.getModifiers()) {
                if (m.getID().equals(HELD_ITEM_DAMAGE)) continue; // comes back with the held item
                NBTTagCompound mc = new NBTTagCompound();
                mc.func_74778_a("Name", m.getName());
                mc.func_74780_a("Amount", m.getAmount());
                mc.func_74768_a("Operation", m.getOperation());
                mods.func_74782_a(m.getID().toString(), mc);
            }
            c.func_74782_a("Modifiers", mods);
            attrs.func_74782_a(a.getAttribute().name(), c);
        }
        tag.func_74782_a("Attributes", attrs);
        return tag;
    }

    @Override public void readFromNBT(NBTTagCompound tag) {
        super.readFromNBT(tag);
        NBTTagCompound attrs = tag.func_74775_l("Attributes");
        for (IAttributeInstance a : attributes.values()) {
            if (!attrs.func_150296_c().contains(a.getAttribute().name())) continue;
            NBTTagCompound c = attrs.func_74775_l(a.getAttribute().name());
            a.setBaseValue(c.func_74769_h("Base"));
            NBTTagCompound mods = c.func_74775_l("Modifiers");
            for (String id : mods.func_150296_c()) {
                UUID uuid = UUID.fromString(id);
                a.func_111124_b(a.func_111127_a(uuid));
                NBTTagCompound mc = mods.func_74775_l(id);
                a.func_111121_a(new AttributeModifier(uuid, mc.func_74779_i("Name"), mc.func_74769_h("Amount"), mc.func_74762_e("Operation")));
            }
        }
        effects.clear();
        NBTTagCompound fx = tag.func_74775_l("ActiveEffects");
        for (String key : fx.func_150296_c()) {
            Potion p = Potion.byName(key);
            if (p == null) continue;
            NBTTagCompound c = fx.func_74775_l(key);
            effects.put(p, new PotionEffect(p, c.func_74762_e("Duration"), c.func_74762_e("Amplifier"),
                    c.func_74767_n("Ambient"), c.func_74767_n("ShowParticles")));
        }
        if (tag.func_150296_c().contains("Health")) setHealth((float) tag.func_74769_h("Health"));
    }
}

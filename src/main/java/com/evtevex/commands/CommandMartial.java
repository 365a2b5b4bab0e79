/*
 * Implements the server command "martial", which reads and edits the martial data that one player
 * carries as a capability: level, XP, rank, hunter techniques, Qi, stamina, style mastery, aura,
 * stats and awakening. The execute method dispatches on the first word to a private handler. Each
 * handler parses its own argument positions and finds the target with resolve, which uses an
 * explicit name or falls back to the sender. It then loads the data with getData, changes it, and
 * re-applies attributes where level, rank, awakening or a reset affect them. Last, sync pushes the
 * data to that player's client and msg reports back. Tab completion mirrors the same argument
 * positions, and any slot it does not recognise gets online player names.
 */
package com.evtevex.commands;

import com.evtevex.aura.AuraHandler;
import com.evtevex.aura.AuraType;
import com.evtevex.awakening.AwakeningLevel;
import com.evtevex.capabilities.IMartialData;
import com.evtevex.capabilities.MartialCapability;
import com.evtevex.capabilities.MartialData;
import com.evtevex.config.MartialConfig;
import com.evtevex.hunter.HunterTechnique;
import com.evtevex.martialarts.MartialStyle;
import com.evtevex.martialarts.StyleExecutor;
import com.evtevex.network.NetworkHandler;
import com.evtevex.ranks.MartialRank;
import com.evtevex.stats.PlayerStatsHandler;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.MinecraftException;

public class CommandMartial extends CommandBase {
    /**
     * Shared usage text for the aura branch; it is thrown both when no aura subcommand is given
     * and when the subcommand is unknown.
     */
    private static final String AURA_USAGE = "/martial aura <give|clear|type|mastery|info> ...";

    @Override public String func_71517_b() { return "martial"; }
    @Override public String func_71518_a(ICommandSender sender) {
        return "/martial <level|xp|rank|hunt|qi|stamina|mastery|art|awakening|aura|stats|activate|deactivate|info|reload|save|reset>";
    }
    @Override public int func_82362_a() { return 2; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // With no arguments there is nothing to dispatch, so usage is thrown before args[0] is
        // read.
        if (args.length < 1) throw new WrongUsageException(func_71518_a(sender));

        // The subcommand is lowercased, so "LEVEL" and "level" reach the same handler. Each
        // handler receives the whole args array, with args[0] still the subcommand, and reads its
        // own positions from index 1 onward.
        switch (args[0].toLowerCase()) {
            case "level":      cmdLevel(server, sender, args);      break;
            case "xp":         cmdXp(server, sender, args);         break;
            case "rank":       cmdRank(server, sender, args);       break;
            case "hunt":       cmdHunt(server, sender, args);       break;
            case "qi":         cmdQi(server, sender, args);         break;
            case "stamina":    cmdStamina(server, sender, args);    break;
            case "mastery":    cmdMastery(server, sender, args);    break;
            case "art":        cmdArt(server, sender, args);        break;
            case "awakening":  cmdAwakening(server, sender, args);  break;
            case "aura":       cmdAura(server, sender, args);       break;
            case "stats":      cmdStats(server, sender, args);      break;
            case "activate":   cmdActivate(server, sender, args);   break;
            case "deactivate": cmdDeactivate(server, sender, args); break;
            case "info":       cmdInfo(server, sender, args);       break;
            // Reload needs no target player, so it is handled inline and only confirms to the
            // sender.
            case "reload":
                MartialConfig.reload();
                msg(sender, "§aConfiguração recarregada.");
                break;
            case "save":       cmdSave(server, sender, args);       break;
            case "reset":      cmdReset(server, sender, args);      break;
            default: throw new WrongUsageException(func_71518_a(sender));
        }
    }

    // ---- /martial level
    private void cmdLevel(MinecraftServer s, ICommandSender snd, String[] a) throws CommandException {
        // Layout is a[1]=operation, a[2]=value, optional a[3]=player. The value and the player are
        // parsed before the operation word is checked, so a bad number or unknown player fails
        // before anything changes.
        if (a.length < 3) throw new WrongUsageException("/martial level <set|add|remove> <value> [player]");
        int val = func_175755_a(a[2]);
        EntityPlayerMP t = resolve(s, snd, a, 3);
        IMartialData d = getData(t);
        switch (a[1].toLowerCase()) {
            case "set":    d.setLevel(val); break;
            case "add":    d.addLevel(val); break;
            // Remove is addLevel with the negated value; for example, "remove 3" on level 10 calls
            // addLevel(-3), and any lower bound is left to addLevel.
            case "remove": d.addLevel(-val); break;
            default: throw new WrongUsageException("/martial level <set|add|remove> <value> [player]");
        }
        // Attributes are recomputed from the new level before syncing, so server-side attributes
        // and the client copy describe the same state.
        PlayerStatsHandler.applyAttributes(t);
        sync(t, d);
        msg(snd, "§aNível de §e" + t.func_70005_c_() + " §a? §6" + d.getLevel());
    }

    // ---- /martial xp
    private void cmdXp(MinecraftServer s, ICommandSender snd, String[] a) throws CommandException {
        if (a.length < 3) throw new WrongUsageException("/martial xp <set|add> <value> [player]");
        // XP is read as a long to match the long setter and adder.
        long val = func_175766_b(a[2]);
        EntityPlayerMP t = resolve(s, snd, a, 3);
        IMartialData d = getData(t);
        // Only "set" is matched here; any other word in a[1], not just "add", adds the value.
        if (a[1].equalsIgnoreCase("set")) d.setExperience(val);
        else d.addExperience(val);
        sync(t, d);
        // Shows current XP against the amount needed for the next level after the change, e.g.
        // "120/300".
        msg(snd, "§aXP de §e" + t.func_70005_c_() + " §a» §6" + d.getExperience() + "/" + d.experienceForNextLevel());
    }

    // ---- /martial hunt
    private void cmdHunt(MinecraftServer s, ICommandSender snd, String[] a) throws CommandException {
        // Each hunt branch checks its own minimum length, because the branches put the player name
        // at different positions.
        if (a.length < 2) throw new WrongUsageException("/martial hunt <give|remove|activate|deactivate|mastery|list|info> ...");
        switch (a[1].toLowerCase()) {
            case "give": {
                // /martial hunt give <técnica> <player>
                if (a.length < 4) throw new WrongUsageException("/martial hunt give <technique> <player>");
                HunterTechnique t = HunterTechnique.fromId(a[2]);
                // An unknown technique id ends with a chat message rather than an exception, so
                // nothing is learned or synced.
                if (t == null) { msg(snd, "§cTécnica desconhecida: " + a[2]); return; }
                EntityPlayerMP p = resolve(s, snd, a, 3);
                IMartialData d = getData(p);
                d.learnHunterTechnique(t.id);
                sync(p, d);
                msg(snd, "§a" + p.func_70005_c_() + " aprendeu §e" + t.displayName);
                break;
            }
            case "remove": {
                // The id in a[2] is passed as typed to forgetHunterTechnique, without a fromId
                // lookup; the player in a[3] is required by the length check.
                if (a.length < 4) throw new WrongUsageException("/martial hunt remove <technique> <player>");
                EntityPlayerMP p = resolve(s, snd, a, 3);
                IMartialData d = getData(p);
                d.forgetHunterTechnique(a[2]);
                sync(p, d);
                msg(snd, "§7Técnica removida de §e" + p.func_70005_c_());
                break;
            }
            case "activate": {
                // With exactly three arguments resolve falls back to the sender, so a console
                // sender must add a player name in a[3].
                if (a.length < 3) throw new WrongUsageException("/martial hunt activate <technique>");
                EntityPlayerMP p = resolve(s, snd, a, 3);
                IMartialData d = getData(p);
                HunterTechnique t = HunterTechnique.fromId(a[2]);
                // Activation needs both a known id and that the player has learned it; otherwise
                // only a message is sent and the active technique stays as it was.
                if (t != null && d.hasHunterTechnique(t.id)) {
                    d.setActiveHunterTechniqueId(t.id);
                    sync(p, d);
                    msg(snd, "§6" + t.displayName + " §fativada.");
                } else msg(snd, "§cTécnica não aprendida.");
                break;
            }
            case "deactivate": {
                EntityPlayerMP p = resolve(s, snd, a, 2);
                IMartialData d = getData(p);
                // An empty id acts as "no active technique"; the info branch shows "nenhuma" when
                // hasActiveHunterTechnique is false.
                d.setActiveHunterTechniqueId("");
                sync(p, d);
                msg(snd, "§7Hunter Technique desativada.");
                break;
            }
            case "mastery": {
                // /martial hunt mastery <set|add> <técnica> <valor> [player]
                if (a.length < 5) throw new WrongUsageException("/martial hunt mastery <set|add> <technique> <valor> [player]");
                // Positions are a[2]=set or other, a[3]=technique id, a[4]=value, optional
                // a[5]=player; e.g. "/martial hunt mastery add <id> 15 Steve" adds 15 to <id> for
                // Steve.
                int val = func_175755_a(a[4]);
                EntityPlayerMP p = resolve(s, snd, a, 5);
                IMartialData d = getData(p);
                // Any word other than "set" routes the value through addHunterMasteryXp rather
                // than storing it directly; the message reads the result back with
                // getHunterMastery.
                if (a[2].equalsIgnoreCase("set")) d.setHunterMastery(a[3], val);
                else d.addHunterMasteryXp(a[3], val);
                sync(p, d);
                msg(snd, "§aHunter Mastery de §e" + a[3] + " §a= §6" + d.getHunterMastery(a[3]));
                break;
            }
            case "list": {
                StringBuilder sb = new StringBuilder("§6Hunter Techniques:\n");
                // Lists every defined technique, whether or not anyone has learned it, so no
                // player is resolved in this branch.
                for (HunterTechnique t : HunterTechnique.values()) {
                    sb.append("§7- §e").append(t.id).append(" §7(").append(t.displayName).append(")\n");
                }
                // trim drops the newline left after the last entry.
                msg(snd, sb.toString().trim());
                break;
            }
            case "info": {
                EntityPlayerMP p = resolve(s, snd, a, 2);
                IMartialData d = getData(p);
                StringBuilder sb = new StringBuilder("§6Hunter — §f" + p.func_70005_c_() + "\n");
                sb.append("§7Ativa: §e").append(d.hasActiveHunterTechnique() ? d.getActiveHunterTechniqueId() : "nenhuma").append("\n");
                // One line per learned technique, each with its mastery shown out of 100.
                for (String id : d.getLearnedHunterTechniques()) {
                    sb.append("§7» §f").append(id).append(" §8M§f").append(d.getHunterMastery(id)).append("/100\n");
                }
                msg(snd, sb.toString().trim());
                break;
            }
            default: throw new WrongUsageException("/martial hunt <give|remove|activate|deactivate|mastery|list|info>");
        }
    }

    // ---- /martial rank
    private void cmdRank(MinecraftServer s, ICommandSender snd, String[] a) throws CommandException {
        if (a.length < 3) throw new WrongUsageException("/martial rank set <rank> [player]");
        // The rank name is read from a[2]; the word in a[1] is not compared with "set". A name
        // that fromName does not know becomes a CommandException.
        MartialRank rank = MartialRank.fromName(a[2]);
        if (rank == null) throw new CommandException("Rank inválido: " + a[2]);
        EntityPlayerMP t = resolve(s, snd, a, 3);
        IMartialData d = getData(t);
        d.setRank(rank);
        // Rank feeds the attributes the same way level does, so they are recomputed before the
        // sync.
        PlayerStatsHandler.applyAttributes(t);
        sync(t, d);
        msg(snd, "§aRank de §e" + t.func_70005_c_() + " §a? §6" + rank.displayName);
    }

    // ---- /martial qi
    private void cmdQi(MinecraftServer s, ICommandSender snd, String[] a) throws CommandException {
        if (a.length < 3) throw new WrongUsageException("/martial qi <set|add> <value> [player]");
        // Qi accepts fractional values; parseDoubleArg turns non-numeric text into a
        // CommandException.
        double val = parseDoubleArg(a[2]);
        EntityPlayerMP t = resolve(s, snd, a, 3);
        IMartialData d = getData(t);
        // As with XP, only "set" is matched, and any other word adds the value.
        if (a[1].equalsIgnoreCase("set")) d.setQi(val);
        else d.addQi(val);
        sync(t, d);
        // The reply rounds to a whole number with %.0f, so 42.6 is shown as "43".
        msg(snd, "§bQi de §e" + t.func_70005_c_() + " §b? §6" + String.format("%.0f", d.getQi()));
    }

    // ---- /martial stamina
    private void cmdStamina(MinecraftServer s, ICommandSender snd, String[] a) throws CommandException {
        // Stamina only has a set form; a[1] is not compared and the value always goes to
        // setStamina.
        if (a.length < 3) throw new WrongUsageException("/martial stamina set <value> [player]");
        double val = parseDoubleArg(a[2]);
        EntityPlayerMP t = resolve(s, snd, a, 3);
        IMartialData d = getData(t);
        d.setStamina(val);
        sync(t, d);
        msg(snd, "§aStamina de §e" + t.func_70005_c_() + " §a? §6" + String.format("%.0f", d.getStamina()));
    }

    // ---- /martial mastery
    private void cmdMastery(MinecraftServer s, ICommandSender snd, String[] a) throws CommandException {
        // /martial mastery set <estilo> <0-100> [player]
        // /martial mastery all <0-100> [player]  → aplica a todos os estilos
        if (a.length < 2) throw new WrongUsageException("/martial mastery <set|all> ...");
        // "all" is matched case-insensitively; any other word in a[1] takes the single-style path
        // below.
        if (a[1].equalsIgnoreCase("all")) {
            if (a.length < 3) throw new WrongUsageException("/martial mastery all <0-100> [player]");
            int val = func_175755_a(a[2]);
            EntityPlayerMP t = resolve(s, snd, a, 3);
            IMartialData d = getData(t);
            // Every style gets the value, learned or not. The old mastery is read before the write
            // so checkTechniqueUnlock sees both values; e.g. old 40 and new 100 are passed as (40,
            // 100).
            for (MartialStyle style : MartialStyle.values()) {
                int old = d.getStyleMastery(style);
                d.setStyleMastery(style, val);
                StyleExecutor.checkTechniqueUnlock(t, style, old, val);
            }
            // One sync after the loop sends all style changes together instead of once per style.
            sync(t, d);
            msg(snd, "§aMaestria de §etodas as artes §ade §e" + t.func_70005_c_() + " §a→ §6" + val + "/100");
        } else {
            // The single-style form reads the style from a[2], the value from a[3] and an optional
            // player from a[4].
            if (a.length < 4) throw new WrongUsageException("/martial mastery set <estilo> <0-100> [player]");
            MartialStyle style = MartialStyle.fromId(a[2]);
            if (style == null) throw new CommandException("Estilo inválido: " + a[2]);
            int val = func_175755_a(a[3]);
            EntityPlayerMP t = resolve(s, snd, a, 4);
            IMartialData d = getData(t);
            int old = d.getStyleMastery(style);
            d.setStyleMastery(style, val);
            StyleExecutor.checkTechniqueUnlock(t, style, old, val);
            sync(t, d);
            msg(snd, "§aMaestria de §e" + style.displayName + " §ade §e" + t.func_70005_c_() + " §a→ §6" + val + "/100");
        }
    }

    // ---- /martial art
    private void cmdArt(MinecraftServer s, ICommandSender snd, String[] a) throws CommandException {
        if (a.length < 2) throw new WrongUsageException("/martial art <give|remove|unlockall|reset> ...");
        // Both give and remove look the style up before resolving the player, so an unknown style
        // fails first; unlockall and reset take an optional player in a[2].
        switch (a[1].toLowerCase()) {
            case "give": {
                if (a.length < 3) throw new WrongUsageException("/martial art give <estilo> [player]");
                MartialStyle style = MartialStyle.fromId(a[2]);
                if (style == null) throw new CommandException("Estilo inválido: " + a[2]);
                EntityPlayerMP t = resolve(s, snd, a, 3);
                IMartialData d = getData(t);
                d.learnStyle(style);
                sync(t, d);
                msg(snd, "§e" + t.func_70005_c_() + " §aaprendeu §6" + style.displayName);
                break;
            }
            case "remove": {
                if (a.length < 3) throw new WrongUsageException("/martial art remove <estilo> [player]");
                MartialStyle style = MartialStyle.fromId(a[2]);
                if (style == null) throw new CommandException("Estilo inválido: " + a[2]);
                EntityPlayerMP t = resolve(s, snd, a, 3);
                IMartialData d = getData(t);
                d.forgetStyle(style);
                sync(t, d);
                msg(snd, "§e" + t.func_70005_c_() + " §cperdeu §6" + style.displayName);
                break;
            }
            case "unlockall": {
                EntityPlayerMP t = resolve(s, snd, a, 2);
                IMartialData d = getData(t);
                d.learnAllStyles();
                sync(t, d);
                msg(snd, "§aTodos os estilos desbloqueados para §e" + t.func_70005_c_());
                break;
            }
            case "reset": {
                EntityPlayerMP t = resolve(s, snd, a, 2);
                IMartialData d = getData(t);
                // forgetAllStyles clears the learned set but does not touch mastery values here.
                d.forgetAllStyles();
                sync(t, d);
                msg(snd, "§cEstilos resetados para §e" + t.func_70005_c_());
                break;
            }
            default: throw new WrongUsageException("/martial art <give|remove|unlockall|reset> ...");
        }
    }

    // ---- /martial awakening
    private void cmdAwakening(MinecraftServer s, ICommandSender snd, String[] a) throws CommandException {
        if (a.length < 3) throw new WrongUsageException("/martial awakening set <nivel> [player]");
        // The awakening name comes from a[2]; as with rank, a[1] is not compared.
        AwakeningLevel aw = AwakeningLevel.fromName(a[2]);
        if (aw == null) throw new CommandException("Nível inválido: " + a[2]);
        EntityPlayerMP t = resolve(s, snd, a, 3);
        IMartialData d = getData(t);
        d.setAwakening(aw);
        // Awakening also feeds attributes, so they are recomputed before syncing.
        PlayerStatsHandler.applyAttributes(t);
        sync(t, d);
        msg(snd, "§dDespertar de §e" + t.func_70005_c_() + " §d? §6" + aw.displayName);
    }

    // ---- /martial aura
    private void cmdAura(MinecraftServer s, ICommandSender snd, String[] a) throws CommandException {
        if (a.length < 2) throw new WrongUsageException(AURA_USAGE);

        switch (a[1].toLowerCase()) {

            case "give": {
                // /martial aura give <tipo> [player]
                if (a.length < 3) throw new WrongUsageException("/martial aura give <tipo> [player]");
                // The type is parsed before the player, so an invalid type fails before any lookup
                // or change.
                AuraType type = parseAuraType(a[2]);
                EntityPlayerMP t = resolve(s, snd, a, 3);
                IMartialData d = getData(t);
                d.setAuraUnlocked(true);
                // Any running aura is deactivated while d still holds the old type, so AuraHandler
                // turns off the aura that is actually active before the type is replaced.
                if (d.isAuraActive()) AuraHandler.deactivateAura(t, d);
                d.setActiveAuraType(type.id);
                sync(t, d);
                msg(snd, "§6§l[AURA] §e" + t.func_70005_c_() + " §arecebeu: §6" + type.displayName);
                // The target is also told directly; when the sender is the target, both messages
                // reach the same player.
                t.func_145747_a(new TextComponentString(
                        "§6§l[AURA] §eVocê recebeu: §6" + type.displayName + "§e! Use §b[N] §epara ativá-la."));
                break;
            }

            // "remove" and "clear" share one branch and accept an optional player in a[2].
            case "remove":
            case "clear": {
                EntityPlayerMP t = resolve(s, snd, a, 2);
                IMartialData d = getData(t);
                // Deactivation comes first, while the unlock flag and type still describe the
                // running aura, and only then are both reset.
                if (d.isAuraActive()) AuraHandler.deactivateAura(t, d);
                d.setAuraUnlocked(false);
                d.setActiveAuraType("");
                sync(t, d);
                msg(snd, "§c" + t.func_70005_c_() + " §7perdeu todas as Auras.");
                break;
            }

            case "type": {
                // /martial aura type set <player> <tipo>
                // /martial aura type remove <player>
                if (a.length < 3) throw new WrongUsageException("/martial aura type <set|remove> ...");
                switch (a[2].toLowerCase()) {
                    case "set": {
                        if (a.length < 5) throw new WrongUsageException("/martial aura type set <player> <tipo>");

                        // Permite tanto o formato < <player> <tipo> > quanto < <tipo> <player> >
                        AuraType maybeType = AuraType.fromId(normalizeAura(a[3]));
                        AuraType type;
                        EntityPlayerMP t;
                        // For example, "type set demon Steve" normalizes "demon" and, if that
                        // matches a type, treats a[3] as the type and a[4] as the player; "type
                        // set Steve demon" fails that lookup and takes the other path.
                        if (maybeType != null) {
                            type = maybeType;
                            // The length check guarantees a[4] exists, so resolve always takes the
                            // player from a[4] and never the sender.
                            t = resolve(s, snd, a, 4);
                        } else {
                            // If a[3] is not a type, it must be a player name, and a[4] must be a
                            // type, or parseAuraType throws.
                            t = func_184888_a(s, snd, a[3]);
                            type = parseAuraType(a[4]);
                        }

                        IMartialData d = getData(t);
                        // Setting a type also unlocks auras if they were still locked, so the new
                        // type can be used.
                        if (!d.hasAuraUnlocked()) d.setAuraUnlocked(true);
                        if (d.isAuraActive()) AuraHandler.deactivateAura(t, d);
                        d.setActiveAuraType(type.id);
                        sync(t, d);
                        msg(snd, "§aTipo de Aura de §e" + t.func_70005_c_() + " §a→ §6" + type.displayName);
                        t.func_145747_a(new TextComponentString(
                                "§6Seu tipo de Aura foi definido para: " + type.displayName));
                        break;
                    }
                    case "remove": {
                        // Remove takes an optional player in a[3] and clears only the type; unlike
                        // clear, the unlock flag is kept.
                        EntityPlayerMP t = resolve(s, snd, a, 3);
                        IMartialData d = getData(t);
                        if (d.isAuraActive()) AuraHandler.deactivateAura(t, d);
                        d.setActiveAuraType("");
                        sync(t, d);
                        msg(snd, "§cTipo de Aura de §e" + t.func_70005_c_() + " §cremovido.");
                        break;
                    }
                    default:
                        throw new WrongUsageException("/martial aura type <set|remove> ...");
                }
                break;
            }
            // Same effect as "type set", but with the type first and an optional player in a[3].
            case "settype": {
                if (a.length < 3) throw new WrongUsageException("/martial aura settype <tipo> [player]");
                AuraType type = parseAuraType(a[2]);
                EntityPlayerMP t = resolve(s, snd, a, 3);
                IMartialData d = getData(t);
                if (!d.hasAuraUnlocked()) d.setAuraUnlocked(true);
                if (d.isAuraActive()) AuraHandler.deactivateAura(t, d);
                d.setActiveAuraType(type.id);
                sync(t, d);
                msg(snd, "§aAura de §e" + t.func_70005_c_() + " §adefinida para: " + type.displayName);
                t.func_145747_a(new TextComponentString(
                        "§6Seu tipo de Aura foi definido para: " + type.displayName));
                break;
            }

            case "mastery": {
                // /martial aura mastery <set|add|remove> <player> <valor>
                if (a.length < 4) throw new WrongUsageException("/martial aura mastery <set|add|remove> <player> <valor>");
                // The operation is lowercased and validated before any number is parsed, so an
                // unknown op fails without a lookup.
                String op = a[2].toLowerCase();
                if (!op.equals("set") && !op.equals("add") && !op.equals("remove"))
                    throw new WrongUsageException("/martial aura mastery <set|add|remove> <player> <valor>");
                int val;
                EntityPlayerMP t;

                // Detecta se o terceiro argumento é número (formato padrão) ou nome de jogador
                // Formato padrão: /martial aura mastery set <valor> [player]
                // Formato estendido: /martial aura mastery set <player> <valor>
                try {
                    // Integer.parseInt throws NumberFormatException on a player name; e.g.
                    // "/martial aura mastery add 10" parses 10 and resolves the player from a[4]
                    // or the sender.
                    val = Integer.parseInt(a[3]);  // a[3] é número -> formato padrão
                    t   = resolve(s, snd, a, 4);
                } catch (NumberFormatException e) {
                    // a[3] NAO é número -> formato estendido (player valor)
                    if (a.length < 5)
                        throw new WrongUsageException("/martial aura mastery <set|add|remove> <player> <valor>");
                    // In the fallback form, e.g. "add Steve 10", a[3] is the player and a[4] must
                    // be the number.
                    t   = func_184888_a(s, snd, a[3]);
                    val = func_175755_a(a[4]);
                }
                IMartialData d = getData(t);
                // Maestria é por tipo de Aura, não por arte marcial
                String auraId = d.getActiveAuraType();
                // Mastery is stored per aura id; with no type set, the value is applied to
                // OFENSIVA's id.
                if (auraId == null || auraId.isEmpty())
                    auraId = AuraType.OFENSIVA.id;
                switch (op) {
                    case "set":    d.setAuraMastery(auraId, val); break;
                    // Add and remove work from the current value; e.g. at 30, "add 15" stores 45
                    // and "remove 50" passes -20 to setAuraMastery, which is where any bound would
                    // apply.
                    case "add":    d.setAuraMastery(auraId, d.getAuraMastery(auraId) + val); break;
                    case "remove": d.setAuraMastery(auraId, d.getAuraMastery(auraId) - val); break;
                }
                sync(t, d);
                msg(snd, "§aMaestria de Aura de §e" + t.func_70005_c_() + " §a→ §6" + d.getAuraMastery(auraId) + "/100");
                break;
            }

            case "info": {
                // /martial aura info [player]
                EntityPlayerMP t = resolve(s, snd, a, 2);
                IMartialData d = getData(t);
                String auraId = d.getActiveAuraType();
                // An empty or unknown id gives null, which the lines below show as "Nenhuma" with
                // mastery 0.
                AuraType type = AuraType.fromId(auraId);
                StringBuilder sb = new StringBuilder();
                sb.append("§6-- §eAura -- §6").append(t.func_70005_c_()).append(" §6--\n");
                sb.append("§bDesbloqueada: §f").append(d.hasAuraUnlocked() ? "§aSim" : "§cNão").append("\n");
                sb.append("§bAura Atual: §f").append(type != null ? type.displayName : "§7Nenhuma").append("\n");
                int auraMastery = type != null ? d.getAuraMastery(type.id) : 0;
                sb.append("§bMaestria: §f").append(auraMastery).append("/100\n");
                // The corruption stage is derived from the same mastery value shown above, and it
                // only appears for the demonic type.
                if (type == AuraType.DEMONIACA) {
                    int stage = AuraHandler.getDemonicCorruptionStage(auraMastery);
                    sb.append("§4Corrupção: §f").append(AuraHandler.getDemonicCorruptionTitle(stage)).append("\n");
                }
                sb.append("§bNível: §f").append(d.getLevel()).append("\n");
                sb.append("§bEstado: §f").append(d.isAuraActive() ? "§aAtiva" : "§cDesativada");
                snd.func_145747_a(new TextComponentString(sb.toString()));
                break;
            }

            default:
                throw new WrongUsageException(AURA_USAGE);
        }
    }

    /**
     * Normalizes the input first so English aliases resolve; the error repeats the raw text the
     * user typed.
     */
    private AuraType parseAuraType(String raw) throws CommandException {
        AuraType type = AuraType.fromId(normalizeAura(raw));
        if (type == null)
            throw new CommandException("Tipo de Aura inválido: " + raw + ". Use: ofensiva, defensiva, qi, dominio");
        return type;
    }

    /**
     * Null becomes an empty string. English aliases map to the stored ids and everything else is
     * just lowercased; e.g. "DOMINANCE" becomes "dominio" and "Qi" becomes "qi".
     */
    private String normalizeAura(String raw) {
        if (raw == null) return "";
        switch (raw.toLowerCase()) {
            case "offensive": return "ofensiva";
            case "defensive": return "defensiva";
            case "domain":
            case "dominance": return "dominio";
            case "demonic":
            case "demon":     return "demoniaca";
            default:          return raw.toLowerCase();
        }
    }

    // ---- /martial stats
    private void cmdStats(MinecraftServer s, ICommandSender snd, String[] a) throws CommandException {
        // Layout is a[2]=stat key, a[3]=value, optional a[4]=player; a[1] is not compared with
        // "set", and the key is passed to setStat as typed.
        if (a.length < 4) throw new WrongUsageException("/martial stats set <atributo> <valor> [player]");
        double val = parseDoubleArg(a[3]);
        EntityPlayerMP t = resolve(s, snd, a, 4);
        IMartialData d = getData(t);
        d.setStat(a[2], val);
        sync(t, d);
        // The reply echoes the parsed value rather than reading the stat back.
        msg(snd, "§aStat §e" + a[2] + " §ade §e" + t.func_70005_c_() + " §a? §6" + val);
    }

    // ---- /martial activate
    private void cmdActivate(MinecraftServer s, ICommandSender snd, String[] a) throws CommandException {
        if (a.length < 2) throw new WrongUsageException("/martial activate <estilo> [player]");
        // The style comes straight from a[1] here, and the optional player from a[2].
        MartialStyle style = MartialStyle.fromId(a[1]);
        if (style == null) throw new CommandException("Estilo inválido: " + a[1]);
        EntityPlayerMP t = resolve(s, snd, a, 2);
        IMartialData d = getData(t);
        // Only a learned style can become active; otherwise the command fails before anything
        // changes.
        if (!d.hasStyle(style)) throw new CommandException(t.func_70005_c_() + " não aprendeu " + style.displayName);
        d.setActiveStyleId(style.id);
        sync(t, d);
        msg(snd, "§e" + t.func_70005_c_() + " §aativou §6" + style.displayName
            + " §7(Maestria: §e" + d.getStyleMastery(style) + "/100§7)");
    }

    // ---- /martial deactivate
    private void cmdDeactivate(MinecraftServer s, ICommandSender snd, String[] a) throws CommandException {
        // The optional player is in a[1], since deactivate takes no other argument.
        EntityPlayerMP t = resolve(s, snd, a, 1);
        IMartialData d = getData(t);
        d.clearActiveStyle();
        sync(t, d);
        msg(snd, "§7Arte de §e" + t.func_70005_c_() + "§7 desativada.");
    }

    // ---- /martial info
    private void cmdInfo(MinecraftServer s, ICommandSender snd, String[] a) throws CommandException {
        EntityPlayerMP t = resolve(s, snd, a, 1);
        IMartialData d = getData(t);

        StringBuilder sb = new StringBuilder();
        sb.append("§6═══ §eEvteVex §6» §f").append(t.func_70005_c_()).append(" §6═══\n");
        sb.append("§bNível: §f").append(d.getLevel())
          .append(" §8| §bXP: §f").append(d.getExperience()).append("/").append(d.experienceForNextLevel()).append("\n");
        sb.append("§bRank: §f").append(d.getRank().displayName)
          .append(" §8| §bDespertar: §f").append(d.getAwakening().displayName).append("\n");
        // Qi and stamina are truncated by the int cast, so 99.9 is shown as 99.
        sb.append("§bQi: §f").append((int) d.getQi()).append("/").append((int) d.getMaxQi())
          .append("  §bStamina: §f").append((int) d.getStamina()).append("/").append((int) d.getMaxStamina()).append("\n");

        if (d.hasActiveStyle()) {
            MartialStyle style = MartialStyle.fromId(d.getActiveStyleId());
            if (style != null) {
                sb.append("§6Arte Ativa: §f").append(style.displayName)
                  .append(" §eM").append(d.getStyleMastery(style)).append("/100");
                // unlockedCount is derived from the style's mastery and shown out of six
                // techniques.
                sb.append(" §7(").append(style.unlockedCount(d.getStyleMastery(style))).append("/6 técnicas)\n");
            }
        }

        // The header count comes from getLearnedStyles, but the loop walks MartialStyle.values(),
        // so lines appear in enum order rather than the order they were learned.
        if (!d.getLearnedStyles().isEmpty()) {
            sb.append("§7Artes aprendidas §8(").append(d.getLearnedStyles().size()).append("):\n");
            for (MartialStyle style : MartialStyle.values()) {
                if (d.hasStyle(style)) {
                    int m = d.getStyleMastery(style);
                    // Mastery of 100 or more is shown as a MAX tag instead of the number.
                    String bar = m >= 100 ? "§a★MAX" : "§e" + m;
                    sb.append("  §7» §f").append(style.displayName).append(" §8» ").append(bar).append("§7/100\n");
                }
            }
        }

        // Chances are stored as fractions and scaled for display; e.g. 0.125 becomes "12.5%".
        sb.append("§7Crítico: §f").append(String.format("%.1f%%", d.getStat("crit_chance") * 100))
          .append("  §7Esquiva: §f").append(String.format("%.1f%%", d.getStat("dodge_chance") * 100))
          .append("  §7Bloqueio: §f").append(String.format("%.1f%%", d.getStat("block_chance") * 100)).append("\n");

        // The aura line appears only while an aura is active and its stored id resolves to a known
        // type.
        if (d.isAuraActive()) {
            AuraType at = AuraType.fromId(d.getActiveAuraType());
            if (at != null) sb.append("§dAura Ativa: §f").append(at.displayName)
                .append(" §7M§f").append(d.getAuraMastery(at.id)).append("/100\n");
        }

        snd.func_145747_a(new TextComponentString(sb.toString().trim()));
    }

    // ---- /martial save
    private void cmdSave(MinecraftServer s, ICommandSender snd, String[] a) throws CommandException {
        EntityPlayerMP t = resolve(s, snd, a, 1);
        // Saves the target player's world; the checked MinecraftException becomes a
        // CommandException so the sender sees the reason.
        try { t.func_71121_q().func_73044_a(false, null); }
        catch (MinecraftException e) {
            throw new CommandException("Erro ao salvar: " + e.getMessage());
        }
        msg(snd, "§aDados de §e" + t.func_70005_c_() + " §asalvos.");
    }

    // ---- /martial reset
    private void cmdReset(MinecraftServer s, ICommandSender snd, String[] a) throws CommandException {
        // The optional player is in a[1].
        EntityPlayerMP t = resolve(s, snd, a, 1);
        IMartialData d = getData(t);
        // Reads a fresh player's data back into the existing data object (an empty compound would
        // leave level 0). Attributes are then recomputed and sent, so server stats and the client
        // view match the reset data.
        d.readNBT(new MartialData().writeNBT());
        PlayerStatsHandler.applyAttributes(t);
        sync(t, d);
        msg(snd, "§cDados de §e" + t.func_70005_c_() + " §cresetados.");
    }

    // =====================================================================
    // Helpers
    // =====================================================================

    private EntityPlayerMP resolve(MinecraftServer s, ICommandSender snd, String[] a, int idx) throws CommandException {
        // If the args reach past idx, a[idx] names the player. With "/martial level set 5", idx 3
        // is beyond the args, so a player sender targets themselves and the console gets the error
        // below.
        if (a.length > idx) return func_184888_a(s, snd, a[idx]);
        if (snd instanceof EntityPlayerMP) return (EntityPlayerMP) snd;
        throw new CommandException("Especifique um jogador ao executar pelo console.");
    }

    private IMartialData getData(EntityPlayerMP p) throws CommandException {
        // A missing capability becomes a CommandException, so no handler ever works with null
        // data.
        IMartialData d = p.getCapability(MartialCapability.MARTIAL_DATA, null);
        if (d == null) throw new CommandException("Dados não encontrados para " + p.func_70005_c_());
        return d;
    }

    private void sync(EntityPlayerMP p, IMartialData d) {
        // Every changing handler ends here, so the target's client copy matches the edited data.
        NetworkHandler.syncToPlayer(p, d);
    }

    private void msg(ICommandSender s, String text) {
        s.func_145747_a(new TextComponentString(text));
    }

    private double parseDoubleArg(String s) throws CommandException {
        // Double.parseDouble also takes forms such as "-5" or "1e3", and only a
        // NumberFormatException is turned into the command error.
        try { return Double.parseDouble(s); }
        catch (NumberFormatException e) { throw new CommandException("Número inválido: " + s); }
    }

    /**
     * Builds a new list of aura ids in enum order on each call; it is used only for tab
     * completion.
     */
    private List<String> auraTypeIds() {
        List<String> ids = new ArrayList<>();
        for (AuraType a : AuraType.values()) ids.add(a.id);
        return ids;
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos pos) {
        // The first word completes against the same subcommands that execute dispatches.
        if (args.length == 1)
            return func_71530_a(args, "level","xp","rank","hunt","qi","stamina","mastery","art","awakening","aura","stats","activate","deactivate","info","reload","save","reset");

        if (args.length == 2) {
            switch (args[0].toLowerCase()) {
                case "level": return func_71530_a(args, "set","add","remove");
                case "xp":    return func_71530_a(args, "set","add");
                case "hunt":  return func_71530_a(args, "give","remove","activate","deactivate","mastery","list","info");
                case "rank":  return func_71530_a(args, "set");
                case "qi":    return func_71530_a(args, "set","add");
                case "stamina": return func_71530_a(args, "set");
                case "mastery": return func_71530_a(args, "set","all");
                case "art":   return func_71530_a(args, "give","remove","unlockall","reset");
                case "awakening": return func_71530_a(args, "set");
                case "aura":  return func_71530_a(args, "give","clear","remove","type","settype","mastery","info");
                case "stats": return func_71530_a(args, "set");
                // The second word of activate is a style id, matching cmdActivate reading the
                // style from a[1].
                case "activate": {
                    List<String> ids = new ArrayList<>();
                    for (MartialStyle s : MartialStyle.values()) ids.add(s.id);
                    return func_175762_a(args, ids);
                }
            }
        }

        if (args.length == 3) {
            switch (args[0].toLowerCase()) {
                case "rank":
                    List<String> rankNames = new ArrayList<>();
                    // Rank and awakening completions offer the enum constant names.
                    for (MartialRank r : MartialRank.values()) rankNames.add(r.name());
                    return func_175762_a(args, rankNames);
                case "art": {
                    List<String> ids = new ArrayList<>();
                    for (MartialStyle s : MartialStyle.values()) ids.add(s.id);
                    return func_175762_a(args, ids);
                }
                case "mastery": {
                    List<String> ids = new ArrayList<>();
                    for (MartialStyle s : MartialStyle.values()) ids.add(s.id);
                    return func_175762_a(args, ids);
                }
                case "awakening": {
                    List<String> names = new ArrayList<>();
                    for (AwakeningLevel a : AwakeningLevel.values()) names.add(a.name());
                    return func_175762_a(args, names);
                }
                case "aura":
                    switch (args[1].toLowerCase()) {
                        case "give": case "settype": return func_175762_a(args, auraTypeIds());
                        case "type": return func_71530_a(args, "set", "remove");
                        case "mastery": return func_71530_a(args, "set","add","remove");
                        // The other aura branches (clear, remove, info) take a player in a[2], so
                        // online names are offered.
                        default: return func_71530_a(args, server.func_71213_z());
                    }
            }
        }

        // aura mastery <op> <player> -> sugere players no args[3]
        if (args.length == 4 && args[0].equalsIgnoreCase("aura")) {
            // The fourth slot is the player for the player-first "type set" form, and for the
            // player-first "mastery" form.
            if (args[1].equalsIgnoreCase("type") && args[2].equalsIgnoreCase("set"))
                return func_71530_a(args, server.func_71213_z());
            if (args[1].equalsIgnoreCase("mastery"))
                return func_71530_a(args, server.func_71213_z());
        }

        // aura type set <player> <tipo>
        if (args.length == 5 && args[0].equalsIgnoreCase("aura")
                && args[1].equalsIgnoreCase("type") && args[2].equalsIgnoreCase("set"))
            return func_175762_a(args, auraTypeIds());

        // Any position not handled above falls back to online player names.
        return func_71530_a(args, server.func_71213_z());
    }
}

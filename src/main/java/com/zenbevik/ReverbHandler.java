/*
 * Plays an extra mod sound for gun shots fired by the local player on the client. onGunFire runs a
 * chain of early-return checks (mod enabled, client level, gun stack, gun id, client index, item
 * type, muzzle silencer, per-weapon switch). It then uses mapCategory, isIndoors and isDistant to
 * pick one sound id through makeEvent. play starts that sound at once, or after a wait on DELAYER
 * that hands the call back to the client executor. CURRENT links one shot of a sound to the next,
 * and logAllowed throttles the diagnostic logs per key.
 */
package com.zenbevik;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.event.common.GunFireEvent;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.attachment.AttachmentType;
import com.tacz.guns.api.item.gun.FireMode;
import com.tacz.guns.client.resource.index.ClientAttachmentIndex;
import com.tacz.guns.client.resource.index.ClientGunIndex;
import com.tacz.guns.resource.pojo.data.attachment.AttachmentData;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = ZenbeVikMod.MODID, value = Dist.CLIENT)
public class ReverbHandler {
    private static final Logger LOGGER = LogManager.getLogger("ZenbeVik");

    /**
     * Two daemon threads only wait out delays and pass the real work on; as daemons they do not
     * keep the JVM alive at shutdown.
     */
    private static final ScheduledExecutorService DELAYER =
            Executors.newScheduledThreadPool(2, r -> {
                Thread t = new Thread(r, "zenbevik-delay");
                t.setDaemon(true);
                return t;
            });

    /**
     * Holds the most recently started instance for each sound id string, so that play can stop it
     * when the same id is played again.
     */
    private static final Map<String, SoundInstance> CURRENT = new ConcurrentHashMap<>();

    private static final Map<String, Long> LAST_LOG = new ConcurrentHashMap<>();

    /**
     * Returns true when the key was never logged or its last log is at least LOG_INTERVAL_SECONDS
     * old, and then records the current time. With 5 seconds and a log at t=0 ms, a call at 3000
     * ms is refused and one at 5000 ms passes. An interval of zero or less lets every call through
     * without recording anything.
     */
    private static boolean logAllowed(String key) {
        int seconds = Config.LOG_INTERVAL_SECONDS.get();
        if (seconds <= 0) return true;
        long now = System.currentTimeMillis();
        Long last = LAST_LOG.get(key);
        if (last != null && (now - last) < seconds * 1000L) return false;
        LAST_LOG.put(key, now);
        return true;
    }

    @SubscribeEvent
    public static void onGunFire(GunFireEvent event) {
        // Logged before the ENABLED check, so events still show in the log when the mod is
        // switched off.
        if (logAllowed("fire")) {
            LOGGER.info("[ZenbeVik] GUN_FIRE_EVENT received, side={}, cancel={}",
                    event.getLogicalSide(), event.isCancelable());
        }

        if (!Config.ENABLED.get()) return;

        LivingEntity shooter = event.getShooter();
        if (logAllowed("shooter")) {
            LOGGER.info("[ZenbeVik] shooter={}", shooter == null ? "null" : shooter.getClass().getName());
        }
        // Only the local player's own shots go on; this is also what makes the later casts to
        // Player hold.
        if (!(shooter instanceof LocalPlayer)) return;

        // A null level, or one for which m_5776_ is false, ends processing here.
        Level level = shooter.m_9236_();
        if (level == null || !level.m_5776_()) {
            if (logAllowed("skip.level")) LOGGER.info("[ZenbeVik] skip: not client level");
            return;
        }

        ItemStack stack = event.getGunItemStack();
        if (stack == null || stack.m_41619_()) {
            if (logAllowed("skip.stack")) LOGGER.info("[ZenbeVik] skip: empty stack");
            return;
        }

        IGun iGun = IGun.getIGunOrNull(stack);
        if (iGun == null) {
            if (logAllowed("skip.notgun")) LOGGER.info("[ZenbeVik] skip: not a tacz gun");
            return;
        }

        ResourceLocation gunId = iGun.getGunId(stack);
        if (gunId == null) {
            if (logAllowed("skip.gunid")) LOGGER.info("[ZenbeVik] skip: gunId null");
            return;
        }
        if (logAllowed("gunid")) LOGGER.info("[ZenbeVik] gunId={}", gunId);

        Optional<ClientGunIndex> indexOpt = TimelessAPI.getClientGunIndex(gunId);
        if (indexOpt.isEmpty()) {
            if (logAllowed("skip.noindex")) LOGGER.info("[ZenbeVik] skip: no client gun index for {}", gunId);
            return;
        }
        ClientGunIndex index = indexOpt.get();

        String itemType = index.getItemType();
        if (itemType == null || itemType.isEmpty()) {
            if (logAllowed("skip.itemtype")) LOGGER.info("[ZenbeVik] skip: empty itemType");
            return;
        }
        // The category is worked out before the silencer and per-weapon checks, which may still
        // drop the shot.
        String cat = mapCategory(itemType, index);

        if (isSilenced(stack, iGun)) {
            if (logAllowed("skip.silenced")) LOGGER.info("[ZenbeVik] skip: gun is silenced");
            return;
        }

        WeaponConfig.Entry cfg = WeaponConfig.get(gunId.toString());
        // A null entry means no per-weapon override; an entry only blocks the shot when its
        // enabled flag is false.
        if (cfg != null && !cfg.enabled) {
            if (logAllowed("skip.disabled")) LOGGER.info("[ZenbeVik] skip: weapon disabled by per-weapon config {}", gunId);
            return;
        }

        boolean indoors = isIndoors(level, shooter);
        boolean distant = isDistant(level, shooter);
        SoundEvent se = makeEvent(cat, indoors, distant);

        ResourceLocation eventLoc = se.m_11660_();
        double x = shooter.m_20185_();
        // y is raised by 1.0, and all three coordinates are captured now, so a delayed play gets
        // the values from the moment of firing.
        double y = shooter.m_20186_() + 1.0;
        double z = shooter.m_20187_();
        float volume = Config.VOLUME.get().floatValue();

        // diagnostic detail line
        if (logAllowed("play")) {
            // These values feed only the log line; since gd may be null, they default to 0, null
            // and false.
            GunData gd = index.getGunData();
            int rpm = gd != null ? gd.getRoundsPerMinute() : 0;
            ResourceLocation ammo = gd != null ? gd.getAmmoId() : null;
            boolean auto = gd != null && gd.getFireModeSet() != null
                    && gd.getFireModeSet().contains(FireMode.AUTO);
            boolean lastRound = iGun.getCurrentAmmoCount(stack) <= 1;
            LOGGER.info("[ZenbeVik] PLAY gun={} typeField={} itemType={} ammo={} rpm={} auto={} lastRound={} -> cat={} indoors={} distant={} pos=({},{},{}) event={} vol={}",
                    gunId, index.getType(), itemType, ammo, rpm, auto, lastRound, cat, indoors, distant,
                    String.format("%.1f", x), String.format("%.1f", y), String.format("%.1f", z), eventLoc, volume);
        }

        int delay;
        // A per-weapon delay of 0 or more overrides the global DELAY_MS, while the Entry default
        // of -1 falls back to it. For example, an entry delayMs of 0 with a global 200 plays at
        // once.
        if (cfg != null && cfg.delayMs >= 0) delay = cfg.delayMs;
        else delay = Config.DELAY_MS.get();

        if (delay <= 0) {
            play(level, (Player) shooter, x, y, z, eventLoc, volume);
        } else {
            // The delay thread only waits; play itself is queued on the client's executor, so the
            // sound manager is used from the game thread. The try covers only the queueing, not
            // errors raised later inside play.
            DELAYER.schedule(() -> {
                try {
                    Minecraft.m_91087_().execute(() ->
                            play(level, (Player) shooter, x, y, z, eventLoc, volume));
                } catch (Throwable t) {
                    LOGGER.warn("[ZenbeVik] delayed play failed", t);
                }
            }, delay, TimeUnit.MILLISECONDS);
        }
    }

    // Starts the sound, stopping (optionally after a delay) the previous instance of the same sound
    private static void play(Level level, Player shooter,
                             double x, double y, double z, ResourceLocation eventLoc, float volume) {
        Minecraft mc = Minecraft.m_91087_();
        // Nothing is played when the client or the manager from m_91106_ is null.
        if (mc == null || mc.m_91106_() == null) return;

        String key = eventLoc.toString();
        SoundInstance prev = CURRENT.get(key);
        if (prev != null) {
            // The old instance leaves the map before its stop is arranged. With STOP_DELAY_MS
            // above zero, the delayed task still holds prev and stops that exact instance while
            // the new one plays, so the two overlap for the delay.
            CURRENT.remove(key);
            int stopDelay = Config.STOP_DELAY_MS.get();
            if (stopDelay <= 0) {
                mc.m_91106_().m_120399_(prev);
            } else {
                DELAYER.schedule(() -> {
                    try {
                        Minecraft.m_91087_().execute(() ->
                                mc.m_91106_().m_120399_(prev));
                    } catch (Throwable t) {
                        LOGGER.warn("[ZenbeVik] delayed stop failed", t);
                    }
                }, stopDelay, TimeUnit.MILLISECONDS);
            }
        }

        ReverbSoundInstance inst = new ReverbSoundInstance(eventLoc, volume);
        mc.m_91106_().m_120367_(inst);
        CURRENT.put(key, inst);
    }

    /**
     * An installed muzzle attachment is checked first, then the gun's built-in one. The gun counts
     * as silenced only if that attachment's modifier map has a silence key; a missing id, index,
     * data or modifier map means not silenced.
     */
    private static boolean isSilenced(ItemStack stack, IGun iGun) {
        ResourceLocation att = iGun.getAttachmentId(stack, AttachmentType.MUZZLE);
        if (att == null) {
            att = iGun.getBuiltInAttachmentId(stack, AttachmentType.MUZZLE);
        }
        if (att == null) return false;
        Optional<ClientAttachmentIndex> idxOpt = TimelessAPI.getClientAttachmentIndex(att);
        if (idxOpt.isEmpty()) return false;
        AttachmentData data = idxOpt.get().getData();
        if (data == null || data.getModifier() == null) return false;
        return data.getModifier().containsKey("silence");
    }

    // builds ids like zenbevik:ar2.indoors.close
    private static SoundEvent makeEvent(String cat, boolean indoors, boolean distant) {
        String path = cat + "." + (indoors ? "indoors" : "outdoors") + "." + (distant ? "distant" : "close");
        return SoundEvent.m_262824_(new ResourceLocation(ZenbeVikMod.MODID, path));
    }

    // picks the sound category from the gun's type field, falling back to ammo id and fire rate
    private static String mapCategory(String itemType, ClientGunIndex index) {
        // 1) gun type field
        String tf = index != null ? index.getType() : null;
        // The type field wins when it matches a case; an unknown or empty type falls through to
        // the ammo checks.
        if (tf != null && !tf.isEmpty()) {
            switch (tf.toLowerCase()) {
                case "shotgun": return "buckshot";
                case "sniper": return "357";
                case "smg": return "smg1";
                case "mg": return "ar2";
                case "rifle": case "marksman": return "ar2";
                case "pistol": return "pistol";
                case "rpg": case "launcher": case "grenade": case "explosive": case "throwable":
                    return "explosions";
            }
        }
        // 2) caliber from the ammo id, with fire mode and rpm
        if (index != null) {
            GunData gd = index.getGunData();
            int rpm = gd != null ? gd.getRoundsPerMinute() : 0;
            ResourceLocation ammo = gd != null ? gd.getAmmoId() : null;
            String ammoPath = ammo == null ? null : ammo.m_135815_().toLowerCase();
            boolean auto = gd != null && gd.getFireModeSet() != null
                    && gd.getFireModeSet().contains(FireMode.AUTO);

            // Groups are tested in order and the first substring hit wins, so a path matching two
            // groups takes the earlier one. For example, a 9mm path gives smg1 if the gun has AUTO
            // or fires at least 650 rpm, and pistol otherwise.
            if (ammoPath != null) {
                if (ammoPath.contains("gauge") || ammoPath.contains("410")) return "buckshot";
                if (ammoPath.contains("9mm") || ammoPath.contains("9x") || ammoPath.contains("45acp")
                        || ammoPath.contains("40") || ammoPath.contains("357") || ammoPath.contains("44")
                        || ammoPath.contains("38") || ammoPath.contains("380") || ammoPath.contains("32"))
                    return (auto || rpm >= 650) ? "smg1" : "pistol";
                if (ammoPath.contains("556") || ammoPath.contains("545") || ammoPath.contains("5.56")
                        || ammoPath.contains("5.45") || ammoPath.contains("762x39") || ammoPath.contains("300")
                        || ammoPath.contains("46x")) return "ar2";
                if (ammoPath.contains("762x51") || ammoPath.contains("762x54") || ammoPath.contains("308")
                        || ammoPath.contains("54r") || ammoPath.contains("338") || ammoPath.contains("50")
                        || ammoPath.contains("6.5") || ammoPath.contains("30-06") || ammoPath.contains("7.62"))
                    return "357";
            }
            // 3) rpm fallback
            if (rpm >= 650) return auto ? "smg1" : "ar2";
            // With no ammo match, 700 rpm with AUTO gives smg1 and 700 without it gives ar2. 400
            // rpm gives ar2, and anything under 350 gives 357, including the 0 used when GunData
            // is null.
            if (rpm >= 350) return "ar2";
            return "357";
        }
        return "other";
    }

    /**
     * Looks at the blocks 1 to INDOORS_SCAN above the entity's block position. Blocks for which
     * m_60795_ is true, and blocks whose registry id is listed in BLACKLIST, are passed over; the
     * first other block makes the spot indoors. A scan of zero or less always gives outdoors.
     */
    private static boolean isIndoors(Level level, LivingEntity e) {
        BlockPos p = e.m_20183_();
        List<? extends String> bl = Config.BLACKLIST.get();
        int scan = Config.INDOORS_SCAN.get();
        for (int i = 1; i <= scan; i++) {
            BlockState bs = level.m_8055_(p.m_6630_(i));
            if (bs.m_60795_()) continue;
            ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(bs.m_60734_());
            if (id != null && bl.contains(id.toString())) continue;
            return true;
        }
        return false;
    }

    /**
     * Compares the squared distance from the entity to the client's f_91074_ with the squared
     * DISTANT_RANGE, so no square root is needed. With a range of 32 and an offset of (20, 0, 30),
     * 1300 > 1024, so the shot is distant. Exactly on the range counts as close, and a null
     * f_91074_ gives close.
     */
    private static boolean isDistant(Level level, LivingEntity e) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return false;
        double dx = e.m_20185_() - mc.f_91074_.m_20185_();
        double dy = e.m_20186_() - mc.f_91074_.m_20186_();
        double dz = e.m_20187_() - mc.f_91074_.m_20187_();
        double thr = Config.DISTANT_RANGE.get();
        return dx * dx + dy * dy + dz * dz > thr * thr;
    }
}

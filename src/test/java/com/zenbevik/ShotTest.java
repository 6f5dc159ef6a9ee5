/*
 * Fires test guns through the TaCZ API and the Forge event bus, then checks which sound the mod
 * plays. It covers indoors versus outdoors by what is overhead, the category drawn from the gun's
 * data, and silence plus a logged reason for each shot that is skipped. It also checks log
 * throttling. The player stands at 0.5, 64, 0.5 under the stone that Game placed at y 67. Each
 * test re-enables the mod and restores a 180 s log interval, because Game.set rewrites the shared
 * config file.
 */
package com.zenbevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.event.common.GunFireEvent;
import com.tacz.guns.api.item.attachment.AttachmentType;
import com.tacz.guns.api.item.gun.FireMode;
import com.tacz.guns.client.resource.index.ClientAttachmentIndex;
import com.tacz.guns.item.GunItem;
import com.tacz.guns.resource.pojo.data.attachment.AttachmentData;

import java.util.List;
import java.util.Map;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.LogicalSide;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShotTest {

    @BeforeAll
    static void start() throws Exception {
        Game.start(null, null);
    }

    @BeforeEach
    void reset() {
        Game.reset();
        Game.set("enabled", true);
        Game.set("logIntervalSeconds", 180);
    }

    @Test
    void aRifleUnderAStoneRoofPlaysIndoorsAndUnderLeavesOutdoors() {
        Game.hold(Game.rifle("ak"));
        Game.fire();
        assertEquals(List.of("zenbevik:ar2.indoors.close"), Game.played());
        // With the default config the sound plays at volume 0.6.
        assertEquals(0.6f, Game.last().getVolume());

        // Leaves two blocks above a player at x 5.5 do not count as a roof, so the same rifle
        // plays the outdoors variant.
        Game.LEVEL.setBlock(new BlockPos(5, 66, 0), Game.LEAVES);
        LocalPlayer underTree = new LocalPlayer(Game.LEVEL, 5.5, 64, 0.5);
        underTree.mainHandItem = Game.MC.f_91074_.mainHandItem;
        Game.MC.f_91074_ = underTree;
        Game.fire();
        assertEquals("zenbevik:ar2.outdoors.close", Game.last().getLocation().toString());
    }

    @Test
    void theCategoryComesFromTheTypeFieldThenTheAmmoIdThenTheFireRate() {
        // With 9mm ammo, 400 rpm auto and 700 rpm semi give smg1, but 400 rpm semi gives pistol.
        // Arrow ammo leaves the choice to rate and mode: 700 rpm auto gives smg1 and 100 rpm semi
        // gives 357.
        assertEquals("smg1", category("", "9mm", 400, FireMode.AUTO));
        assertEquals("smg1", category("", "9mm", 700, FireMode.SEMI));
        assertEquals("pistol", category("unknown", "9mm", 400, FireMode.SEMI));
        assertEquals("smg1", category("unknown", "arrow", 700, FireMode.AUTO));
        assertEquals("357", category("unknown", "arrow", 100, FireMode.SEMI));
    }

    private static String category(String type, String ammo, int rpm, FireMode mode) {
        // Passing null registers a fresh numbered id, so guns from earlier calls in the session
        // are not reused.
        Game.hold(Game.gun(null, type, "rifle", ammo, rpm, mode));
        Game.fire();
        // Takes the sound name before its first dot; ar2.indoors.close would give ar2.
        return Game.last().getLocation().m_135815_().split("\\.")[0];
    }

    @Test
    void skipsWhatIsNotALocalClientShotOfAnUnsilencedGun() {
        // An interval of 0 logs every skip, so each check finds its own message.
        Game.set("logIntervalSeconds", 0);
        ItemStack gun = Game.rifle("m4");
        // A plain Player is not the local player; its skip message names the shooter's class.
        skipped(new Player(Game.LEVEL, 0.5, 64, 0.5), gun, "shooter=net.minecraft.world.entity.player.Player");
        // A local player in a Level built with false is reported as not on the client level.
        skipped(new LocalPlayer(new Level(false), 0.5, 64, 0.5), gun, "skip: not client level");
        skipped(Game.MC.f_91074_, ItemStack.EMPTY, "skip: empty stack");
        skipped(Game.MC.f_91074_, new ItemStack(new Item()), "skip: not a tacz gun");
        skipped(Game.MC.f_91074_, GunItem.create(new ResourceLocation("test", "nopack"), 30),
                "skip: no client gun index for test:nopack");
        // A gun whose client index has an empty item type is skipped.
        skipped(Game.MC.f_91074_, Game.gun(null, "rifle", "", "556x45", 600), "skip: empty itemType");

        ResourceLocation silencer = new ResourceLocation("test", "silencer");
        TimelessAPI.registerAttachment(silencer, new ClientAttachmentIndex(new AttachmentData(Map.of("silence", 1))));
        // A muzzle attachment with a silence modifier skips the shot whether it is fitted or built
        // in.
        for (boolean builtIn : new boolean[] { false, true }) {
            ItemStack silenced = Game.rifle(null);
            GunItem.attach(silenced, AttachmentType.MUZZLE, silencer, builtIn);
            skipped(Game.MC.f_91074_, silenced, "skip: gun is silenced");
        }

        // With the master switch off, a normal shot plays nothing.
        Game.set("enabled", false);
        Game.hold(gun);
        Game.fire();
        assertEquals(List.of(), Game.played());
    }

    /**
     * Posts a client-side GunFireEvent straight on the bus rather than through shoot, so the
     * shooter can be any entity. It expects no sound and the exact [ZenbeVik] line in the captured
     * log.
     */
    private static void skipped(LivingEntity shooter, ItemStack stack, String logged) {
        Game.LOG.clear();
        MinecraftForge.EVENT_BUS.post(new GunFireEvent(shooter, stack, LogicalSide.CLIENT));
        assertEquals(List.of(), Game.played());
        assertTrue(Game.LOG.contains("[ZenbeVik] " + logged), Game.LOG::toString);
    }

    @Test
    void theLogThrottleDropsRepeatsInsideItsIntervalAndZeroLogsEachTime() {
        Game.hold(Game.rifle("log"));
        Game.fire();
        Game.fire();
        // With the 180 s interval, the second shot's message is dropped; the check is at most one
        // because an earlier test in this session may already have started the interval.
        assertTrue(fireLogs() <= 1);
        Game.set("logIntervalSeconds", 0);
        Game.LOG.clear();
        Game.fire();
        Game.fire();
        // With interval 0, both shots log.
        assertEquals(2, fireLogs());
    }

    private static long fireLogs() {
        return Game.LOG.stream().filter(m -> m.contains("GUN_FIRE_EVENT received")).count();
    }
}

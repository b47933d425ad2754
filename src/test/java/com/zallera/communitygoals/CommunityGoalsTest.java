/*
 * Drives the community-goals mod end to end on a new server per test: tests run /goals commands as
 * the console or as a player, fill inventory slots, press keys and click on the local client, then
 * check the goal store, the lines shown to players, boss bar names and the client-side goal list.
 * start() joins alex as an op and bob without rights, and stop() runs after each test. Restart and
 * config tests call both methods themselves, so anything that must outlive a server goes through
 * files under the temporary directory.
 */
package com.zallera.communitygoals;

import static org.junit.jupiter.api.Assertions.*;

import com.zallera.communitygoals.client.ClientGoals;
import com.zallera.communitygoals.client.GoalsScreen;
import com.zallera.communitygoals.network.GoalView;
import io.netty.buffer.Unpooled;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod as the game stand-in loads it, on a new world with Alex (op, on the local client) and Bob. */
class CommunityGoalsTest {

    /**
     * Restarts inside one test reuse this directory, which is how goals and config persist across
     * start() calls.
     */
    @TempDir
    Path world;
    MinecraftServer server;
    /**
     * Replaced on each start(); lookups by UUID after a rejoin rely on the same name keeping its
     * UUID.
     */
    ServerPlayer alex, bob;
    /**
     * Input here acts as alex, so screen clicks contribute from alex's inventory.
     */
    final Minecraft client = Minecraft.m_91087_();

    @BeforeEach
    void start() {
        server = new MinecraftServer(world);
        alex = server.m_6846_().join("Alex", true);
        bob = server.m_6846_().join("Bob", false);
    }

    @AfterEach
    void stop() throws Exception {
        server.stop();
    }

    /**
     * Null when no goal has that id.
     */
    Goal goal(String id) {
        return GoalStore.get(server).get(id);
    }

    /**
     * Runs as the console, so creation does not depend on who is op.
     */
    void wood(int target) {
        server.run(null, "/goals create wood minecraft:oak_log " + target);
    }

    /**
     * Overwrites the slot rather than adding to it.
     */
    void hold(ServerPlayer player, int slot, int logs) {
        player.m_150109_().setItem(slot, new ItemStack(Items.OAK_LOG, logs));
    }

    /**
     * A later call replaces leftover logs in slot 0 instead of adding to them.
     */
    void contribute(ServerPlayer player, int logs) {
        hold(player, 0, logs);
        server.run(player, "/goals contribute wood");
    }

    /**
     * Substring match; an expected count of 1 also proves the line was not sent twice.
     */
    long shown(ServerPlayer player, String text) {
        return player.shown.stream().filter(line -> line.contains(text)).count();
    }

    /**
     * An emptied slot reads 0.
     */
    int count(ServerPlayer player, int slot) {
        return player.m_150109_().m_8020_(slot).m_41613_();
    }

    List<String> bars(ServerPlayer player) {
        return player.bossBars.stream().map(bar -> bar.name.getString()).toList();
    }

    /**
     * /goals with no subcommand lists as well; a line is the id, two spaces, then name, progress /
     * target and percent.
     */
    @Test
    void listsGoals() {
        server.run(bob, "/goals");
        wood(100);
        server.run(bob, "/goals list");
        assertEquals(1, shown(bob, "There are no community goals yet."));
        assertEquals(1, shown(bob, "wood  item.minecraft.oak_log: 0 / 100 (0%)"));
    }

    /**
     * Checked on bob, a plain player; the client list must hold the goal with no further step.
     */
    @Test
    void createsGoal() {
        wood(500);
        assertEquals(500, goal("wood").target);
        assertEquals(1, shown(bob, "New community goal: 500 item.minecraft.oak_log!"));
        assertEquals(List.of("item.minecraft.oak_log: 0 / 500 (0%)"), bars(bob));
        assertEquals("wood", ClientGoals.all().get(0).id());
    }

    @Test
    void removesGoal() {
        wood(100);
        server.run(alex, "/goals remove wood");
        assertNull(goal("wood"));
        assertEquals(1, shown(alex, "Removed the goal wood."));
        assertEquals(List.of(), bars(bob));
        assertEquals(List.of(), ClientGoals.all());
    }

    /**
     * The command is stored as typed, with {player} and the spaces included.
     */
    @Test
    void setsRewards() {
        wood(100);
        server.run(alex, "/goals reward wood xp 5");
        server.run(alex, "/goals reward wood command give {player} minecraft:diamond 2");
        assertEquals(5, goal("wood").xpReward);
        assertEquals("give {player} minecraft:diamond 2", goal("wood").rewardCommand);
        assertEquals(1, shown(alex, "Goal wood now rewards 5 XP levels."));
    }

    /**
     * 40 of 100 is below what is still needed, so the whole stack goes: slot 0 empties and the bar
     * reads 40%.
     */
    @Test
    void contributesByCommand() {
        wood(100);
        contribute(bob, 40);
        assertEquals(40, goal("wood").contributions.get(bob.m_20148_()));
        assertEquals(0, count(bob, 0));
        assertEquals(1, shown(bob, "action bar: You contributed 40 item.minecraft.oak_log."));
        assertEquals(List.of("item.minecraft.oak_log: 40 / 100 (40%)"), bars(bob));
    }

    /**
     * Bob sees only list and contribute, so the admin subcommands are hidden, not merely refused.
     */
    @Test
    void suggestsGoalIdsAndHidesAdminCommands() throws Exception {
        wood(100);
        assertEquals(List.of("wood"), server.tab(bob, "/goals contribute w"));
        assertEquals(List.of("list", "contribute"), server.tab(bob, "/goals "));
        assertEquals(List.of("wood"), server.tab(alex, "/goals reward "));
    }

    /**
     * j opens nothing; the click at (213, 200) must hit the Done button.
     */
    @Test
    void keyOpensScreenAndDoneClosesIt() throws Exception {
        wood(100);
        client.press('j');
        assertNull(client.screen);
        client.press('k');
        assertInstanceOf(GoalsScreen.class, client.screen);
        client.draw(world.resolve("screen.png"));
        client.click(213, 200);
        assertNull(client.screen);
    }

    /**
     * The logs are in slot 3, not 0; the click at (260, 95) must hit the goal's contribute button,
     * and mine() reading 30 shows the client was resynced.
     */
    @Test
    void contributesWithScreenButton() {
        wood(100);
        hold(alex, 3, 30);
        client.press('k');
        client.click(260, 95);
        assertEquals(30, goal("wood").progress);
        assertEquals(30, ClientGoals.all().get(0).mine());
    }

    /**
     * start() reassigns bob, so the name is looked up under the rejoined player's UUID.
     */
    @Test
    void goalsSurviveRestart() throws Exception {
        wood(100);
        contribute(bob, 10);
        server.stop();
        start();
        assertEquals(10, goal("wood").progress);
        assertEquals("Bob", goal("wood").names.get(bob.m_20148_()));
    }

    /**
     * Config is read when the server is built, so it is written between stop() and start(); 80 of
     * 100 passes 25, 50 and 75, so no "% done!" line proves announcements are off.
     */
    @Test
    void configTurnsOffBossBarsAndMilestones() throws Exception {
        server.stop();
        Files.createDirectories(world.resolve("serverconfig"));
        Files.writeString(world.resolve("serverconfig/communitygoals-server.toml"), "bossBars = false\nmilestoneAnnouncements = false\n");
        start();
        wood(100);
        contribute(bob, 80);
        assertEquals(List.of(), bars(bob));
        assertEquals(0, shown(bob, "% done!"));
    }

    /**
     * The stone goal is made while alex is away; rejoining must bring every goal, in creation
     * order.
     */
    @Test
    void loginSyncsGoals() {
        wood(100);
        server.m_6846_().leave(alex);
        assertEquals(List.of(), ClientGoals.all());
        server.run(null, "/goals create stone minecraft:cobblestone 10");
        server.m_6846_().join("Alex", true);
        assertEquals(List.of("wood", "stone"), ClientGoals.all().stream().map(GoalView::id).toList());
    }

    @Test
    void logoutTakesBossBarsAway() {
        wood(100);
        server.m_6846_().leave(bob);
        assertEquals(List.of(), bars(bob));
    }

    /**
     * A 33-character id and a duplicate of wood are refused (the target stays 10); bob's three
     * admin commands each get the unknown-command line and change nothing.
     */
    @Test
    void refusesBadCreatesAndNonAdmins() {
        server.run(null, "/goals create " + "a".repeat(33) + " minecraft:oak_log 10");
        wood(10);
        wood(20);
        server.run(bob, "/goals create stone minecraft:cobblestone 5");
        server.run(bob, "/goals remove wood");
        server.run(bob, "/goals reward wood xp 5");
        assertEquals(List.of("wood"), List.copyOf(GoalStore.get(server).ids()));
        assertEquals(List.of(10, 0), List.of(goal("wood").target, goal("wood").xpReward));
        assertEquals(3, shown(bob, "Unknown or incomplete command"));
    }

    /**
     * Order matters: nope is tried before any goal exists, bob's empty-handed try comes before
     * alex completes the goal, and bob's later 5 logs are refused and left in slot 0.
     */
    @Test
    void refusesUnknownCompletedAndEmptyHanded() {
        server.run(bob, "/goals contribute nope");
        wood(10);
        server.run(bob, "/goals contribute wood");
        contribute(alex, 10);
        contribute(bob, 5);
        assertEquals(1, shown(bob, "There is no goal with the id nope."));
        assertEquals(1, shown(bob, "You have no plain item.minecraft.oak_log to give."));
        assertEquals(1, shown(bob, "That goal is already complete."));
        assertEquals(5, count(bob, 0));
    }

    /**
     * Target 12: slot 4 gives 1 and main slot 20 gives 2, and the offhand (slot 40) gives the
     * other 9, going from 16 down to 7; armour slot 37 keeps its 4.
     */
    @Test
    void takesFromHotbarMainAndOffhandButNeverArmourOrMoreThanNeeded() {
        wood(12);
        hold(bob, 4, 1);
        hold(bob, 20, 2);
        hold(bob, 37, 4);
        hold(bob, 40, 16);
        server.run(bob, "/goals contribute wood");
        assertEquals(List.of(0, 0, 4, 7), List.of(count(bob, 4), count(bob, 20), count(bob, 37), count(bob, 40)));
        assertTrue(goal("wood").completed);
    }

    /**
     * Slots 0 to 2 hold 5 logs each, and each stack carries one mark: a name, a non-empty
     * Enchantments list, or Damage 3; none may count.
     */
    @Test
    void refusesRenamedEnchantedAndDamagedStacks() {
        wood(100);
        CompoundTag display = new CompoundTag();
        display.m_128359_("Name", "Fancy");
        ListTag enchantments = new ListTag();
        enchantments.add(new CompoundTag());
        CompoundTag[] tags = {new CompoundTag(), new CompoundTag(), new CompoundTag()};
        tags[0].m_128365_("display", display);
        tags[1].m_128365_("Enchantments", enchantments);
        tags[2].m_128405_("Damage", 3);
        for (int slot = 0; slot < 3; slot++) {
            hold(bob, slot, 5);
            bob.m_150109_().m_8020_(slot).tag = tags[slot];
        }
        server.run(bob, "/goals contribute wood");
        assertEquals(0, goal("wood").progress);
    }

    /**
     * 30 passes 25%, the next 50 reaches 80% past both 50% and 75%, and the last 5 passes none;
     * alex, who gave nothing, must see each mark once.
     */
    @Test
    void announcesEachMilestoneOnce() {
        wood(100);
        contribute(bob, 30);
        contribute(bob, 50);
        contribute(bob, 5);
        for (int milestone : new int[] {25, 50, 75}) {
            assertEquals(1, shown(alex, "item.minecraft.oak_log is " + milestone + "% done!"));
        }
    }

    /**
     * Alex, online, is rewarded at once, slot 0 having emptied with the logs; bob's rewards wait
     * in pendingRewards until he rejoins, then the queue empties.
     */
    @Test
    void completesAndRewardsOnlineAndOfflineContributors() {
        wood(100);
        server.run(alex, "/goals reward wood xp 3");
        server.run(alex, "/goals reward wood command give {player} minecraft:diamond 2");
        contribute(bob, 40);
        server.m_6846_().leave(bob);
        contribute(alex, 60);
        assertEquals(1, shown(alex, "title: Goal complete!"));
        assertEquals(1, shown(alex, "Contributors: 2. Top: Alex (60), Bob (40)"));
        assertEquals(3, alex.experienceLevel);
        assertTrue(alex.m_150109_().m_8020_(0).m_150930_(Items.DIAMOND));
        bob = server.m_6846_().join("Bob", false);
        assertEquals(3, bob.experienceLevel);
        assertEquals(2, count(bob, 0));
        assertEquals(List.of(), List.copyOf(goal("wood").pendingRewards));
    }

    /**
     * op needs level 3 and give needs level 2 on this server, so bob staying at 0 shows the reward
     * command lacks the right to op, though it may still give items.
     */
    @Test
    void rewardCommandRunsWithAdminRightsOnly() {
        wood(10);
        server.run(alex, "/goals reward wood command op {player}");
        contribute(bob, 10);
        assertEquals(0, bob.permission);
    }

    /**
     * No reward is set, so leaving before completion must not queue bob.
     */
    @Test
    void keepsNothingWithoutReward() {
        wood(10);
        contribute(bob, 5);
        server.m_6846_().leave(bob);
        contribute(alex, 5);
        assertEquals(List.of(), List.copyOf(goal("wood").pendingRewards));
    }

    /**
     * Three active goals give two bars; after wood completes, the other two fill them in creation
     * order.
     */
    @Test
    void bossBarsForActiveGoalsUpToTheLimit() {
        wood(10);
        server.run(null, "/goals create stone minecraft:cobblestone 10");
        server.run(null, "/goals create iron minecraft:iron_ingot 10");
        assertEquals(2, bars(bob).size());
        contribute(alex, 10);
        assertEquals(List.of("item.minecraft.cobblestone: 0 / 10 (0%)", "item.minecraft.iron_ingot: 0 / 10 (0%)"), bars(bob));
    }

    /**
     * Each bad case starts from a fresh save, so only one field is wrong.
     */
    @Test
    void goalLoadRefusesBadDataAndRoundTrips() {
        Goal goal = new Goal("wood", Items.OAK_LOG.id, 100, 7);
        goal.contributions.put(bob.m_20148_(), 40);
        goal.names.put(bob.m_20148_(), "Bob");
        goal.pendingRewards.add(bob.m_20148_());
        Goal copy = Goal.load(goal.save());
        assertEquals(List.of(40, "Bob", true), List.of(copy.contributions.get(bob.m_20148_()),
                copy.names.get(bob.m_20148_()), copy.pendingRewards.contains(bob.m_20148_())));
        CompoundTag bad = goal.save();
        bad.m_128359_("item", "Not An Id!");
        assertNull(Goal.load(bad));
        bad = goal.save();
        bad.m_128405_("target", 0);
        assertNull(Goal.load(bad));
    }

    /**
     * Active goals come first in their given order, and the completed one comes last.
     */
    @Test
    void goalViewRoundTripsAndClientKeepsActiveGoalsFirst() {
        GoalView done = new GoalView("done", Items.DIAMOND.id, 5, 5, true, 2, List.of(new GoalView.Contributor("Bob", 5)));
        GoalView a = new GoalView("a", Items.OAK_LOG.id, 9, 1, false, 0, List.of());
        GoalView b = new GoalView("b", Items.BREAD.id, 9, 0, false, 0, List.of());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        done.write(buf);
        assertEquals(done, GoalView.read(buf));
        ClientGoals.set(List.of(done, a, b));
        assertEquals(List.of(a, b, done), ClientGoals.all());
    }
}

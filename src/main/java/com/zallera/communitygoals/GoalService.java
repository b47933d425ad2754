/*
 * Runs goal progress on the server. contribute takes matching plain items from a player's
 * inventory, up to the amount still needed, and adds them to the goal and to that player's total.
 * It then either completes the goal or announces the milestones just crossed. Completion shows a
 * title, sound and particles to everyone online, posts the top three contributors, and rewards
 * online contributors at once. Offline contributors go into pendingRewards, which onLogin pays
 * out. BOSS_BARS is static state shared across calls: refreshBossBars reconciles it with the store
 * and onServerStopped empties it. sync and syncAll push a GoalView list to clients.
 */
package com.zallera.communitygoals;

import com.zallera.communitygoals.network.GoalView;
import com.zallera.communitygoals.network.GoalsNetwork;
import com.zallera.communitygoals.network.SyncGoalsPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.PacketDistributor;

/**
 * Everything that touches goal progress: the contribute flow, milestone and completion announcements, rewards, boss
 * bars and pushing state to the client.
 */
public final class GoalService {

    /**
     * Percent thresholds announced in chat; reaching 100 percent is handled by completion instead.
     */
    private static final int[] MILESTONES = {25, 50, 75};

    /**
     * Inventory container slot index of the off hand.
     */
    private static final int OFFHAND_SLOT = 40;

    /**
     * One boss bar per active goal, kept by goal id so refreshes update existing bars instead of recreating them.
     */
    private static final Map<String, ServerBossEvent> BOSS_BARS = new HashMap<>();

    private GoalService() {
    }

    /**
     * Locale.ROOT makes the grouping independent of the server locale, e.g. 1234567 becomes
     * "1,234,567".
     */
    public static String format(long number) {
        return String.format(Locale.ROOT, "%,d", number);
    }

    public static Component goalName(Goal goal) {
        return Component.m_237110_("communitygoals.goal_name", goal.item().m_41466_(), format(goal.target));
    }

    public static void contribute(ServerPlayer player, String goalId) {
        MinecraftServer server = player.f_8924_;
        GoalStore store = GoalStore.get(server);
        Goal goal = store.get(goalId);

        if (goal == null) {
            player.m_5661_(Component.m_237110_("communitygoals.unknown", goalId)
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }
        if (goal.completed) {
            player.m_5661_(Component.m_237115_("communitygoals.already_done")
                    .m_130940_(ChatFormatting.GRAY), true);
            return;
        }

        Item item = goal.item();
        // Caps what can be taken at the remaining amount, e.g. target 500 and progress 320 give
        // needed 180, so progress cannot pass the target.
        int needed = goal.target - goal.progress;
        int taken = 0;

        Inventory inventory = player.m_150109_();
        // The loop ends as soon as taken reaches needed, so later matching stacks are left alone.
        for (int slot = 0; slot < inventory.m_6643_() && taken < needed; slot++) {
            // Main inventory, hotbar and off hand only; armor slots are skipped
            if (slot >= 36 && slot != OFFHAND_SLOT) {
                continue;
            }
            ItemStack stack = inventory.m_8020_(slot);
            if (!stack.m_150930_(item) || !isPlain(stack)) {
                continue;
            }
            // Takes the smaller of the stack size and what is still missing, e.g. a stack of 64
            // with 20 missing gives 20, leaving 44 in the slot.
            int amount = Math.min(stack.m_41613_(), needed - taken);
            stack.m_41774_(amount);
            taken += amount;
        }

        // With nothing taken, the goal, store and bars stay untouched.
        if (taken == 0) {
            player.m_5661_(Component.m_237110_("communitygoals.nothing_to_give", item.m_41466_())
                    .m_130940_(ChatFormatting.GRAY), true);
            return;
        }
        inventory.m_6596_();

        // progressBefore is a long, and the other product uses 100L, so percent math cannot
        // overflow int: a progress of 1,000,000,000 times 100 is 100,000,000,000.
        long progressBefore = goal.progress;
        goal.progress += taken;
        // merge adds to the player's existing total, or starts it at taken.
        goal.contributions.merge(player.m_20148_(), taken, Integer::sum);
        // The name is rewritten on every contribution, so lists and completion messages use the
        // latest name seen.
        goal.names.put(player.m_20148_(), player.m_36316_().getName());
        store.m_77762_();

        player.m_5661_(Component.m_237110_("communitygoals.contributed", format(taken), item.m_41466_())
                .m_130940_(ChatFormatting.GREEN), true);
        player.m_6330_(SoundEvents.f_11871_, SoundSource.PLAYERS, 0.6F, 1.2F);

        // When one contribution reaches the target, no milestone messages are sent, only the
        // completion.
        if (goal.progress >= goal.target) {
            complete(server, goal);
        } else if (GoalsConfig.MILESTONES.get()) {
            for (int milestone : MILESTONES) {
                // Integer division floors both percents. For example, target 1000 with progress
                // going from 240 (24) to 510 (51) announces both 25 and 50.
                if (progressBefore * 100 / goal.target < milestone && goal.progress * 100L / goal.target >= milestone) {
                    broadcast(server, Component.m_237110_("communitygoals.milestone",
                            goalName(goal), milestone).m_130940_(ChatFormatting.AQUA));
                }
            }
        }

        // Runs after completion too, which removes the finished goal's bar because completed goals
        // are excluded from the active list.
        refreshBossBars(server);
        syncAll(server);
    }

    /**
     * Only plain, undamaged stacks count; renamed, enchanted or otherwise tagged items are refused.
     */
    private static boolean isPlain(ItemStack stack) {
        // Stacks with no tag or an empty tag count as plain. Otherwise the three stack checks
        // below must pass, and the tag may hold only the keys Damage and RepairCost.
        CompoundTag tag = stack.m_41783_();
        if (tag == null || tag.m_128456_()) {
            return true;
        }
        return !stack.m_41788_() && !stack.m_41793_() && stack.m_41773_() == 0
                && tag.m_128431_().stream().allMatch(key -> key.equals("Damage") || key.equals("RepairCost"));
    }

    private static void complete(MinecraftServer server, Goal goal) {
        goal.completed = true;
        // Pins progress to exactly the target, so displays show 100 percent.
        goal.progress = goal.target;
        GoalStore.get(server).m_77762_();

        Component title = Component.m_237115_("communitygoals.complete.title").m_130940_(ChatFormatting.GOLD);
        Component subtitle = goalName(goal).m_6881_().m_130940_(ChatFormatting.WHITE);

        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            // Title timings are fade-in, stay and fade-out in ticks.
            player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(10, 70, 20));
            player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(title));
            player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(subtitle));
            player.m_6330_(SoundEvents.f_12496_, SoundSource.MASTER, 0.8F, 1F);
            player.m_284548_().m_8767_(ParticleTypes.f_123767_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                    40, 0.6, 0.8, 0.6, 0.3);
        }

        // Up to three entries, highest totals first; "?" stands in for a contributor with no
        // recorded name.
        List<String> top = new ArrayList<>();
        for (Map.Entry<UUID, Integer> entry : goal.top(3)) {
            top.add(goal.names.getOrDefault(entry.getKey(), "?") + " (" + format(entry.getValue()) + ")");
        }
        broadcast(server, Component.m_237110_("communitygoals.complete.chat",
                goalName(goal), goal.contributions.size(), String.join(", ", top)).m_130940_(ChatFormatting.GOLD));

        // Online contributors are rewarded now. Offline ones are queued only when the goal has a
        // reward, so onLogin has nothing to pay for goals without one.
        for (UUID uuid : goal.contributions.keySet()) {
            ServerPlayer player = server.m_6846_().m_11259_(uuid);
            if (player != null) {
                grantReward(player, goal);
            } else if (hasReward(goal)) {
                goal.pendingRewards.add(uuid);
            }
        }
    }

    private static boolean hasReward(Goal goal) {
        return goal.xpReward > 0 || !goal.rewardCommand.isBlank();
    }

    private static void grantReward(ServerPlayer player, Goal goal) {
        // Returns before anything is sent, so the reward chat message appears only when there is
        // xp or a command.
        if (!hasReward(goal)) {
            return;
        }
        if (goal.xpReward > 0) {
            player.m_6749_(goal.xpReward);
        }
        if (!goal.rewardCommand.isBlank()) {
            // {player} is replaced with the recipient's current name, so one stored command can
            // serve every contributor.
            String command = goal.rewardCommand.replace("{player}", player.m_36316_().getName());
            // A leading slash is removed, so commands entered either way behave the same.
            if (command.startsWith("/")) {
                command = command.substring(1);
            }
            // The command runs from a source derived from the server's own command source with
            // level argument 2, not from the player's source.
            CommandSourceStack source = player.f_8924_.m_129893_().m_81324_().m_81325_(2);
            player.f_8924_.m_129892_().m_230957_(source, command);
        }
        player.m_213846_(Component.m_237110_("communitygoals.reward", goalName(goal)).m_130940_(ChatFormatting.GREEN));
    }

    public static void onLogin(ServerPlayer player) {
        MinecraftServer server = player.f_8924_;
        GoalStore store = GoalStore.get(server);

        for (Goal goal : store.all()) {
            // remove returns true only when the player was queued, so each pending reward is paid
            // once. The store is also marked before the grant.
            if (goal.pendingRewards.remove(player.m_20148_())) {
                store.m_77762_();
                grantReward(player, goal);
            }
        }

        // Refreshing adds the newly joined player to every active bar, and sync sends them the
        // current goal list.
        refreshBossBars(server);
        sync(player);
    }

    public static void onLogout(ServerPlayer player) {
        // Removes the leaving player from every bar, which the next refresh re-adds for online
        // players only.
        for (ServerBossEvent bar : BOSS_BARS.values()) {
            bar.m_6539_(player);
        }
    }

    public static void onServerStopped() {
        // Clearing the static map makes a later server start with no bars left over from this one.
        for (ServerBossEvent bar : BOSS_BARS.values()) {
            bar.m_7706_();
        }
        BOSS_BARS.clear();
    }

    /**
     * Reconciles boss bars with the current goal list, creating, updating, and removing as needed.
     */
    public static void refreshBossBars(MinecraftServer server) {
        // Collects the first MAX_BOSS_BARS incomplete goals in store order. When bars are disabled
        // the list stays empty, so the next step removes every bar.
        List<Goal> active = new ArrayList<>();
        if (GoalsConfig.BOSS_BARS.get()) {
            for (Goal goal : GoalStore.get(server).all()) {
                if (!goal.completed && active.size() < GoalsConfig.MAX_BOSS_BARS.get()) {
                    active.add(goal);
                }
            }
        }

        // Bars whose goal id is no longer active, because it was removed, completed or pushed past
        // the limit, get m_7706_ called and leave the map.
        BOSS_BARS.entrySet().removeIf(entry -> {
            boolean gone = active.stream().noneMatch(goal -> goal.id.equals(entry.getKey()));
            if (gone) {
                entry.getValue().m_7706_();
            }
            return gone;
        });

        for (Goal goal : active) {
            Component name = Component.m_237110_("communitygoals.bossbar",
                    goal.item().m_41466_(), format(goal.progress), format(goal.target), goal.percent());
            // An existing bar is reused, and the name is set again below because the factory only
            // runs when the bar is first created.
            ServerBossEvent bar = BOSS_BARS.computeIfAbsent(goal.id,
                    id -> new ServerBossEvent(name, BossEvent.BossBarColor.GREEN, BossEvent.BossBarOverlay.NOTCHED_10));
            bar.m_6456_(name);
            bar.m_142711_(goal.ratio());
            // Every online player is added to the bar on each refresh, which covers players who
            // joined since the bar was made.
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                bar.m_6543_(player);
            }
        }
    }

    public static void sync(ServerPlayer player) {
        List<GoalView> views = new ArrayList<>();
        for (Goal goal : GoalStore.get(player.f_8924_).all()) {
            // Views are built per player, because GoalView.of also takes that player's UUID.
            views.add(GoalView.of(goal, player.m_20148_()));
        }
        GoalsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncGoalsPacket(views));
    }

    public static void syncAll(MinecraftServer server) {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            sync(player);
        }
    }

    private static void broadcast(MinecraftServer server, Component message) {
        server.m_6846_().m_240416_(message, false);
    }
}

/*
 * Builds the /goals command tree and implements its handlers. Anyone can list or contribute, while
 * create, remove and reward are gated by source.m_6761_(2). Each handler looks up goals through
 * GoalStore.get(server). Handlers that add or remove a goal then call GoalService.refreshBossBars
 * and GoalService.syncAll, so boss bars and clients match the store. Handlers return 1 on success
 * and 0 on a refused request, except list, which returns the goal count.
 */
package com.zallera.communitygoals;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public final class GoalCommands {

    /**
     * Only create enforces this limit; ids already stored are never checked against it again.
     */
    public static final int MAX_ID_LENGTH = 32;

    /**
     * Reads the store's live id set on each request, so created and removed goals show up in
     * suggestions at once.
     */
    private static final SuggestionProvider<CommandSourceStack> GOAL_IDS = (context, builder) ->
            SharedSuggestionProvider.m_82970_(GoalStore.get(context.getSource().m_81377_()).ids(), builder);

    private GoalCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext buildContext) {
        // A bare /goals behaves like /goals list. The amount range of 1 to 1,000,000,000 keeps
        // targets positive, which Goal.load needs to accept a saved goal and ratio and percent
        // need to divide by. An xp level of 0 switches the xp reward off, because GoalService only
        // grants xp above 0. greedyString takes the rest of the input, spaces included, as the
        // reward command.
        dispatcher.register(Commands.m_82127_("goals")
                .executes(context -> list(context.getSource()))
                .then(Commands.m_82127_("list")
                        .executes(context -> list(context.getSource())))
                .then(Commands.m_82127_("contribute")
                        .then(Commands.m_82129_("id", StringArgumentType.word())
                                .suggests(GOAL_IDS)
                                .executes(context -> {
                                    // GoalService.contribute reports unknown goals, completed
                                    // goals and empty inventories to the player itself, so this
                                    // branch returns 1 in every case.
                                    GoalService.contribute(context.getSource().m_81375_(),
                                            StringArgumentType.getString(context, "id"));
                                    return 1;
                                })))
                .then(Commands.m_82127_("create").requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("id", StringArgumentType.word())
                                .then(Commands.m_82129_("item", ItemArgument.m_235279_(buildContext))
                                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1, 1000000000))
                                                .executes(GoalCommands::create)))))
                .then(Commands.m_82127_("remove").requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("id", StringArgumentType.word())
                                .suggests(GOAL_IDS)
                                .executes(GoalCommands::remove)))
                .then(Commands.m_82127_("reward").requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("id", StringArgumentType.word())
                                .suggests(GOAL_IDS)
                                .then(Commands.m_82127_("xp")
                                        .then(Commands.m_82129_("levels", IntegerArgumentType.integer(0, 1000))
                                                .executes(GoalCommands::rewardXp)))
                                .then(Commands.m_82127_("command")
                                        .then(Commands.m_82129_("command", StringArgumentType.greedyString())
                                                .executes(GoalCommands::rewardCommand))))));
    }

    private static int list(CommandSourceStack source) {
        GoalStore store = GoalStore.get(source.m_81377_());
        // An empty store gets a single gray message and result 0 instead of a header with no
        // lines.
        if (store.all().isEmpty()) {
            source.m_288197_(() -> Component.m_237115_("communitygoals.list.empty").m_130940_(ChatFormatting.GRAY), false);
            return 0;
        }

        source.m_288197_(() -> Component.m_237115_("communitygoals.list.header").m_130940_(ChatFormatting.GOLD), false);
        for (Goal goal : store.all()) {
            // Completed goals get a green check mark and open goals a gray bullet, followed by the
            // id and the item, progress, target and percent.
            Component line = Component.m_237113_(goal.completed ? " \u2714 " : " \u2022 ")
                    .m_130940_(goal.completed ? ChatFormatting.GREEN : ChatFormatting.GRAY)
                    .m_7220_(Component.m_237113_(goal.id + "  ").m_130940_(ChatFormatting.YELLOW))
                    .m_7220_(Component.m_237110_("communitygoals.list.line", goal.item().m_41466_(),
                            GoalService.format(goal.progress), GoalService.format(goal.target), goal.percent())
                            .m_130940_(ChatFormatting.WHITE));
            // line is effectively final, so the supplier can capture it directly.
            source.m_288197_(() -> line, false);
        }
        return store.all().size();
    }

    private static int create(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        String id = StringArgumentType.getString(context, "id");
        Item item = ItemArgument.m_120963_(context, "item").m_120979_();
        int target = IntegerArgumentType.getInteger(context, "amount");
        MinecraftServer server = source.m_81377_();
        GoalStore store = GoalStore.get(server);

        // The length check runs before the lookup, so an overlong id is always reported as too
        // long, even if it matches nothing.
        if (id.length() > MAX_ID_LENGTH) {
            source.m_81352_(Component.m_237110_("communitygoals.create.too_long", MAX_ID_LENGTH));
            return 0;
        }
        // A duplicate id is refused here because GoalStore.add would silently replace the existing
        // goal and its contributions.
        if (store.get(id) != null) {
            source.m_81352_(Component.m_237110_("communitygoals.create.exists", id));
            return 0;
        }

        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(item);
        // createdAt records the wall-clock time in milliseconds.
        Goal goal = new Goal(id, itemId, target, System.currentTimeMillis());
        store.add(goal);
        // Refreshing before syncing makes the new goal appear as a boss bar, within the configured
        // limit, and in every client's goal list.
        GoalService.refreshBossBars(server);
        GoalService.syncAll(server);

        server.m_6846_().m_240416_(
                Component.m_237110_("communitygoals.create.announce", GoalService.goalName(goal))
                        .m_130940_(ChatFormatting.AQUA), false);
        return 1;
    }

    private static int remove(CommandContext<CommandSourceStack> context) {
        String id = StringArgumentType.getString(context, "id");
        MinecraftServer server = context.getSource().m_81377_();
        // remove returns false for an id that is not in the store, and the store is left
        // unchanged.
        if (!GoalStore.get(server).remove(id)) {
            context.getSource().m_81352_(Component.m_237110_("communitygoals.unknown", id));
            return 0;
        }
        // refreshBossBars drops the bar of the removed goal, because its id is no longer among the
        // active goals.
        GoalService.refreshBossBars(server);
        GoalService.syncAll(server);
        context.getSource().m_288197_(() -> Component.m_237110_("communitygoals.removed", id), true);
        return 1;
    }

    private static int rewardXp(CommandContext<CommandSourceStack> context) {
        Goal goal = find(context);
        if (goal == null) {
            return 0;
        }
        // The goal is changed in place, so the store's m_77762_ is called by hand, the same call
        // GoalStore makes after its own add and remove.
        goal.xpReward = IntegerArgumentType.getInteger(context, "levels");
        GoalStore.get(context.getSource().m_81377_()).m_77762_();
        context.getSource().m_288197_(() -> Component.m_237110_("communitygoals.reward_set.xp", goal.id, goal.xpReward), true);
        return 1;
    }

    private static int rewardCommand(CommandContext<CommandSourceStack> context) {
        Goal goal = find(context);
        if (goal == null) {
            return 0;
        }
        // The text is stored as typed; the {player} substitution and the stripping of a leading
        // slash happen when GoalService grants the reward.
        goal.rewardCommand = StringArgumentType.getString(context, "command");
        GoalStore.get(context.getSource().m_81377_()).m_77762_();
        context.getSource().m_288197_(() -> Component.m_237110_("communitygoals.reward_set.command", goal.id, goal.rewardCommand), true);
        return 1;
    }

    /**
     * Reports an unknown id to the sender and returns null, which both reward handlers turn into
     * result 0.
     */
    private static Goal find(CommandContext<CommandSourceStack> context) {
        String id = StringArgumentType.getString(context, "id");
        Goal goal = GoalStore.get(context.getSource().m_81377_()).get(id);
        if (goal == null) {
            context.getSource().m_81352_(Component.m_237110_("communitygoals.unknown", id));
        }
        return goal;
    }
}

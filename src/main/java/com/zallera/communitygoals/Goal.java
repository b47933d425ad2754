package com.zallera.communitygoals;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * One community goal: a target amount of {@link #target} items of one item type. Players feed items in through
 * {@code /goals contribute}, totals are tracked per player, milestones get announced, and completion hands out the
 * configured rewards.
 */
public final class Goal {

    public final String id;
    public final ResourceLocation itemId;
    public final int target;
    public final long createdAt;

    public int progress;
    public boolean completed;
    public int xpReward;
    public String rewardCommand = "";

    /**
     * Contribution totals, keyed by player UUID. Insertion order does not matter, sorted views are derived on demand.
     */
    public final Map<UUID, Integer> contributions = new HashMap<>();
    /**
     * Last known display name of each contributor, so lists and rewards work when the player is offline.
     */
    public final Map<UUID, String> names = new HashMap<>();
    /**
     * Contributors who earned a reward while offline; they receive it on their next login.
     */
    public final Set<UUID> pendingRewards = new HashSet<>();

    public Goal(String id, ResourceLocation itemId, int target, long createdAt) {
        this.id = id;
        this.itemId = itemId;
        this.target = target;
        this.createdAt = createdAt;
    }

    /**
     * Falls back to a fixed item when the id is no longer registered, so callers never receive
     * null.
     */
    public Item item() {
        Item item = ForgeRegistries.ITEMS.getValue(itemId);
        return item == null ? Items.f_41852_ : item;
    }

    /**
     * Clamped to 1 for boss bars. Target is positive for goals from load or the create command, so
     * this never divides by zero.
     */
    public float ratio() {
        return Math.min(1F, (float) progress / target);
    }

    /**
     * Widens to long before multiplying, so progress near a billion cannot overflow. The result
     * truncates: 333 of 1000 gives 33.
     */
    public int percent() {
        return (int) Math.min(100L, progress * 100L / target);
    }

    /**
     * Highest totals come first. Ties come out in no fixed order because contributions is a
     * HashMap.
     */
    public List<Map.Entry<UUID, Integer>> top(int amount) {
        return contributions.entrySet().stream()
                .sorted(Map.Entry.<UUID, Integer>comparingByValue(Comparator.reverseOrder()))
                .limit(amount)
                .toList();
    }

    /**
     * Pending rewards are stored on each contributor entry, so a UUID survives a save only if it
     * also has a contribution.
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", id);
        tag.m_128359_("item", itemId.toString());
        tag.m_128405_("target", target);
        tag.m_128356_("createdAt", createdAt);
        tag.m_128405_("progress", progress);
        tag.m_128379_("completed", completed);
        tag.m_128405_("xpReward", xpReward);
        tag.m_128359_("rewardCommand", rewardCommand);

        ListTag contributors = new ListTag();
        for (Map.Entry<UUID, Integer> entry : contributions.entrySet()) {
            CompoundTag contributor = new CompoundTag();
            contributor.m_128362_("uuid", entry.getKey());
            // "?" stands in for a contributor whose name was never recorded.
            contributor.m_128359_("name", names.getOrDefault(entry.getKey(), "?"));
            contributor.m_128405_("amount", entry.getValue());
            contributor.m_128379_("pending", pendingRewards.contains(entry.getKey()));
            contributors.add(contributor);
        }
        tag.m_128365_("contributors", contributors);
        return tag;
    }

    /**
     * Returns null for an unparseable item id or a non-positive target, so the store drops the
     * entry instead of dividing by zero later.
     */
    @Nullable
    public static Goal load(CompoundTag tag) {
        ResourceLocation itemId = ResourceLocation.m_135820_(tag.m_128461_("item"));
        int target = tag.m_128451_("target");
        if (itemId == null || target <= 0) {
            return null;
        }
        Goal goal = new Goal(tag.m_128461_("id"), itemId, target, tag.m_128454_("createdAt"));
        goal.progress = tag.m_128451_("progress");
        goal.completed = tag.m_128471_("completed");
        goal.xpReward = tag.m_128451_("xpReward");
        goal.rewardCommand = tag.m_128461_("rewardCommand");

        // 10 is the compound tag type
        ListTag contributors = tag.m_128437_("contributors", 10);
        for (int i = 0; i < contributors.size(); i++) {
            CompoundTag contributor = contributors.m_128728_(i);
            UUID uuid = contributor.m_128342_("uuid");
            goal.contributions.put(uuid, contributor.m_128451_("amount"));
            goal.names.put(uuid, contributor.m_128461_("name"));
            if (contributor.m_128471_("pending")) {
                goal.pendingRewards.add(uuid);
            }
        }
        return goal;
    }
}

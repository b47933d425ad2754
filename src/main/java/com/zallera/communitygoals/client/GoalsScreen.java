/*
 * Draws a scrollable panel with one card per goal from ClientGoals, and sends a ContributePacket
 * when a card's button is clicked. Setup computes left, top, panelHeight, listTop and listBottom
 * once. Scrolling, click hit-testing and drawing all read these values. cardY applies the scroll
 * offset, so a click test and the drawn card always agree on position. A card's button is enabled
 * only while its goal is unfinished and the local player holds that goal's item.
 */
package com.zallera.communitygoals.client;

import com.zallera.communitygoals.network.ContributePacket;
import com.zallera.communitygoals.network.GoalView;
import com.zallera.communitygoals.network.GoalsNetwork;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/** The goals screen: a progress card per goal, with a button to move items into it. */
public class GoalsScreen extends Screen {

    /**
     * These sizes are in GUI pixels. The click handler and renderContributeButton derive the
     * button's position from the same constants, so changing one of them moves both together.
     */
    private static final int PANEL_WIDTH = 320;
    private static final int PADDING = 12;
    private static final int CARD_HEIGHT = 58;
    private static final int CARD_GAP = 6;
    private static final int BUTTON_WIDTH = 104;
    private static final int BUTTON_HEIGHT = 16;

    private static final int PANEL = 0xEE15171C;
    private static final int BORDER = 0xFF3C4250;
    private static final int CARD = 0xFF1E2128;
    private static final int MUTED = 0xFF8A93A6;
    private static final int DIM = 0xFF6B7385;
    private static final int GREEN = 0xFF46A758;
    private static final int GOLD = 0xFFF5B83D;
    private static final int BLUE = 0xFF3D7BFF;

    /**
     * The pixel offset of the list. The wheel handler clamps it to the range 0 to maxScroll(), and
     * it is clamped again every frame.
     */
    private double scroll;
    private int left, top, panelHeight;
    private int listTop, listBottom;

    public GoalsScreen() {
        super(Component.m_237115_("communitygoals.screen.title"));
    }

    @Override
    protected void m_7856_() {
        // The panel is 40 pixels shorter than the screen and never taller than 300. On a 240-tall
        // screen, panelHeight is 200 and top is 20, which gives listTop 56 and listBottom 186.
        this.panelHeight = Math.min(this.f_96544_ - 40, 300);
        this.left = (this.f_96543_ - PANEL_WIDTH) / 2;
        this.top = (this.f_96544_ - this.panelHeight) / 2;
        this.listTop = this.top + 36;
        this.listBottom = this.top + this.panelHeight - 34;

        // Adds a 100-by-18 button centred in the footer, 26 pixels above the panel's bottom edge.
        m_142416_(Button.m_253074_(CommonComponents.f_130655_, b -> m_7379_())
                .m_252987_(this.left + PANEL_WIDTH / 2 - 50, this.top + this.panelHeight - 26, 100, 18)
                .m_253136_());
    }

    private int maxScroll() {
        // Each card takes 64 pixels, and the last card has no trailing gap. Three goals make 186
        // pixels of content; in a 130-pixel list area that allows a scroll of 56. With no goals
        // the content is -6, and the result is 0.
        int content = ClientGoals.all().size() * (CARD_HEIGHT + CARD_GAP) - CARD_GAP;
        return Math.max(0, content - (this.listBottom - this.listTop));
    }

    private int cardY(int index) {
        return this.listTop + index * (CARD_HEIGHT + CARD_GAP) - (int) this.scroll;
    }

    private int cardWidth() {
        return PANEL_WIDTH - PADDING * 2;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Each unit of wheel delta moves the list 20 pixels. A positive delta lowers the offset,
        // moving the list back toward its top.
        this.scroll = Mth.m_14008_(this.scroll - delta * 20, 0, maxScroll());
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Clicks outside the list area never reach the card buttons, so a button scrolled under
        // the header or footer cannot be pressed.
        if (mouseY >= this.listTop && mouseY < this.listBottom) {
            List<GoalView> all = ClientGoals.all();
            for (int i = 0; i < all.size(); i++) {
                GoalView goal = all.get(i);
                // These coordinates must match renderContributeButton's placement: right-aligned 6
                // pixels inside the card and 6 pixels above its bottom.
                int bx = this.left + PADDING + cardWidth() - 6 - BUTTON_WIDTH;
                int by = cardY(i) + CARD_HEIGHT - BUTTON_HEIGHT - 6;
                if (mouseX >= bx && mouseX < bx + BUTTON_WIDTH
                        && mouseY >= by && mouseY < by + BUTTON_HEIGHT && canContribute(goal)) {
                    this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
                    // The packet carries only the goal id; no amount is sent from the client.
                    GoalsNetwork.CHANNEL.sendToServer(new ContributePacket(goal.id()));
                    // Returning on the first hit means at most one packet is sent per click.
                    return true;
                }
            }
        }
        // Clicks that hit no enabled button fall through to the default handling, which reaches
        // the footer button.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.scroll = Mth.m_14008_(this.scroll, 0, maxScroll()); // the goal list may have just changed
        m_280273_(g);
        g.m_280509_(this.left, this.top, this.left + PANEL_WIDTH, this.top + this.panelHeight, PANEL);
        g.m_280637_(this.left, this.top, PANEL_WIDTH, this.panelHeight, BORDER);

        g.m_280614_(this.f_96547_, this.f_96539_, this.left + PADDING, this.top + 10, 0xFFFFFFFF, false);
        g.m_280614_(this.f_96547_, Component.m_237115_("communitygoals.screen.subtitle"),
                this.left + PADDING, this.top + 21, MUTED, false);

        List<GoalView> all = ClientGoals.all();
        // With no goals, a hint showing the create command is centred in the list area, and the
        // loop below draws nothing.
        if (all.isEmpty()) {
            g.m_280653_(this.f_96547_, Component.m_237115_("communitygoals.screen.empty"),
                    this.left + PANEL_WIDTH / 2, (this.listTop + this.listBottom) / 2 - 10, MUTED);
            g.m_280653_(this.f_96547_, Component.m_237113_("/goals create <id> <item> <amount>"),
                    this.left + PANEL_WIDTH / 2, (this.listTop + this.listBottom) / 2 + 2, DIM);
        }

        // Drawing is confined to the list area until the matching call after the loop, so cards
        // partly scrolled out of view are cut off at its edges.
        g.m_280588_(this.left + 1, this.listTop, this.left + PANEL_WIDTH - 1, this.listBottom);
        for (int i = 0; i < all.size(); i++) {
            int y = cardY(i);
            // Only cards entirely above or below the list are skipped; a partly visible card is
            // still drawn and trimmed by the clip.
            if (y + CARD_HEIGHT < this.listTop || y > this.listBottom) continue;
            renderCard(g, all.get(i), this.left + PADDING, y, mouseX, mouseY);
        }
        g.m_280618_();

        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private void renderCard(GuiGraphics g, GoalView goal, int x, int y, int mouseX, int mouseY) {
        int w = cardWidth();
        // An item id missing from the registry yields itemOf's fallback item, so the card still
        // draws.
        Item item = itemOf(goal);

        g.m_280509_(x, y, x + w, y + CARD_HEIGHT, CARD);
        g.m_280509_(x, y, x + 2, y + CARD_HEIGHT, goal.completed() ? GOLD : GREEN); // left stripe

        g.m_280480_(new ItemStack(item), x + 8, y + 6);

        Component title = Component.m_237110_("communitygoals.goal_name", item.m_41466_(), format(goal.target()));
        g.m_280614_(this.f_96547_, title, x + 30, y + 6, 0xFFFFFFFF, false);

        // The percentage is truncated, not rounded, so a ratio of 0.997 shows 99%. Completed goals
        // show a check mark and 100% whatever their ratio is.
        String pct = goal.completed() ? "\u2714 100%" : (int) (goal.ratio() * 100) + "%";
        // Right-aligns the text by subtracting its pixel width from the card's inner right edge.
        g.m_280056_(this.f_96547_, pct, x + w - 6 - this.f_96547_.m_92895_(pct), y + 6,
                goal.completed() ? GOLD : GREEN, false);

        // Progress bar
        int barLeft = x + 30, barRight = x + w - 6;
        g.m_280509_(barLeft, y + 18, barRight, y + 23, 0xFF2A2D35);
        // The fill width is the bar width times the ratio, rounded. The bar spans w - 36 = 260
        // pixels, so a ratio of 0.5 fills 130.
        g.m_280509_(barLeft, y + 18, barLeft + Math.round((barRight - barLeft) * goal.ratio()), y + 23,
                goal.completed() ? GOLD : GREEN);

        g.m_280614_(this.f_96547_, Component.m_237110_("communitygoals.screen.numbers",
                        format(goal.progress()), format(goal.target()), format(goal.mine())),
                barLeft, y + 28, MUTED, false);

        // An empty contributor list shows the be_first prompt. Otherwise each entry reads as name
        // then amount, and entries are joined with a middle dot.
        String top = goal.top().isEmpty()
                ? Component.m_237115_("communitygoals.screen.be_first").getString()
                : Component.m_237115_("communitygoals.screen.top").getString() + " " + goal.top().stream()
                        .map(c -> c.name() + " " + format(c.amount()))
                        .collect(Collectors.joining(" · "));
        // This leaves 296 - 30 - 12 - 104 = 150 pixels; longer text is cut to that width so it
        // does not run under the button.
        int maxTopWidth = w - 30 - PADDING - BUTTON_WIDTH;
        g.m_280056_(this.f_96547_, this.f_96547_.m_92834_(top, maxTopWidth), barLeft, y + 42, DIM, false);

        renderContributeButton(g, goal, x + w - 6 - BUTTON_WIDTH, y + CARD_HEIGHT - BUTTON_HEIGHT - 6, mouseX, mouseY);
    }

    private void renderContributeButton(GuiGraphics g, GoalView goal, int x, int y, int mouseX, int mouseY) {
        boolean active = canContribute(goal);
        // Hovering also requires the pointer to be inside the list area, matching the click test,
        // so a clipped button does not highlight.
        boolean hovered = active && mouseX >= x && mouseX < x + BUTTON_WIDTH
                && mouseY >= y && mouseY < y + BUTTON_HEIGHT
                && mouseY >= this.listTop && mouseY < this.listBottom;

        // Disabled buttons get a dark fill; enabled buttons turn lighter blue while hovered.
        int fill = !active ? 0xFF2A2D35 : hovered ? 0xFF5B93FF : BLUE;
        g.m_280509_(x, y, x + BUTTON_WIDTH, y + BUTTON_HEIGHT, fill);

        Component label;
        if (goal.completed()) {
            label = Component.m_237115_("communitygoals.screen.completed");
        } else {
            int stock = countInInventory(itemOf(goal));
            // The label is capped at what the goal still needs: holding 500 with 1,200 of 1,500
            // done shows 300.
            int have = Math.min(stock, goal.target() - goal.progress());
            label = have > 0
                    ? Component.m_237110_("communitygoals.screen.contribute", format(have))
                    : Component.m_237115_("communitygoals.screen.none");
        }
        g.m_280653_(this.f_96547_, label, x + BUTTON_WIDTH / 2, y + 4, active ? 0xFFFFFFFF : DIM);
    }

    private boolean canContribute(GoalView goal) {
        return !goal.completed() && countInInventory(itemOf(goal)) > 0;
    }

    private int countInInventory(Item item) {
        // Returns 0 when there is no local player or the goal's item is the fallback, so such
        // goals never enable the button.
        if (this.f_96541_.f_91074_ == null || item == Items.f_41852_) return 0;
        Inventory inv = this.f_96541_.f_91074_.m_150109_();
        int total = 0;
        // Hotbar and main inventory, then the offhand
        for (int i = 0; i < 36; i++) {
            ItemStack stack = inv.m_8020_(i);
            // The match compares item type only, so stacks of the same item with differing data
            // all add to the total.
            if (stack.m_150930_(item)) total += stack.m_41613_();
        }
        // The offhand list holds a single stack, at index 0.
        ItemStack offhand = inv.f_35976_.get(0);
        return offhand.m_150930_(item) ? total + offhand.m_41613_() : total;
    }

    private static Item itemOf(GoalView goal) {
        Item item = ForgeRegistries.ITEMS.getValue(goal.item());
        // When the registry has no entry for the id, the fallback item is returned;
        // countInInventory treats that item as zero stock.
        return item == null ? Items.f_41852_ : item;
    }

    private static String format(long n) {
        // The root locale keeps comma grouping whatever the player's language: 1234567 becomes
        // "1,234,567".
        return String.format(Locale.ROOT, "%,d", n);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}

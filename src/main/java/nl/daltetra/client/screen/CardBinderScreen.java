/*
 * Shows the player's card collection as a binder. Each category from BinderCatalog is paged four
 * slots at a time in a 2 by 2 grid. Owned cards are drawn from their artwork with a count badge,
 * and missing ones as a grey "?" tile. Every layout position is recomputed from the screen width
 * on each call, so render, slotAt and the navigation hit tests always agree. The arrows step
 * through pages and wrap across categories; a left click on an owned card opens the viewer, and a
 * right click sends a take request to the server.
 */
package nl.daltetra.client.screen;

import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

import nl.daltetra.card.BinderCatalog;
import nl.daltetra.card.CardDefinition;
import nl.daltetra.network.TakeBinderCardPayload;

public final class CardBinderScreen extends Screen {
    private static final int CARDS_PER_PAGE = 4;
    private static final int GRID_COLUMNS = 2;
    private static final int CARD_WIDTH = 72;
    private static final int CARD_HEIGHT = 96;
    private static final int CARD_GAP_X = 24;
    private static final int CARD_GAP_Y = 16;
    private static final int NAVIGATION_WIDTH = 24;
    private static final int NAVIGATION_HEIGHT = 18;
    /**
     * Owned amount per card, indexed by CardDefinition ordinal. It is an immutable copy, so this
     * screen keeps showing the counts it was opened with.
     */
    private final List<Integer> counts;
    /**
     * categoryIndex selects from BinderCatalog.CATEGORIES and categoryPage is the page within that
     * category. previousPage and nextPage keep the page inside that category's page count.
     */
    private int categoryIndex;
    private int categoryPage;

    public CardBinderScreen(List<Integer> counts) {
        super(Component.translatable("screen.daltetra.binder"));
        this.counts = List.copyOf(counts);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(0, 0, this.width, this.height, 0xF2000000);
        renderBinderBackdrop(graphics);
        graphics.drawCenteredString(this.font, this.title, this.width / 2, 14, 0xFFFFCB52);
        graphics.drawCenteredString(this.font, collectionSummary(), this.width / 2, 28, 0xFFD7D7D7);
        renderCategoryNavigation(graphics);

        // Grid slots do not overlap, so at most one slot matches the cursor.
        BinderCatalog.Slot hovered = null;
        List<BinderCatalog.Slot> slots = visibleSlots();
        for (int index = 0; index < slots.size(); index++) {
            BinderCatalog.Slot slot = slots.get(index);
            int x = slotX(index);
            int y = slotY(index);
            int count = count(slot);
            boolean owned = count > 0;

            if (owned) {
                // count is above zero only for slots that hold a card, because count returns 0 for
                // empty slots, so orElseThrow does not fail here.
                CardArtwork.render(graphics, slot.card().orElseThrow(), x, y, CARD_WIDTH, CARD_HEIGHT);
                renderCountOverlay(graphics, count, x, y);
            } else {
                graphics.fill(x, y, x + CARD_WIDTH, y + CARD_HEIGHT, 0xAA1B1B1B);
                graphics.drawCenteredString(this.font, "?", x + CARD_WIDTH / 2, y + CARD_HEIGHT / 2 - 4, 0xFF777777);
            }

            if (isInside(mouseX, mouseY, x, y)) {
                hovered = slot;
                renderHoverOutline(graphics, x, y);
            }
        }

        Component hint = hovered != null ? hoverHint(hovered) : Component.translatable("screen.daltetra.binder.hint");
        renderHint(graphics, hint);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The navigation buttons are tested first. They span y 46 to 64, while the grid starts at
        // y 88, so the two never compete for a click.
        if (insideNavigation(mouseX, mouseY, previousNavigationX())) {
            previousPage();
            return true;
        }
        if (insideNavigation(mouseX, mouseY, nextNavigationX())) {
            nextPage();
            return true;
        }

        BinderCatalog.Slot slot = slotAt(mouseX, mouseY);
        // Clicks on missing cards or on empty space fall through and are swallowed by the final
        // return true.
        if (slot != null && count(slot) >= 1) {
            CardDefinition card = slot.card().orElseThrow();
            if (button == InputConstants.MOUSE_BUTTON_RIGHT) {
                // A right click only sends the card id to the server; the counts shown here stay
                // as they are.
                PacketDistributor.sendToServer(new TakeBinderCardPayload(card.id()));
            } else {
                this.minecraft.setScreen(new CardViewerScreen(card));
            }
            return true;
        }

        return true;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    private Component collectionSummary() {
        int unique = 0;
        int total = 0;
        // unique counts the cards with at least one copy and total sums every copy; for example,
        // counts [2,0,1] give unique 2 and total 3. The summary sets unique against
        // BinderCatalog.totalSlots().
        for (int count : this.counts) {
            if (count > 0) {
                unique++;
            }
            total += count;
        }
        return Component.translatable("screen.daltetra.binder.summary", unique, BinderCatalog.totalSlots(), total);
    }

    private Component hoverHint(BinderCatalog.Slot slot) {
        int count = count(slot);
        return count > 0
                ? Component.translatable("screen.daltetra.binder.owned", slot.name(), count)
                : Component.translatable("screen.daltetra.binder.missing", slot.name());
    }

    private BinderCatalog.Slot slotAt(double mouseX, double mouseY) {
        List<BinderCatalog.Slot> slots = visibleSlots();
        for (int index = 0; index < slots.size(); index++) {
            int x = slotX(index);
            int y = slotY(index);
            if (isInside(mouseX, mouseY, x, y)) {
                return slots.get(index);
            }
        }
        return null;
    }

    private boolean isInside(double mouseX, double mouseY, int x, int y) {
        // Bounds are half-open, so a card covers exactly CARD_WIDTH by CARD_HEIGHT pixels.
        return mouseX >= x && mouseX < x + CARD_WIDTH && mouseY >= y && mouseY < y + CARD_HEIGHT;
    }

    private void renderBinderBackdrop(GuiGraphics graphics) {
        // The backdrop extends 24 px around the grid but stays at least 12 px inside the screen.
        // Its bottom runs 56 px below the grid, which encloses the hint bar that renderHint places
        // 24 px below it.
        int left = Math.max(12, gridX() - 24);
        int right = Math.min(this.width - 12, gridX() + gridWidth() + 24);
        int top = 8;
        int bottom = Math.min(this.height - 8, gridY() + gridHeight() + 56);
        int spineX = this.width / 2;

        graphics.fill(left, top, right, bottom, 0xEE150B1D);
        graphics.fill(left + 2, top + 2, right - 2, bottom - 2, 0xFF4A2A67);
        graphics.fill(left + 5, top + 5, right - 5, bottom - 5, 0xEE08080D);
        graphics.fill(left + 10, top + 10, right - 10, top + 12, 0x99FFD05A);
        graphics.fill(left + 10, bottom - 12, right - 10, bottom - 10, 0x99FFD05A);
        graphics.fill(spineX - 1, top + 14, spineX + 1, bottom - 14, 0x664A2A67);
    }

    private void renderCountOverlay(GuiGraphics graphics, int count, int x, int y) {
        String countText = Integer.toString(count);
        int countWidth = this.font.width(countText);
        // The number is right-aligned 2 px from the card's right edge and 10 px above its bottom.
        // Its dark fill reaches the card's corner, so it frames the text with padding.
        int countX = x + CARD_WIDTH - countWidth - 2;
        int countY = y + CARD_HEIGHT - 10;
        graphics.fill(countX - 2, countY - 1, x + CARD_WIDTH, y + CARD_HEIGHT, 0xCC000000);
        graphics.drawString(this.font, countText, countX, countY, 0xFFFFFFFF, true);
    }

    private void renderHoverOutline(GuiGraphics graphics, int x, int y) {
        // Four 1-pixel strips are drawn just outside the card rectangle, so the outline never
        // covers the artwork.
        graphics.fill(x - 1, y - 1, x + CARD_WIDTH + 1, y, 0x66FFFFFF);
        graphics.fill(x - 1, y + CARD_HEIGHT, x + CARD_WIDTH + 1, y + CARD_HEIGHT + 1, 0x66FFFFFF);
        graphics.fill(x - 1, y, x, y + CARD_HEIGHT, 0x66FFFFFF);
        graphics.fill(x + CARD_WIDTH, y, x + CARD_WIDTH + 1, y + CARD_HEIGHT, 0x66FFFFFF);
    }

    private void renderHint(GuiGraphics graphics, Component hint) {
        // The hint sits 24 px below the grid, but on short screens it moves up to stay 24 px above
        // the bottom edge.
        int hintY = Math.min(this.height - 24, gridY() + gridHeight() + 24);
        int left = Math.max(12, gridX() - 18);
        int right = Math.min(this.width - 12, gridX() + gridWidth() + 18);
        graphics.fill(left, hintY - 7, right, hintY + 15, 0xCC0B0710);
        graphics.fill(left + 6, hintY - 5, right - 6, hintY - 4, 0x66FFD05A);
        graphics.fill(left + 6, hintY + 13, right - 6, hintY + 14, 0x66FFD05A);
        graphics.drawCenteredString(this.font, hint, this.width / 2, hintY, 0xFFFFE3A0);
    }

    private void renderCategoryNavigation(GuiGraphics graphics) {
        int y = navigationY();
        graphics.fill(previousNavigationX(), y, previousNavigationX() + NAVIGATION_WIDTH, y + NAVIGATION_HEIGHT, 0xFF4A2A67);
        graphics.fill(nextNavigationX(), y, nextNavigationX() + NAVIGATION_WIDTH, y + NAVIGATION_HEIGHT, 0xFF4A2A67);
        graphics.drawCenteredString(this.font, "<", previousNavigationX() + NAVIGATION_WIDTH / 2, y + 5, 0xFFFFFFFF);
        graphics.drawCenteredString(this.font, ">", nextNavigationX() + NAVIGATION_WIDTH / 2, y + 5, 0xFFFFFFFF);
        graphics.drawCenteredString(this.font, categoryTitle(), this.width / 2, y + 5, 0xFFFFFFFF);
    }

    private int count(BinderCatalog.Slot slot) {
        // Slots without a card count as 0. Otherwise the count is looked up by ordinal, so counts
        // needs an entry for every card ordinal.
        return slot.card().map(card -> this.counts.get(card.ordinal())).orElse(0);
    }

    private BinderCatalog.Category category() {
        return BinderCatalog.CATEGORIES.get(this.categoryIndex);
    }

    private List<BinderCatalog.Slot> visibleSlots() {
        List<BinderCatalog.Slot> slots = category().slots();
        // On the last page the end is clamped to the slot count; for example, 6 slots on page 1
        // give subList(4, 6).
        int start = this.categoryPage * CARDS_PER_PAGE;
        int end = Math.min(slots.size(), start + CARDS_PER_PAGE);
        return slots.subList(start, end);
    }

    private Component categoryTitle() {
        int pageCount = pageCount(category());
        // A single-page category shows only its name; a longer one adds the page, as in "Name
        // 2/3".
        if (pageCount <= 1) {
            return Component.literal(category().name());
        }
        return Component.literal(category().name() + " " + (this.categoryPage + 1) + "/" + pageCount);
    }

    private void previousPage() {
        if (this.categoryPage > 0) {
            this.categoryPage--;
            return;
        }

        // From the first page, previous goes to the last page of the previous category, and
        // floorMod turns -1 into the last category index.
        this.categoryIndex = Math.floorMod(this.categoryIndex - 1, BinderCatalog.CATEGORIES.size());
        this.categoryPage = pageCount(category()) - 1;
    }

    private void nextPage() {
        if (this.categoryPage + 1 < pageCount(category())) {
            this.categoryPage++;
            return;
        }

        // Past the last page of a category, next goes to the first page of the next category,
        // wrapping from the last category back to 0.
        this.categoryIndex = (this.categoryIndex + 1) % BinderCatalog.CATEGORIES.size();
        this.categoryPage = 0;
    }

    private int pageCount(BinderCatalog.Category category) {
        // Ceiling division with at least one page, so an empty category still has page 0; for
        // example, 5 slots give (5+3)/4 = 2 pages.
        return Math.max(1, (category.slots().size() + CARDS_PER_PAGE - 1) / CARDS_PER_PAGE);
    }

    /**
     * Slots fill rows left to right: indexes 0 and 1 form the top row, and 2 and 3 the second row.
     */
    private int slotX(int index) {
        int column = index % GRID_COLUMNS;
        return gridX() + column * (CARD_WIDTH + CARD_GAP_X);
    }

    private int slotY(int index) {
        int row = index / GRID_COLUMNS;
        return gridY() + row * (CARD_HEIGHT + CARD_GAP_Y);
    }

    private int gridX() {
        // The grid is 2*72+24 = 168 px wide and 2*96+16 = 208 px tall. It is centred horizontally
        // and placed 42 px below the navigation row, at y 88.
        return (this.width - gridWidth()) / 2;
    }

    private int gridY() {
        return navigationY() + 42;
    }

    private int gridWidth() {
        return GRID_COLUMNS * CARD_WIDTH + (GRID_COLUMNS - 1) * CARD_GAP_X;
    }

    private int gridHeight() {
        int rows = (CARDS_PER_PAGE + GRID_COLUMNS - 1) / GRID_COLUMNS;
        return rows * CARD_HEIGHT + (rows - 1) * CARD_GAP_Y;
    }

    private int navigationY() {
        return 46;
    }

    private int previousNavigationX() {
        // The previous button ends 76 px left of centre and the next button starts 76 px right of
        // it, which leaves 152 px between them for the centred title.
        return this.width / 2 - 100;
    }

    private int nextNavigationX() {
        return this.width / 2 + 76;
    }

    private boolean insideNavigation(double mouseX, double mouseY, int x) {
        return mouseX >= x
                && mouseX < x + NAVIGATION_WIDTH
                && mouseY >= navigationY()
                && mouseY < navigationY() + NAVIGATION_HEIGHT;
    }
}

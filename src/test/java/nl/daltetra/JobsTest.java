/*
 * Runs the mod end to end. A test may first write daltetra-common.toml into the game directory,
 * then hands Main.play a script of typed commands and checks what the run prints. play captures
 * System.out for one run. steps cuts that text at each echoed "> " prompt, so element 0 is the
 * load banner and usage, and element n is the n-th command with its output. A config written
 * before a play is read when that play starts, and it stays for every later play in the same test.
 */
package nl.daltetra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// One test for each job, played through the stand-in game's start as a player types it.
class JobsTest {
    /**
     * A pool holding one Legendary card, so any card drawn is Big H.
     */
    private static final String HEROBRINE_ONLY = "cardPool = [\"herobrine|Big H|LEGENDARY|1\"]";

    /**
     * JUnit gives each test method a new empty folder, which all plays within that test share.
     */
    @TempDir
    Path gameDirectory;

    @Test
    void loadRegistersTheModsParts() throws IOException {
        // The 51 registered items include the 50 the creative tab lists below.
        assertTrue(play().contains(
                "Loaded daltetra: 51 items, 2 sounds, 1 creative tabs, 4 payloads, configs [daltetra-common.toml]"));
    }

    @Test
    void creativeTabListsPacksBinderAndCards() throws IOException {
        String printed = play("tab");
        assertTrue(printed.contains("Tab Daltetra, icon Daltetra"));
        // 50 matches four booster packs, the binder and the 45 cards that the binder's collection
        // counts against.
        assertEquals(50, printed.lines().filter(line -> line.startsWith("  daltetra:")).count());
        assertTrue(printed.contains("  daltetra:booster_pack_pink_sheep: 1x Pink Sheep Booster Pack"));
        assertTrue(printed.contains("  daltetra:card_binder: 1x Card Binder"));
        assertTrue(printed.contains("  daltetra:card_breeze: 1x Breeze | Rarity: Random"));
    }

    @Test
    void boosterPackDrawsConfiguredCardsAndRevealsThemOnItsOwnArt() throws IOException {
        // caveWeight 0 takes Zed out of every roll, so all three cards per pack are Big H despite
        // Zed's card weight of 9.
        config("cardsPerPack = 3", "caveWeight = 0", "cardPool = [\"herobrine|Big H|LEGENDARY|1\", \"zombie|Zed|CAVE|9\"]");
        // Each play boots a new game, so the inventory starts empty each time while the config
        // written above is kept.
        for (String pack : List.of("booster_pack", "booster_pack_blue_axolotl", "booster_pack_member", "booster_pack_pink_sheep")) {
            // Two packs are given and one is used, which is why slot 0 still holds 1x afterwards.
            String printed = play("give " + pack + " 2", "use", "render", "inv");
            assertTrue(printed.contains("[stat] minecraft.used:daltetra:" + pack + " = 1"));
            assertTrue(printed.contains("[action bar] You open the booster pack..."));
            assertTrue(printed.contains("[sound] daltetra:booster_open (PLAYERS)"));
            assertEquals(3, count(printed, "[chat] Player pulled Big H (Legendary)!"));
            assertTrue(printed.contains("[screen] opened Booster Pack"));
            // The reveal screen draws the texture named after the opened pack.
            assertTrue(printed.contains("blit daltetra:textures/item/" + pack + ".png at"));
            assertTrue(printed.contains("slot 0 (selected): 1x "));
            // Each drawn card lands as its own stack of one, and each is marked foil as a
            // Legendary.
            assertEquals(3, count(printed, ": 1x Big H (foil) | Rarity: Legendary"));
        }
        // In creative mode, using the only pack leaves it in place instead of consuming it.
        assertTrue(play("gamemode creative", "give booster_pack", "use", "inv").contains("slot 0 (selected): 1x Booster Pack"));
    }

    @Test
    void revealScreenShakesThenShowsEachCardOnClick() throws IOException {
        config("cardsPerPack = 2", HEROBRINE_ONLY);
        // steps.get(n) is the n-th command's output. After 41 ticks there is still no sound (3),
        // and the pack is drawn with its opening text (4). The 42nd tick reveals the first card
        // with a sound (5), which is drawn at 1x1 (6) and then at 369x492 after the 16 ticks of
        // step 9 (10).
        List<String> steps = steps(play("give booster_pack", "use", "tick 41", "render", "tick", "render", "click 1 1",
                "esc", "tick 16", "render", "esc", "click 1 1", "tick 16", "render", "esc"));
        assertFalse(steps.get(3).contains("[sound]"));
        assertTrue(steps.get(4).contains("blit daltetra:textures/item/booster_pack.png"));
        assertTrue(steps.get(4).contains("text \"Opening pack...\""));
        assertTrue(steps.get(5).contains("[sound] minecraft:entity.experience_orb.pickup"));
        assertTrue(steps.get(6).contains("blit daltetra:textures/item/card_herobrine.png at 479,265 size 1x1"));
        // A click one tick after the reveal, and Escape while cards remain, print nothing: the
        // screen neither advances nor closes.
        assertEquals("click 1 1\n", steps.get(7));
        assertEquals("esc\n", steps.get(8));
        assertTrue(steps.get(10).contains("card_herobrine.png at 295,20 size 369x492"));
        assertTrue(steps.get(10).contains("text \"Click for the next card\""));
        assertEquals("esc\n", steps.get(11));
        assertTrue(steps.get(12).contains("[sound] minecraft:entity.experience_orb.pickup"));
        // With cardsPerPack 2 the second card is the last, so the prompt changes and Escape then
        // closes the screen.
        assertTrue(steps.get(14).contains("text \"Click to close\""));
        assertTrue(steps.get(15).contains("[screen] closed"));
        // 58 = the 42 ticks to the first reveal + the 16 waited above, so the first click advances
        // at once; ending on closed means the second click, after 16 more ticks, closes the
        // screen.
        assertTrue(play("give booster_pack", "use", "tick 58", "click 1 1", "tick 16", "click 1 1").endsWith("[screen] closed\n"));
    }

    @Test
    void cardFollowsConfigAndOpensTheViewer() throws IOException {
        // Moving Herobrine to Staff renames it and drops the foil mark, while the untouched Blue
        // Axolotl stays Legendary and foil.
        config("cardPool = [\"herobrine|Big H|STAFF|2\"]");
        String printed = play("give card_herobrine", "give card_blue_axolotl", "inv", "use", "render", "click 1 1");
        assertTrue(printed.contains("slot 0 (selected): 1x Big H | Rarity: Staff | Daltetra collectible card"));
        assertTrue(printed.contains("slot 1: 1x Blue Axolotl (foil) | Rarity: Legendary"));
        assertTrue(printed.contains("[screen] opened Card\n"));
        assertTrue(printed.contains("blit daltetra:textures/item/card_herobrine.png"));
        assertTrue(printed.endsWith("[screen] closed\n"));
    }

    @Test
    void cardUsedBesideTheBinderIsStored() throws IOException {
        // The binder is swapped to the offhand first, so the Wither card is used from the main
        // hand and afterwards only the binder remains.
        String printed = play("give card_binder", "swap", "give card_wither", "use", "inv");
        assertTrue(printed.contains("[action bar] Stored 1 cards in your binder\n[screen] opened Card Binder"));
        assertTrue(printed.endsWith("> inv\noffhand: 1x Card Binder | Collection: 1/45 unique cards | Total cards: 1"
                + " | Use with a card in your other hand to store it | Sneak and use to store every card in your inventory\n"));
    }

    @Test
    void binderStoresTheOtherHandOrWithSneakTheWholeInventory() throws IOException {
        // The binder ends up selected, with the two Zombies swapped into the offhand.
        List<String> steps = steps(play("give card_binder", "give card_zombie 2", "give card_wither", "select 1", "swap",
                "select 0", "use", "inv", "sneak on", "use", "inv"));
        assertTrue(steps.get(7).contains("[action bar] Stored 1 cards in your binder\n[screen] opened Card Binder"));
        assertTrue(steps.get(8).contains("Collection: 1/45 unique cards | Total cards: 1"));
        assertTrue(steps.get(8).contains("slot 3: 1x Wither"));
        // This makes 1 + 2 = 3 in total and 2 unique (Zombie, Wither): the plain use stored one of
        // the two Zombies, and sneaking stored the other one and the Wither.
        assertTrue(steps.get(10).contains("[action bar] Stored 2 cards in your binder"));
        assertTrue(steps.get(11).contains("slot 0 (selected): 1x Card Binder | Collection: 2/45 unique cards | Total cards: 3"));
        // Two lines, the echoed command and the binder, so sneaking emptied the offhand and every
        // other slot.
        assertEquals(2, steps.get(11).lines().count());
    }

    @Test
    void binderScreenPagesShowsCountsAndTakesCardsOut() throws IOException {
        // Three cards are stored before the screen is used: two Herobrine and one Zombie.
        List<String> steps = steps(play("give card_binder", "swap", "give card_herobrine", "use", "give card_herobrine",
                "use", "give card_zombie", "use", "render 420 100", "render 500 100", "click 500 100 right",
                "click 500 100", "click 390 55", "render", "click 570 55", "click 570 55", "click 570 55", "render",
                "click 390 55", "click 390 55", "click 420 100", "click 1 1", "use off", "click 420 100 right", "render", "give card_wither 35",
                "click 420 100 right", "inv"));
        assertTrue(steps.get(9).contains("text \"2/45 unique cards, 3 in total\""));
        assertTrue(steps.get(9).contains("blit daltetra:textures/item/card_herobrine.png at 396,88 size 72x96"));
        assertTrue(steps.get(9).contains("text \"2\" at 460,174"));
        assertTrue(steps.get(9).contains("text \"Herobrine: 2 owned\""));
        assertEquals(3, count(steps.get(9), "text \"?\""));
        assertTrue(steps.get(10).contains("text \"Pink Sheep: not collected yet\""));
        // Clicks with either button on a card not yet collected print nothing.
        assertEquals("click 500 100 right\n", steps.get(11));
        assertEquals("click 500 100\n", steps.get(12));
        assertTrue(steps.get(14).contains("text \"Random\""));
        assertTrue(steps.get(18).contains("text \"Staff 2/2\""));
        // A left click on a collected card opens the viewer on it, and the next click closes it.
        assertTrue(steps.get(21).contains("[screen] opened Card\n"));
        assertTrue(steps.get(24).contains("[screen] opened Card Binder"));
        // The right click took one Herobrine out: 3 - 1 = 2 in total, still 2 unique because one
        // copy remains.
        assertTrue(steps.get(25).contains("text \"2/45 unique cards, 2 in total\""));
        // After 35 Withers are given, the second Herobrine taken out is dropped rather than
        // placed, and each take reopens the binder screen.
        assertTrue(steps.get(27).contains("[dropped] 1x Herobrine\n[screen] opened Card Binder"));
        // Both Herobrine are out, leaving only the Zombie at 1 unique and 1 in total; the first
        // copy taken sits in slot 0.
        assertTrue(steps.get(28).contains("offhand: 1x Card Binder | Collection: 1/45 unique cards | Total cards: 1"));
        assertTrue(steps.get(28).contains("slot 0 (selected): 1x Herobrine"));
    }

    @Test
    void cardInItemFrameIsDrawnFlatWithItsBack() throws IOException {
        String printed = play("give card_warden", "frame", "give booster_pack", "select 1", "frame");
        // Four vertices make one quad, so the card's face is drawn once and card_back once.
        assertEquals(4, count(printed, "vertex entity_cutout_no_cull daltetra:textures/item/card_warden.png at"));
        assertEquals(4, count(printed, "vertex entity_cutout_no_cull daltetra:textures/item/card_back.png at"));
        // No handler cancels the frame event for a booster pack, so Main reports the vanilla
        // drawing.
        assertTrue(printed.endsWith("Item frame draws the vanilla item daltetra:booster_pack\n"));
        assertFalse(printed.contains("missing"));
    }

    @Test
    void configRenamesMovesAndLeavesOutCardsAndFallsBackWithoutGoodLines() throws IOException {
        // legendaryWeight 0 rules out Big H. Ghast's unknown rarity and the line without fields
        // are dropped, so all four pulls are Zed, moved to Pets.
        config("cardsPerPack = 4", "legendaryWeight = 0",
                "cardPool = [\"herobrine|Big H|LEGENDARY|1\", \"zombie|Zed|PETS|5\", \"ghast|Ghast|NOPE|1\", \"not a card\"]");
        List<String> steps = steps(play("give booster_pack", "use", "inv", "tab"));
        assertEquals(4, count(steps.get(3), ": 1x Zed | Rarity: Pets"));
        assertTrue(steps.get(4).contains("  daltetra:card_zombie: 1x Zed | Rarity: Pets"));
        // This lone line has only three fields and so leaves no good entry; the pool falls back to
        // defaults, giving Zombie back its own name and Cave.
        config("cardPool = [\"zombie|Zed|PETS\"]");
        assertTrue(play("tab").contains("  daltetra:card_zombie: 1x Zombie | Rarity: Cave"));
    }

    /**
     * Writes the file from scratch each time, so settings from an earlier call are gone.
     */
    private void config(String... lines) throws IOException {
        Files.createDirectories(gameDirectory.resolve("config"));
        Files.write(gameDirectory.resolve("config/daltetra-common.toml"), List.of(lines));
    }

    private String play(String... commands) throws IOException {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        // The finally restores the console even when a run throws, so one failing play does not
        // swallow later output; autoflush sends each println to the buffer at once.
        try {
            Main.play(gameDirectory, new BufferedReader(new StringReader(String.join("\n", commands))));
        } finally {
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    private static List<String> steps(String printed) {
        // With (?m), ^ matches after every newline, so the split happens only at a "> " that
        // starts a line, which is the prompt echoed before each command.
        return List.of(printed.split("(?m)^> "));
    }

    private static int count(String printed, String text) {
        // With limit -1, trailing empty parts are kept, so a match at the very end still counts:
        // "abab" split on "ab" gives three parts, so 2. Pattern.quote makes the brackets, pipes
        // and parentheses literal.
        return printed.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }
}

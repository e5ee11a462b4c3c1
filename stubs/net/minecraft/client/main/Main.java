// Stand-in for Minecraft's own start: boots NeoForge and the Daltetra mod in one process (client and server
// together, as in single player), puts one survival player in a server level and runs the commands read one a
// line, printing what the game would show.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RenderItemInFrameEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

import nl.daltetra.Daltetra;

public final class Main {
    private static final int WIDTH = 960;
    private static final int HEIGHT = 540;
    private static final int FULL_BRIGHT = 0xF000F0;
    private static final String USAGE = "Commands: give <item> [count], select <0-8>, swap, sneak on|off, "
            + "gamemode survival|creative, use [main|off], inv, tab, frame, tick [n], click <x> <y> [right], esc, "
            + "render [<mouseX> <mouseY>], quit";
    private final Level level = new Level(false);
    private final ServerPlayer player;
    private final Minecraft minecraft;

    private Main(Path gameDirectory) {
        FMLEnvironment.dist = Dist.CLIENT;
        IEventBus modBus = BusBuilder.builder().build();
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        ModContainer container = new ModContainer(Daltetra.MOD_ID);
        new Daltetra(modBus, container);
        modBus.post(new RegisterEvent(Registries.SOUND_EVENT, BuiltInRegistries.SOUND_EVENT));
        modBus.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        modBus.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB));
        modBus.post(new RegisterPayloadHandlersEvent());
        container.getConfigs().forEach((fileName, spec) ->
                spec.acceptConfig(readConfig(gameDirectory.resolve("config").resolve(fileName))));
        Language.inject(Language.loadFrom("minecraft", container.getModId()));
        MinecraftServer server = new MinecraftServer();
        player = new ServerPlayer(server, "Player", 0.5, 64, 0.5);
        server.getPlayerList().placeNewPlayer(player);
        minecraft = new Minecraft(WIDTH, HEIGHT, player);
        System.out.printf("Loaded %s: %d items, %d sounds, %d creative tabs, %d payloads, configs %s%n",
                container.getModId(), BuiltInRegistries.ITEM.keySet().size(),
                BuiltInRegistries.SOUND_EVENT.keySet().size(), BuiltInRegistries.CREATIVE_MODE_TAB.keySet().size(),
                PayloadRegistrar.registeredPayloads(), container.getConfigs().keySet());
    }

    /**
     * Unlike Minecraft's main, which reads launch options and opens the game window, this one
     * ignores its arguments, uses the run folder as the game directory and reads commands from
     * standard input.
     */
    public static void main(String[] args) throws IOException {
        play(Path.of("run"), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /**
     * Minecraft's Main has no such method. This one boots once and prints the usage, then echoes
     * each non-blank line after "> " before running it, which is what JobsTest splits on; it stops
     * at end of input or at a quit line.
     */
    public static void play(Path gameDirectory, BufferedReader commands) throws IOException {
        Main game = new Main(gameDirectory);
        System.out.println(USAGE);
        String line;
        while ((line = commands.readLine()) != null && !line.strip().equals("quit")) {
            if (!line.isBlank()) {
                System.out.println("> " + line.strip());
                game.run(line.strip().split("\\s+"));
            }
        }
    }

    private static Config readConfig(Path file) {
        try {
            return new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        } catch (ParsingException exception) {
            System.out.println("[config] " + file + " could not be read, using defaults: " + exception.getMessage());
            return Config.inMemory();
        }
    }

    /**
     * A malformed number, an unknown choice word or a missing argument prints the usage instead of
     * ending the run. NumberFormatException is an IllegalArgumentException, and an array index
     * error is an IndexOutOfBoundsException.
     */
    private void run(String[] words) {
        try {
            switch (words[0]) {
                case "give" -> give(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                case "select" -> select(Integer.parseInt(words[1]));
                case "swap" -> swapHands();
                case "sneak" -> player.setShiftKeyDown(choice(words[1], "on", "off"));
                case "gamemode" -> player.getAbilities().instabuild = choice(words[1], "creative", "survival");
                case "use" -> use(words.length > 1 && choice(words[1], "off", "main")
                        ? InteractionHand.OFF_HAND
                        : InteractionHand.MAIN_HAND);
                case "inv" -> showInventory();
                case "tab" -> showTabs();
                case "frame" -> hangInFrame();
                case "tick", "click", "esc", "render" -> onScreen(words);
                default -> System.out.println(USAGE);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException exception) {
            System.out.println(USAGE);
        }
    }

    private static boolean choice(String word, String yes, String no) {
        if (!word.equals(yes) && !word.equals(no)) {
            throw new IllegalArgumentException(word);
        }
        return word.equals(yes);
    }

    private void give(String name, int count) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(Daltetra.MOD_ID, name));
        if (item == null) {
            System.out.println("Unknown item: " + name);
            return;
        }
        ItemStack stack = new ItemStack(item, count);
        System.out.println("Gave " + count + "x " + item.getName(stack).getString());
        player.getInventory().placeItemBackInInventory(stack);
    }

    private void select(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Not a hotbar slot: " + slot);
        }
        player.getInventory().selected = slot;
    }

    private void swapHands() {
        Inventory inventory = player.getInventory();
        ItemStack mainHand = player.getMainHandItem();
        inventory.setItem(inventory.selected, player.getOffhandItem());
        inventory.setItem(Inventory.SLOT_OFFHAND, mainHand);
    }

    private void use(InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.isEmpty() || !stack.getItem().use(level, player, hand).consumesAction()) {
            System.out.println("Nothing happens");
        }
    }

    private void showInventory() {
        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (!stack.isEmpty()) {
                String place = slot == Inventory.SLOT_OFFHAND ? "offhand" : "slot " + slot;
                System.out.println(place + (slot == inventory.selected ? " (selected)" : "") + ": " + describe(stack));
            }
        }
    }

    private static String describe(ItemStack stack) {
        Item item = stack.getItem();
        List<Component> tooltip = new ArrayList<>();
        item.appendHoverText(stack, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        StringBuilder description = new StringBuilder(stack.getCount() + "x " + item.getName(stack).getString());
        if (item.isFoil(stack)) {
            description.append(" (foil)");
        }
        tooltip.forEach(line -> description.append(" | ").append(line.getString()));
        return description.toString();
    }

    private void showTabs() {
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            ItemStack icon = tab.getIconItem();
            System.out.println("Tab " + tab.getDisplayName().getString() + ", icon " + icon.getItem().getName(icon).getString());
            tab.getDisplayItems().forEach(stack -> System.out.println("  " + stack.getItem() + ": " + describe(stack)));
        }
    }

    // Draws the held item as an item frame holding one of it would.
    private void hangInFrame() {
        ItemStack held = player.getMainHandItem();
        if (held.isEmpty()) {
            System.out.println("Nothing to hang");
            return;
        }
        ItemStack framed = held.copyWithCount(1);
        RenderItemInFrameEvent event = new RenderItemInFrameEvent(framed, new PoseStack(), VertexConsumer::new, FULL_BRIGHT);
        if (!NeoForge.EVENT_BUS.post(event).isCanceled()) {
            System.out.println("Item frame draws the vanilla item " + framed.getItem());
        }
    }

    private void onScreen(String[] words) {
        Screen screen = minecraft.screen;
        if (screen == null) {
            System.out.println("No screen is open");
            return;
        }
        switch (words[0]) {
            case "tick" -> {
                for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0 && minecraft.screen == screen; tick--) {
                    screen.tick();
                }
            }
            case "click" -> screen.mouseClicked(Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                    words.length > 3 && choice(words[3], "right", "left")
                            ? InputConstants.MOUSE_BUTTON_RIGHT
                            : InputConstants.MOUSE_BUTTON_LEFT);
            case "esc" -> screen.keyPressed(InputConstants.KEY_ESCAPE, 0, 0);
            default -> screen.render(new GuiGraphics(), words.length > 2 ? Integer.parseInt(words[1]) : -1,
                    words.length > 2 ? Integer.parseInt(words[2]) : -1, 0F);
        }
    }
}

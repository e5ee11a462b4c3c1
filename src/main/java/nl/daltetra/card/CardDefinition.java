/*
 * Enumerates every collectible card with a string id, a default display name and a default rarity
 * group. byId maps an id read from text back to a constant, and defaultPoolEntry turns a constant
 * into a pool entry with weight 1. The pool uses that entry to build its default contents, and as
 * a fallback when a card is absent from a configured pool. Lookups and serialized entries use the
 * id, not the constant name, and several constants carry ids unlike their names.
 */
package nl.daltetra.card;

import java.util.Arrays;
import java.util.Optional;

public enum CardDefinition {
    HEROBRINE("herobrine", "Herobrine", CardRarity.LEGENDARY),
    PINK_SHEEP("pink_sheep", "Pink Sheep", CardRarity.LEGENDARY),
    BLUE_AXOLOTL("blue_axolotl", "Blue Axolotl", CardRarity.LEGENDARY),
    /**
     * byId matches this id string, not the constant name, so renaming a constant keeps existing
     * config lines valid while changing an id makes them stop parsing.
     */
    JESSIINOVA("brightmoss", "BrightMoss", CardRarity.LEGENDARY),
    MAXDEPOESGAMES("pebbleplays", "Pebbleplays", CardRarity.STAFF),
    TWO_VS("q7r", "Q7R", CardRarity.STAFF),
    FIREFOXMIMI("sunnyotter", "SunnyOtter", CardRarity.STAFF),
    CASPERTSPOOKJE("quietlantern", "Quietlantern", CardRarity.STAFF),
    K1MQ("z3tw", "Z3TW", CardRarity.STAFF),
    ENDER_DRAGON("ender_dragon", "Enderdragon", CardRarity.BOSSES),
    WITHER("wither", "Wither", CardRarity.BOSSES),
    WARDEN("warden", "Warden", CardRarity.BOSSES),
    ELDER_GUARDIAN("elder_guardian", "Elder Guardian", CardRarity.BOSSES),
    BLAZE("blaze", "Blaze", CardRarity.NETHER),
    GHAST("ghast", "Ghast", CardRarity.NETHER),
    WITHER_SKELETON("wither_skeleton", "Wither Skeleton", CardRarity.NETHER),
    PIGLIN("piglin", "Piglin", CardRarity.NETHER),
    ENDERMAN("enderman", "Enderman", CardRarity.END),
    SHULKER("shulker", "Shulker", CardRarity.END),
    SILVERFISH("silverfish", "Silverfish", CardRarity.END),
    ENDERMITE("endermite", "Endermite", CardRarity.END),
    EVOKER("evoker", "Evoker", CardRarity.WOODLAND_MANSION),
    VINDICATOR("vindicator", "Vindicator", CardRarity.WOODLAND_MANSION),
    VEX("vex", "Vex", CardRarity.WOODLAND_MANSION),
    ALLAY("allay", "Allay", CardRarity.WOODLAND_MANSION),
    GUARDIAN("guardian", "Guardian", CardRarity.UNDERWATER),
    DOLPHIN("dolphin", "Dolphin", CardRarity.UNDERWATER),
    TURTLE("turtle", "Turtle", CardRarity.UNDERWATER),
    NAUTILUS("nautilus", "Nautilus", CardRarity.UNDERWATER),
    IRON_GOLEM("iron_golem", "Iron Golem", CardRarity.VILLAGE),
    WANDERING_TRADER("wandering_trader", "Wandering Trader", CardRarity.VILLAGE),
    CAT("cat", "Cat", CardRarity.VILLAGE),
    MENDING_VILLAGER("mending_villager", "Mending Villager", CardRarity.VILLAGE),
    SNOW_FOX("snow_fox", "Snow Fox", CardRarity.PETS),
    DOG("dog", "Dog", CardRarity.PETS),
    PARROT("parrot", "Parrot", CardRarity.PETS),
    SNIFFER("sniffer", "Sniffer", CardRarity.PETS),
    WITCH("witch", "Witch", CardRarity.CAVE),
    ZOMBIE("zombie", "Zombie", CardRarity.CAVE),
    SKELETON("skeleton", "Skeleton", CardRarity.CAVE),
    CAVE_SPIDER("cave_spider", "Cave Spider", CardRarity.CAVE),
    PHANTOM("phantom", "Phantom", CardRarity.RANDOM),
    CHARGED_CREEPER("charged_creeper", "Charged Creeper", CardRarity.RANDOM),
    CREAKING("creaking", "Creaking", CardRarity.RANDOM),
    BREEZE("breeze", "Breeze", CardRarity.RANDOM);

    /**
     * Matched by exact, case-sensitive equals in byId; the ids listed above are all distinct, so
     * at most one constant matches.
     */
    private final String id;
    private final String defaultName;
    private final CardRarity defaultRarity;

    CardDefinition(String id, String defaultName, CardRarity defaultRarity) {
        this.id = id;
        this.defaultName = defaultName;
        this.defaultRarity = defaultRarity;
    }

    public String id() {
        return id;
    }

    public String defaultName() {
        return defaultName;
    }

    public CardRarity defaultRarity() {
        return defaultRarity;
    }

    /**
     * Weight 1 gives each card an equal chance within its rarity group; the default name is
     * non-blank, so the entry constructor's checks pass.
     */
    public CardPoolEntry defaultPoolEntry() {
        return new CardPoolEntry(this, defaultName, defaultRarity, 1);
    }

    /**
     * Scans all constants on each call. An unknown id returns empty, and a null id also returns
     * empty, because equals(null) is false.
     */
    public static Optional<CardDefinition> byId(String id) {
        return Arrays.stream(values()).filter(card -> card.id.equals(id)).findFirst();
    }
}

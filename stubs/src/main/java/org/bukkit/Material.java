// Stand-in for the Bukkit server API: only the members this plug-in calls.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

/**
 * Block and item types with their Minecraft 1.7 numeric ids (config files name items by id).
 * Only a part of the game's list; an ItemStack of an id not listed here has getType() == null.
 */
public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAPLING(6), BEDROCK(7), WATER(8),
    STATIONARY_WATER(9), LAVA(10), STATIONARY_LAVA(11), SAND(12), GRAVEL(13), GOLD_ORE(14), IRON_ORE(15),
    COAL_ORE(16), LOG(17), LEAVES(18), GLASS(20), WOOL(35), GOLD_BLOCK(41), IRON_BLOCK(42), BRICK(45),
    TNT(46), OBSIDIAN(49), TORCH(50), FIRE(51), CHEST(54), REDSTONE_WIRE(55), DIAMOND_BLOCK(57),
    WORKBENCH(58), SIGN_POST(63, 1), WOODEN_DOOR(64), LADDER(65), WALL_SIGN(68, 1), LEVER(69),
    STONE_BUTTON(77), SNOW(78), FENCE(85), GLOWSTONE(89), REDSTONE_BLOCK(152),

    IRON_SPADE(256, 1), IRON_PICKAXE(257, 1), IRON_AXE(258, 1), FLINT_AND_STEEL(259, 1), APPLE(260),
    BOW(261, 1), ARROW(262), COAL(263), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266),
    IRON_SWORD(267, 1), WOOD_SWORD(268, 1), WOOD_SPADE(269, 1), WOOD_PICKAXE(270, 1), WOOD_AXE(271, 1),
    STONE_SWORD(272, 1), STONE_SPADE(273, 1), STONE_PICKAXE(274, 1), STONE_AXE(275, 1),
    DIAMOND_SWORD(276, 1), DIAMOND_SPADE(277, 1), DIAMOND_PICKAXE(278, 1), DIAMOND_AXE(279, 1),
    STICK(280), BOWL(281), MUSHROOM_SOUP(282, 1), GOLD_SWORD(283, 1), GOLD_SPADE(284, 1),
    GOLD_PICKAXE(285, 1), GOLD_AXE(286, 1), STRING(287), FEATHER(288), SULPHUR(289), WOOD_HOE(290, 1),
    STONE_HOE(291, 1), IRON_HOE(292, 1), DIAMOND_HOE(293, 1), GOLD_HOE(294, 1), SEEDS(295), WHEAT(296),
    BREAD(297), LEATHER_HELMET(298, 1), LEATHER_CHESTPLATE(299, 1), LEATHER_LEGGINGS(300, 1),
    LEATHER_BOOTS(301, 1), CHAINMAIL_HELMET(302, 1), CHAINMAIL_CHESTPLATE(303, 1),
    CHAINMAIL_LEGGINGS(304, 1), CHAINMAIL_BOOTS(305, 1), IRON_HELMET(306, 1), IRON_CHESTPLATE(307, 1),
    IRON_LEGGINGS(308, 1), IRON_BOOTS(309, 1), DIAMOND_HELMET(310, 1), DIAMOND_CHESTPLATE(311, 1),
    DIAMOND_LEGGINGS(312, 1), DIAMOND_BOOTS(313, 1), GOLD_HELMET(314, 1), GOLD_CHESTPLATE(315, 1),
    GOLD_LEGGINGS(316, 1), GOLD_BOOTS(317, 1), FLINT(318), PORK(319), GRILLED_PORK(320), PAINTING(321),
    GOLDEN_APPLE(322), SIGN(323, 16), WOOD_DOOR(324, 1), BUCKET(325, 16), WATER_BUCKET(326, 1),
    LAVA_BUCKET(327, 1), MINECART(328, 1), SADDLE(329, 1), IRON_DOOR(330, 1), REDSTONE(331),
    SNOW_BALL(332, 16), BOAT(333, 1), LEATHER(334), MILK_BUCKET(335, 1), CLAY_BRICK(336), CLAY_BALL(337),
    SUGAR_CANE(338), PAPER(339), BOOK(340), SLIME_BALL(341), EGG(344, 16), COMPASS(345),
    FISHING_ROD(346, 1), WATCH(347), GLOWSTONE_DUST(348), RAW_FISH(349), COOKED_FISH(350), INK_SACK(351),
    BONE(352), SUGAR(353), CAKE(354, 1), BED(355, 1), COOKIE(357), MAP(358), SHEARS(359, 1), MELON(360),
    RAW_BEEF(363), COOKED_BEEF(364), RAW_CHICKEN(365), COOKED_CHICKEN(366), ROTTEN_FLESH(367),
    ENDER_PEARL(368, 16), BLAZE_ROD(369), GHAST_TEAR(370), GOLD_NUGGET(371), POTION(373, 1),
    GLASS_BOTTLE(374), SPIDER_EYE(375), BLAZE_POWDER(377), MAGMA_CREAM(378), EYE_OF_ENDER(381),
    MONSTER_EGG(383), EXP_BOTTLE(384), FIREBALL(385), EMERALD(388), NAME_TAG(421);

    private static final Map<Integer, Material> BY_ID = new HashMap<Integer, Material>();

    static {
        for (Material m : values()) {
            BY_ID.put(m.id, m);
        }
    }

    private final int id;
    private final int maxStack;

    Material(int id) {
        this(id, 64);
    }

    Material(int id, int maxStack) {
        this.id = id;
        this.maxStack = maxStack;
    }

    public int getId() {
        return id;
    }

    public int getMaxStackSize() {
        return maxStack;
    }

    /** The material with this numeric id, or null. */
    public static Material getMaterial(int id) {
        return BY_ID.get(id);
    }
}

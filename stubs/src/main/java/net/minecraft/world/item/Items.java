// Stand-in for Minecraft 1.20.1's Items: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

/** The vanilla items the mod names, each filed under its field's own name; each gloss says how the mod uses it. */
public class Items {
    /** head item of desert swordsmen */
    public static final Item f_41830_ = new Item(new Item.Properties()).vanilla("f_41830_");
    /** head item of mounts and mountain squads */
    public static final Item f_41981_ = new Item(new Item.Properties()).vanilla("f_41981_");
    /** off-hand item of pickaxe carriers */
    public static final Item f_42000_ = new Item(new Item.Properties()).vanilla("f_42000_");
    /** main-hand weapon given with a shield at spawn */
    public static final Item f_42388_ = new Item(new Item.Properties().m_41487_(1)).vanilla("f_42388_");
    /** bow (archers; checked with instanceof BowItem) */
    public static final Item f_42411_ = new BowItem(new Item.Properties().m_41487_(1)).vanilla("f_42411_");
    /** dropped as loot */
    public static final Item f_42412_ = new Item(new Item.Properties()).vanilla("f_42412_");
    /** coal (flamethrower fuel) */
    public static final Item f_42413_ = new Item(new Item.Properties()).vanilla("f_42413_");
    /** charcoal (flamethrower fuel) */
    public static final Item f_42414_ = new Item(new Item.Properties()).vanilla("f_42414_");
    /** diamond (the TUBIAN tool tier's repair item) */
    public static final Item f_42415_ = new Item(new Item.Properties()).vanilla("f_42415_");
    /** iron ingot (the MISTRUM and METALLIUM tiers' repair item) */
    public static final Item f_42416_ = new Item(new Item.Properties()).vanilla("f_42416_");
    /** netherite ingot (the MIRIDIUM tiers' repair item) */
    public static final Item f_42418_ = new Item(new Item.Properties()).vanilla("f_42418_");
    /** main-hand weapon of desert swordsmen */
    public static final Item f_42430_ = new Item(new Item.Properties().m_41487_(1)).vanilla("f_42430_");
    /** off-hand healing food of medics */
    public static final Item f_42436_ = new Item(new Item.Properties()).vanilla("f_42436_");
    /** redstone (zapper ammunition) */
    public static final Item f_42451_ = new Item(new Item.Properties()).vanilla("f_42451_");
    /** feet item of mission squads */
    public static final Item f_42463_ = new Item(new Item.Properties().m_41487_(1)).vanilla("f_42463_");
    /** ender pearl (thrown by Mi) */
    public static final Item f_42584_ = new Item(new Item.Properties().m_41487_(16)).vanilla("f_42584_");
    /** banner worn by squad leaders */
    public static final Item f_42660_ = new BannerItem(new Item.Properties().m_41487_(16)).vanilla("f_42660_");
    /** banner worn on "Guardian" missions */
    public static final Item f_42661_ = new BannerItem(new Item.Properties().m_41487_(16)).vanilla("f_42661_");
    /** banner worn on "Explore" missions */
    public static final Item f_42664_ = new BannerItem(new Item.Properties().m_41487_(16)).vanilla("f_42664_");
    /** banner worn on "Miners" missions */
    public static final Item f_42667_ = new BannerItem(new Item.Properties().m_41487_(16)).vanilla("f_42667_");
    /** banner worn on "Build" missions */
    public static final Item f_42671_ = new BannerItem(new Item.Properties().m_41487_(16)).vanilla("f_42671_");
    /** banner worn on "Expedition" and "Engineers" missions */
    public static final Item f_42672_ = new BannerItem(new Item.Properties().m_41487_(16)).vanilla("f_42672_");
    /** banner worn on "Scout" missions */
    public static final Item f_42673_ = new BannerItem(new Item.Properties().m_41487_(16)).vanilla("f_42673_");
    /** banner worn on "Hunt" missions */
    public static final Item f_42727_ = new BannerItem(new Item.Properties().m_41487_(16)).vanilla("f_42727_");
    /** splash potion (carries a Potion, see PotionUtils) */
    public static final Item f_42736_ = new Item(new Item.Properties().m_41487_(1)).vanilla("f_42736_");
    /** shield (off hand of spearmen) */
    public static final Item f_42740_ = new ShieldItem(new Item.Properties().m_41499_(336)).vanilla("f_42740_");
    /** totem of undying (off-hand show item) */
    public static final Item f_42747_ = new Item(new Item.Properties().m_41487_(1)).vanilla("f_42747_");
    /** iron nugget (pistol and rifle ammunition) */
    public static final Item f_42749_ = new Item(new Item.Properties()).vanilla("f_42749_");
}

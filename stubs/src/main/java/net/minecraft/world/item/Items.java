// Stand-in for Minecraft 1.20.1's Items: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.item;

/** The vanilla items the mod names; each gloss says how the mod uses it. */
public class Items {
    /** head item of desert swordsmen */
    public static final Item f_41830_ = new Item(new Item.Properties());
    /** head item of mounts and mountain squads */
    public static final Item f_41981_ = new Item(new Item.Properties());
    /** off-hand item of pickaxe carriers */
    public static final Item f_42000_ = new Item(new Item.Properties());
    /** main-hand weapon given with a shield at spawn */
    public static final Item f_42388_ = new Item(new Item.Properties().m_41487_(1));
    /** bow (archers; checked with instanceof BowItem) */
    public static final Item f_42411_ = new BowItem(new Item.Properties().m_41487_(1));
    /** dropped as loot */
    public static final Item f_42412_ = new Item(new Item.Properties());
    /** coal (flamethrower fuel) */
    public static final Item f_42413_ = new Item(new Item.Properties());
    /** charcoal (flamethrower fuel) */
    public static final Item f_42414_ = new Item(new Item.Properties());
    /** diamond (the TUBIAN tool tier's repair item) */
    public static final Item f_42415_ = new Item(new Item.Properties());
    /** iron ingot (the MISTRUM and METALLIUM tiers' repair item) */
    public static final Item f_42416_ = new Item(new Item.Properties());
    /** netherite ingot (the MIRIDIUM tiers' repair item) */
    public static final Item f_42418_ = new Item(new Item.Properties());
    /** main-hand weapon of desert swordsmen */
    public static final Item f_42430_ = new Item(new Item.Properties().m_41487_(1));
    /** off-hand healing food of medics */
    public static final Item f_42436_ = new Item(new Item.Properties());
    /** redstone (zapper ammunition) */
    public static final Item f_42451_ = new Item(new Item.Properties());
    /** feet item of mission squads */
    public static final Item f_42463_ = new Item(new Item.Properties().m_41487_(1));
    /** ender pearl (thrown by Mi) */
    public static final Item f_42584_ = new Item(new Item.Properties().m_41487_(16));
    /** banner worn by squad leaders */
    public static final Item f_42660_ = new BannerItem(new Item.Properties().m_41487_(16));
    /** banner worn on "Guardian" missions */
    public static final Item f_42661_ = new BannerItem(new Item.Properties().m_41487_(16));
    /** banner worn on "Explore" missions */
    public static final Item f_42664_ = new BannerItem(new Item.Properties().m_41487_(16));
    /** banner worn on "Miners" missions */
    public static final Item f_42667_ = new BannerItem(new Item.Properties().m_41487_(16));
    /** banner worn on "Build" missions */
    public static final Item f_42671_ = new BannerItem(new Item.Properties().m_41487_(16));
    /** banner worn on "Expedition" and "Engineers" missions */
    public static final Item f_42672_ = new BannerItem(new Item.Properties().m_41487_(16));
    /** banner worn on "Scout" missions */
    public static final Item f_42673_ = new BannerItem(new Item.Properties().m_41487_(16));
    /** banner worn on "Hunt" missions */
    public static final Item f_42727_ = new BannerItem(new Item.Properties().m_41487_(16));
    /** splash potion (carries a Potion, see PotionUtils) */
    public static final Item f_42736_ = new Item(new Item.Properties().m_41487_(1));
    /** shield (off hand of spearmen) */
    public static final Item f_42740_ = new ShieldItem(new Item.Properties().m_41499_(336));
    /** totem of undying (off-hand show item) */
    public static final Item f_42747_ = new Item(new Item.Properties().m_41487_(1));
    /** iron nugget (pistol and rifle ammunition) */
    public static final Item f_42749_ = new Item(new Item.Properties());
}

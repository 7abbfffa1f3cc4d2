// Stand-in for Minecraft 1.20.1's MobEffects: this project's plain replacement, written from the mod's callers.
package net.minecraft.world.effect;

/** The effects the mod names, known here by their field names (f_19591_ slow falling, f_19608_ water breathing). */
public class MobEffects {
    /**
     * Unlike Minecraft, where each effect is registered with a category, a color and sometimes
     * attribute modifiers, each field here is a bare named MobEffect that is neither beneficial
     * nor harmful.
     */
    public static final MobEffect f_19591_ = new MobEffect("f_19591_");
    public static final MobEffect f_19596_ = new MobEffect("f_19596_");
    public static final MobEffect f_19597_ = new MobEffect("f_19597_");
    public static final MobEffect f_19599_ = new MobEffect("f_19599_");
    public static final MobEffect f_19600_ = new MobEffect("f_19600_");
    public static final MobEffect f_19602_ = new MobEffect("f_19602_");
    public static final MobEffect f_19603_ = new MobEffect("f_19603_");
    public static final MobEffect f_19604_ = new MobEffect("f_19604_");
    public static final MobEffect f_19605_ = new MobEffect("f_19605_");
    public static final MobEffect f_19606_ = new MobEffect("f_19606_");
    public static final MobEffect f_19607_ = new MobEffect("f_19607_");
    public static final MobEffect f_19608_ = new MobEffect("f_19608_");
    public static final MobEffect f_19609_ = new MobEffect("f_19609_");
    public static final MobEffect f_19610_ = new MobEffect("f_19610_");
    public static final MobEffect f_19611_ = new MobEffect("f_19611_");
    public static final MobEffect f_19613_ = new MobEffect("f_19613_");
    public static final MobEffect f_19615_ = new MobEffect("f_19615_");
    public static final MobEffect f_19617_ = new MobEffect("f_19617_");
    public static final MobEffect f_19619_ = new MobEffect("f_19619_");
    public static final MobEffect f_19620_ = new MobEffect("f_19620_");
    public static final MobEffect f_19621_ = new MobEffect("f_19621_");
    public static final MobEffect f_216964_ = new MobEffect("f_216964_");
}

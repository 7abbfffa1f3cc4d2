/*
 * Declares two boolean game rules in the spawning category, both defaulting to true, and keeps
 * their keys in static fields. Their type objects come from create, which reaches a method on
 * GameRules.BooleanValue by reflection.
 */
package com.mimedex;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

@Mod.EventBusSubscriber(modid = "mimedex", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModGameRules {
    public static final GameRules.Key<GameRules.BooleanValue> MI_PATROLS = GameRules.m_46189_("doMiSpawning", GameRules.Category.SPAWNING, create(true));
    public static final GameRules.Key<GameRules.BooleanValue> TUBIAN_SPAWNING = GameRules.m_46189_("doTubianSpawning", GameRules.Category.SPAWNING, create(true));

    /**
     * Finds m_46250_ taking a boolean through Forge's reflection helper, makes it accessible,
     * invokes it with the default value and casts the result. Reflection failures are rethrown as
     * RuntimeException, so a failure while the static fields are set up aborts class
     * initialisation.
     */
    public static GameRules.Type<GameRules.BooleanValue> create(boolean pDefaultValue) {
        Method createGameRule = ObfuscationReflectionHelper.findMethod(GameRules.BooleanValue.class, "m_46250_", boolean.class);
        createGameRule.setAccessible(true);

        try {
            return (GameRules.Type<GameRules.BooleanValue>) createGameRule.invoke(GameRules.BooleanValue.class, pDefaultValue);
        }
        catch (IllegalAccessException e) {
            throw new RuntimeException("Could not access the createGameRule method!");
        }
        catch (InvocationTargetException e) {
            throw new RuntimeException("Could not invoke the createGameRule method!");
        }
    }
}

package com.mimedex.item;

/**
 * Hull: spawns its vehicle on the clicked block, tamed to the user.
 */
public class ItemSpawnFriendly extends ItemSpawnEgg {
	public ItemSpawnFriendly(String tip, String entity, String unused, Properties properties) {
		super(tip, entity, "Friendly", properties);
	}
}

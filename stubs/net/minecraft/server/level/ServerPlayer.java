// Stand-in for Minecraft's ServerPlayer: a player with an inventory.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Inventory;

public record ServerPlayer(Inventory inventory) {
	public Inventory m_150109_() {
		return inventory;
	}
}

// Stand-in for Minecraft's ItemStack: an item id and a count.
package net.minecraft.world.item;

public record ItemStack(String item, int count) {
	public static final ItemStack EMPTY = new ItemStack("minecraft:air", 0);

	public boolean m_41619_() {
		return count <= 0 || item.equals(EMPTY.item);
	}

	public int m_41613_() {
		return count;
	}
}

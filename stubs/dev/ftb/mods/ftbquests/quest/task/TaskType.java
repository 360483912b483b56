// Stand-in for FTB Quests' TaskType: its id, task provider and icon.
package dev.ftb.mods.ftbquests.quest.task;

import dev.ftb.mods.ftbquests.quest.Quest;
import java.util.function.BiFunction;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public record TaskType(ResourceLocation id, BiFunction<Long, Quest, ItemTask> provider, Supplier<Object> icon) {
	public Object getIconSupplier() {
		return icon.get();
	}
}

// Stand-in for FTB Quests' TaskTypes: the registered task types by id.
package dev.ftb.mods.ftbquests.quest.task;

import dev.ftb.mods.ftbquests.quest.Quest;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public final class TaskTypes {
	public static final Map<ResourceLocation, TaskType> TYPES = new HashMap<>();
	/**
	 * Icons here are plain strings, where FTB Quests uses Icon objects.
	 */
	public static final TaskType ITEM = register(new ResourceLocation("ftbquests", "item"), ItemTask::new, () -> "minecraft:chest");

	public static TaskType register(ResourceLocation id, BiFunction<Long, Quest, ItemTask> provider, Supplier<Object> icon) {
		TaskType type = new TaskType(id, provider, icon);
		TYPES.put(id, type);
		return type;
	}
}

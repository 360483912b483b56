/*
 * Registers the inspection task type when the mod is constructed and keeps it in a static field
 * that the task reports as its type.
 */
package bandits.quests;

import dev.ftb.mods.ftbquests.quest.task.TaskType;
import dev.ftb.mods.ftbquests.quest.task.TaskTypes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;

@Mod("bandits_quests")
public final class BanditsQuests {
	public static TaskType INSPECTION;

	public BanditsQuests() {
		// The new type shows the same icon as the standard item task.
		INSPECTION = TaskTypes.register(new ResourceLocation("bandits_quests", "inspection"), InspectionTask::new, () -> TaskTypes.ITEM.getIconSupplier());
	}
}

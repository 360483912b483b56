/*
 * Defines a quest task that checks whether the player's inventory holds enough matching items
 * without taking or inserting any. The automatic submission paths are switched off, so progress
 * only changes when the client's button click sends a submit message and the server runs
 * submitTask.
 */
package bandits.quests;

import dev.ftb.mods.ftblibrary.ui.Button;
import dev.ftb.mods.ftbquests.net.SubmitTaskMessage;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.TeamData;
import dev.ftb.mods.ftbquests.quest.task.ItemTask;
import dev.ftb.mods.ftbquests.quest.task.TaskType;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public final class InspectionTask extends ItemTask {
	public InspectionTask(long id, Quest quest) {
		super(id, quest);
	}

	public TaskType getType() {
		return BanditsQuests.INSPECTION;
	}

	public boolean submitItemsOnInventoryChange() {
		return false;
	}

	public int autoSubmitOnPlayerTick() {
		return 0;
	}

	public boolean consumesResources() {
		return false;
	}

	public boolean canInsertItem() {
		return false;
	}

	public boolean isOnlyFromCrafting() {
		return false;
	}

	@OnlyIn(Dist.CLIENT)
	public void onButtonClicked(Button button, boolean canClick) {
		if (canClick) {
			button.playClickSound();
			// Manual submit is the only path, since inventory-change and tick submission are both
			// disabled above.
			new SubmitTaskMessage(id).sendToServer();
		}

	}



	public void submitTask(TeamData data, ServerPlayer player, ItemStack craftedItem) {
		// Returns early, leaving progress unchanged, unless craftedItem passes m_41619_ and the
		// team may progress this quest in sequence and has not already completed it.
		if (!craftedItem.m_41619_()
				|| data.isLocked()
				|| !data.canStartTasks(getQuest())
				|| !checkTaskSequence(data)
				|| data.isCompleted(this)) {
			return;
		}

		long count = 0L;
		for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
			ItemStack stack = player.m_150109_().m_8020_(slot);
			if (!stack.m_41619_() && test(stack)) {
				count += stack.m_41613_();
			}
			// Stops scanning once enough is counted, so count can exceed the maximum.
			if (count >= getMaxProgress()) break;
		}
		// Progress is all or nothing: with a maximum of 10, a count of 7 sets 0 and a count of 12
		// sets 10.
		data.setProgress(this, count >= getMaxProgress() ? getMaxProgress() : 0L);
	}
}

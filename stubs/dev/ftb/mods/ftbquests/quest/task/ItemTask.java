// Stand-in for FTB Quests' ItemTask: asks for a count of one item.
package dev.ftb.mods.ftbquests.quest.task;

import dev.ftb.mods.ftblibrary.ui.Button;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.TeamData;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ItemTask {
	public static final Map<Long, ItemTask> BY_ID = new HashMap<>();
	public final long id;
	private final Quest quest;
	public String item = "minecraft:air";
	public long count = 1L;

	public ItemTask(long id, Quest quest) {
		this.id = id;
		this.quest = quest;
		quest.tasks.add(this);
		BY_ID.put(id, this);
	}

	public Quest getQuest() {
		return quest;
	}

	public TaskType getType() {
		return TaskTypes.ITEM;
	}

	public boolean test(ItemStack stack) {
		return stack.item().equals(item);
	}

	public long getMaxProgress() {
		return count;
	}

	public boolean checkTaskSequence(TeamData team) {
		return !quest.sequential || quest.tasks.subList(0, quest.tasks.indexOf(this)).stream().allMatch(team::isCompleted);
	}

	public void onButtonClicked(Button button, boolean canClick) {}

	/**
	 * An empty body in this stub, whereas FTB Quests' ItemTask counts or takes matching items from
	 * the player and adds progress.
	 */
	public void submitTask(TeamData team, ServerPlayer player, ItemStack craftedItem) {}
}

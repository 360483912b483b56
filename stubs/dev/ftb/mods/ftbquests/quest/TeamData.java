// Stand-in for FTB Quests' TeamData: a team's progress by task id.
package dev.ftb.mods.ftbquests.quest;

import dev.ftb.mods.ftbquests.quest.task.ItemTask;
import java.util.HashMap;
import java.util.Map;

public class TeamData {
	public final Map<Long, Long> progress = new HashMap<>();
	public boolean locked;

	public boolean isLocked() {
		return locked;
	}

	public boolean canStartTasks(Quest quest) {
		return quest.dependencies.stream().allMatch(dependency -> dependency.tasks.stream().allMatch(this::isCompleted));
	}

	public boolean isCompleted(ItemTask task) {
		return getProgress(task) >= task.getMaxProgress();
	}

	public long getProgress(ItemTask task) {
		return progress.getOrDefault(task.id, 0L);
	}

	/**
	 * Stores progress unclamped; FTB Quests clamps it to zero through the task maximum.
	 */
	public void setProgress(ItemTask task, long value) {
		progress.put(task.id, value);
	}
}

// Stand-in for FTB Quests' Quest: its tasks in order and the quests it depends on.
package dev.ftb.mods.ftbquests.quest;

import dev.ftb.mods.ftbquests.quest.task.ItemTask;
import java.util.ArrayList;
import java.util.List;

public class Quest {
	public final List<ItemTask> tasks = new ArrayList<>();
	public final List<Quest> dependencies = new ArrayList<>();
	public boolean sequential;
}

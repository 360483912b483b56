// Stand-in for FTB Quests' SubmitTaskMessage: the server end submits for player and team.
package dev.ftb.mods.ftbquests.net;

import dev.ftb.mods.ftbquests.quest.TeamData;
import dev.ftb.mods.ftbquests.quest.task.ItemTask;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class SubmitTaskMessage {
	public static ServerPlayer player;
	public static TeamData team;
	private final long taskId;

	public SubmitTaskMessage(long taskId) {
		this.taskId = taskId;
	}

	public void sendToServer() {
		ItemTask.BY_ID.get(taskId).submitTask(team, player, ItemStack.EMPTY);
	}
}

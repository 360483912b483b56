// Stand-in for FTB Quests' SyncQuestsMessage, the quest book sent to a joining player.
package dev.ftb.mods.ftbquests.net;

import dev.ftb.mods.ftbquests.quest.BaseQuestFile;
import net.minecraft.network.FriendlyByteBuf;

public class SyncQuestsMessage {
	public final BaseQuestFile file;

	public SyncQuestsMessage(FriendlyByteBuf buffer) {
		file = new BaseQuestFile();
		file.readNetDataFull(buffer);
	}

	public void write(FriendlyByteBuf buffer) {
		file.writeNetDataFull(buffer);
	}
}

// Stand-in for FTB Quests' BaseQuestFile: the quest book as its text.
package dev.ftb.mods.ftbquests.quest;

import java.nio.charset.StandardCharsets;
import net.minecraft.network.FriendlyByteBuf;

public class BaseQuestFile {
	public String text = "";

	public void writeNetDataFull(FriendlyByteBuf buffer) {
		buffer.writeCharSequence(text, StandardCharsets.UTF_8);
	}

	public void readNetDataFull(FriendlyByteBuf buffer) {
		text = buffer.readCharSequence(buffer.readableBytes(), StandardCharsets.UTF_8).toString();
	}
}

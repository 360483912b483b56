/*
 * Exercises the mod once from the command line over the stub host classes. It sets up the sync
 * channel and prints its version checks. It round-trips the quest book in file args[0] through the
 * mixin's handlers into a second BaseQuestFile. It then clicks an inspection task's button over an
 * inventory built from the remaining arguments and prints progress and inventory.
 */
package demo;

import bandits.quests.BanditsQuests;
import bandits.quests.mixin.QuestSyncMixin;
import bandits.quests.net.QuestSyncProtocol;
import dev.ftb.mods.ftblibrary.ui.Button;
import dev.ftb.mods.ftbquests.net.SubmitTaskMessage;
import dev.ftb.mods.ftbquests.quest.BaseQuestFile;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.TeamData;
import dev.ftb.mods.ftbquests.quest.task.ItemTask;
import io.netty.buffer.Unpooled;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;

/** Does the host's part: Forge, the woven SyncQuestsMessage and FTB Quests. */
public final class Example {
	public static void main(String[] args) throws Exception {
		new BanditsQuests();
		QuestSyncProtocol.setup(new FMLCommonSetupEvent());
		var channel = QuestSyncProtocol.channel;
		System.out.println("channel " + channel.name() + " version " + channel.version().get());
		System.out.println("server accepts client with mod: " + channel.serverAcceptedVersions().test("1"));
		System.out.println("server accepts client without mod: " + channel.serverAcceptedVersions().test(NetworkRegistry.ABSENT));
		System.out.println("client accepts server without mod: " + channel.clientAcceptedVersions().test(NetworkRegistry.ABSENT));

		BaseQuestFile server = new BaseQuestFile(), client = new BaseQuestFile();
		server.text = Files.readString(Path.of(args[0]));
		FriendlyByteBuf wire = new FriendlyByteBuf(Unpooled.buffer());
		try {
			// Writing leaves the reader index at 0, so bandits$read below consumes this same
			// buffer from its first byte.
			redirect("bandits$write", server, wire);
			System.out.println("book " + Files.size(Path.of(args[0])) + " bytes, wire " + wire.readableBytes() + " bytes");
			redirect("bandits$read", client, wire);
		} catch (InvocationTargetException e) {
			// Reflection wraps the codec's IllegalArgumentException, so its cause carries the
			// refusal message.
			System.out.println(e.getCause().getMessage());
			return;
		}
		System.out.println("client copy same: " + client.text.equals(server.text));

		ItemTask task = BanditsQuests.INSPECTION.provider().apply(1L, new Quest());
		task.item = args[1];
		task.count = Long.parseLong(args[2]);
		// Arguments after the count pair up as item and count, and integer division drops an odd
		// trailing one: 7 arguments give (7 - 3) / 2 = 2 slots.
		ItemStack[] slots = new ItemStack[(args.length - 3) / 2];
		for (int i = 0; i < slots.length; i++) slots[i] = new ItemStack(args[3 + 2 * i], Integer.parseInt(args[4 + 2 * i]));
		// The stub SubmitTaskMessage reads these statics when the click submits, so both must be
		// set before the click.
		SubmitTaskMessage.player = new ServerPlayer(new Inventory(slots));
		SubmitTaskMessage.team = new TeamData();
		task.onButtonClicked(new Button(), true);
		System.out.println("task " + task.getType().id() + ": progress " + SubmitTaskMessage.team.getProgress(task) + "/" + task.getMaxProgress() + ", completed " + SubmitTaskMessage.team.isCompleted(task));
		System.out.println("inventory " + Arrays.toString(slots));
	}

	/**
	 * Finds the handler by name and its (BaseQuestFile, FriendlyByteBuf) parameters and opens it
	 * with setAccessible. Being an instance method, it is called on an empty anonymous subclass;
	 * the tests use it too.
	 */
	public static void redirect(String name, BaseQuestFile file, FriendlyByteBuf buffer) throws Exception {
		Method method = QuestSyncMixin.class.getDeclaredMethod(name, BaseQuestFile.class, FriendlyByteBuf.class);
		method.setAccessible(true);
		method.invoke(new QuestSyncMixin() {}, file, buffer);
	}
}

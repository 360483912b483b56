/*
 * Checks, with JUnit over the stub host classes, that the inspection task is registered and
 * submits only when allowed, that the quest book round-trips compressed or plain, that the codec
 * refuses bad payloads and that the channel requires the mod on the client only. Quest and team
 * are fresh per test because JUnit makes a new instance each time, but ItemTask.BY_ID is static,
 * so each test uses its own task id.
 */
package bandits.quests;

import static demo.Example.redirect;
import static org.junit.jupiter.api.Assertions.*;

import bandits.quests.net.BanditsQuestSyncCodec;
import bandits.quests.net.QuestSyncProtocol;
import dev.ftb.mods.ftblibrary.ui.Button;
import dev.ftb.mods.ftbquests.net.SubmitTaskMessage;
import dev.ftb.mods.ftbquests.quest.BaseQuestFile;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.TeamData;
import dev.ftb.mods.ftbquests.quest.task.ItemTask;
import dev.ftb.mods.ftbquests.quest.task.TaskTypes;
import io.netty.buffer.Unpooled;
import java.util.Random;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import org.junit.jupiter.api.Test;

class BanditsQuestsTest {
	static final ItemStack GEMS = new ItemStack("gem", 3);
	final Quest quest = new Quest();
	final TeamData team = new TeamData();

	/**
	 * Looks the type up by id rather than through BanditsQuests.INSPECTION, so registration itself
	 * is tested; ResourceLocation is a record, so a fresh id equals the registered key. The cast
	 * fails if the provider builds a plain ItemTask.
	 */
	InspectionTask task(long id) {
		new BanditsQuests();
		ItemTask task = TaskTypes.TYPES.get(new ResourceLocation("bandits_quests", "inspection")).provider().apply(id, quest);
		task.item = "gem";
		task.count = 5;
		return (InspectionTask) task;
	}

	long submit(InspectionTask task, long before, ItemStack... slots) {
		team.setProgress(task, before);
		task.submitTask(team, new ServerPlayer(new Inventory(slots)), ItemStack.EMPTY);
		return team.getProgress(task);
	}

	@Test
	void registersInspectionTaskType() {
		InspectionTask task = task(1);
		assertSame(BanditsQuests.INSPECTION, task.getType());
		assertEquals(TaskTypes.ITEM.getIconSupplier(), task.getType().getIconSupplier());
	}

	@Test
	void buttonSubmitsCountWithoutTakingItems() {
		InspectionTask task = task(2);
		// Two stacks of 3 gems make 6, more than the 5 asked, and the dirt between them is not
		// counted.
		SubmitTaskMessage.player = new ServerPlayer(new Inventory(GEMS, new ItemStack("dirt", 9), GEMS));
		SubmitTaskMessage.team = team;
		Button button = new Button();
		task.onButtonClicked(button, false);
		assertEquals(0, team.getProgress(task));
		task.onButtonClicked(button, true);
		assertEquals(1, button.clickSounds);
		// Progress stops at the task's count of 5 although 6 gems are held.
		assertEquals(5, team.getProgress(task));
		// A later inspection holding only 3 gems takes progress 3 down to 0 rather than keeping
		// it.
		assertEquals(0, submit(task, 3, GEMS));
	}

	@Test
	void submitLeavesProgressWhenBlocked() {
		InspectionTask task = task(3);
		team.setProgress(task, 1);
		// A submission with a crafted item is ignored, leaving progress at 1.
		task.submitTask(team, new ServerPlayer(new Inventory(GEMS, GEMS)), GEMS);
		assertEquals(1, team.getProgress(task));
		assertEquals(5, submit(task, 5));
		// Each blocker is set alone and undone before the next, so every expected 1 tests one
		// rule: a locked team, an incomplete dependency, then an earlier incomplete task in a
		// sequential quest.
		team.locked = true;
		assertEquals(1, submit(task, 1, GEMS, GEMS));
		team.locked = false;
		Quest dependency = new Quest();
		new ItemTask(4, dependency);
		quest.dependencies.add(dependency);
		assertEquals(1, submit(task, 1, GEMS, GEMS));
		quest.dependencies.clear();
		// Inserted at index 0 so it precedes the inspection task in the sequence; its default
		// count of 1 with no progress keeps it incomplete.
		quest.tasks.add(0, new ItemTask(5, new Quest()));
		quest.sequential = true;
		assertEquals(1, submit(task, 1, GEMS, GEMS));
	}

	@Test
	void questBookSyncsCompressedOrPlain() throws Exception {
		BaseQuestFile server = new BaseQuestFile(), client = new BaseQuestFile();
		server.text = "quest \"Raid\" { }\n".repeat(200);
		FriendlyByteBuf wire = new FriendlyByteBuf(Unpooled.buffer());
		redirect("bandits$write", server, wire);
		assertEquals(0x42575131, wire.getInt(0));
		assertTrue(wire.readableBytes() < server.text.length());
		redirect("bandits$read", client, wire);
		assertEquals(server.text, client.text);
		FriendlyByteBuf plain = new FriendlyByteBuf(Unpooled.buffer());
		// Written without the codec, so the read must fall back to the plain format.
		server.writeNetDataFull(plain);
		redirect("bandits$read", client, plain);
		assertEquals(server.text, client.text);
		// The stub FriendlyByteBuf shares its source's reference count, so 1 shows the read did
		// not release the buffer it was handed.
		assertEquals(1, plain.refCnt());
	}

	static FriendlyByteBuf wire(int... ints) {
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		for (int value : ints) buffer.writeInt(value);
		return buffer;
	}

	@Test
	void codecRefusesBadPayloads() {
		byte[] noise = new byte[1 << 20];
		new Random(1).nextBytes(noise);
		assertThrows(IllegalArgumentException.class, () -> BanditsQuestSyncCodec.write(wire(), wire()));
		assertThrows(IllegalArgumentException.class, () -> BanditsQuestSyncCodec.write(wire(), new FriendlyByteBuf(Unpooled.wrappedBuffer(noise))));
		// Each payload starts with the marker and is followed by header ints the codec must
		// refuse.
		assertThrows(IllegalArgumentException.class, () -> BanditsQuestSyncCodec.read(wire(0x42575131, 8)));
		assertThrows(IllegalArgumentException.class, () -> BanditsQuestSyncCodec.read(wire(0x42575131, 8, 8, 0)));
		assertThrows(IllegalArgumentException.class, () -> BanditsQuestSyncCodec.read(wire(0x42575131, 8, 8, -1, -1)));
	}

	@Test
	void channelRequiresModOnClientOnly() {
		QuestSyncProtocol.setup(new FMLCommonSetupEvent());
		var channel = QuestSyncProtocol.channel;
		assertEquals("bandits_quests:quest_sync", channel.name().toString());
		assertEquals("1", channel.version().get());
		assertTrue(channel.serverAcceptedVersions().test("1"));
		assertFalse(channel.serverAcceptedVersions().test(NetworkRegistry.ABSENT));
		assertTrue(channel.clientAcceptedVersions().test("1"));
		assertTrue(channel.clientAcceptedVersions().test(NetworkRegistry.ABSENT));
	}
}

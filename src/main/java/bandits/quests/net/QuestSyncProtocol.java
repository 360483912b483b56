/*
 * Creates the quest_sync network channel during common setup, at protocol version 1.
 */
package bandits.quests.net;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "bandits_quests", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class QuestSyncProtocol {
    public static SimpleChannel channel;
    private QuestSyncProtocol(){}

    @SubscribeEvent
    public static void setup(FMLCommonSetupEvent event) {
        // Clients accept a server that lacks the channel or reports version 1; servers accept only
        // clients that report exactly 1.
        channel = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("bandits_quests", "quest_sync"),
                () -> "1",
                NetworkRegistry.acceptMissingOr("1"),
                "1"::equals);
    }
}

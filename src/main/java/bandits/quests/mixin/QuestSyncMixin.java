/*
 * Reroutes the quest sync message's full quest-file write and read through BanditsQuestSyncCodec
 * so the quest book is sent compressed. On write, the file serializes into a temporary buffer that
 * the codec deflates into the outgoing buffer. On read, the codec yields a decoded buffer that the
 * file reads from. Both redirects require exactly one match, so the mixin fails to apply if the
 * target call is absent.
 */
package bandits.quests.mixin;

import bandits.quests.net.BanditsQuestSyncCodec;

import dev.ftb.mods.ftbquests.net.SyncQuestsMessage;
import dev.ftb.mods.ftbquests.quest.BaseQuestFile;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = SyncQuestsMessage.class, remap = false)
public abstract class QuestSyncMixin {
    @Redirect(method = "write", at = @At(value = "INVOKE", target = "Ldev/ftb/mods/ftbquests/quest/BaseQuestFile;writeNetDataFull(Lnet/minecraft/network/FriendlyByteBuf;)V"), require = 1)
    private void bandits$write(BaseQuestFile file, FriendlyByteBuf buffer) {
        FriendlyByteBuf raw = new FriendlyByteBuf(Unpooled.buffer());
        try {
            file.writeNetDataFull(raw);
            BanditsQuestSyncCodec.write(buffer, raw);
        } finally {
            // Released in finally so the temporary buffer is freed even when the codec rejects an
            // empty or oversized book.
            raw.release();
        }
    }

    @Redirect(method = "<init>(Lnet/minecraft/network/FriendlyByteBuf;)V", at = @At(value = "INVOKE", target = "Ldev/ftb/mods/ftbquests/quest/BaseQuestFile;readNetDataFull(Lnet/minecraft/network/FriendlyByteBuf;)V"), require = 1)
    private void bandits$read(BaseQuestFile file, FriendlyByteBuf buffer) {
        FriendlyByteBuf raw = BanditsQuestSyncCodec.read(buffer);
        try {
            file.readNetDataFull(raw);
        } finally {
            // The codec always returns a new buffer holding its own reference, so it is released
            // here once the file has read it.
            raw.release();
        }
    }
}

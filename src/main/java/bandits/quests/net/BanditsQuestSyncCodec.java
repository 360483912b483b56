/*
 * Compresses a serialized quest book with deflate behind a 12-byte header and restores it on the
 * receiving side. write rejects input that is empty or over 16 MiB, and any output that would pass
 * the wire cap. read checks the header lengths against those limits and against the bytes left,
 * then inflates into an array of exactly the declared size. Buffers that do not start with the
 * magic value are handed back unchanged.
 */
package bandits.quests.net;

import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import net.minecraft.network.FriendlyByteBuf;

public final class BanditsQuestSyncCodec {
    private static final int MAGIC = 0x42575131;
    private static final int MAX_RAW = 16 * 1024 * 1024;
    /**
     * Cap on header plus compressed bytes: 1,048,576 minus 256, which is 1,048,320.
     */
    private static final int MAX_WIRE = 1024 * 1024 - 256;
    private BanditsQuestSyncCodec() {}

    // Wire layout: magic, raw length, compressed length (12 header bytes), then the deflated data.
    public static void write(FriendlyByteBuf buffer, FriendlyByteBuf raw) {
        int length = raw.readableBytes();
        if (length <= 0 || length > MAX_RAW) throw new IllegalArgumentException("Quest book must contain 1 byte to 16 MiB");
        byte[] data = new byte[length];
        // getBytes copies without moving raw's reader index.
        raw.getBytes(raw.readerIndex(), data);
        Deflater deflater = new Deflater(Deflater.BEST_SPEED);
        byte[] compressed;
        try {
            deflater.setInput(data);
            deflater.finish();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            while (!deflater.finished()) {
                int count = deflater.deflate(chunk);
                if (count == 0) throw new IllegalArgumentException("Quest compression stalled");
                output.write(chunk, 0, count);
                // Checked after every chunk so that oversized output fails early; 1,048,309
                // compressed bytes plus 12 header bytes give 1,048,321, which is over the cap.
                if (output.size() + 12 > MAX_WIRE) {
                    throw new IllegalArgumentException("Compressed quest book exceeds the join-message limit");
                }
            }
            compressed = output.toByteArray();
        } finally {
            deflater.end();
        }
        buffer.writeInt(MAGIC);
        buffer.writeInt(length);
        buffer.writeInt(compressed.length);
        buffer.writeBytes(compressed);
    }

    public static FriendlyByteBuf read(FriendlyByteBuf buffer) {
        // Payloads without the magic header are passed through uncompressed.
        if (buffer.readableBytes() < 4 || buffer.getInt(buffer.readerIndex()) != MAGIC) {
            // The retained slice consumes every readable byte and holds its own reference, which
            // the caller releases.
            return new FriendlyByteBuf(buffer.readRetainedSlice(buffer.readableBytes()));
        }
        buffer.readInt();
        // Eight more bytes must remain for the two length fields.
        if (buffer.readableBytes() < 8)
            throw new IllegalArgumentException("Truncated quest sync header");
        int originalLength = buffer.readInt();
        int compressedLength = buffer.readInt();
        if (originalLength <= 0
                || originalLength > MAX_RAW
                || compressedLength <= 0
                || compressedLength > MAX_WIRE - 12
                || compressedLength != buffer.readableBytes()) {
            throw new IllegalArgumentException("Invalid quest sync lengths");
        }
        byte[] compressed = new byte[compressedLength];
        byte[] data = new byte[originalLength];
        buffer.readBytes(compressed);
        Inflater inflater = new Inflater();
        int written = 0;
        try {
            inflater.setInput(compressed);
            while (written < originalLength && !inflater.finished()) {
                int count = inflater.inflate(data, written, originalLength - written);
                // A zero return means the inflater wants more input or a dictionary, which here
                // can only mean the stream ended early or is malformed.
                if (count == 0) throw new IllegalArgumentException("Truncated or invalid compressed quest book");
                written += count;
            }
            // The stream must also end exactly at the declared length, with no input left unread.
            if (written != originalLength || !inflater.finished() || inflater.getRemaining() != 0) {
                throw new IllegalArgumentException("Quest book length mismatch");
            }
        } catch (DataFormatException exception) {
            throw new IllegalArgumentException("Invalid compressed quest book", exception);
        } finally {
            inflater.end();
        }
        return new FriendlyByteBuf(Unpooled.wrappedBuffer(data));
    }
}

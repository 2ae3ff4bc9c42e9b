/*
 * Walks a GIF byte stream in buffer once, from the signature and logical screen descriptor through
 * each extension and image block up to the trailer, and fills header with the screen size, global
 * colors and one FrameDescriptor per image. Every read goes through readByte, readBlock, readShort
 * or readColorTable, and each of these moves the shared buffer position forward. A short read sets
 * header.status to 1 instead of throwing, so the loop checks hasError between blocks and stops.
 * Pixel data is never decoded here: only its start offset is kept and its sub-blocks are skipped.
 * Both buffer and header must be set before parseHeader runs.
 */
package app.gif;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class GifHeaderParser {
    /**
     * Shared read position; each helper advances it, so calls must follow the order of the GIF
     * layout.
     */
    public ByteBuffer buffer;
    /**
     * Holds one data sub-block; 256 bytes fits the largest length a single size byte can give,
     * which is 255.
     */
    public final byte[] block = new byte[256];
    /**
     * Length of the last sub-block read by readBlock; 0 marks the end of a block sequence.
     */
    public int blockSize = 0;
    public GifHeader header;

    /**
     * Returns the same header object, with status 1 after a bad signature, an unknown block code
     * or a short read; a header that already has an error comes back untouched and nothing is
     * read.
     */
    @NonNull
    public final GifHeader parseHeader() {
        ByteBuffer byteBuffer = this.buffer;
        if (byteBuffer == null) {
            throw new IllegalStateException("You must call setData() before parseHeader()");
        }
        if (hasError()) {
            return this.header;
        }
        StringBuilder sb = new StringBuilder();
        // Signature and version take six bytes, for example "GIF89a"; only the first three are
        // checked.
        for (int i = 0; i < 6; i++) {
            sb.append((char) readByte());
        }
        if (!sb.toString().startsWith("GIF")) {
            this.header.status = 1;
        } else {
            this.header.logicalWidth = readShort();
            this.header.logicalHeight = readShort();
            int packed = readByte();
            GifHeader gifHeader = this.header;
            gifHeader.hasGlobalColorTable = (packed & 128) != 0;
            // The low three bits n give 2^(n+1) entries, so 0 means 2 colors and 7 means 256.
            gifHeader.globalColorTableSize = (int) Math.pow(2.0d, (packed & 7) + 1);
            this.header.backgroundColorIndex = readByte();
            // pixel aspect ratio, not used
            readByte();
            if (this.header.hasGlobalColorTable && !hasError()) {
                GifHeader colorHeader = this.header;
                int[] colorTable = readColorTable(colorHeader.globalColorTableSize);
                colorHeader.globalColorTable = colorTable;
                // A truncated table gives null and sets status, so the header comes back as an
                // error.
                if (colorTable != null) {
                    // The table always has 256 slots, so any index read from one byte is in range.
                    colorHeader.backgroundColor = colorTable[colorHeader.backgroundColorIndex];
                }
            }
        }
        if (!hasError()) {
            boolean done = false;
            while (!done && !hasError() && this.header.frameCount <= Integer.MAX_VALUE) {
                // In GIF, 33 starts an extension, 44 an image descriptor and 59 the trailer that
                // ends the loop; any other byte counts as corrupt.
                int code = readByte();
                if (code == 33) {
                    int label = readByte();
                    if (label == 1) {
                        skipBlocks();
                    } else if (label == 249) {
                        // Graphic control extension: a new descriptor is made here, so the next
                        // image descriptor takes its disposal, transparency and delay.
                        this.header.currentFrame = new FrameDescriptor();
                        // Skips the block size byte.
                        readByte();
                        int flags = readByte();
                        FrameDescriptor gifFrame = this.header.currentFrame;
                        // Bits 2 to 4 hold the disposal method; 0 is stored as 1.
                        gifFrame.disposalMethod = (flags & 28) >> 2;
                        if (gifFrame.disposalMethod == 0) {
                            gifFrame.disposalMethod = 1;
                        }
                        gifFrame.hasTransparency = (flags & 1) != 0;
                        // Delay comes in hundredths of a second; values below 2 become 10, and the
                        // stored result is in milliseconds, so 0 turns into 100 and 5 into 50.
                        int delay = readShort();
                        if (delay < 2) {
                            delay = 10;
                        }
                        gifFrame.delay = delay * 10;
                        gifFrame.transparentIndex = readByte();
                        // Consumes the block terminator.
                        readByte();
                    } else if (label != 255) {
                        skipBlocks();
                    } else {
                        // Application extension: the first sub-block holds the 11-byte identifier.
                        readBlock();
                        StringBuilder appId = new StringBuilder();
                        for (int i = 0; i < 11; i++) {
                            appId.append((char) this.block[i]);
                        }
                        if (appId.toString().equals("NETSCAPE2.0")) {
                            // Reads data sub-blocks until the zero-length terminator or an error.
                            do {
                                readBlock();
                                byte[] data = this.block;
                                if (data[0] == 1) {
                                    // loop count is read but not stored
                                    int loopCountLow = data[1] & 255;
                                    int loopCountHigh = data[2] & 255;
                                }
                            } while (this.blockSize > 0 && !hasError());
                        } else {
                            skipBlocks();
                        }
                    }
                } else if (code == 44) {
                    GifHeader frameHeader = this.header;
                    // A descriptor is created here only when no control extension has already set
                    // one.
                    if (frameHeader.currentFrame == null) {
                        frameHeader.currentFrame = new FrameDescriptor();
                    }
                    this.header.currentFrame.x = readShort();
                    this.header.currentFrame.y = readShort();
                    this.header.currentFrame.width = readShort();
                    this.header.currentFrame.height = readShort();
                    int flags = readByte();
                    boolean hasLocalColorTable = (flags & 128) != 0;
                    this.header.currentFrame.interlaced = (flags & 64) != 0;
                    // Same size rule as the global table: low bits 2 give 2 << 2 = 8 colors.
                    int tableSize = 2 << (flags & 7);
                    if (hasLocalColorTable) {
                        this.header.currentFrame.localColorTable = readColorTable(tableSize);
                    } else {
                        this.header.currentFrame.localColorTable = null;
                    }
                    // Records where the pixel data begins, at the minimum code size byte, before
                    // reading past that byte and skipping the data sub-blocks.
                    this.header.currentFrame.dataStart = this.buffer.position();
                    readByte();
                    skipBlocks();
                    // A frame is counted and listed only when all of its bytes were present.
                    if (!hasError()) {
                        GifHeader countHeader = this.header;
                        countHeader.frameCount++;
                        countHeader.frames.add(countHeader.currentFrame);
                    }
                } else if (code != 59) {
                    this.header.status = 1;
                } else {
                    done = true;
                }
            }
            GifHeader resultHeader = this.header;
            if (resultHeader.frameCount < 0) {
                resultHeader.status = 1;
            }
        }
        return this.header;
    }

    /**
     * Returns the next byte as 0 to 255; at the end of the buffer it sets status to 1 and returns
     * 0, so callers carry on and check hasError later.
     */
    public final int readByte() {
        ByteBuffer byteBuffer = this.buffer;
        try {
            return byteBuffer.get() & 255;
        } catch (Exception e) {
            this.header.status = 1;
        }
        return 0;
    }

    /**
     * Reads a length byte and copies that many bytes into block; a length of 0 leaves block as it
     * was. After one bulk get, i equals blockSize and the loop returns; an underflow sets status
     * instead.
     */
    public final void readBlock() {
        int size = readByte();
        this.blockSize = size;
        if (size > 0) {
            int i = 0;
            do {
                try {
                    int total = this.blockSize;
                    if (i >= total) {
                        return;
                    }
                    int count = total - i;
                    this.buffer.get(this.block, i, count);
                    i += count;
                } catch (Exception e) {
                    Log.isLoggable("GifHeaderParser", Log.DEBUG);
                    this.header.status = 1;
                    return;
                }
            } while (!hasError());
        }
    }

    @Nullable
    public final int[] readColorTable(int colorCount) {
        int[] table = null;
        byte[] rgb = new byte[colorCount * 3];
        try {
            this.buffer.get(rgb);
            table = new int[256];
            int pos = 0;
            for (int n = 0; n < colorCount; n++) {
                int greenPos = pos + 1;
                int red = rgb[pos] & 255;
                int bluePos = greenPos + 1;
                int green = (rgb[greenPos] & 255) << 8;
                pos = bluePos + 1;
                table[n] = (rgb[bluePos] & 255) | 0xff000000 | (red << 16) | green;
            }
        } catch (BufferUnderflowException e) {
            Log.isLoggable("GifHeaderParser", Log.DEBUG);
            this.header.status = 1;
        }
        return table;
    }

    /**
     * Jumps over a chain of sub-blocks using their size bytes, clamped to the buffer limit. It
     * stops at a zero size, which is also what readByte returns at the end of the buffer.
     */
    public final void skipBlocks() {
        int size;
        do {
            size = readByte();
            ByteBuffer byteBuffer = this.buffer;
            ((Buffer) byteBuffer).position(Math.min(byteBuffer.position() + size, byteBuffer.limit()));
        } while (size > 0);
    }

    public final boolean hasError() {
        return this.header.status != 0;
    }

    /**
     * Reads two bytes in the buffer's current byte order and sign-extends them to int; unlike
     * readByte, an underflow here throws.
     */
    public final int readShort() {
        return this.buffer.getShort();
    }
}

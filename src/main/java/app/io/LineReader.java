package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads LF or CRLF terminated lines from a stream through an 8192-byte buffer. Bytes from pos up
 * to end are not yet consumed.
 */
public final class LineReader implements Closeable {

    public final InputStream stream;

    public final Charset charset;

    public byte[] buffer;

    public int pos;

    public int end;

    public LineReader(FileInputStream in, Charset charset) {

        if (charset == null) {

            // A null charset fails here with NullPointerException.
            throw null;

        } else if (!(charset.equals(StandardCharsets.US_ASCII))) {

            // Only a charset equal to StandardCharsets.US_ASCII is accepted.
            throw new IllegalArgumentException("Unsupported encoding");

        } else {

            this.stream = in;

            this.charset = charset;

            buffer = new byte[8192];
        }

    }

    /**
     * Closes the reader by closing the underlying {@code InputStream} and
     * marking this reader as closed.
     *
     * @throws IOException
     * for errors when closing the underlying {@code InputStream}.
     */
    @Override
    public final void close() throws IOException {
        // This locks the same monitor as readLine, so a close cannot happen in the middle of a
        // read.
        synchronized (stream) {
            // A null buffer marks the reader as closed, so a second close does nothing.
            if (buffer != null) {
                buffer = null;
                stream.close();
            }

        }

    }

    /**
     * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result.
     *
     * @return the string read.

     * @throws IOException

     */

    public final String readLine() throws IOException {

        // At end of input, fillBuffer throws EOFException, so this never returns null.
        synchronized (stream) {

            if (buffer == null) {

                throw new IOException("LineReader is closed");

            }

            // An exhausted buffer is refilled first, so the scan below always sees fresh bytes.
            if (pos >= end) {

                fillBuffer();

            }

            // Search for LF starting from the current position

            for (int i = pos; i != end; ++i) {

                if (buffer[i] == '\n') {

                    // "ab\r\n" at pos 0 has LF at i=3, so lineEnd is 2 and the result is "ab". The
                    // i != pos check keeps the scan from reading back into the previous line.
                    int lineEnd = (i != pos && buffer[i - 1] == '\r') ? i - 1

                            : i;

                    String res = new String(buffer, pos, lineEnd - pos,

                            charset.name());

                    // Moves past the LF so the next call starts on the following line.
                    pos = i + 1;

                    return res;

                }

            }



            // Let's anticipate up to 80 characters on top of those

            // already read.

            ByteArrayOutputStream out = new ByteArrayOutputStream(

                    end - pos + 80) {



                @Override

                public String toString() {

                    // Drops a trailing CR. This covers a CR that arrived at the end of one buffer
                    // fill with its LF at the start of the next.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1

                            : count;

                    try {

                        return new String(buf, 0, length, charset.name());

                    } catch (UnsupportedEncodingException e) {

                        throw new AssertionError(e); // Since we control the

                        // charset this

                        // will never happen.

                    }

                }

            };



            while (true) {

                // The line is longer than the buffered bytes, so everything buffered so far is
                // saved before the buffer is overwritten. With 8000 bytes left, out starts at 8080
                // bytes of capacity.
                out.write(buffer, pos, end - pos);

                // Mark unterminated line in case fillBuffer throws EOF

                end = -1;

                fillBuffer();

                // Try to find LF in the buffer

                for (int i = 0; i != end; ++i) {

                    if (buffer[i] == '\n') {

                        if (i != pos) {

                            out.write(buffer, pos, i - pos);

                        }

                        pos = i + 1;

                        return out.toString();

                    }

                }

            }

        }

    }



    /**
     * Throws EOFException instead of returning -1, so callers never see an empty fill.
     */
    private void fillBuffer() throws IOException {

        int result = stream.read(buffer, 0, buffer.length);

        if (result == -1) {

            throw new EOFException();

        }

        pos = 0;

        end = result;

    }

}

/*
 * A protocol buffer message on the nano runtime holding two byte arrays, two unsigned 64-bit
 * numbers and an int limited to the constants f, g and h. Each field is emitted only when it
 * differs from its default. computeSerializedSize tests exactly the same conditions as writeTo, so
 * the size it reports matches the bytes written. a() restores the defaults, and mergeFrom leaves
 * any field absent from the input at its default.
 */
package io.appmetrica.analytics.billing.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class y extends MessageNano {
    /**
     * These are the only values mergeFrom accepts for c. f is also the default, so a c equal to f
     * is not written.
     */
    public static final int f = 0;
    public static final int g = 1;
    public static final int h = 2;

    public static volatile y[] i;

    public byte[] a;
    public long b;
    public int c;
    public byte[] d;
    public long e;

    public y() {
        a();
    }

    public static y[] b() {
        if (i == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (i == null) {
                    i = new y[0];
                }
            }
        }
        return i;
    }

    public final y a() {
        a = WireFormatNano.EMPTY_BYTES;
        b = 0L;
        c = 0;
        d = WireFormatNano.EMPTY_BYTES;
        e = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Arrays.equals compares contents, so any empty array is skipped, not only the shared
        // EMPTY_BYTES instance.
        if (!Arrays.equals(a, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(1, a);
        }
        // A negative long is non-zero and so is written; read as an unsigned 64-bit value, its
        // varint takes ten bytes.
        if (b != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, b);
        }
        if (c != f) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, c);
        }
        if (!Arrays.equals(d, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(4, d);
        }
        if (e != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, e);
        }
        return size;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!Arrays.equals(a, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, a);
        }
        if (b != 0) {
            output.writeUInt64(2, b);
        }
        if (c != f) {
            output.writeInt32(3, c);
        }
        if (!Arrays.equals(d, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, d);
        }
        if (e != 0) {
            output.writeUInt64(5, e);
        }
        super.writeTo(output);
    }

    @Override
    public final y mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number times eight plus the wire type. 10 and 34 are fields 1 and
            // 4 as length-delimited bytes; 16, 24 and 40 are fields 2, 3 and 5 as varints; 0 ends
            // the input.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    a = input.readBytes();
                    break;
                case 16:
                    b = input.readUInt64();
                    break;
                case 24:
                    int value = input.readInt32();
                    // A value outside 0 to 2 is discarded, and c keeps its earlier value, which is
                    // f for a fresh message.
                    switch (value) {
                        case f:
                        case g:
                        case h:
                            c = value;
                            break;
                    }
                    break;
                case 34:
                    d = input.readBytes();
                    break;
                case 40:
                    e = input.readUInt64();
                    break;
                default:
                    // Unknown fields are skipped. parseUnknownField returns false on an end-group
                    // tag, and parsing stops there.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Parses a whole byte array into a new message; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static y a(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new y(), data);
    }

    public static y b(CodedInputByteBufferNano input) throws IOException {
        return new y().mergeFrom(input);
    }
}

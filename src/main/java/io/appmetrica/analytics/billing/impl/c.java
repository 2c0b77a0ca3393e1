/*
 * A protocol buffer message on the nano runtime whose fields 1 to 5 are one int, two strings and
 * two unsigned 64-bit numbers. Construction and a() reset every field to its default. writeTo and
 * computeSerializedSize must agree on the bytes emitted, and mergeFrom reads those bytes back by
 * tag. A change to any field's number or type therefore has to be made in all three.
 */
package io.appmetrica.analytics.billing.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.InternalNano;
import io.appmetrica.analytics.protobuf.nano.InvalidProtocolBufferNanoException;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class c extends MessageNano {
    public static volatile c[] f;
    public int a;
    public String b;
    public String c;
    public long d;
    public long e;

    public c() {
        a();
    }

    /**
     * Returns one shared empty array, created lazily under the runtime's lock. The volatile field
     * and the second null check make every thread see the same fully built array.
     */
    public static c[] b() {
        if (f == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (f == null) {
                    f = new c[0];
                }
            }
        }
        return f;
    }

    public final c a() {
        a = 1;
        b = "";
        c = "";
        d = 0L;
        e = 0L;
        // -1 marks the cached size as not yet computed, so it is recomputed after a reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Every field is written even when it holds its default, so a fresh message still encodes
        // all five fields.
        size += CodedOutputByteBufferNano.computeInt32Size(1, a);
        size += CodedOutputByteBufferNano.computeStringSize(2, b);
        size += CodedOutputByteBufferNano.computeStringSize(3, c);
        size += CodedOutputByteBufferNano.computeUInt64Size(4, d);
        size += CodedOutputByteBufferNano.computeUInt64Size(5, e);
        return size;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt32(1, a);
        output.writeString(2, b);
        output.writeString(3, c);
        output.writeUInt64(4, d);
        output.writeUInt64(5, e);
        super.writeTo(output);
    }

    @Override
    public final c mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number shifted left three bits plus the wire type. For
            // example, 8 is field 1 as a varint, 18 is field 2 length-delimited, and 40 is field 5
            // as a varint. Tag 0 means the input is exhausted.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    int value = input.readInt32();
                    // Only 1, 2 or 3 are kept; any other value is read and dropped, and the field
                    // keeps what it had.
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                            this.a = value;
                            break;
                    }
                    break;
                case 18:
                    this.b = input.readString();
                    break;
                case 26:
                    this.c = input.readString();
                    break;
                case 32:
                    this.d = input.readUInt64();
                    break;
                case 40:
                    this.e = input.readUInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static c a(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new c(), data);
    }

    public static c b(CodedInputByteBufferNano input) throws IOException {
        return new c().mergeFrom(input);
    }
}

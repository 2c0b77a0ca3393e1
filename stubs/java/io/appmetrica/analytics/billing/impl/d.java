/*
 * Stand-in for an internal AppMetrica billing message that no served module carries (the
 * vendored converter b.kt needs it): field 1 the billing infos (c), field 2 the first-check flag.
 */
package io.appmetrica.analytics.billing.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class d extends MessageNano {
    public c[] a = c.b();
    public boolean b;

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        for (c item : a)
            size += CodedOutputByteBufferNano.computeMessageSize(1, item);
        if (b)
            size += CodedOutputByteBufferNano.computeBoolSize(2, b);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        for (c item : a)
            output.writeMessage(1, item);
        if (b)
            output.writeBool(2, b);
        super.writeTo(output);
    }

    @Override
    public d mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0)
                return this;
            if (tag == 10) {
                c item = new c();
                input.readMessage(item);
                a = Arrays.copyOf(a, a.length + 1);
                a[a.length - 1] = item;
            } else if (tag == 16) {
                b = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

/*
 * Holds a protocol-buffer lite message whose only declared field is an optional 32-bit integer,
 * field 1, plus extension fields and any unrecognized bytes, which are kept as they came in.
 * Parsing reads tags from a CodedInputStream into the field and sends unknown tags to a byte
 * buffer that becomes unknownFields. Serialization writes field 1, then extensions, then those raw
 * bytes. A bit in bitField0 records whether field 1 was set, so a value of zero can be told apart
 * from an absent field. The nested Builder keeps its own has-bit and value and copies them into a
 * new message on build.
 */
package app.effects;

import java.io.IOException;

public final class Item extends com.google.protobuf.GeneratedMessageLite.ExtendableMessage implements ItemOrBuilder {

    /**
     * Used only for the shared default instance: it starts with no unknown bytes, and initFields
     * then leaves field 1 at zero and unset.
     */
    public Item(boolean z) {
        this.unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    /**
     * The extra argument is ignored; the builder constructor takes over the builder's accumulated
     * unknown bytes.
     */
    public Item(com.google.protobuf.GeneratedMessageLite.ExtendableBuilder builder, AbstractBase abstractBase) {
        this(builder);
    }

    public Item(com.google.protobuf.GeneratedMessageLite.ExtendableBuilder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The extra argument is ignored; the parser reaches the stream constructor through here.
     */
    public Item(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry, AbstractBase abstractBase) throws com.google.protobuf.InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * Loops until tag 0 (end of input) or until parseUnknownField returns false. Tag 8 is field
     * number 1 shifted left three bits with wire type 0 (varint). Field 1 arriving with any other
     * wire type takes the default branch and is kept as unknown bytes.
     */
    public Item(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();

        com.google.protobuf.ByteString.Output unknownFieldsBuilder = com.google.protobuf.ByteString.newOutput();
        // Unknown fields are copied into this stream, and the flush in finally pushes any buffered
        // bytes into unknownFieldsBuilder.
        com.google.protobuf.CodedOutputStream output = com.google.protobuf.CodedOutputStream.newInstance(unknownFieldsBuilder, 1);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: // done
                        done = true;
                        break;
                    case 8: { // field 1
                        // If field 1 appears more than once, the last value wins and the has-bit
                        // stays set.
                        this.bitField0 |= 0x00000001;
                        this.name = input.readInt32();
                        break;
                    }
                    default: {
                        if (!parseUnknownField(input, output, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaching the partly parsed message lets Builder.mergeFrom keep the fields read
            // before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the final unknownFields is assigned even for a
            // partial message carried by an exception; a flush error is dropped so that assignment
            // still happens.
            try {
                output.flush();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFieldsBuilder.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    /**
     * Each call builds a fresh Item through the stream constructor and does not check
     * isInitialized.
     */
    public static com.google.protobuf.Parser parser = new com.google.protobuf.AbstractParser() {
        @Override
        public Item parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            return new Item(input, extensionRegistry, null);
        }
    };

    @Override
    public Item getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Bit 0x1 is set only when field 1 was read or copied in, even if its value is 0.
     */
    public int bitField0;

    // field 1
    public int name;

    public boolean hasName() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public int getName() {
        return name;
    }

    public final com.google.protobuf.ByteString unknownFields;

    private void initFields() {
        this.name = 0;
    }

    /**
     * -1 means not yet computed, 1 true, 0 false; only extensionsAreInitialized decides the
     * answer, and the result is cached after the first check.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        if (!extensionsAreInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Called so that memoizedSerializedSize is filled before any bytes are written.
        getSerializedSize();
        com.google.protobuf.GeneratedMessageLite.ExtendableMessage.ExtensionWriter extensionWriter = newExtensionWriter();
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, name);
        }
        // Writes extensions numbered below 200, after field 1.
        extensionWriter.writeUntil(200, output);
        output.writeRawBytes(this.unknownFields);
    }

    /**
     * -1 means not yet computed. For name = 5 with no extensions or unknown bytes, one tag byte
     * plus one varint byte gives 2. A negative name costs 11 bytes, because int32 is sign-extended
     * to a ten-byte varint.
     */
    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, name);
        }
        size += extensionsSerializedSize();
        size += this.unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public com.google.protobuf.Parser getParserForType() {
        return parser;
    }

    public static final Item defaultInstance;
    static {
        // The default has bitField0 of 0, so hasName is false and getName returns 0.
        defaultInstance = new Item(true);
        defaultInstance.initFields();
    }

    public static Item getDefaultInstance() {
        return defaultInstance;
    }

    public static Item.Builder newBuilder() {
        return Item.Builder.create();
    }

    public static Item.Builder newBuilderFor(Item acc) {
        return newBuilder().mergeFrom(acc);
    }

    @Override
    public Item.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Item.Builder toBuilder() {
        return newBuilderFor(this);
    }

    /**
     * Accumulates field 1 and extensions; buildPartial takes a snapshot of them as a new Item.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.ExtendableBuilder implements ItemOrBuilder {
        public static Item.Builder create() {
            return new Item.Builder();
        }

        private void maybeForceBuilderInitialization() {
        }

        public Builder() {
            maybeForceBuilderInitialization();
        }

        @Override
        public final boolean isInitialized() {
            return extensionsAreInitialized();
        }

        @Override
        public com.google.protobuf.GeneratedMessageLite.Builder mergeFrom(com.google.protobuf.GeneratedMessageLite other) {
            return mergeFrom((Item) other);
        }

        @Override
        public Item getDefaultInstanceForType() {
            return getDefaultInstance();
        }

        @Override
        public Item build() {
            Item result = buildPartial();
            if (!result.isInitialized()) {
                // Fails only when some extension reports that it is not initialized, because field
                // 1 is optional.
                throw com.google.protobuf.AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public Item buildPartial() {
            Item result = new Item(this, null);
            int fromBitField = bitField0;
            int toBitField = 0;
            // Only the has-bit for field 1 is carried across; the value is copied unconditionally.
            if (((fromBitField & 0x00000001) == 0x00000001)) {
                toBitField |= 0x00000001;
            }
            result.name = name;
            result.bitField0 = toBitField;
            return result;
        }

        @Override
        public Item.Builder clone() {
            // Round-trips through a built message, so the clone is independent of this builder's
            // later setName calls.
            return create().mergeFrom(buildPartial());
        }

        public Item.Builder mergeFrom(Item other) {
            // Identity check: merging the shared default adds nothing, so it returns early.
            if (other == getDefaultInstance()) return this;
            // Only a set field 1 overwrites; an unset one leaves this builder's value as it was.
            if (other.hasName()) {
                setName(other.getName());
            }
            mergeExtensionFields(other);
            // Unknown bytes are appended, so merging the same message twice repeats them.
            setUnknownFields(getUnknownFields().concat(other.unknownFields));
            return this;
        }

        @Override
        public Item.Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
            Item parsedMessage = null;
            try {
                parsedMessage = (Item) parser.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // On a parse error, the fields read before the failure are still merged in
                // finally, and then the exception is rethrown.
                parsedMessage = (Item) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public int bitField0;

        // field 1
        public int name;

        public Item.Builder setName(int value) {
            bitField0 |= 0x00000001;
            name = value;
            return this;
        }

    }
}

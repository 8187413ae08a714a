/*
 * Implements a protobuf-lite message holding one repeated string field, number 1, plus any
 * unrecognized fields kept as raw bytes. Parsing goes through PARSER into the stream constructor,
 * which appends each field-1 value to stringList and copies everything else into unknownFields;
 * writeTo and getSerializedSize emit them back in that order. The nested StringListBuilder
 * collects values by merging messages or parsed input, and buildPartial hands its list to a new
 * message through the static accessors. Builder and messages can share one list object, so bit 0
 * of a bit field marks a list as privately owned and mutable, and the owner copies before
 * appending otherwise.
 */
package app.effects;

import java.io.IOException;

public final class StringListMessage extends com.google.protobuf.GeneratedMessageLite
        implements StringListOrBuilder {
    /**
     * The marker argument is ignored; PARSER passes null and this just delegates to the
     * stream-parsing constructor.
     */
    public StringListMessage(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry,
            AbstractBase marker)
            throws com.google.protobuf.InvalidProtocolBufferException {
        this(input, extensionRegistry);
    }

    /**
     * The marker argument is ignored; buildPartial passes null here.
     */
    public StringListMessage(com.google.protobuf.GeneratedMessageLite.Builder builder, AbstractBase marker) {
        this(builder);
    }

    public StringListMessage(com.google.protobuf.GeneratedMessageLite.Builder builder) {
        super(builder);
        // stringList is left null by this constructor, so the caller must store a list through
        // setStringList before the message is read, as buildPartial does.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for defaultInstance: it sets empty unknown fields and leaves stringList for the
     * static initFields call below.
     */
    public StringListMessage(boolean noInit) { this.unknownFields = com.google.protobuf.ByteString.EMPTY; }

    public static final StringListMessage defaultInstance = new StringListMessage(true);

    static {
        // Runs after the field initializer above, giving the shared default instance the empty
        // list instead of null.
        defaultInstance.initFields();
    }

    public static StringListMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public StringListMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final com.google.protobuf.ByteString unknownFields;

    public StringListMessage(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // Starts from the shared empty list so a message with no field-1 entries still has a
        // non-null, empty stringList.
        initFields();
        // Bit 0 records whether stringList has been replaced by a fresh list owned by this parse.
        int mutable_bitField0_ = 0;
        com.google.protobuf.ByteString.Output unknownFields =
                com.google.protobuf.ByteString.newOutput();
        // Unrecognized fields are re-encoded through a one-byte-buffer stream into a ByteString
        // output, which must be flushed before it is read.
        com.google.protobuf.CodedOutputStream unknownFieldsCodedOutput =
                com.google.protobuf.CodedOutputStream.newInstance(unknownFields, 1);
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 means end of input and ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Copies the unrecognized field into unknownFieldsCodedOutput; a false
                        // return, such as on an end-group tag, stops parsing.
                        if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
                    case 10: {
                        // The value is stored as raw bytes and not decoded to a String here.
                        com.google.protobuf.ByteString bs = input.readBytes();
                        // The first entry swaps the shared empty list for a new one; later entries
                        // append to it, keeping wire order.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            stringList = new com.google.protobuf.LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        stringList.add(bs);
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly built message so a caller such as the builder's mergeFrom can
            // keep what was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Done in finally, so even a failed parse leaves stringList as an unmodifiable view.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                stringList = stringList.getUnmodifiableView();
            }
            try {
                // Pushes buffered unknown-field bytes through before they are captured; a flush
                // error is ignored and whatever was written is still kept.
                unknownFieldsCodedOutput.flush();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFields.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    /**
     * Every parse runs the stream constructor; parsePartialFrom does not check isInitialized.
     */
    public static com.google.protobuf.Parser PARSER =
            new com.google.protobuf.AbstractParser() {
                @Override
                public StringListMessage parsePartialFrom(
                        com.google.protobuf.CodedInputStream input,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return new StringListMessage(input, extensionRegistry, null);
                }
            };

    @Override
    public com.google.protobuf.Parser getParserForType() {
        return PARSER;
    }

    // repeated string, field number 1
    public com.google.protobuf.LazyStringList stringList;
    /**
     * Returns the live field without copying; after parsing or building it is an unmodifiable
     * view.
     */
    public com.google.protobuf.ProtocolStringList
    getStringList() {
        return stringList;
    }
    public String getString(int index) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException.
        return (String) stringList.get(index);
    }

    /**
     * Static accessors used by the builder to read the list and unknown fields and to store a list
     * into a new message.
     */
    public static com.google.protobuf.LazyStringList stringListOf(StringListMessage message) {
        return message.stringList;
    }

    public static com.google.protobuf.LazyStringList setStringList(
            StringListMessage message, com.google.protobuf.LazyStringList list) {
        message.stringList = list;
        return list;
    }

    public static com.google.protobuf.ByteString unknownFieldsOf(StringListMessage message) {
        return message.unknownFields;
    }

    private void initFields() {
        stringList = com.google.protobuf.LazyStringArrayList.EMPTY;
    }
    /**
     * -1 means not yet computed, 1 true, 0 false; with no required fields the first call stores
     * and returns 1.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Computes and caches the size before writing; the returned value is not used here.
        getSerializedSize();
        for (int i = 0; i < stringList.size(); i++) {
            // Each element is written as field 1, length-delimited, in list order.
            output.writeBytes(1, stringList.getByteString(i));
        }
        // Unknown fields are written after all field-1 entries, whatever their position in the
        // parsed input.
        output.writeRawBytes(unknownFields);
    }

    /**
     * Holds -1 until the first getSerializedSize call, then that size for the message's lifetime.
     */
    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < stringList.size(); i++) {
                dataSize += com.google.protobuf.CodedOutputStream
                        .computeBytesSizeNoTag(stringList.getByteString(i));
            }
            size += dataSize;
            // Tag 10 fits in one varint byte, so each element adds 1. Example: ["ab", "c"] gives
            // data 3 + 2 = 5, plus 2 tag bytes, so 7 before unknown fields.
            size += 1 * getStringList().size();
        }
        size += unknownFields.size();
        // Later calls return this cached value without rescanning the list.
        memoizedSerializedSize = size;
        return size;
    }

    public static StringListBuilder newBuilder() { return StringListBuilder.createBuilder(); }
    @Override
    public StringListBuilder newBuilderForType() { return newBuilder(); }
    /**
     * Seeds a new builder by merging the prototype's strings and unknown fields into it.
     */
    public static StringListBuilder newBuilder(app.effects.StringListMessage prototype) {
        return newBuilder().mergeStringListMessage(prototype);
    }
    @Override
    public StringListBuilder toBuilder() { return newBuilder(this); }

    /**
     * Accumulates strings in its own stringList; bit 0 of bitField0_ set means that list is a
     * private mutable copy, clear means it may be shared and must be copied before appending.
     */
    public static final class StringListBuilder extends
            com.google.protobuf.GeneratedMessageLite.Builder
            implements app.effects.StringListOrBuilder {
        // Construct using app.effects.StringListMessage.newBuilder()
        public StringListBuilder() {
            maybeForceBuilderInitialization();
        }

        public static StringListBuilder createBuilder() {
            return create();
        }

        public static StringListBuilder create() {
            return new StringListBuilder();
        }

        private void maybeForceBuilderInitialization() {
        }

        @Override
        public final boolean isInitialized() {
            // No required fields, so a builder can be built at any point.
            return true;
        }

        @Override
        public StringListBuilder clone() {
            // After this both builders can share one unmodifiable list with bit 0 clear, so
            // whichever appends next copies it first.
            return create().mergeStringListMessage(buildPartial());
        }

        @Override
        public app.effects.StringListMessage getDefaultInstanceForType() {
            return app.effects.StringListMessage.getDefaultInstance();
        }

        @Override
        public app.effects.StringListMessage build() {
            app.effects.StringListMessage result = buildPartial();
            // With no required fields this check passes and build behaves like buildPartial.
            if (!result.isInitialized()) {
                throw com.google.protobuf.AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public app.effects.StringListMessage buildPartial() {
            // The constructor copies the builder's unknown fields; the string list is stored
            // separately below.
            app.effects.StringListMessage result = new app.effects.StringListMessage(this, null);
            // Freezing the list and clearing bit 0 hands it to the message; the builder's next
            // append copies, so the built message does not change.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                stringList = stringList.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            app.effects.StringListMessage.setStringList(result, stringList);
            return result;
        }

        @Override
        public com.google.protobuf.GeneratedMessageLite.Builder mergeFrom(com.google.protobuf.GeneratedMessageLite other) {
            // Throws ClassCastException if other is not a StringListMessage.
            return mergeStringListMessage((app.effects.StringListMessage) other);
        }

        public StringListBuilder mergeStringListMessage(app.effects.StringListMessage other) {
            // The default instance is skipped by identity; a distinct empty message goes through
            // the steps below with the same outcome.
            if (other == app.effects.StringListMessage.getDefaultInstance()) return this;
            if (!app.effects.StringListMessage.stringListOf(other).isEmpty()) {
                // An empty builder adopts the other message's list without copying and clears bit
                // 0, so a later append copies it first.
                if (stringList.isEmpty()) {
                    stringList = app.effects.StringListMessage.stringListOf(other);
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    // Otherwise a private copy is ensured and the other strings are appended after
                    // this builder's, e.g. [a] merged with [b, c] gives [a, b, c].
                    ensureStringListIsMutable();
                    stringList.addAll(app.effects.StringListMessage.stringListOf(other));
                }
            }
            // Unknown bytes are concatenated with this builder's first and the other message's
            // after.
            this.setUnknownFields(this.getUnknownFields().concat(
                    app.effects.StringListMessage.unknownFieldsOf(other)));
            return this;
        }

        @Override
        public StringListBuilder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            app.effects.StringListMessage parsedMessage = null;
            try {
                // On a parse error the finally block still merges the partial message before the
                // exception propagates, so fields read before the error are kept.
                parsedMessage = (app.effects.StringListMessage) PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                parsedMessage = (app.effects.StringListMessage) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeStringListMessage(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Only bit 0x00000001 is used; see ensureStringListIsMutable and buildPartial.
         */
        public int bitField0_;

        // repeated string, field number 1
        public com.google.protobuf.LazyStringList stringList = com.google.protobuf.LazyStringArrayList.EMPTY;
        /**
         * Copies the current list into a new LazyStringArrayList when bit 0 is clear, e.g. after
         * buildPartial or after adopting another message's list, then marks it owned.
         */
        public final void ensureStringListIsMutable() {
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                stringList = new com.google.protobuf.LazyStringArrayList(stringList);
                bitField0_ |= 0x00000001;
            }
        }
    }
}

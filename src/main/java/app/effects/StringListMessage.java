package app.effects;

import java.io.IOException;

public final class StringListMessage extends I1IIio1l.I001II_2
        implements StringListOrBuilder {
    public StringListMessage(
            I1IIio1l.I000l1olo1_2 input,
            I1IIio1l.I000o1lll_2 extensionRegistry,
            AccessMarker marker)
            throws I1IIio1l.I001ioi1o_2 {
        this(input, extensionRegistry);
    }

    public StringListMessage(I1IIio1l.I001II_2.I00011Ii1l_2 builder, AccessMarker marker) {
        this(builder);
    }

    public StringListMessage(I1IIio1l.I001II_2.I00011Ii1l_2 builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    public StringListMessage(boolean noInit) { this.unknownFields = I1IIio1l.I000il0l1oOI_2.I00Ii11I; }

    public static final StringListMessage defaultInstance = new StringListMessage(true);

    static {
        defaultInstance.initFields();
    }

    public static StringListMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public StringListMessage getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final I1IIio1l.I000il0l1oOI_2 unknownFields;

    public StringListMessage(
            I1IIio1l.I000l1olo1_2 input,
            I1IIio1l.I000o1lll_2 extensionRegistry)
            throws I1IIio1l.I001ioi1o_2 {
        initFields();
        int mutable_bitField0_ = 0;
        I1IIio1l.I000il0l1oOI_2.I00011Ii1l_2 unknownFields =
                I1IIio1l.I000il0l1oOI_2.I00O0l();
        I1IIio1l.I000lIoiII_2 unknownFieldsCodedOutput =
                I1IIio1l.I000lIoiII_2.I011l1o0lO(unknownFields, 1);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.I011l1o0lO();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!I00Ii11I(input, unknownFieldsCodedOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        I1IIio1l.I000il0l1oOI_2 bs = input.I001IOl1l();
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            stringList = new I1IIio1l.I00Ii11I_2();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        stringList.I0000(bs);
                        break;
                    }
                }
            }
        } catch (I1IIio1l.I001ioi1o_2 e) {
            throw e.I001(this);
        } catch (IOException e) {
            throw new I1IIio1l.I001ioi1o_2(
                    e.getMessage()).I001(this);
        } finally {
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                stringList = stringList.getUnmodifiableView();
            }
            try {
                unknownFieldsCodedOutput.I011O0olIOlO();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFields.I01O1oii();
            }
            I001IOl1l();
        }
    }

    public static I1IIio1l.I00iOOil1o_2 PARSER =
            new I1IIio1l.I00011Ii1l_2() {
                @Override
                public StringListMessage I00011Ii1l(
                        I1IIio1l.I000l1olo1_2 input,
                        I1IIio1l.I000o1lll_2 extensionRegistry)
                        throws I1IIio1l.I001ioi1o_2 {
                    return new StringListMessage(input, extensionRegistry, null);
                }
            };

    @Override
    public I1IIio1l.I00iOOil1o_2 getParserForType() {
        return PARSER;
    }

    // repeated string, field number 1
    public I1IIio1l.I00Il1_2 stringList;
    public I1IIio1l.I00l0l0ii_2
    getStringList() {
        return stringList;
    }
    public String getString(int index) {
        return (String) stringList.get(index);
    }

    public static I1IIio1l.I00Il1_2 stringListOf(StringListMessage message) {
        return message.stringList;
    }

    public static I1IIio1l.I00Il1_2 setStringList(
            StringListMessage message, I1IIio1l.I00Il1_2 list) {
        message.stringList = list;
        return list;
    }

    public static I1IIio1l.I000il0l1oOI_2 unknownFieldsOf(StringListMessage message) {
        return message.unknownFields;
    }

    private void initFields() {
        stringList = I1IIio1l.I00Ii11I_2.I00Il1;
    }
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean I000il0l1oOI() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void I00011Ii1l(I1IIio1l.I000lIoiII_2 output) {
        getSerializedSize();
        for (int i = 0; i < stringList.size(); i++) {
            output.I01O0oli0lil(1, stringList.I000l1olo1(i));
        }
        output.I0III00i(unknownFields);
    }

    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < stringList.size(); i++) {
                dataSize += I1IIio1l.I000lIoiII_2
                        .I000l1olo1(stringList.I000l1olo1(i));
            }
            size += dataSize;
            size += 1 * getStringList().size();
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    public static StringListBuilder newBuilder() { return StringListBuilder.createBuilder(); }
    @Override
    public StringListBuilder I000O() { return newBuilder(); }
    public static StringListBuilder newBuilder(app.effects.StringListMessage prototype) {
        return newBuilder().mergeStringListMessage(prototype);
    }
    @Override
    public StringListBuilder I0000() { return newBuilder(this); }

    public static final class StringListBuilder extends
            I1IIio1l.I001II_2.I00011Ii1l_2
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
        public StringListBuilder clone() {
            return create().mergeStringListMessage(buildPartial());
        }

        @Override
        public app.effects.StringListMessage getDefaultInstanceForType() {
            return app.effects.StringListMessage.getDefaultInstance();
        }

        @Override
        public app.effects.StringListMessage build() {
            app.effects.StringListMessage result = buildPartial();
            if (!result.I000il0l1oOI()) {
                throw I1IIio1l.I0000_2.I0000_3.I000l1olo1(result);
            }
            return result;
        }

        public app.effects.StringListMessage buildPartial() {
            app.effects.StringListMessage result = new app.effects.StringListMessage(this, null);
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                stringList = stringList.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            app.effects.StringListMessage.setStringList(result, stringList);
            return result;
        }

        @Override
        public I1IIio1l.I001II_2.I00011Ii1l_2 I000lIoiII(I1IIio1l.I001II_2 other) {
            return mergeStringListMessage((app.effects.StringListMessage) other);
        }

        public StringListBuilder mergeStringListMessage(app.effects.StringListMessage other) {
            if (other == app.effects.StringListMessage.getDefaultInstance()) return this;
            if (!app.effects.StringListMessage.stringListOf(other).isEmpty()) {
                if (stringList.isEmpty()) {
                    stringList = app.effects.StringListMessage.stringListOf(other);
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    ensureStringListIsMutable();
                    stringList.addAll(app.effects.StringListMessage.stringListOf(other));
                }
            }
            this.I000o1lll(this.getUnknownFields().I000lIoiII(
                    app.effects.StringListMessage.unknownFieldsOf(other)));
            return this;
        }

        @Override
        public StringListBuilder I00O0l(
                I1IIio1l.I000l1olo1_2 input,
                I1IIio1l.I000o1lll_2 extensionRegistry)
                throws I1IIio1l.I001ioi1o_2 {
            app.effects.StringListMessage parsedMessage = null;
            try {
                parsedMessage = (app.effects.StringListMessage) PARSER.I00011Ii1l(input, extensionRegistry);
            } catch (I1IIio1l.I001ioi1o_2 e) {
                parsedMessage = (app.effects.StringListMessage) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeStringListMessage(parsedMessage);
                }
            }
            return this;
        }
        public int bitField0_;

        // repeated string, field number 1
        public I1IIio1l.I00Il1_2 stringList = I1IIio1l.I00Ii11I_2.I00Il1;
        public final void ensureStringListIsMutable() {
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                stringList = new I1IIio1l.I00Ii11I_2(stringList);
                bitField0_ |= 0x00000001;
            }
        }
    }
}

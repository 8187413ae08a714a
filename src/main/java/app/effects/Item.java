package app.effects;

import java.io.IOException;

public final class Item extends I1IIio1l.I001II_2.I000il0l1oOI_2 implements ItemOrBuilder {

    public Item(boolean z) {
        this.unknownFields = I1IIio1l.I000il0l1oOI_2.I00Ii11I;
    }

    public Item(I1IIio1l.I001II_2.I000O builder, AbstractBase abstractBase) {
        this(builder);
    }

    public Item(I1IIio1l.I001II_2.I000O builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    public Item(I1IIio1l.I000l1olo1_2 input, I1IIio1l.I000o1lll_2 extensionRegistry, AbstractBase abstractBase) throws I1IIio1l.I001ioi1o_2 {
        this(input, extensionRegistry);
    }

    public Item(I1IIio1l.I000l1olo1_2 input, I1IIio1l.I000o1lll_2 extensionRegistry) throws I1IIio1l.I001ioi1o_2 {
        initFields();

        I1IIio1l.I000il0l1oOI_2.I00011Ii1l_2 unknownFieldsBuilder = I1IIio1l.I000il0l1oOI_2.I00O0l();
        I1IIio1l.I000lIoiII_2 output = I1IIio1l.I000lIoiII_2.I011l1o0lO(unknownFieldsBuilder, 1);
        try {
            boolean done = false;
            while (!done) {
                int tag = input.I011l1o0lO();
                switch (tag) {
                    case 0: // done
                        done = true;
                        break;
                    case 8: { // field 1
                        this.bitField0 |= 0x00000001;
                        this.name = input.I00i1l0();
                        break;
                    }
                    default: {
                        if (!I00Ii11I(input, output, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (I1IIio1l.I001ioi1o_2 e) {
            throw e.I001(this);
        } catch (IOException e) {
            throw new I1IIio1l.I001ioi1o_2(e.getMessage()).I001(this);
        } finally {
            try {
                output.I011O0olIOlO();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFieldsBuilder.I01O1oii();
            }
            I001IOl1l();
        }
    }

    public static I1IIio1l.I00iOOil1o_2 parser = new I1IIio1l.I00011Ii1l_2() {
        @Override
        public Item I00011Ii1l(I1IIio1l.I000l1olo1_2 input, I1IIio1l.I000o1lll_2 extensionRegistry) throws I1IIio1l.I001ioi1o_2 {
            return new Item(input, extensionRegistry, null);
        }
    };

    @Override
    public Item getDefaultInstanceForType() {
        return defaultInstance;
    }

    public int bitField0;

    // field 1
    public int name;

    public boolean hasName() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public int getName() {
        return name;
    }

    public final I1IIio1l.I000il0l1oOI_2 unknownFields;

    private void initFields() {
        this.name = 0;
    }

    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean I000il0l1oOI() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        if (!I00i1l0()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void I00011Ii1l(I1IIio1l.I000lIoiII_2 output) {
        getSerializedSize();
        I1IIio1l.I001II_2.I000il0l1oOI_2.I0000_2 extensionWriter = I00lllIiiOi();
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.I0I0OO1l(1, name);
        }
        extensionWriter.I0000(200, output);
        output.I0III00i(this.unknownFields);
    }

    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += I1IIio1l.I000lIoiII_2.I00O(1, name);
        }
        size += I00iOOil1o();
        size += this.unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public I1IIio1l.I00iOOil1o_2 getParserForType() {
        return parser;
    }

    public static final Item defaultInstance;
    static {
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
    public Item.Builder I000O() {
        return newBuilder();
    }

    @Override
    public Item.Builder I0000() {
        return newBuilderFor(this);
    }

    public static final class Builder extends I1IIio1l.I001II_2.I000O implements ItemOrBuilder {
        public static Item.Builder create() {
            return new Item.Builder();
        }

        private void maybeForceBuilderInitialization() {
        }

        public Builder() {
            maybeForceBuilderInitialization();
        }

        @Override
        public I1IIio1l.I001II_2.I00011Ii1l_2 I000lIoiII(I1IIio1l.I001II_2 other) {
            return mergeFrom((Item) other);
        }

        @Override
        public Item getDefaultInstanceForType() {
            return getDefaultInstance();
        }

        @Override
        public Item build() {
            Item result = buildPartial();
            if (!result.I000il0l1oOI()) {
                throw I1IIio1l.I0000_2.I0000_3.I000l1olo1(result);
            }
            return result;
        }

        public Item buildPartial() {
            Item result = new Item(this, null);
            int fromBitField = bitField0;
            int toBitField = 0;
            if (((fromBitField & 0x00000001) == 0x00000001)) {
                toBitField |= 0x00000001;
            }
            result.name = name;
            result.bitField0 = toBitField;
            return result;
        }

        @Override
        public Item.Builder clone() {
            return create().mergeFrom(buildPartial());
        }

        public Item.Builder mergeFrom(Item other) {
            if (other == getDefaultInstance()) return this;
            if (other.hasName()) {
                setName(other.getName());
            }
            I001ioi1o(other);
            I000o1lll(getUnknownFields().I000lIoiII(other.unknownFields));
            return this;
        }

        @Override
        public Item.Builder I00O0l(I1IIio1l.I000l1olo1_2 input, I1IIio1l.I000o1lll_2 extensionRegistry) throws I1IIio1l.I001ioi1o_2 {
            Item parsedMessage = null;
            try {
                parsedMessage = (Item) parser.I00011Ii1l(input, extensionRegistry);
            } catch (I1IIio1l.I001ioi1o_2 e) {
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

/*
 * Reads an Effect by copying every field it meets, unparsed, into one unknown-fields byte string.
 * It serializes by writing those bytes back verbatim, so parsing and then writing reproduces the
 * fields that were read. PARSER feeds the stream constructor, and the builder gathers bytes by
 * concatenation before building a new Effect from them. No typed accessors exist, so callers can
 * only carry, merge or re-emit the raw bytes.
 */
package app.effects;

import java.io.IOException;

// One entry of EffectList (field 1). Its own fields are not in the tree: what it reads is kept as unknown fields.
public final class Effect extends com.google.protobuf.GeneratedMessageLite
{

    /**
     * Delegates to the stream constructor, so a parse error surfaces as
     * InvalidProtocolBufferException with the partial message attached.
     */
    public static com.google.protobuf.Parser PARSER = new com.google.protobuf.AbstractParser() {

        @Override
        public Effect parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException
        {
            return new Effect(input, extensionRegistry);
        }

    };
    /**
     * Holds empty bytes, so it serializes to zero bytes.
     */
    public static final Effect DEFAULT_INSTANCE = new Effect(com.google.protobuf.ByteString.EMPTY);
    public final com.google.protobuf.ByteString unknownFields;

    public Effect(com.google.protobuf.ByteString unknownFields)
    {
        this.unknownFields = unknownFields;
    }

    public Effect(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException
    {
        com.google.protobuf.ByteString.Output unknownFieldsBuilder = com.google.protobuf.ByteString.newOutput();
        com.google.protobuf.CodedOutputStream unknownFieldsOutput = com.google.protobuf.CodedOutputStream.newInstance(unknownFieldsBuilder, 1);
        try
        {
            int tag;
            // readTag returns 0 at end of input, and parseUnknownField returns false at an
            // end-group tag. Every other field is copied into unknownFieldsOutput, which is why
            // the loop body is empty.
            while ((tag = input.readTag()) != 0 && parseUnknownField(input, unknownFieldsOutput, extensionRegistry, tag)) { }
            // Without this flush, bytes still buffered in the CodedOutputStream would be missing
            // from the string taken below.
            unknownFieldsOutput.flush();
        }
        catch (com.google.protobuf.InvalidProtocolBufferException e)
        {
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e)
        {
            throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally
        {
            // Runs on success and on failure, so the final field is always assigned; after an
            // error it holds only what reached the builder.
            this.unknownFields = unknownFieldsBuilder.toByteString();
        }
    }

    @Override
    public com.google.protobuf.Parser getParserForType()
    {
        return PARSER;
    }

    @Override
    public Effect getDefaultInstanceForType()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final boolean isInitialized()
    {
        // With no declared fields nothing is required, so build() never rejects a message.
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException
    {
        output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize()
    {
        return unknownFields.size();
    }

    @Override
    public EffectBuilder newBuilderForType()
    {
        return new EffectBuilder();
    }

    @Override
    public EffectBuilder toBuilder()
    {
        return new EffectBuilder().mergeFrom(this);
    }

    public static final class EffectBuilder extends com.google.protobuf.GeneratedMessageLite.Builder
    {

        @Override
        public EffectBuilder mergeFrom(com.google.protobuf.GeneratedMessageLite other)
        {
            // Concatenation is protobuf merging: merging bytes A and then B parses as A followed
            // by B. A message of another class fails the cast.
            setUnknownFields(getUnknownFields().concat(((Effect) other).unknownFields));
            return this;
        }

        @Override
        public Effect getDefaultInstanceForType()
        {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Effect build()
        {
            return buildPartial();
        }

        @Override
        public Effect buildPartial()
        {
            return new Effect(getUnknownFields());
        }

        @Override
        public boolean isInitialized()
        {
            return true;
        }

        @Override
        public EffectBuilder clone()
        {
            // Copies by taking a snapshot of the current bytes into a fresh builder.
            return new EffectBuilder().mergeFrom(buildPartial());
        }

        @Override
        public EffectBuilder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException
        {
            return mergeFrom((Effect) PARSER.parsePartialFrom(input, extensionRegistry));
        }

    }

}

/*
 * Holds a repeated list of Effect messages as a protobuf-lite message, together with its builder.
 * PARSER calls the stream constructor, which reads each field 1 entry into an immutable list and
 * keeps other fields as raw unknown bytes. EffectListBuilder collects effects and shares lists
 * with messages copy-on-write through the static getEffects and setEffects accessors. buildPartial
 * hands the builder's list to a new message. The message caches its serialized size and
 * initialization state after they are first computed.
 */
package app.effects;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EffectList extends com.google.protobuf.GeneratedMessageLite
    implements EffectListOrBuilder
{

    /**
     * Shared parser; parsePartialFrom runs no initialization check, and on a parse failure the
     * exception carries the partly read message.
     */
    public static com.google.protobuf.Parser PARSER = new com.google.protobuf.AbstractParser() {

        @Override
        public EffectList parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException
        {
            return new EffectList(input, extensionRegistry, null);
        }

    }
;
    /**
     * Empty message built in the static initializer; the builder's mergeFrom compares against it
     * by identity and skips it.
     */
    public static final EffectList DEFAULT_INSTANCE;
    /**
     * Effect messages in wire order; the constructors and buildPartial install an unmodifiable
     * list here, which may also be held by a builder.
     */
    public List effects_;
    /**
     * Raw bytes of every field other than field 1, written back unchanged by writeTo and counted
     * by getSerializedSize.
     */
    public final com.google.protobuf.ByteString unknownFields;
    /**
     * Cached isInitialized result: -1 not yet computed, 0 false, 1 true.
     */
    public byte memoizedIsInitialized;
    /**
     * Cached byte size, -1 until getSerializedSize first computes it.
     */
    public int memoizedSerializedSize;


    /**
     * Delegates to the two-argument stream constructor and ignores the third argument; PARSER uses
     * this form.
     */
    public EffectList(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry, AbstractBase unused)
        throws com.google.protobuf.InvalidProtocolBufferException
    {
        this(input, extensionRegistry);
    }

    public EffectList(com.google.protobuf.GeneratedMessageLite.Builder builder, AbstractBase unused)
    {
        this(builder);
    }

    /**
     * Leaves effects_ unset, so buildPartial calls setEffects afterwards; unknown fields come from
     * the builder.
     */
    public EffectList(com.google.protobuf.GeneratedMessageLite.Builder builder)
    {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();
    }

    /**
     * The static initializer uses this for the default instance; the flag is not read, and
     * initFields supplies effects_.
     */
    public EffectList(boolean flag)
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = com.google.protobuf.ByteString.EMPTY;
    }

    public static EffectList getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public EffectList(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        // Starts from the shared empty list, so a message with no field 1 entries still has a
        // non-null effects_.
        initFields();
        com.google.protobuf.ByteString.Output unknownFieldsBuilder = com.google.protobuf.ByteString.newOutput();
        // Unknown fields are copied into this stream as they are met and become a ByteString in
        // the finally block.
        com.google.protobuf.CodedOutputStream unknownFieldsOutput = com.google.protobuf.CodedOutputStream.newInstance(unknownFieldsBuilder, 1);
        boolean done = false;
        // Bit 0 records that effects_ has been replaced by a fresh ArrayList during this parse.
        int mutableBitField = 0;
        try
        {
            while (!done)
            {
                int tag = input.readTag();
                // Tag 0 means end of input; tag 10 is (1 << 3) | 2, which is field 1 with the
                // length-delimited wire type.
                if (tag == 0)
                {
                    done = true;
                } else
                if (tag == 10)
                {
                    // field 1: one more effect
                    if ((mutableBitField & 1) != 1)
                    {
                        // The first entry replaces the shared empty list with a mutable one, and
                        // later entries reuse that list.
                        effects_ = new ArrayList();
                        mutableBitField |= 1;
                    }
                    effects_.add(input.readMessage(Effect.PARSER, extensionRegistry));
                } else
                if (!parseUnknownField(input, unknownFieldsOutput, extensionRegistry, tag))
                {
                    // parseUnknownField returns false on an end-group tag, which also ends this
                    // message.
                    done = true;
                }
            }
        }
        catch (com.google.protobuf.InvalidProtocolBufferException e)
        {
            // Attaches this partly built instance so callers, such as the builder's mergeFrom, can
            // still use what was read.
            throw e.setUnfinishedMessage(this);
        }
        catch (IOException e)
        {
            // Other I/O failures are wrapped so that callers only ever see
            // InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally
        {
            // Runs on both success and failure, so even an unfinished message exposes an
            // unmodifiable list.
            if ((mutableBitField & 1) == 1)
                effects_ = Collections.unmodifiableList(effects_);
            try
            {
                if (false)
                    throw (IOException) null;
                unknownFieldsOutput.flush();
            }
            catch (IOException ioexception) { }
            finally
            {
                // Assigned in a finally block so unknownFields is set even when the flush fails.
                unknownFields = unknownFieldsBuilder.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    @Override
    public EffectList getDefaultInstanceForType()
    {
        return DEFAULT_INSTANCE;
    }

    private void initFields()
    {
        effects_ = Collections.emptyList();
    }

    /**
     * Static accessors let the builder read and replace a message's list and unknown bytes
     * directly.
     */
    public static List getEffects(EffectList effectlist)
    {
        return effectlist.effects_;
    }

    public static com.google.protobuf.ByteString getUnknownFields(EffectList effectlist)
    {
        return effectlist.unknownFields;
    }

    public static EffectListBuilder newBuilder()
    {
        return EffectListBuilder.create();
    }

    @Override
    public EffectListBuilder newBuilderForType()
    {
        return newBuilder();
    }

    /**
     * For example, newBuilder(m) on m with effects [a, b] gives a builder that shares m's list
     * until the builder first changes it.
     */
    public static EffectListBuilder newBuilder(EffectList effectlist)
    {
        return newBuilder().mergeFrom(effectlist);
    }

    @Override
    public EffectListBuilder toBuilder()
    {
        return newBuilder(this);
    }

    @Override
    public com.google.protobuf.Parser getParserForType()
    {
        return PARSER;
    }

    public int getEffectCount()
    {
        return effects_.size();
    }

    public Effect getEffect(int i)
    {
        // Throws IndexOutOfBoundsException for any i outside 0 to getEffectCount() - 1.
        return (Effect)effects_.get(i);
    }

    @Override
    public final boolean isInitialized()
    {
        byte byte0 = memoizedIsInitialized;
        if (byte0 == 1)
            return true;
        if (byte0 == 0)
            return false;
        // One effect missing required fields makes the whole list uninitialized; an empty list
        // counts as initialized.
        for (int i = 0; i < getEffectCount(); i++)
        {
            if (!getEffect(i).isInitialized())
            {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException
    {
        // Computes and caches sizes first, because writeMessage writes each effect's length prefix
        // before its body.
        getSerializedSize();
        for (int i = 0; i < effects_.size(); i++)
            output.writeMessage(1, (com.google.protobuf.MessageLite)effects_.get(i));

        output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize()
    {
        int i = memoizedSerializedSize;
        if (i != -1)
            return i;
        i = 0;
        // Each entry costs a tag, a length varint and the body. An effect of 5 bytes adds 1 + 1 +
        // 5 = 7, so two such effects plus 3 unknown bytes give 17.
        for (int j = 0; j < effects_.size(); j++)
            i += com.google.protobuf.CodedOutputStream.computeMessageSize(1, (com.google.protobuf.MessageLite)effects_.get(j));

        i += unknownFields.size();
        memoizedSerializedSize = i;
        return i;
    }

    public static List setEffects(EffectList effectlist, List list)
    {
        effectlist.effects_ = list;
        return list;
    }

    static 
    {
        // initFields gives the default instance the shared empty list, since the boolean
        // constructor does not set effects_.
        DEFAULT_INSTANCE = new EffectList(true);
        DEFAULT_INSTANCE.initFields();
    }


    /**
     * Bit 0 of bitField0_ set means effects_ is an ArrayList owned by this builder and can be
     * changed in place. When the bit is clear, effects_ may be an immutable list shared with a
     * message.
     */
    public static final class EffectListBuilder extends com.google.protobuf.GeneratedMessageLite.Builder
        implements EffectListOrBuilder
    {

        public int bitField0_;
        public List effects_;

        public static EffectListBuilder create()
        {
            return createInstance();
        }

        public static EffectListBuilder createInstance()
        {
            return new EffectListBuilder();
        }

        private void maybeForceBuilderInitialization()
        {
        }

        @Override
        public EffectListBuilder clone()
        {
            // buildPartial freezes this builder's list, so the clone and this builder share it
            // until either one copies it on its next change.
            return createInstance().mergeFrom(buildPartial());
        }

        @Override
        public EffectList getDefaultInstanceForType()
        {
            return EffectList.getDefaultInstance();
        }

        @Override
        public com.google.protobuf.GeneratedMessageLite.Builder mergeFrom(com.google.protobuf.GeneratedMessageLite message)
        {
            return mergeFrom((EffectList)message);
        }

        @Override
        public EffectList build()
        {
            // Builds first, then throws UninitializedMessageException if any effect is
            // uninitialized.
            EffectList effectlist = buildPartial();
            if (!effectlist.isInitialized())
            {
                throw com.google.protobuf.AbstractMessageLite.Builder.newUninitializedMessageException(effectlist);
            } else
            {
                return effectlist;
            }
        }

        public EffectList buildPartial()
        {
            // The new message takes unknown fields from the constructor and its list from
            // setEffects below.
            EffectList effectlist = new EffectList(this, null);
            int i = bitField0_;
            if ((i & 1) == 1)
            {
                // Freezes the list and clears bit 0, so a later add copies it instead of changing
                // the built message; -2 is ~1.
                effects_ = Collections.unmodifiableList(effects_);
                bitField0_ = bitField0_ & -2;
            }
            EffectList.setEffects(effectlist, effects_);
            return effectlist;
        }

        public final void ensureEffectsIsMutable()
        {
            // Only the first change after sharing copies the list; later calls see bit 0 set and
            // do nothing.
            if ((bitField0_ & 1) != 1)
            {
                effects_ = new ArrayList(effects_);
                bitField0_ = bitField0_ | 1;
            }
        }

        public EffectListBuilder mergeFrom(EffectList effectlist)
        {
            if (effectlist != EffectList.getDefaultInstance())
            {
                if (!EffectList.getEffects(effectlist).isEmpty())
                {
                    // An empty builder adopts the other message's immutable list without copying
                    // and marks it as shared. Otherwise the entries are appended, so [a] merged
                    // with [b, c] gives [a, b, c].
                    if (effects_.isEmpty())
                    {
                        effects_ = EffectList.getEffects(effectlist);
                        bitField0_ = bitField0_ & -2;
                    } else
                    {
                        ensureEffectsIsMutable();
                        effects_.addAll(EffectList.getEffects(effectlist));
                    }
                }
                // Appends the unknown bytes, keeping those of both sources in merge order.
                setUnknownFields(getUnknownFields().concat(EffectList.getUnknownFields(effectlist)));
            }
            return this;
        }

        @Override
        public EffectListBuilder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException
        {
            EffectList effectlist = null;
            try
            {
                effectlist = (EffectList)EffectList.PARSER.parsePartialFrom(input, extensionRegistry);
            }
            catch (com.google.protobuf.InvalidProtocolBufferException e)
            {
                // keep whatever was read before the failure
                effectlist = (EffectList)e.getUnfinishedMessage();
                throw e;
            }
            finally
            {
                // Reached on both paths; a null effectlist means no message was produced, and then
                // nothing is merged.
                if (effectlist != null)
                    mergeFrom(effectlist);
            }
            return this;
        }

        public int getEffectCount()
        {
            return effects_.size();
        }

        @Override
        public final boolean isInitialized()
        {
            // Not cached, unlike the message's check, because the builder's list can still change.
            for (int i = 0; i < getEffectCount(); i++)
            {
                if (!((Effect)effects_.get(i)).isInitialized())
                    return false;
            }
            return true;
        }

        public EffectListBuilder()
        {
            // Starts on the shared empty list with bit 0 clear, so the first add or merge decides
            // whether a copy is needed.
            effects_ = Collections.emptyList();
            maybeForceBuilderInitialization();
        }

    }

}

package app.effects;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EffectList extends I1IIio1l.I001II_2
    implements EffectListOrBuilder
{

    public static I1IIio1l.I00iOOil1o_2 PARSER = new I1IIio1l.I00011Ii1l_2() {

        @Override
        public EffectList I00011Ii1l(I1IIio1l.I000l1olo1_2 input, I1IIio1l.I000o1lll_2 extensionRegistry)
            throws I1IIio1l.I001ioi1o_2
        {
            return new EffectList(input, extensionRegistry, null);
        }

    }
;
    public static final EffectList DEFAULT_INSTANCE;
    public List effects_;
    public final I1IIio1l.I000il0l1oOI_2 unknownFields;
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;


    public EffectList(I1IIio1l.I000l1olo1_2 input, I1IIio1l.I000o1lll_2 extensionRegistry, AbstractBase unused)
        throws I1IIio1l.I001ioi1o_2
    {
        this(input, extensionRegistry);
    }

    public EffectList(I1IIio1l.I001II_2.I00011Ii1l_2 builder, AbstractBase unused)
    {
        this(builder);
    }

    public EffectList(I1IIio1l.I001II_2.I00011Ii1l_2 builder)
    {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();
    }

    public EffectList(boolean flag)
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = I1IIio1l.I000il0l1oOI_2.I00Ii11I;
    }

    public static EffectList getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public EffectList(I1IIio1l.I000l1olo1_2 input, I1IIio1l.I000o1lll_2 extensionRegistry)
        throws I1IIio1l.I001ioi1o_2
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        initFields();
        I1IIio1l.I000il0l1oOI_2.I00011Ii1l_2 unknownFieldsBuilder = I1IIio1l.I000il0l1oOI_2.I00O0l();
        I1IIio1l.I000lIoiII_2 unknownFieldsOutput = I1IIio1l.I000lIoiII_2.I011l1o0lO(unknownFieldsBuilder, 1);
        boolean done = false;
        int mutableBitField = 0;
        try
        {
            while (!done)
            {
                int tag = input.I011l1o0lO();
                if (tag == 0)
                {
                    done = true;
                } else
                if (tag == 10)
                {
                    // field 1: one more effect
                    if ((mutableBitField & 1) != 1)
                    {
                        effects_ = new ArrayList();
                        mutableBitField |= 1;
                    }
                    effects_.add(input.I00l0l0ii(Effect.PARSER, extensionRegistry));
                } else
                if (!I00Ii11I(input, unknownFieldsOutput, extensionRegistry, tag))
                {
                    done = true;
                }
            }
        }
        catch (I1IIio1l.I001ioi1o_2 e)
        {
            throw e.I001(this);
        }
        catch (IOException e)
        {
            throw new I1IIio1l.I001ioi1o_2(e.getMessage()).I001(this);
        }
        finally
        {
            if ((mutableBitField & 1) == 1)
                effects_ = Collections.unmodifiableList(effects_);
            try
            {
                if (false)
                    throw (IOException) null;
                unknownFieldsOutput.I011O0olIOlO();
            }
            catch (IOException ioexception) { }
            finally
            {
                unknownFields = unknownFieldsBuilder.I01O1oii();
            }
            I001IOl1l();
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

    public static List getEffects(EffectList effectlist)
    {
        return effectlist.effects_;
    }

    public static I1IIio1l.I000il0l1oOI_2 getUnknownFields(EffectList effectlist)
    {
        return effectlist.unknownFields;
    }

    public static EffectListBuilder newBuilder()
    {
        return EffectListBuilder.create();
    }

    @Override
    public EffectListBuilder I000O()
    {
        return newBuilder();
    }

    public static EffectListBuilder newBuilder(EffectList effectlist)
    {
        return newBuilder().mergeFrom(effectlist);
    }

    @Override
    public EffectListBuilder I0000()
    {
        return newBuilder(this);
    }

    @Override
    public I1IIio1l.I00iOOil1o_2 getParserForType()
    {
        return PARSER;
    }

    public int getEffectCount()
    {
        return effects_.size();
    }

    public Effect getEffect(int i)
    {
        return (Effect)effects_.get(i);
    }

    @Override
    public final boolean I000il0l1oOI()
    {
        byte byte0 = memoizedIsInitialized;
        if (byte0 == 1)
            return true;
        if (byte0 == 0)
            return false;
        for (int i = 0; i < getEffectCount(); i++)
        {
            if (!getEffect(i).I000il0l1oOI())
            {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void I00011Ii1l(I1IIio1l.I000lIoiII_2 output)
    {
        getSerializedSize();
        for (int i = 0; i < effects_.size(); i++)
            output.I0I0oo(1, (I1IIio1l.I00O0l_2)effects_.get(i));

        output.I0III00i(unknownFields);
    }

    @Override
    public int getSerializedSize()
    {
        int i = memoizedSerializedSize;
        if (i != -1)
            return i;
        i = 0;
        for (int j = 0; j < effects_.size(); j++)
            i += I1IIio1l.I000lIoiII_2.I00iOOil1o(1, (I1IIio1l.I00O0l_2)effects_.get(j));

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
        DEFAULT_INSTANCE = new EffectList(true);
        DEFAULT_INSTANCE.initFields();
    }


    public static final class EffectListBuilder extends I1IIio1l.I001II_2.I00011Ii1l_2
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
            return createInstance().mergeFrom(buildPartial());
        }

        @Override
        public EffectList getDefaultInstanceForType()
        {
            return EffectList.getDefaultInstance();
        }

        @Override
        public I1IIio1l.I001II_2.I00011Ii1l_2 I000lIoiII(I1IIio1l.I001II_2 message)
        {
            return mergeFrom((EffectList)message);
        }

        @Override
        public EffectList build()
        {
            EffectList effectlist = buildPartial();
            if (!effectlist.I000il0l1oOI())
            {
                throw I1IIio1l.I0000_2.I0000_3.I000l1olo1(effectlist);
            } else
            {
                return effectlist;
            }
        }

        public EffectList buildPartial()
        {
            EffectList effectlist = new EffectList(this, null);
            int i = bitField0_;
            if ((i & 1) == 1)
            {
                effects_ = Collections.unmodifiableList(effects_);
                bitField0_ = bitField0_ & -2;
            }
            EffectList.setEffects(effectlist, effects_);
            return effectlist;
        }

        public final void ensureEffectsIsMutable()
        {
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
                I000o1lll(getUnknownFields().I000lIoiII(EffectList.getUnknownFields(effectlist)));
            }
            return this;
        }

        @Override
        public EffectListBuilder I00O0l(I1IIio1l.I000l1olo1_2 input, I1IIio1l.I000o1lll_2 extensionRegistry)
            throws I1IIio1l.I001ioi1o_2
        {
            EffectList effectlist = null;
            try
            {
                effectlist = (EffectList)EffectList.PARSER.I00011Ii1l(input, extensionRegistry);
            }
            catch (I1IIio1l.I001ioi1o_2 e)
            {
                // keep whatever was read before the failure
                effectlist = (EffectList)e.getUnfinishedMessage();
                throw e;
            }
            finally
            {
                if (effectlist != null)
                    mergeFrom(effectlist);
            }
            return this;
        }

        public int getEffectCount()
        {
            return effects_.size();
        }

        public EffectListBuilder()
        {
            effects_ = Collections.emptyList();
            maybeForceBuilderInitialization();
        }

    }

}

package app.effects;

public interface ElementOrBuilder extends I1IIio1l.I00i1l0_2
{


    @Override
    public abstract I1IIio1l.I00O0l_2 getDefaultInstanceForType();
}

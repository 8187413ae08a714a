package app.effects;

public interface StringListOrBuilder extends
        I1IIio1l.I00i1l0_2 {
    @Override
    I1IIio1l.I00O0l_2 getDefaultInstanceForType();
}

package app.effects;

public interface StringListBuilderInterface extends
        I1IIio1l.I001II_2.I000l1olo1_2 {
    @Override
    I1IIio1l.I00O0l_2 getDefaultInstanceForType();
}

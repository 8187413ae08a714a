/*
 * Implements Aop.CutFactory; each create call builds and returns a separate DoubleClickCut.
 */
package com.melnobex.qifo.aop.cut;

/**
 * <p>desc  : 双击点击切面工厂类<p>
 */
public final class DoubleClickCutFactory implements Aop.CutFactory {

    @Override
    public final Aop.Cut create() {
        return new DoubleClickCut();
    }
}

/*
 * Implements Aop.CutFactory; create keeps no cache, so every call builds a fresh SingleClickCut
 * object.
 */
package com.melnobex.qifo.aop.cut;

/**
 * <p>desc  : 快速点击切面工厂类<p>
 * ================================================
 */
public final class SingleClickCutFactory implements Aop.CutFactory {

    @Override
    public final Aop.Cut create() {
        return new SingleClickCut();
    }
}

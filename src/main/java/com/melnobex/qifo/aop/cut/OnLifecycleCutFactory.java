/*
 * Implements Aop.CutFactory; each create call builds and returns a new OnLifecycleCut instance.
 */
package com.melnobex.qifo.aop.cut;

/**
 * <p>描述：OnLifecycleCut 切面工厂类<p>
 */
public final class OnLifecycleCutFactory implements Aop.CutFactory {

    @Override
    public final Aop.Cut create() {
        return new OnLifecycleCut();
    }
}

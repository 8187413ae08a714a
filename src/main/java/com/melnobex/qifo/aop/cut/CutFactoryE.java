/*
 * Implements Aop.CutFactory by returning a new CutE on every create call.
 */
package com.melnobex.qifo.aop.cut;

public final class CutFactoryE implements Aop.CutFactory {
    @Override
    public final Aop.Cut create() {
        return new CutE();
    }
}

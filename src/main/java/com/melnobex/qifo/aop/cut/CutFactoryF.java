/*
 * Declares an empty final class that implements the Aop.Extension interface.
 */
package com.melnobex.qifo.aop.cut;

public final class CutFactoryF implements Aop.Extension {
}

package com.melnobex.qifo.aop.cut;

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint;
import com.melnobex.qifo.aop.annotations.CheckLogin;
import com.melnobex.qifo.aop.annotations.CheckNetwork;
import com.melnobex.qifo.aop.annotations.SingleClick;
import com.melnobex.qifo.aop.permission.Permissions;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * The weaving of the app's method annotations (AndroidAOP's build plugin is not served; the build weaves
 * this aspect into the app's classes with AspectJ): each call of a marked method goes to its cut.
 */
@Aspect
public class AopCutAspect {

    @Around("execution(@com.melnobex.qifo.aop.annotations.SingleClick * *(..)) && @annotation(anno)")
    public Object singleClick(ProceedingJoinPoint jp, SingleClick anno) throws Throwable {
        return new SingleClickCut().invoke(new Point(jp), anno);
    }

    @Around("execution(@com.melnobex.qifo.aop.annotations.CheckLogin * *(..)) && @annotation(anno)")
    public Object checkLogin(ProceedingJoinPoint jp, CheckLogin anno) throws Throwable {
        return new CheckLoginCut().invoke(new Point(jp), anno);
    }

    @Around("execution(@com.melnobex.qifo.aop.annotations.CheckNetwork * *(..)) && @annotation(anno)")
    public Object checkNetwork(ProceedingJoinPoint jp, CheckNetwork anno) throws Throwable {
        return new CheckNetworkCut().invoke(new Point(jp), anno);
    }

    @Around("execution(@com.melnobex.qifo.aop.permission.Permissions * *(..)) && @annotation(anno)")
    public Object permissions(ProceedingJoinPoint jp, Permissions anno) throws Throwable {
        return new PermissionsCut().invoke(new Point(jp), anno);
    }

    /** AspectJ's join point as the cuts take it. */
    private static final class Point implements ProceedJoinPoint {
        private final ProceedingJoinPoint jp;

        Point(ProceedingJoinPoint jp) {
            this.jp = jp;
        }

        @Override
        public Object[] getArgs() {
            return jp.getArgs();
        }

        @Override
        public Object getTarget() {
            return jp.getTarget();
        }

        @Override
        public Object proceed() throws Throwable {
            return jp.proceed();
        }
    }
}

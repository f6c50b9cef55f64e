/*
 * Answers localization queries, namely the display locale, the locale for the programming language
 * and the unit type, by reading the injected Settings. Each query method builds an AspectJ join
 * point from a static part prepared once at class load and passes its body to
 * UncaughtExceptionAspect. The plain logic lives in the static aroundBody methods. The static
 * parts must exist before any call, and the static initializer ensures this by calling
 * ajc$preClinit.
 */
package com.ur.urcap.systemsettings;

import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.domain.system.localization.Localization;
import com.ur.urcap.api.domain.system.localization.UnitType;
import com.ur.util.logging.Log;
import com.ur.view.Settings;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Singleton
public class LocalizationImpl implements Localization {

    private Settings settings;
    /**
     * Static join point parts, one for each of the three query methods, filled by ajc$preClinit
     * and reused by every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;

    static {
        // Runs at class initialization, so the static parts are set before any query method builds
        // a join point from them.
        ajc$preClinit();
    }

    @Inject
    public LocalizationImpl(Settings settings) {
        this.settings = settings;
    }

    // Each public method runs its body through UncaughtExceptionAspect.
    @Override
    public Locale getLocale() {
        // A new join point per call binds this instance, and the closure carries the instance and
        // join point so the aspect can run getLocale_aroundBody0.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        return (Locale) UncaughtExceptionAspect.aspectOf().aroundMethod(new LocalizationImpl$AjcClosure1(new Object[] { this, joinPoint }).linkClosureAndJoinPoint(69648));
    }

    public Locale getLocaleForProgrammingLanguage() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        return (Locale) UncaughtExceptionAspect.aspectOf().aroundMethod(new LocalizationImpl$AjcClosure3(new Object[] { this, joinPoint }).linkClosureAndJoinPoint(69648));
    }

    public UnitType getUnitType() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
        return (UnitType) UncaughtExceptionAspect.aspectOf().aroundMethod(new LocalizationImpl$AjcClosure5(new Object[] { this, joinPoint }).linkClosureAndJoinPoint(69648));
    }

    static final Locale getLocale_aroundBody0(LocalizationImpl ajc$this, JoinPoint joinPoint) {
        return ajc$this.settings.getLanguageLocale();
    }

    static final Locale getLocaleForProgrammingLanguage_aroundBody2(LocalizationImpl ajc$this, JoinPoint joinPoint) {
        return ajc$this.settings.getLocaleForProgrammingLanguage();
    }

    static final UnitType getUnitType_aroundBody4(LocalizationImpl ajc$this, JoinPoint joinPoint) {
        // Maps the settings' unit type onto the API's: METRIC stays METRIC and US becomes
        // IMPERIAL. Any other value is logged as an error and treated as METRIC, so callers always
        // get one of the two.
        switch(ajc$this.settings.getUnitType()) {
        case METRIC:
            return UnitType.METRIC;
        case US:
            return UnitType.IMPERIAL;
        default:
            Log.error("Unknown type:" + ajc$this.settings.getUnitType() + " (using METRIC)");
            return UnitType.METRIC;
        }
    }

    private static void ajc$preClinit() {
        // Builds a method-execution static part for each query method, naming the method, its
        // declaring class and its return type.
        Factory factory = new Factory("LocalizationImpl.java", LocalizationImpl.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLocale", "com.ur.urcap.systemsettings.LocalizationImpl", "", "", "", "java.util.Locale"), 23);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getLocaleForProgrammingLanguage", "com.ur.urcap.systemsettings.LocalizationImpl", "", "", "", "java.util.Locale"), 28);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getUnitType", "com.ur.urcap.systemsettings.LocalizationImpl", "", "", "", "com.ur.urcap.api.domain.system.localization.UnitType"), 33);
    }
}

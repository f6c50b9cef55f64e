// Stand-in for the host program's view Settings: language locale, programming locale and unit
// type.
package com.ur.view;

import java.util.Locale;

public class Settings {

    public enum UnitType {
        METRIC, US
    }

    private Locale languageLocale = Locale.ENGLISH;
    private Locale localeForProgrammingLanguage = Locale.ENGLISH;
    private UnitType unitType = UnitType.METRIC;

    public Locale getLanguageLocale() {
        return languageLocale;
    }

    public void setLanguageLocale(Locale languageLocale) {
        this.languageLocale = languageLocale;
    }

    public Locale getLocaleForProgrammingLanguage() {
        return localeForProgrammingLanguage;
    }

    public void setLocaleForProgrammingLanguage(Locale localeForProgrammingLanguage) {
        this.localeForProgrammingLanguage = localeForProgrammingLanguage;
    }

    public UnitType getUnitType() {
        return unitType;
    }

    public void setUnitType(UnitType unitType) {
        this.unitType = unitType;
    }
}

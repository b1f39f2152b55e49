/*
 * Defines the time units from nanoseconds up to FOREVER, each with a label that toString returns.
 * Each unit also splits by its order against DAYS into time-based and date-based groups. It passes
 * between and adding an amount on to the given Temporal, handing over this unit.
 */
package j$.time.temporal;

import j$.time.Duration;

public enum ChronoUnit implements TemporalUnit {
    NANOS("Nanos", Duration.b(1L)),
    MICROS("Micros", Duration.b(1000L)),
    MILLIS("Millis", Duration.b(1000000L)),
    SECONDS("Seconds", Duration.c(1L)),
    MINUTES("Minutes", Duration.c(60L)),
    HOURS("Hours", Duration.c(3600L)),
    HALF_DAYS("HalfDays", Duration.c(43200L)),
    DAYS("Days", Duration.c(86400L)),
    WEEKS("Weeks", Duration.c(604800L)),
    MONTHS("Months", Duration.c(2629746L)),
    YEARS("Years", Duration.c(31556952L)),
    DECADES("Decades", Duration.c(315569520L)),
    CENTURIES("Centuries", Duration.c(3155695200L)),
    MILLENNIA("Millennia", Duration.c(31556952000L)),
    ERAS("Eras", Duration.c(31556952000000000L)),
    FOREVER("Forever", Duration.ofSeconds(Long.MAX_VALUE, 999999999L));
    
    private final String label;

    private ChronoUnit(String label, Duration estimatedDuration) {
        this.label = label;
    }

    // True for units shorter than a day
    @Override
    public boolean a() {
        // compareTo follows declaration order, so NANOS through HALF_DAYS return true and DAYS
        // onward return false.
        return compareTo(DAYS) < 0;
    }

    // True for units of a day or longer, except FOREVER
    @Override
    public boolean b() {
        // By declaration order this holds for DAYS through ERAS.
        return compareTo(DAYS) >= 0 && this != FOREVER;
    }

    @Override
    public long between(Temporal startInclusive, Temporal endExclusive) {
        // The start temporal does the counting, with this unit as the measure.
        return startInclusive.until(endExclusive, this);
    }

    @Override
    public Temporal c(Temporal temporal, long amountToAdd) {
        // The temporal itself does the adding of amountToAdd in this unit.
        return temporal.f(amountToAdd, this);
    }

    @Override
    public String toString() {
        // HALF_DAYS, for example, prints as "HalfDays".
        return this.label;
    }
}

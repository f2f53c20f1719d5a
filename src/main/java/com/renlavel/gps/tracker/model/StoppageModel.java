/*
 * Describes one stoppage on a route: arrival, departure and halt times, distance and duration from
 * the previous stop, average speed, a point of interest and a sequence number. The number comes
 * from a static counter shared by every instance. resetIndex sets that counter to zero, and each
 * call to setIndex on an instance bumps it and copies the new value into that instance.
 */
package com.renlavel.gps.tracker.model;

public final class StoppageModel {
    public static final Counter Companion = new Counter();
    /**
     * Static, so the count runs across all StoppageModel objects until something resets it.
     */
    private static int index;
    private String arrivalTime;
    private int averageSpeed;
    private String departureTime;
    private String distanceFromPrevious;
    private String durationFromPrevious;
    private int number;
    private String poi;
    private String stoppageHaltTime;


    public static final class Counter {

        public final int getIndex() {
            return index;
        }

        public final void resetIndex() {
            setIndex(0);
        }

        public final void setIndex(int num) {
            index = num;
        }

        /**
         * The constructor is private, so Companion is the only Counter.
         */
        private Counter(){}
    }

    public final String getArrivalTime() {
        return this.arrivalTime;
    }

    public final int getAverageSpeed() {
        return this.averageSpeed;
    }

    public final String getDepartureTime() {
        return this.departureTime;
    }

    public final String getDistanceFromPrevious() {
        return this.distanceFromPrevious;
    }

    public final String getDurationFromPrevious() {
        return this.durationFromPrevious;
    }

    /**
     * Returns the shared counter, not this stoppage's number; after three stoppages are numbered,
     * it reads 3 on each of them.
     */
    public final int getIndex() {
        return Companion.getIndex();
    }

    public final int getNumber() {
        return this.number;
    }

    public final String getPoi() {
        return this.poi;
    }

    public final String getStoppageHaltTime() {
        return this.stoppageHaltTime;
    }

    public final void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public final void setAverageSpeed(int averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public final void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public final void setDistanceFromPrevious(String distanceFromPrevious) {
        this.distanceFromPrevious = distanceFromPrevious;
    }

    public final void setDurationFromPrevious(String durationFromPrevious) {
        this.durationFromPrevious = durationFromPrevious;
    }

    /**
     * Without a resetIndex first, numbering carries on from the last count, e.g. a second list
     * starts at 4 after a first list of three.
     */
    public final void setIndex() {
        Counter companion = Companion;
        companion.setIndex(companion.getIndex() + 1);
        this.number = companion.getIndex();
    }

    public final void setPoi(String poi) {
        this.poi = poi;
    }

    public final void setStoppageHaltTime(String stoppageHaltTime) {
        this.stoppageHaltTime = stoppageHaltTime;
    }
}

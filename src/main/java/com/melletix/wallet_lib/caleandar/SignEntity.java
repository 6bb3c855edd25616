package com.melletix.wallet_lib.caleandar;

/**
 * One day of the sign-in calendar: its state as a SignView.DayType value.
 */
public class SignEntity {

    private int dayType;

    public int getDayType() {
        return dayType;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }
}

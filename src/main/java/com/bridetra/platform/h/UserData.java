/*
 * Holds three strings, each with a getter and a setter. The setters store whatever they are given,
 * including null, and the getters return that value unchanged.
 */
package com.bridetra.platform.h;

public class UserData extends a {
	private String first;
    private String second;
    private String third;

    public String getFirst() {
        return first;
    }

    public void setFirst(String mFirst) {
        first = mFirst;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String mSecond) {
        second = mSecond;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String mThird) {
        third = mThird;
    }
}

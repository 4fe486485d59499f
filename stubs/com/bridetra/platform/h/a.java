/*
 * Stand-in for the superclass of UserData from an outside SDK that no registry here serves; the
 * project uses nothing of it.
 */
package com.bridetra.platform.h;

public class a {
}

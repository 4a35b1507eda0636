/*
 * Integer constants (0, 1, 2, 3, 5 and 6) used as tags for where a plan action starts from.
 */
package com.torbelio.android.plan.manager;

public class FromTypeManager {
    
    public static final int FromOneDay = 0;
    public static final int FromAdd = 1;
    public static final int FromPlanLibary = 2;
    public static final int FromNearBy = 3;
    public static final int FromCreat = 5;
    public static final int FromEdit = 6;

}

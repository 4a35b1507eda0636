package com.torbelio.android.plan.event;

/**
 * The older screens' name for an ObjEvent: the same type codes, posted on the same EventBus, so
 * subscribers of ObjEvent hear it too.
 */
public class PlanEvent extends ObjEvent {

    public PlanEvent(int type) {
        super(type);
    }

    public PlanEvent(int type, Object msg) {
        super(type, msg);
    }
}

package com.torbelio.android.plan.shake;

import com.torbelio.android.plan.listener.PlanShakeListener;

/**
 * The older name of PlanShakeListener's shake callback.
 */
public interface OnShakeListener extends PlanShakeListener.OnShakeListener {
}

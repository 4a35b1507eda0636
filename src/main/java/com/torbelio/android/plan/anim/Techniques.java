/*
 * Lists animation techniques, each bound to an Animator subclass; getAnimator reflectively builds
 * a fresh instance on every call.
 */
package com.torbelio.android.plan.anim;

public enum Techniques {

	Pulse(PulseAnimator.class),
	Swing(SwingAnimator.class),
	PulsePopu(PulsePopuAnimator.class),
	FadeInUp(FadeInUpAnimator.class),
	FadeOutDown(FadeOutDownAnimator.class);

	private Class animatorClazz;

	private Techniques(Class clazz) {
		animatorClazz = clazz;
	}

	public final Animator getAnimator() {
		try {
			// Needs an accessible no-argument constructor; otherwise an Error is thrown.
			return (Animator) animatorClazz.newInstance();
		} catch (Exception e) {
			throw new Error("Can not init animatorClazz instance");
		}
	}

}

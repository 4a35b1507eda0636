package com.torbelio.android.plan.view;

/**
 * The taps of the create screens' top bar (CreateDestTopBarView): the destination list and the
 * search.
 */
public interface TopBarClickListener extends CreateDestTopBarView.OnTopBarViewClick {
}

package com.rentalor.activity;

/**
 * Older name of the framework fragment, kept for the screens that hold their pages as
 * ExFragment; everything it offers comes from ExxFragment.
 */
public abstract class ExFragment extends ExxFragment {
}
